package com.rentetix.diyetrehberim.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A bottom-bar target whose content lies outside this app's sources: shows its title and goes
 * back to the main screen.
 */
public abstract class TitleScreenActivity extends AppCompatActivity {
    public final int titleRes;

    public TitleScreenActivity(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(titleRes);
        title.setTextSize(24);
        title.setPadding(48, 48, 48, 48);
        setContentView(title);
    }

    @Override
    public void onBackPressed() {
        MainActivity.instance.onReturnFromScreen();
        finish();
    }
}
