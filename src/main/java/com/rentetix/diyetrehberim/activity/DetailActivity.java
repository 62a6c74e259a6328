/*
 * Shows one diet entry. The page at the URL from the launching Intent loads in a
 * JavaScript-enabled WebView. The entry's title scrolls in a marquee, and a like button adds the
 * entry to a local favorites database or removes it. onCreate copies the Intent extras into url,
 * imageUrl, text and dietId, and the like callbacks read those same fields to build or delete the
 * favorites row. An interstitial ad is requested and an adaptive banner is sized to the screen
 * width. A preferences listener is registered in onResume and removed in onPause.
 */
package com.rentetix.diyetrehberim.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.rentetix.diyetrehberim.R;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.marquee.dingrui.marqueeviewlib.MarqueeView;
import com.wooplr.spotlight.utils.SpotlightListener;

import io.github.muddz.styleabletoast.StyleableToast;

import callbacks.AdLoadCallback;
import callbacks.DelayedDismissRunnable;
import callbacks.DelayedEnableRunnable;
import callbacks.WebLongClickBlocker;
import callbacks.PrefsChangeListener;
import callbacks.ViewClickListener;

import database.FavoritesDatabaseHelper;

import navigation.BottomBarController;

import showcase.RevealRunnable;

public class DetailActivity extends AppCompatActivity {
    public Context context;
    public String url, imageUrl, text;

    public BottomBarController navigator;
    /**
     * Key of the favorites row; it is 0 when the launching Intent has no "getid" extra.
     */
    public int dietId;
    public FavoritesDatabaseHelper dbHelper;
    public KProgressHUD prgdialog2;
    public static final int DEFAULT_VALUE = 0;
    public SharedPreferences sp;
    public SharedPreferences.Editor editor;
    /**
     * Kept in a field because SharedPreferences holds registered listeners only weakly, so a
     * listener referenced nowhere else could be collected and stop firing.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener spChanged;
    /**
     * Value of the DETAILGOTIT preference, read once in onCreate; while it is false, every
     * finished page load schedules the reveal runnable.
     */
    public boolean firebasecontrol;
    public SpotlightListener mshowcaseListener2;
    public AdView adView;
    /**
     * Both like callbacks check this to decide whether to show the progress HUD; this class only
     * reads it.
     */
    public InterstitialAd mInterstitialAd2;

    public WebView webView;
    public LottieAnimationView lvdetail;
    public RelativeLayout root;
    public RelativeLayout uperRelativeLayout;
    public MarqueeView textView;
    public ImageView geriBtn;
    public LikeButton likeButton;
    public FrameLayout adContainerView;


    public DetailActivity() {
        context = this;
    }

    @Override
    public void onBackPressed() {

        // The default back handling is not called. MainActivity is told the screen is closing and
        // the bottom-bar controller closes it, so MainActivity.instance must be set whenever this
        // screen is open.
        MainActivity.instance.onReturnFromScreen();
        navigator.close();
    }

    @SuppressWarnings({"ResultOfMethodCallIgnored", "deprecation"})
    @SuppressLint("SetJavaScriptEnabled")
    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        dietId = i.getIntExtra("getid", 0);
        url = i.getStringExtra("geturl");
        imageUrl = i.getStringExtra("getresim");
        text = i.getStringExtra("gettext");
        getIntent().getIntExtra("position", 0);


        // Dark status-bar icons need API 23 or later; older versions keep the default icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }

        setContentView(R.layout.activity_detail);

        uperRelativeLayout = findViewById(R.id.topbar);
        textView = findViewById(R.id.detail_text);
        likeButton = findViewById(R.id.like_button);
        geriBtn = findViewById(R.id.geribtn);
        webView = findViewById(R.id.webview);
        lvdetail = findViewById(R.id.detailanimation);
        root=findViewById(R.id.rootdetail);
        adContainerView=findViewById(R.id.detailAdContainerView);

        // The controller gets the root layout and the launching Intent, and onBackPressed relies
        // on it later.
        navigator = new BottomBarController(root, i, this);

        AnimationUtils.loadAnimation(context, R.anim.bounce_anim);


        sp = context.getSharedPreferences("com.rentetix.diyetrehberim.MAIN", Context.MODE_PRIVATE);

        firebasecontrol = sp.getBoolean("com.rentetix.diyetrehberim.DETAILGOTIT", false);
        spChanged = new PrefsChangeListener(this);

        //ADMOB

        InterstitialAd.load(this, "YOUR_DETAIL_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(),
                new AdLoadCallback(this));

        adView = new AdView(context);
        adView.setAdUnitId("YOUR_DETAIL_BANNER_AD_UNIT_ID");
        adContainerView.addView(adView);


        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The adaptive banner width is given in dp: screen width in pixels divided by density. For
        // example, 1080 px at density 3.0 gives 360 dp. The size is set before loadAd.
        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        adView.loadAd(new AdRequest.Builder().build());

        //ADMOB END


        dbHelper = new FavoritesDatabaseHelper(context);

        // This HUD cannot be cancelled and dims the screen to 0.7. The like callbacks show it only
        // while mInterstitialAd2 is non-null.
        prgdialog2 = new KProgressHUD(this);
        prgdialog2.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        prgdialog2.setCancellable(false);
        prgdialog2.setDimAmount(.7f);
        prgdialog2.setLabel(getString(R.string.please_wait));


        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Long presses go to WebLongClickBlocker and the view is marked not long-clickable, so the
        // page's selection menu is not offered.
        webView.setOnLongClickListener(WebLongClickBlocker.INSTANCE);
        webView.setLongClickable(false);

        // The client is installed before loadUrl at the end of onCreate, so onPageFinished fires
        // for the first load. It then hides the loading animation and shows the top bar and the
        // page.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                lvdetail.setVisibility(View.GONE);
                uperRelativeLayout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.VISIBLE);

                if (!firebasecontrol) {

                    // The reveal is posted 200 ms after the views above are made visible.
                    new Handler().postDelayed(new RevealRunnable(DetailActivity.this), 200);}
                super.onPageFinished(view, url);
            }
        });


        textView.setContent(text);
        // The like button starts liked only if dietId is already in the favorites database.
        if (dbHelper.isFavorite(dietId))
            likeButton.setLiked(true);
        else likeButton.setLiked(false);
        likeButton.setOnLikeListener(new OnLikeListener() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void unLiked(LikeButton likeButton) {

                if (mInterstitialAd2 != null) {
                    // The HUD stays up until DelayedDismissRunnable runs 2.1 s later; it gets 0
                    // here and 1 in liked.
                    prgdialog2.show();
                    new Handler().postDelayed(new DelayedDismissRunnable(DetailActivity.this, 0), 2100);
                }
                // The button is disabled at once and re-enabled by DelayedEnableRunnable after 300
                // ms, so rapid taps cannot start a delete and an insert together.
                DetailActivity.this.likeButton.setEnabled(false);
                dbHelper.deleteFavorite(dietId);
                StyleableToast.makeText(context, getString(R.string.silindi), Toast.LENGTH_LONG, R.style.DeleteSavedToastMessage).show();
                new Handler().postDelayed(new DelayedEnableRunnable(DetailActivity.this, 0), 300);
                // Refreshes MainActivity's favorites list so it reflects the change.
                MainActivity.instance.favoritesAdapter.notifyDataSetChanged();
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void liked(LikeButton likeButton) {

                if (mInterstitialAd2 != null) {
                    prgdialog2.show();
                    new Handler().postDelayed(new DelayedDismissRunnable(DetailActivity.this, 1), 2100);
                }
                DetailActivity.this.likeButton.setEnabled(false);
                // Builds the favorites row for table data from the Intent extras: columns id,
                // diyet_adi, diyet_resim and diyet_url. The database is closed right after the
                // insert.
                SQLiteDatabase db = dbHelper.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("id", dietId);
                values.put("diyet_adi", text);
                values.put("diyet_resim", imageUrl);
                values.put("diyet_url", url);
                db.insert("data", null, values);
                db.close();
                StyleableToast.makeText(context, getString(R.string.kaydedildi), Toast.LENGTH_LONG, R.style.SavedToastMessage).show();
                new Handler().postDelayed(new DelayedEnableRunnable(DetailActivity.this, 1), 300);
                MainActivity.instance.favoritesAdapter.notifyDataSetChanged();
            }
        });

        webView.loadUrl(url);

        geriBtn.setOnClickListener(new ViewClickListener(this));


    }


    @Override
    public void onPause() {
        // Unregistered here and registered again in onResume, so the listener fires only while the
        // screen is in the foreground. Both use the same preferences file as sp.
        SharedPreferences sharedPreferences = getSharedPreferences("com.rentetix.diyetrehberim.MAIN", Context.MODE_PRIVATE);
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(spChanged);
        super.onPause();
    }

    @Override
    public void onResume() {
        SharedPreferences sharedPreferences = getSharedPreferences("com.rentetix.diyetrehberim.MAIN", Context.MODE_PRIVATE);
        sharedPreferences.registerOnSharedPreferenceChangeListener(spChanged);
        super.onResume();
    }


}
