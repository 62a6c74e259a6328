package chartui;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rentetix.diyetrehberim.activity.ChartActivity;

/** Colours a tab's text on the chart screen. */
public class TabStyler {

    public static void applyTextColor(ChartActivity activity, int colorRes, TextView textView) {
        textView.setTextColor(ContextCompat.getColor(activity, colorRes));
    }
}
