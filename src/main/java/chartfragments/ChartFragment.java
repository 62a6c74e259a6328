/*
 * Builds one row per stored day, each showing the day's calories against the host's daily goal.
 * The shared readDays turns the stored JSON list into records without the placeholder day.
 * StatsFragment uses it too.
 */
package chartfragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.rentetix.diyetrehberim.R;
import com.rentetix.diyetrehberim.activity.ChartActivity;

import listeners.KaloriListTypeToken;
import models.KaloriRecord;

import java.util.ArrayList;

/** Page 0 of the chart screen: one row per stored day, its calories against the daily goal. */
public class ChartFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chart_fragment, container, false);
        LinearLayout bars = view.findViewById(R.id.chart_bars);
        // The host must be ChartActivity, or this cast throws.
        int goal = ((ChartActivity) getActivity()).dailyCalorieGoal;
        for (KaloriRecord day : readDays(getActivity())) {
            View row = inflater.inflate(R.layout.chart_bar_item, bars, false);
            ((TextView) row.findViewById(R.id.chart_bar_text)).setText(day.date + ": " + Math.round(day.calories) + " / " + goal + " kcal");
            ProgressBar bar = row.findViewById(R.id.chart_bar_progress);
            // With max set to the goal, the bar is full when calories meet it. Goal 2000 and
            // 1500.4 kcal round to 1500, so the bar is three quarters full.
            bar.setMax(goal);
            bar.setProgress(Math.round(day.calories));
            bars.addView(row);
        }
        return view;
    }

    /** The stored per-day calorie records, without the exercise screen's "bosgun" placeholder. */
    public static ArrayList<KaloriRecord> readDays(Context context) {
        // Mode 0 is MODE_PRIVATE. A null default marks that nothing has been stored yet.
        String json = context.getSharedPreferences("com.rentetix.diyetrehberim.MAIN", 0)
                .getString("com.rentetix.diyetrehberim.KALORI_LIST_KEY", null);
        ArrayList<KaloriRecord> days = new ArrayList<>();
        // With no stored list, the result is empty and no rows are drawn.
        if (json != null) {
            // The type token supplies the generic list type that Gson needs to build KaloriRecord
            // objects.
            ArrayList<KaloriRecord> records = new Gson().fromJson(json, new KaloriListTypeToken(context).type);
            for (KaloriRecord record : records) {
                // Calling equals on the literal keeps a null date from throwing; such a record is
                // kept.
                if (!"bosgun".equals(record.date)) {
                    days.add(record);
                }
            }
        }
        return days;
    }
}
