package com.rentetix.diyetrehberim.activity;

import androidx.appcompat.app.AppCompatActivity;

/** The workout session opened from a workout card (issue 10 fills it in). */
public class WorkoutActivity extends AppCompatActivity {
}
