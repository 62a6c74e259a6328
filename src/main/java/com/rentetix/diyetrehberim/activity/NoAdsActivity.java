/*
 * Shows a promotional page for the ad-free edition in a WebView, with a progress bar until loading
 * finishes. Links tapped inside the page do not open in the WebView; they are handed to the system
 * as ACTION_VIEW intents. The promotion button uses ViewClickListener and the back arrow uses
 * ActivityClickListener.
 */
package com.rentetix.diyetrehberim.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.rentetix.diyetrehberim.R;

import callbacks.ActivityClickListener;
import callbacks.ViewClickListener;
import callbacks.WebLongClickBlocker;

public class NoAdsActivity extends AppCompatActivity {

    public Button dyonerimi;
    public WebView wv;
    public ProgressBar pr;
    public ImageView geri;
    public static final int DEFAULT_VALUE=0;

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings({"ResultOfMethodCallIgnored"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro);

        geri = findViewById(R.id.nogeribtn);
        dyonerimi = findViewById(R.id.diyetpro);

        RelativeLayout root = findViewById(R.id.rootnoads);
        wv = findViewById(R.id.nowebview);
        pr = findViewById(R.id.noprogressbar);


        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Long presses are consumed and the view is marked not long-clickable, so the page offers
        // no text-selection menu.
        wv.setOnLongClickListener(WebLongClickBlocker.INSTANCE);
        wv.setLongClickable(false);
        // The page address is fixed; no Intent extra changes it.
        wv.loadUrl("https://apps.example/DiyetRehberimData/Digerleri/reklamsiz_surum_tanitimi.html");
        wv.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {

                                    // The progress bar is hidden and the page shown once loading
                                    // ends.
                                    pr.setVisibility(View.GONE);
                                    wv.setVisibility(View.VISIBLE);
                                    super.onPageFinished(view, url);
                                }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation the page starts is opened by whatever app the system picks for
                // ACTION_VIEW. Returning true stops the WebView from loading it itself. This is
                // the String overload, which newer API levels deprecate.
                Log.d("TAG_getURL", "url" + "\t" + url);

                Intent link = new Intent(Intent.ACTION_VIEW);
                link.setData(Uri.parse(url));
                startActivity(link);
                return true;
            }
        });


        dyonerimi.setOnClickListener(new ViewClickListener(this));
        geri.setOnClickListener(new ActivityClickListener(this));

    }

}
