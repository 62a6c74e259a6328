/*
 * Saves a tapped notification colour to the step-counter preferences and refreshes the colour
 * list.
 */
package com.rentetix.diyetrehberim.activity;

import android.content.Context;
import android.view.View;

/** A tap on a notification colour: stores it (1-based) as "notificationColor" and marks it. */
public class ColorItemClickListener implements View.OnClickListener {
    public final ExerciseActivity.ColorAdapter adapter;
    public final int position;

    public ColorItemClickListener(ExerciseActivity.ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Stores the position plus one, so position 0 is saved as 1. apply writes in the
        // background.
        adapter.context.getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER", Context.MODE_PRIVATE)
                .edit().putInt("notificationColor", position + 1).apply();
        // Rebinds every row so the list can redraw against the new choice.
        adapter.notifyDataSetChanged();
    }
}
