/*
 * Defines a FrameLayout-based bar chart container whose appearance is read once from XML
 * attributes into public fields, and whose bars are highlighted on click. Bars are expected to be
 * FrameLayouts tagged with an Integer index that picks the matching label in labelViews, and each
 * LinearLayout child must hold a BarProgressView at position 0 and a title TextView at position 1.
 * clickListener chooses between expanding and collapsing from selectedLayout and the shared
 * expanded flag, then calls the static expandLayout or collapseLayout, which recolour the progress
 * fill and title and show or hide the label. The setters only store the data list, maximum value
 * and click listener.
 */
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

public class ChartProgressBar extends FrameLayout {
    public int barWidth;
    public int barHeight;
    public int barRadius;
    /**
     * The colour fields hold colour resource IDs from getResourceId, not colour values; they are
     * resolved with ContextCompat.getColor when a bar is recoloured.
     */
    public int emptyColor;
    public int progressColor;
    public int pinTextColor;
    public int pinBackgroundColor;
    public int pinPaddingTop;
    public int pinPaddingBottom;
    public int pinPaddingEnd;
    public int pinPaddingStart;
    public int selectedTextColor;
    public int selectedProgressColor;
    public int titleColor;
    public float maxValue;
    public float titleTextSize;
    public float pinTextSize;
    public int pinMarginTop;
    public int pinMarginBottom;
    public int pinMarginEnd;
    public  int pinMarginStart;
    public  int titleMarginTop;
    public int pinDrawable;
    public boolean barCanBeClick;
    public boolean toggleEnabled;
    /**
     * One flag for the whole chart, not one per bar: it records whether the last expand or
     * collapse call expanded, and clickListener reads it only when the selected bar is clicked
     * again.
     */
    public boolean expanded;
    /**
     * Indexed by each bar's Integer tag; expandLayout and collapseLayout fetch the label with
     * get(tag), so there must be an entry for every tag in use.
     */
    public ArrayList<TextView> labelViews = new ArrayList<>();

    public DisplayMetrics screenMetrics;
    public ArrayList<BarData> dataList;
    public OnBarClickListener barClickListener;
    public Context context;

    public ChartProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // The framework pools TypedArray objects, so every read must happen before recycle()
        // below.
        final TypedArray typedArray =
                context.obtainStyledAttributes(attrs, ChartStyleableIds.ATTRS, 0, 0);

        // Indices below refer to entries of ChartStyleableIds.ATTRS
        this.barWidth = typedArray.getDimensionPixelSize(R.styleable.ChartProgressBar_hdBarWidth, 0);
        this.barHeight = typedArray.getDimensionPixelSize(R.styleable.ChartProgressBar_hdBarHeight, 0);
        this.barRadius = typedArray.getDimensionPixelSize(R.styleable.ChartProgressBar_hdBarRadius, 0);
        this.emptyColor = typedArray.getResourceId(R.styleable.ChartProgressBar_hdEmptyColor, R.color.empty);
        this.progressColor = typedArray.getResourceId(R.styleable.ChartProgressBar_hdProgressColor, R.color.progress);
        this.selectedProgressColor = typedArray.getResourceId(R.styleable.ChartProgressBar_hdProgressClickColor, R.color.progress_click);
        typedArray.getResourceId(R.styleable.ChartProgressBar_hdProgressDisableColor, ContextCompat.getColor(context, android.R
                .color.darker_gray));
        this.selectedTextColor = typedArray.getResourceId(R.styleable.ChartProgressBar_hdBarTitleSelectedColor, R.color.progress_click);
        this.pinTextColor = typedArray.getResourceId(R.styleable.ChartProgressBar_hdPinTextColor, R.color.pin_text);
        this.pinBackgroundColor = typedArray.getResourceId(R.styleable.ChartProgressBar_hdPinBackgroundColor, R.color.pin_background);
        // getDimensionPixelSize returns the default unchanged, so the 3 here means 3 pixels, not 3
        // dp.
        this.pinPaddingTop = typedArray.getDimensionPixelSize(R.styleable.ChartProgressBar_hdPinPaddingTop, 3);
        this.pinPaddingBottom = typedArray.getDimensionPixelSize(R.styleable.ChartProgressBar_hdPinPaddingBottom, 3);
        this.pinPaddingEnd = typedArray.getDimensionPixelSize(R.styleable.ChartProgressBar_hdPinPaddingEnd, 3);
        this.pinPaddingStart = typedArray.getDimensionPixelSize(R.styleable.ChartProgressBar_hdPinPaddingStart, 3);
        this.barCanBeClick = typedArray.getBoolean(R.styleable.ChartProgressBar_hdBarCanBeClick, false);
        this.titleColor = typedArray.getResourceId(R.styleable.ChartProgressBar_hdBarTitleColor, R.color.bar_title_color);
        // Defaults to 1 when the attribute is absent; setMaxValue can replace it later.
        this.maxValue = typedArray.getFloat(R.styleable.ChartProgressBar_hdMaxValue, 1f);
        // getDimension returns pixels, so the 14.0f default is 14 pixels and is not scaled by
        // density or font size.
        this.titleTextSize = typedArray.getDimension(R.styleable.ChartProgressBar_hdBarTitleTxtSize, 14.0f);
        this.pinTextSize = typedArray.getDimension(R.styleable.ChartProgressBar_hdPinTxtSize, 14.0f);
        this.pinMarginTop = typedArray.getDimensionPixelSize(R.styleable.ChartProgressBar_hdPinMarginTop, 0);
        this.pinMarginBottom = typedArray.getDimensionPixelSize(R.styleable.ChartProgressBar_hdPinMarginBottom, 0);
        this.pinMarginEnd = typedArray.getDimensionPixelSize(R.styleable.ChartProgressBar_hdPinMarginEnd, 0);
        this.pinMarginStart = typedArray.getDimensionPixelSize(R.styleable.ChartProgressBar_hdPinMarginStart, 0);
        this.titleMarginTop = typedArray.getDimensionPixelSize(R.styleable.ChartProgressBar_hdBarTitleMarginTop, 0);
        // Left as 0 when the attribute is absent.
        this.pinDrawable = typedArray.getResourceId(R.styleable.ChartProgressBar_hdPinDrawable, 0);
        this.toggleEnabled = typedArray.getBoolean(R.styleable.ChartProgressBar_hdBarCanBeToggle, false);

        typedArray.recycle();

        // Uses the system display metrics from Resources.getSystem(), which do not depend on this
        // view's context resources.
        screenMetrics = Resources.getSystem().getDisplayMetrics();
    }

    /**
     * With toggling enabled, clicking the bar that is already selected flips it between expanded
     * and collapsed. Clicking any other bar, or the same bar with toggling off, first collapses
     * the previous selection and then expands the clicked one, so a repeat click without toggling
     * ends expanded. For example, clicking bar 2 twice with toggleEnabled true expands it and then
     * collapses it. The tag must be an Integer; the same index goes to barClickListener when one
     * is set.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            FrameLayout layout = (FrameLayout) v;

            // Clicking the already selected bar toggles it when toggling is enabled
            if (selectedLayout == layout && toggleEnabled) {

                if (expanded) {

                    collapseLayout(ChartProgressBar.this, layout);

                } else {

                    expandLayout(ChartProgressBar.this, layout);

                }

            } else {

                if (selectedLayout != null) {
                    collapseLayout(ChartProgressBar.this, selectedLayout);
                }

                expandLayout(ChartProgressBar.this, layout);

            }

            selectedLayout = layout;

            if (barClickListener != null) {
                barClickListener.onBarClicked((Integer) layout.getTag());
            }
        }
    };

    public static final int NO_INDEX = 0;
    /**
     * The most recently clicked bar; null until the first click, which is why clickListener guards
     * the collapse of the previous selection.
     */
    public FrameLayout selectedLayout;

    public static void collapseLayout(ChartProgressBar bar, FrameLayout layout) {

        // The tag is cast to Integer and used as a list index, so a non-Integer tag or an index
        // outside labelViews throws here.
        TextView labelView = bar.labelViews.get((Integer) layout.getTag());

        // INVISIBLE keeps the label's space in the layout, so the bar does not shift when it is
        // hidden.
        labelView.setVisibility(View.INVISIBLE);

        bar.expanded = false;

        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {

            View view = layout.getChildAt(i);

            // Only LinearLayout children are recoloured; any other child of the bar frame is left
            // alone.
            if (view instanceof LinearLayout) {

                ViewGroup card = (LinearLayout) layout.getChildAt(i);
                BarProgressView progressBar = (BarProgressView) card.getChildAt(0);
                TextView title = (TextView) card.getChildAt(1);
                LayerDrawable progressGradient1 = (LayerDrawable) progressBar.getProgressDrawable();
                // mutate() gives this bar its own drawable state, so changing the fill colour does
                // not spread to other bars built from the same drawable resource.
                progressGradient1.mutate();
                // Layer 1 of the progress drawable must be a ScaleDrawable wrapping a
                // GradientDrawable; any other structure fails at these casts.
                ScaleDrawable d = (ScaleDrawable) progressGradient1.getDrawable(1);
                GradientDrawable d2 = (GradientDrawable) d.getDrawable();
                if (d2 != null) {
                    // Collapsing restores the normal progressColor fill and titleColor text.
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
                // The fill colour depends on pinBackgroundColor: any non-zero value picks
                // selectedProgressColor, and zero falls back to holo_green_dark.
                if (bar.pinBackgroundColor != 0) {
                    if (d2 != null) {
                        d2.setColor(ContextCompat.getColor(bar.context, bar.selectedProgressColor));
                    }
                } else {
                    if (d2 != null) {
                        d2.setColor(ContextCompat.getColor(bar.context, android.R.color.holo_green_dark));
                    }
                }

                // Any positive resource ID in selectedTextColor is used for the title; otherwise
                // the title also falls back to holo_green_dark.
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

    /**
     * Stores the caller's list reference, so later changes to that list show up through getData.
     */
    public void setDataList(final ArrayList<BarData> dataList) {
        this.dataList = dataList;
    }

    /**
     * Only stores the value; nothing in this class redraws in response.
     */
    public void setMaxValue(final float maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * The listener receives the clicked bar's Integer tag from clickListener; passing null stops
     * notifications.
     */
    public void setOnBarClickedListener(final OnBarClickListener barSelectionListener) {
        this.barClickListener = barSelectionListener;
    }
}
