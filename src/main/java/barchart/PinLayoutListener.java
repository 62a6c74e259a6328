/*
 * After the chart's first layout, builds one pin per bar in dataList. It walks the chart's child
 * views to find each bar, styles a TextView with the chart's pin settings, and places it centred
 * above the bar's filled height. Each pin is added hidden to the chart and appended to labelViews.
 */
package barchart;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvonex.charts.ChartProgressBar;

/**
 * Once the chart is laid out, makes one hidden pin per bar showing the bar's pin text just above
 * the filled part of the bar, and adds it to the chart and to its labelViews in bar order.
 */
public class PinLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ChartProgressBar chart;

    public PinLayoutListener(ChartProgressBar chart) {
        this.chart = chart;
    }

    @Override
    public void onGlobalLayout() {
        // Unregisters first, so later layout passes don't add a second set of pins.
        chart.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // Relies on this hierarchy: the chart's first child holds one frame per bar, in dataList
        // order, and each frame's first child holds the bar as its first child.
        ViewGroup container = (ViewGroup) chart.getChildAt(0);
        for (int i = 0; i < chart.dataList.size(); i++) {
            BarData data = chart.dataList.get(i);
            ViewGroup frame = (ViewGroup) container.getChildAt(i);
            ViewGroup barLayout = (ViewGroup) frame.getChildAt(0);
            View bar = barLayout.getChildAt(0);
            TextView pin = new TextView(chart.context);
            pin.setText(data.pinText);
            pin.setGravity(Gravity.CENTER);
            pin.setTextColor(ContextCompat.getColor(chart.context, chart.pinTextColor));
            pin.setTextSize(TypedValue.COMPLEX_UNIT_PX, chart.pinTextSize);
            pin.setPaddingRelative(chart.pinPaddingStart, chart.pinPaddingTop, chart.pinPaddingEnd, chart.pinPaddingBottom);
            // mutate gives this pin its own drawable state, so the tint below doesn't carry over
            // to other users of the same drawable.
            Drawable background = chart.getResources().getDrawable(chart.pinDrawable).mutate();
            background.setTint(ContextCompat.getColor(chart.context, chart.pinBackgroundColor));
            pin.setBackground(background);
            // Measures the pin with no limits, so its natural width and height are known before it
            // is placed.
            pin.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // getLeft and getTop are relative to each parent, so summing them up the chain gives
            // the bar's position in the chart.
            int barLeft = container.getLeft() + frame.getLeft() + barLayout.getLeft() + bar.getLeft();
            int barTop = container.getTop() + frame.getTop() + barLayout.getTop() + bar.getTop();
            // Moves down from the bar's top by the unfilled share: height 200, value 30, maxValue
            // 100 gives barTop + 140.
            int fillTop = barTop + (int) (bar.getHeight() * (1 - data.value / chart.maxValue));
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Centres the pin on the bar: a 40-wide bar and a 60-wide pin give barLeft - 10.
            params.leftMargin = barLeft + (bar.getWidth() - pin.getMeasuredWidth()) / 2;
            // Places the pin's bottom pinMarginBottom above the fill line.
            params.topMargin = fillTop - pin.getMeasuredHeight() - chart.pinMarginBottom;
            pin.setLayoutParams(params);
            pin.setVisibility(View.INVISIBLE);
            // The tag keeps the bar index with the pin.
            pin.setTag(i);
            chart.addView(pin);
            chart.labelViews.add(pin);
        }
    }
}
