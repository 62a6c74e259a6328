package com.velvonex.charts;

import barchart.BarData;
import barchart.BarProgressView;
import barchart.ChartStyleableIds;
import barchart.OnBarClickListener;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rentetix.diyetrehberim.R;

import java.util.ArrayList;

/**
 * Bars are FrameLayout children tagged with their Integer index, and that index also selects the
 * matching TextView in labelViews. labelViews must therefore hold one label per tagged bar, in the
 * same order.
 */
public class ChartProgressBar extends FrameLayout {
    public int barHeight;
    public int borderWidth;
    public int pinBorderWidth;
    public int emptyColor;
    public int progressColor;
    public int pinTextColor;
    public int pinBackgroundColor;
    public int pinPaddingLeft;
    public int pinPaddingTop;
    public int pinPaddingRight;
    public int pinPaddingBottom;
    public int selectedTextColor;
    public int selectedProgressColor;
    public int titleColor;
    public float maxValue;
    public float labelTextSize;
    public float pinTextSize;
    public int barMarginLeft;
    public int barMarginTop;
    public int barMarginRight;
    public  int barMarginBottom;
    public  int labelMargin;
    public int titleStyle;
    public boolean showLabels;
    public boolean toggleEnabled;
    public boolean expanded;
    public ArrayList<TextView> labelViews = new ArrayList<>();

    public DisplayMetrics screenMetrics;
    public ArrayList<BarData> dataList;
    public OnBarClickListener barClickListener;
    public Context context;

    public ChartProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        final TypedArray typedArray =
                context.obtainStyledAttributes(attrs, ChartStyleableIds.ATTRS, 0, 0);

        // Indices below refer to entries of ChartStyleableIds.ATTRS
        this.barHeight = typedArray.getDimensionPixelSize(8, 0);
        this.borderWidth = typedArray.getDimensionPixelSize(2, 0);
        this.pinBorderWidth = typedArray.getDimensionPixelSize(3, 0);
        this.emptyColor = typedArray.getResourceId(9, R.color.empty);
        this.progressColor = typedArray.getResourceId(24, R.color.progress);
        this.selectedProgressColor = typedArray.getResourceId(23, R.color.progress_click);
        typedArray.getResourceId(25, ContextCompat.getColor(context, android.R
                .color.darker_gray));
        this.selectedTextColor = typedArray.getResourceId(6, R.color.progress_click);
        this.pinTextColor = typedArray.getResourceId(21, R.color.pin_text);
        this.pinBackgroundColor = typedArray.getResourceId(11, R.color.pin_background);
        // Pin paddings default to 3 when the attribute is missing. getDimensionPixelSize returns
        // the default as given, so this is 3 raw pixels, not 3dp.
        this.pinPaddingLeft = typedArray.getDimensionPixelSize(20, 3);
        this.pinPaddingTop = typedArray.getDimensionPixelSize(17, 3);
        this.pinPaddingRight = typedArray.getDimensionPixelSize(18, 3);
        this.pinPaddingBottom = typedArray.getDimensionPixelSize(19, 3);
        this.showLabels = typedArray.getBoolean(0, false);
        this.titleColor = typedArray.getResourceId(4, R.color.bar_title_color);
        // When the attribute is missing, maxValue is 1.
        this.maxValue = typedArray.getFloat(10, 1f);
        // Both text-size defaults are returned unconverted by getDimension, so they are 14 pixels,
        // not 14sp.
        this.labelTextSize = typedArray.getDimension(7, 14.0f);
        this.pinTextSize = typedArray.getDimension(22, 14.0f);
        this.barMarginLeft = typedArray.getDimensionPixelSize(16, 0);
        this.barMarginTop = typedArray.getDimensionPixelSize(13, 0);
        this.barMarginRight = typedArray.getDimensionPixelSize(14, 0);
        this.barMarginBottom = typedArray.getDimensionPixelSize(15, 0);
        this.labelMargin = typedArray.getDimensionPixelSize(5, 0);
        this.titleStyle = typedArray.getResourceId(12, 0);
        this.toggleEnabled = typedArray.getBoolean(1, false);

        // The array must not be read after this call, so every attribute above has to be fetched
        // first.
        typedArray.recycle();

        // These metrics come from the system resources, not from this view's context.
        screenMetrics = Resources.getSystem().getDisplayMetrics();
    }

    /**
     * Each clicked view must be a FrameLayout tagged with an Integer bar index; any other view or
     * tag throws ClassCastException.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            FrameLayout layout = (FrameLayout) v;

            // Clicking the already selected bar toggles it when toggling is enabled
            if (selectedLayout == layout && toggleEnabled) {

                // expanded is a single flag for the whole chart. It tracks only the last expand or
                // collapse call, not the state of each bar.
                if (expanded) {

                    collapseLayout(ChartProgressBar.this, layout);

                } else {

                    expandLayout(ChartProgressBar.this, layout);

                }

            } else {

                // selectedLayout is null before the first click, so nothing is collapsed then.
                // With toggling disabled, a repeat click on the same bar collapses it and expands
                // it again, so it stays selected.
                if (selectedLayout != null) {
                    collapseLayout(ChartProgressBar.this, selectedLayout);
                }

                expandLayout(ChartProgressBar.this, layout);

            }

            // This is recorded after the state change, so the next click compares against this
            // bar.
            selectedLayout = layout;

            if (barClickListener != null) {
                // The listener fires on every click, including one that collapses the selected
                // bar, and gets the bar's tag index.
                barClickListener.onBarClicked((Integer) layout.getTag());
            }
        }
    };

    public static final int NO_INDEX = 0;
    public FrameLayout selectedLayout;

    /**
     * Each LinearLayout child must hold a BarProgressView at 0 and a TextView at 1. The progress
     * drawable must be a LayerDrawable whose layer 1 is a ScaleDrawable; any other shape throws
     * ClassCastException.
     */
    public static void collapseLayout(ChartProgressBar bar, FrameLayout layout) {

        TextView labelView = bar.labelViews.get((Integer) layout.getTag());

        labelView.setVisibility(View.INVISIBLE);

        bar.expanded = false;

        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {

            View view = layout.getChildAt(i);

            if (view instanceof LinearLayout) {

                ViewGroup card = (LinearLayout) layout.getChildAt(i);
                BarProgressView progressBar = (BarProgressView) card.getChildAt(0);
                TextView title = (TextView) card.getChildAt(1);
                LayerDrawable progressGradient1 = (LayerDrawable) progressBar.getProgressDrawable();
                // Drawables from the same resource share state, so mutating first keeps this
                // recolor from reaching other bars.
                progressGradient1.mutate();
                ScaleDrawable d = (ScaleDrawable) progressGradient1.getDrawable(1);
                GradientDrawable d2 = (GradientDrawable) d.getDrawable();
                // If the ScaleDrawable holds no drawable, the bar color is left alone but the
                // title is still recolored.
                if (d2 != null) {
                    d2.setColor(ContextCompat.getColor(bar.context, bar.progressColor));
                }
                title.setTextColor(ContextCompat.getColor(bar.context, bar.titleColor));

            }

        }

    }

    public static void expandLayout(ChartProgressBar bar, final FrameLayout layout) {

        TextView labelView = bar.labelViews.get((Integer) layout.getTag());

        labelView.setVisibility(View.VISIBLE);

        bar.expanded = true;

        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {

            View view = layout.getChildAt(i);

            if (view instanceof LinearLayout) {

                ViewGroup card = (LinearLayout) layout.getChildAt(i);
                BarProgressView progressBar = (BarProgressView) card.getChildAt(0);
                TextView title = (TextView) card.getChildAt(1);
                LayerDrawable progressGradient1 = (LayerDrawable) progressBar.getProgressDrawable();
                progressGradient1.mutate();
                ScaleDrawable d = (ScaleDrawable) progressGradient1.getDrawable(1);
                GradientDrawable d2 = (GradientDrawable) d.getDrawable();
                // The selected progress color is used only when pinBackgroundColor is nonzero;
                // otherwise holo_green_dark is applied.
                if (bar.pinBackgroundColor != 0) {
                    if (d2 != null) {
                        d2.setColor(ContextCompat.getColor(bar.context, bar.selectedProgressColor));
                    }
                } else {
                    if (d2 != null) {
                        d2.setColor(ContextCompat.getColor(bar.context, android.R.color.holo_green_dark));
                    }
                }

                // Only a positive selectedTextColor is used; zero or a negative value falls back
                // to holo_green_dark.
                if(bar.selectedTextColor > 0) {
                    title.setTextColor(ContextCompat.getColor(bar.context, bar.selectedTextColor));
                } else {
                    title.setTextColor(ContextCompat.getColor(bar.context, android.R.color.holo_green_dark));
                }

            }

        }

    }

    public ArrayList<BarData> getData() {
        return dataList;
    }

    public void setDataList(final ArrayList<BarData> dataList) {
        this.dataList = dataList;
    }

    public void setMaxValue(final float maxValue) {
        this.maxValue = maxValue;
    }

    public void setOnBarClickedListener(final OnBarClickListener barSelectionListener) {
        this.barClickListener = barSelectionListener;
    }
}
