/*
 * Starts the main screen and closes itself at once.
 */
package com.rentetix.diyetrehberim.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The launcher: opens the main screen and closes. */
public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here keeps back on the main screen from returning to this screen.
        finish();
    }
}
