/*
 * Full-screen error screen with a refresh button handled by ActivityClickListener. onCreate lets
 * the layout extend under the system bars and hides a secondary text on API 23 and below. It then
 * checks whether a navigation bar takes space at the bottom of the display. If so, a bottom strip
 * is painted black and sized to the platform navigation-bar height; otherwise the strip is hidden.
 */
package com.rentetix.diyetrehberim.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rentetix.diyetrehberim.R;

import callbacks.ActivityClickListener;

public class ErrorActivity extends AppCompatActivity {
    public Context context;
    public Button yenile;
    public RelativeLayout alt;
    public static final int DEFAULT_VALUE = 0;

    public ErrorActivity() {
        context = this;
    }

    @SuppressWarnings({"ResultOfMethodCallIgnored"})
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no layout limits the window may draw under the status and navigation bars.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_error);
        yenile = findViewById(R.id.btn_yenile);
        alt = findViewById(R.id.errornavigation);
        TextView text2 = (TextView) findViewById(R.id.txt2);



        // The comparison is <= M, so API 23 itself also hides the text.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            text2.setVisibility(View.GONE);
        }

        yenile.setOnClickListener(new ActivityClickListener(this));

        Rect r = new Rect();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        // heightDiff is whatever lies below the visible frame. For example, a real height of 2400,
        // frame top 80 and frame height 2194 leave 126 px, so a bar is assumed; 0 means none.
        int heightDiff = metrics.heightPixels - r.top - r.height();
        boolean hasNavigationBar = heightDiff != 0;

        if (hasNavigationBar) {
            int navigationBarHeight = 0;

            alt.setBackgroundColor(getResources().getColor(R.color.siyah));
            ViewGroup.LayoutParams navLayoutParams = alt.getLayoutParams();
            Resources resources = context.getResources();
            // The height comes from the platform dimen navigation_bar_height. If the lookup
            // returns id 0, the strip gets DEFAULT_VALUE, which is 0.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBarHeight = (resourceId > 0) ? resources.getDimensionPixelSize(resourceId) : DEFAULT_VALUE;
            navLayoutParams.height = navigationBarHeight;
        } else {
            alt.setVisibility(View.GONE);
        }

    }
}
