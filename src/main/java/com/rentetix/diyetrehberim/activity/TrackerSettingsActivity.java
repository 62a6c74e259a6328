/*
 * Shows the tracker settings screen: it loads a saved option index, hour and minute from a shared
 * preferences file, with defaults of index 0 and 10:30. The time goes into a 24-hour TimePicker,
 * and four frequency labels go into a two-column grid that highlights the label whose position
 * equals the saved index. Clicks on the back arrow, the ok layout, the understood button and each
 * label go to listener objects built from this activity or the label's view holder. A
 * preferences-change listener is attached only between onResume and onPause.
 */
package com.rentetix.diyetrehberim.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentetix.diyetrehberim.R;

import listeners.ActivityClickListener;
import listeners.PreferencesChangeListener;
import listeners.ViewClickListener;

import java.util.Objects;

public class TrackerSettingsActivity extends AppCompatActivity {
    public Context context = this;
    public static final int DEFAULT_CHECK = 0;
    /**
     * trackerCheck is a position in frequencyOptions, not a count of days. The adapter compares
     * each bound position against it to decide which label is highlighted.
     */
    public int trackerCheck, trackerHour, trackerMinute;
    public RecyclerView frequencyRecycler;
    public String[] frequencyOptions;
    public RelativeLayout infoLayout;
    public TimePicker bottomTimePicker;
    public LinearLayout okLayout;
    public Button understoodButton;
    public ImageView backButton;
    public SharedPreferences prefs;
    public SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    public SharedPreferences.Editor prefsEditor;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tracker_settings);
        // Mode 0 is Context.MODE_PRIVATE. When a key is missing, the getInt calls below fall back
        // to their defaults, so a first launch shows the first option and 10:30.
        prefs = context.getSharedPreferences("com.rentetix.diyetrehberim.MAIN", 0);
        trackerCheck = prefs.getInt("com.rentetix.diyetrehberim.TRACKER_CHECK", DEFAULT_CHECK);
        trackerHour = prefs.getInt("com.rentetix.diyetrehberim.TRACKER_SAAT", 10);
        trackerMinute = prefs.getInt("com.rentetix.diyetrehberim.TRACKER_DK", 30);
        prefsListener = new PreferencesChangeListener(this);
        bottomTimePicker = findViewById(R.id.bottomtime);
        understoodButton = findViewById(R.id.anladim);
        infoLayout = findViewById(R.id.bilgilendirmetracker);
        backButton = findViewById(R.id.geri_btn);
        okLayout = findViewById(R.id.okeybtnv2);
        frequencyRecycler = findViewById(R.id.frequencyRecycler);
        // The order of this array fixes what each stored index means: 0 is the first string and 3
        // is the last. Reordering it would silently change which option a saved index selects.
        frequencyOptions = new String[]{getString(R.string.hergun), getString(R.string.ikigundebir), getString(R.string.ucgundebir), getString(R.string.haftadabir)};
        OnretainCustomAdapter onretainCustomAdapter = new OnretainCustomAdapter(context);
        // The computed column counts are not used; the grid always has two columns.
        DensityUtil.calculateColumnCount(context, 96f);
        DensityUtil.calculateColumnCount(context, 164f);
        bottomTimePicker.setIs24HourView(true);
        bottomTimePicker.setCurrentHour(trackerHour);
        bottomTimePicker.setCurrentMinute(trackerMinute);
        frequencyRecycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        frequencyRecycler.setLayoutManager(gridLayoutManager);
        frequencyRecycler.setAdapter(onretainCustomAdapter);
        backButton.setOnClickListener(new ActivityClickListener(this, 0));
        okLayout.setOnClickListener(new ViewClickListener(this));
        // isIgnoringBatteryOptimizations exists only from API 23 (M). Below that there is nothing
        // to exempt, so the info panel is simply hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = context.getPackageName();
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            Objects.requireNonNull(pm);
            if (pm.isIgnoringBatteryOptimizations(packageName))
                infoLayout.setVisibility(View.GONE);
        } else {
            infoLayout.setVisibility(View.GONE);
        }
        // The understood button sits inside the info panel, which can only stay visible on M and
        // above, so its listener is attached only there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            understoodButton.setOnClickListener(new ActivityClickListener(this, 1));
        }
    }
    public static class DensityUtil {
        /**
         * Rounds the screen width in dp divided by the column width to the nearest whole number.
         * For example, 1080 px at density 2.75 gives about 392.7 dp. With 96 dp columns that is
         * 4.09 + 0.5, truncated to 4. With 164 dp columns it is 2.39 + 0.5, truncated to 2.
         */
        public static int calculateColumnCount(Context context, float columnWidthDp) {
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            float screenWidthDp = displayMetrics.widthPixels / displayMetrics.density;
            int columnCount = (int) (screenWidthDp / columnWidthDp + 0.5);
            return columnCount;
        }
    }
    public class OnretainCustomAdapter extends RecyclerView.Adapter {
        /**
         * The context argument is ignored. As a non-static inner class, the adapter reads
         * frequencyOptions and trackerCheck straight from the enclosing activity.
         */
        public OnretainCustomAdapter(Context context) {
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            OnretainViewHolder viewHolder = (OnretainViewHolder) holder;
            // Position runs from 0 to 3, because getItemCount returns the array length.
            viewHolder.label.setText(frequencyOptions[position]);
            // If the stored index falls outside 0 to 3, no position matches and every label is
            // drawn as unselected.
            if (position == trackerCheck) {
                viewHolder.label.setTextColor(getResources().getColor(R.color.beyaz));
                viewHolder.label.setBackground(getResources().getDrawable(R.drawable.item_selected));
            } else {
                viewHolder.label.setTextColor(getResources().getColor(R.color.gridefault));
                viewHolder.label.setBackground(getResources().getDrawable(R.drawable.item_unselected));
            }
        }
        @Override
        public int getItemCount() {
            return frequencyOptions.length;
        }
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new OnretainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frequency_item_tracker, parent, false));
        }
        public class OnretainViewHolder extends RecyclerView.ViewHolder {
            public final TextView label;

            public OnretainViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.frequency_tv);
                // The label's listener is given the view holder, not the activity.
                label.setOnClickListener(new ViewClickListener(this));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled. With RESULT_OK the panel is hidden and a long toast is
        // shown. Any other result shows a short toast and leaves the panel as it was.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(context, getString(R.string.permission_granted), Toast.LENGTH_LONG).show();
                infoLayout.setVisibility(View.GONE);
            } else {
                Toast.makeText(context, getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onPause() {
        // This removes the listener that onResume added, so preference changes made while the
        // screen is paused do not reach it.
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        // The listener is re-added on every resume, which pairs one registration with each
        // unregistration in onPause.
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        super.onResume();
    }
}
