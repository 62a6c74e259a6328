package com.rentetix.diyetrehberim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rentetix.diyetrehberim.R;

/**
 * The workout session opened from a workout card: runs "egzersizlenght" steps of 30 seconds,
 * showing the step and its seconds, and on finish or stop opens ExerciseResult with the time done.
 */
public class WorkoutActivity extends AppCompatActivity implements Runnable {
    public TextView stepText, timeText;
    public int steps, step, second, position;
    public long next;
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout);
        steps = getIntent().getIntExtra("egzersizlenght", 0);
        position = getIntent().getIntExtra("position", 0);
        stepText = findViewById(R.id.workout_step);
        timeText = findViewById(R.id.workout_time);
        findViewById(R.id.workout_stop).setOnClickListener(v -> finishWorkout());
        show();
        next = SystemClock.uptimeMillis() + 1000;
        handler.postAtTime(this, next);
    }

    /** A second passes: each 30 seconds start the next step; after the last one the workout ends. */
    @Override
    public void run() {
        second++;
        if (second == 30) {
            second = 0;
            step++;
        }
        if (step == steps) {
            finishWorkout();
            return;
        }
        show();
        next += 1000;
        handler.postAtTime(this, next);
    }

    public void show() {
        stepText.setText(getString(R.string.workout_step, step + 1, steps));
        timeText.setText(getString(R.string.workout_time, second));
    }

    public void finishWorkout() {
        handler.removeCallbacks(this);
        Intent intent = new Intent(this, ExerciseResult.class);
        intent.putExtra("egzersizlenght", steps);
        intent.putExtra("stepview", step);
        intent.putExtra("second", String.valueOf(second));
        intent.putExtra("position", position);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(this);
        super.onDestroy();
    }
}
