/*
 * Sets up a screen with a two-page ViewPager (a chart page and a stats page), a bottom menu bar, a
 * banner ad, a preloaded interstitial ad and a spinner HUD. onCreate does all the wiring in a
 * fixed order: window flags, layout inflation, publishing the static instance, reading the saved
 * daily calorie goal, finding views, loading ads, building the pager adapter, then attaching click
 * and page-change listeners. The page-change listener keeps the two tab labels and the add button
 * in step with the visible page. Back presses go to MainActivity.instance and the
 * BottomBarController instead of the default handler.
 */
package com.rentetix.diyetrehberim.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.rentetix.diyetrehberim.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdSize;

import androidx.appcompat.app.AppCompatActivity;

import chartui.AdLoadCallback;
import chartui.MenuClickListener;
import chartui.TabClickListener;
import chartui.TabStyler;

import chartfragments.ChartFragment;
import chartfragments.StatsFragment;

import navigation.BottomBarController;

import java.util.ArrayList;
import java.util.List;

public class ChartActivity extends AppCompatActivity {

    /**
     * Static reference set in onCreate so any class can reach the running activity; the annotation
     * only silences the lint warning about holding a Context in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    public static ChartActivity instance;
    public Context context = this;
    public BottomBarController navigator;

    public ViewPager viewPager;
    public TextView statsTab, historyTab;
    public FloatingActionButton addButton;
    public CoordinatorLayout rootLayout;

    public ImageView menuIcon1, menuIcon2, menuIcon3, menuIcon5;
    public LinearLayout bottomBar, menu1Layout, menu2Layout, menu3Layout, menu4Layout, menu5Layout;
    public KProgressHUD progressHud;

    public AdView adView;
    public FrameLayout adContainer;

    /**
     * Read from shared preferences in onCreate; stays 0 when no goal has been saved.
     */
    public int dailyCalorieGoal;

    public InterstitialAd interstitialAd;
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so newer devices get dark
        // status-bar icons while older ones hide the status bar by going fullscreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        else{
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
        // The layout must be inflated before the findViewById calls below, or each lookup returns
        // null.
        setContentView(R.layout.activity_chart);
        // Published right after inflation, so the instance is already set when the listeners
        // created below fire.
        instance = this;

        rootLayout = (CoordinatorLayout) findViewById(R.id.rootcoordinator);
        Intent getCoordinatorLayout = getIntent();
        navigator = new BottomBarController(rootLayout, getCoordinatorLayout, this);

        // Mode 0 is Context.MODE_PRIVATE; the key is read with default 0, so a missing entry gives
        // a goal of 0 rather than an error.
        SharedPreferences calorieMainAct = getSharedPreferences("com.rentetix.diyetrehberim.MAIN", 0);
        dailyCalorieGoal = calorieMainAct.getInt("com.rentetix.diyetrehberim.GUNLUK_KALORI_SONUC", 0);

        menuIcon1 = (ImageView) findViewById(R.id.menu1_imgchart);
        menuIcon2 = (ImageView) findViewById(R.id.menu2_imgchart);
        menuIcon3 = (ImageView) findViewById(R.id.menu3_imgchart);
        ImageView menuIcon4 = (ImageView) findViewById(R.id.menu4_imgchart);
        menuIcon5 = (ImageView) findViewById(R.id.menu5_imgchart);
        bottomBar = (LinearLayout) findViewById(R.id.bottombarchart);

        menu1Layout = (LinearLayout) findViewById(R.id.menu1chart);
        menu2Layout = (LinearLayout) findViewById(R.id.menu2chart);
        menu3Layout = (LinearLayout) findViewById(R.id.menu3chart);
        menu4Layout = (LinearLayout) findViewById(R.id.menu4chart);
        menu5Layout = (LinearLayout) findViewById(R.id.menu5chart);

        statsTab = (TextView) findViewById(R.id.istatistiktv);
        historyTab = (TextView) findViewById(R.id.gecmistv);

        CardView cardMenu1 = (CardView) findViewById(R.id.cvmenu1linechart);
        CardView cardMenu2 = (CardView) findViewById(R.id.cvmenu2linechart);
        CardView cardMenu3 = (CardView) findViewById(R.id.cvmenu3linechart);
        CardView cardMenu5 = (CardView) findViewById(R.id.cvmenu5linechart);

        adContainer = (FrameLayout) findViewById(R.id.chartAdContainerView);
        viewPager = (ViewPager) findViewById(R.id.chartpager);

        addButton = (FloatingActionButton) findViewById(R.id.fabadd);

        String chartBanner_id = "YOUR_BANNER_AD_UNIT_ID";

        adView = new AdView(context);
        adView.setAdUnitId(chartBanner_id);
        // The ad size must be set before loadAd is called; it is derived from the screen width
        // computed below.
        adContainer.addView(adView);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width from pixels to dp, truncating; for example 1080 px at density
        // 2.75 gives 392.7, stored as 392.
        int adWidth = (int) (widthPixels / density);

        // Asks the ads SDK for an anchored adaptive banner that fits that dp width in the current
        // orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        AdRequest adRequest_interstitial = new AdRequest.Builder().build();
        // Loads asynchronously; the result goes to an AdLoadCallback built with this activity and
        // is not returned here.
        InterstitialAd.load(ChartActivity.this
                ,"YOUR_INTERSTITIAL_AD_UNIT_ID"
                ,adRequest_interstitial, new AdLoadCallback(ChartActivity.this));


        // The HUD is only configured here (spinner, not cancellable, 0.7 background dim) and kept
        // in progressHud; this method never shows it.
        KProgressHUD hud = new KProgressHUD(this);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(false);
        hud.setDimAmount(0.7f);
        hud.setLabel(ChartActivity.this.getString(R.string.please_wait));
        progressHud = hud;

        // Insertion order fixes the page indices: page 0 is ChartFragment and page 1 is
        // StatsFragment, which is what onPageSelected tests against.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager());
        adapter.fragments.add(new ChartFragment());
        adapter.fragments.add(new StatsFragment());
        viewPager.setAdapter(adapter);

        statsTab.setOnClickListener(new TabClickListener(this,0));
        historyTab.setOnClickListener(new MenuClickListener(this,0));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // Page 0 gives statsTab the blue rounded background and white text and greys out
                // historyTab; any other page does the reverse.
                if (page == 0) {
                    statsTab.setBackgroundResource(R.drawable.circularborderblue);
                    TabStyler.applyTextColor(ChartActivity.this, R.color.beyaz, statsTab);

                    historyTab.setBackgroundResource(R.color.transparent);
                    TabStyler.applyTextColor(ChartActivity.this, R.color.gradiendgrey, historyTab);
                    // translationY(0) animates the button back to its resting position over 250
                    // ms, and the button is shown only when that animation ends; setListener
                    // replaces any listener set earlier on the same animator.
                    addButton.animate().setDuration(250).translationY(0).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            addButton.show();
                            super.onAnimationEnd(animation);
                        }
                    });
                } else {
                    historyTab.setBackgroundResource(R.drawable.circularborderblue);
                    TabStyler.applyTextColor(ChartActivity.this, R.color.beyaz, historyTab);

                    statsTab.setBackgroundResource(R.color.transparent);
                    TabStyler.applyTextColor(ChartActivity.this, R.color.gradiendgrey, statsTab);
                    // StatsFragment.instance is used without a null check, so the stats page must
                    // have set it before page 1 is selected; each visit scrolls its list back to
                    // the first entry.
                    StatsFragment.instance.entryList.scrollToPosition(0);
                    addButton.animate().setDuration(250).translationY(0).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            addButton.hide();
                            super.onAnimationEnd(animation);
                        }
                    });
                }
            }

            @Override
            public void onPageScrolled(int state, float arg1, int arg2) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });

        menu1Layout.setOnClickListener(new TabClickListener(this, 1));
        menu2Layout.setOnClickListener(new MenuClickListener(this,1));
        menu3Layout.setOnClickListener(new TabClickListener(this, 2));
        menu5Layout.setOnClickListener(new MenuClickListener(this, 2));
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called, so the default handler does not finish the activity;
        // MainActivity is notified first and the navigator is closed after, and
        // MainActivity.instance must be non-null.
        MainActivity.instance.onReturnFromScreen();
        navigator.close();

    }

    /**
     * Serves a fixed list of fragment instances that must be filled before setAdapter: getCount is
     * the list size and getItem returns the stored instance for a position.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages at most STARTED, so only the
     * visible page is resumed.
     */
    public static class FragmentAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments = new ArrayList<Fragment>();

        public FragmentAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }

}
