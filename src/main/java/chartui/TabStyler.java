package chartui;

import android.widget.TextView;

import com.rentetix.diyetrehberim.activity.ChartActivity;

import compat.ColorResolver;

/** Colours a tab's text on the chart screen. */
public class TabStyler {

    public static void applyTextColor(ChartActivity activity, int colorRes, TextView textView) {
        textView.setTextColor(ColorResolver.getColor(activity, colorRes));
    }
}
