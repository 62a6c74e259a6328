/*
 * Runs the daily water-intake screen. onCreate reads stored settings, loads a Gson-encoded list of
 * per-day WaterRecord entries and makes sure that list is never empty. It compares the newest
 * record's date with today's date to either restore or reset the saved progress, and derives the
 * goal from body weight. It then animates the wave header and progress bar and wires the ads, the
 * add button and the bottom-bar navigation. saveEntry keeps the same list in step: it appends a
 * record when a new day has begun and otherwise replaces today's record, then writes the JSON back
 * to the editor. The preference listener is registered only between onResume and onPause.
 */
package com.rentetix.diyetrehberim.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.appcompat.app.AppCompatActivity;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.rentetix.diyetrehberim.R;
import com.rentetix.diyetrehberim.ui.WaterBubble;
import com.scwang.wave.MultiWaveHeader;

import helpers.FoodListType;
import helpers.InterstitialCallback;
import helpers.PrefsChangeListener;
import helpers.PrefsLog;
import helpers.WaterListType;
import helpers.WaterSaveListType;

import dialogs.WaterDialog;

import model.WaterRecord;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;


import navigation.BottomBarController;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import util.DialogUtils;

public class WaterActivity extends AppCompatActivity {
    /**
     * Assigned to each newly created screen at the start of onCreate, before any views are looked
     * up.
     */
    public static WaterActivity instance;
    // Widgetlerin tanimlanmasi
    public LinearLayout bottomBar, menu1, menu2, menu3, menu4, menu5;
    public ImageView menu1Img, menu3Img, menu4Img, menu5Img;

    //Sharedpreferences
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences prefs;
    public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    // diger degiskenler
    public Context context = this;
    /**
     * Body weight read from preferences, defaulting to 86 when the key is absent; it is the only
     * input to goalMl.
     */
    public int kilo;
    public boolean showDialog;
    /**
     * Millilitres consumed today; forced to 0 in onCreate when the newest record belongs to an
     * earlier day.
     */
    public int savedMl;
    /**
     * Id of the newest record. saveEntry increments it only when it appends a record for a new
     * day, and stores it under SU_LIST_ID in both branches.
     */
    public int lastId;
    public int customMl1;
    public int customMl2;
    public int calorieResult;
    /**
     * Daily goal in millilitres, computed once in onCreate from kilo.
     */
    public int goalMl;
    /**
     * Today's progress as a percent of the goal, 0 to 100; the wave header takes it divided by
     * 100.
     */
    public float savedProgress;
    public Button okButton;
    @SuppressLint("StaticFieldLeak")
    public TextView speechText;
    public TextView dailyWaterText;
    public TextView percentText;
    public FloatingActionButton addFab;
    public RoundCornerProgressBar progressBar;
    public Gson gson;
    @SuppressLint("SimpleDateFormat")
    public MultiWaveHeader waveHeader;
    public Gson waterSaveList;
    public Gson foodListGson;
    public RelativeLayout rootLayout;
    public String[] tips;
    /**
     * One WaterRecord per day, with the last element being the newest; after onCreate it holds at
     * least one element, so get(size() - 1) cannot fail.
     */
    public ArrayList<WaterRecord> waterList;
    public Dialog extraDialog;
    public WaterDialog waterDialog;
    public Dialog finishDialog;
    /**
     * Built as day of month, full month name and year, with the day not zero-padded; it is
     * compared with string equality against record dates, so both sides must use this exact
     * format.
     */
    public String todayDate;
    public BottomBarController navHelper;
    public WaterBubble bubbles;
    public AdView adView;
    public FrameLayout adContainer;

    @Override
    public void onBackPressed() {
        // Control goes to MainActivity.instance and then to navHelper.close();
        // super.onBackPressed() is not called, so these two calls alone decide what back does.
        MainActivity.instance.onReturnFromScreen();
        navHelper.close();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 23, status bar icons are drawn dark on a light bar; older versions hide the
        // status bar instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        setContentView(R.layout.activity_water);
        instance = this;
        // Every preference in this screen lives in this one private file; onPause and onResume
        // open the same file name for the listener.
        prefs = context.getSharedPreferences("com.rentetix.diyetrehberim.MAIN", Context.MODE_PRIVATE);
        kilo = prefs.getInt("com.rentetix.diyetrehberim.KILO", 86);
        prefs.getInt("com.rentetix.diyetrehberim.SU_ADS", 0);
        showDialog = prefs.getBoolean("com.rentetix.diyetrehberim.SU_DIALOG", true);
        prefs.getBoolean("com.rentetix.diyetrehberim.SU_SPOTLIGHT", true);
        prefs.getInt("com.rentetix.diyetrehberim.SU_COUNT", 2);
        lastId = prefs.getInt("com.rentetix.diyetrehberim.SU_LIST_ID", 1);
        savedProgress = prefs.getFloat("com.rentetix.diyetrehberim.SU_KAYIT_SAVE", 0);
        savedMl = prefs.getInt("com.rentetix.diyetrehberim.SU_ML_SAVE", 0);
        prefs.getInt("com.rentetix.diyetrehberim.WATER_SAVE_ID", 1);
        prefs.getInt("com.rentetix.diyetrehberim.FOOD_LIST_ID", 0);
        customMl1 = prefs.getInt("com.rentetix.diyetrehberim.CUSTOM_ML_1", 0);
        customMl2 = prefs.getInt("com.rentetix.diyetrehberim.CUSTOM_ML_2", 0);
        calorieResult = prefs.getInt("com.rentetix.diyetrehberim.GUNLUK_KALORI_SONUC", 0);
        // Created here but only attached in onResume, so changes made while the screen is paused
        // are not delivered to it.
        preferenceListener = new PrefsChangeListener(this);
        addFab = findViewById(R.id.fabwateradd);
        speechText = findViewById(R.id.spech_txt);
        ImageView refresh = findViewById(R.id.refresh);
        dailyWaterText = findViewById(R.id.gunluksu);
        waveHeader = findViewById(R.id.waveHeader);
        // bottom bar variables
        bottomBar = findViewById(R.id.bottombarsu);
        menu1 = findViewById(R.id.menu1su);
        menu2 = findViewById(R.id.menu2su);
        menu3 = findViewById(R.id.menu3su);
        menu4 = findViewById(R.id.menu4su);
        menu5 = findViewById(R.id.menu5su);
        menu1Img = findViewById(R.id.menu1_imgsu);
        ImageView menu2Img = findViewById(R.id.menu2_imgsu);
        menu3Img = findViewById(R.id.menu3_imgsu);
        menu4Img = findViewById(R.id.menu4_imgsu);
        menu5Img = findViewById(R.id.menu5_imgsu);
        CardView menu1Line = findViewById(R.id.cvmenu1linesu);
        CardView menu3Line = findViewById(R.id.cvmenu3linesu);
        CardView menu4Line = findViewById(R.id.cvmenu4linesu);
        CardView menu5Line = findViewById(R.id.cvmenu5linesu);
        bubbles = findViewById(R.id.bubbles);
        rootLayout = findViewById(R.id.waterroot);
        progressBar = findViewById(R.id.roundedBar);
        percentText = findViewById(R.id.su_yuzdesi);
        adContainer = findViewById(R.id.waterAdContainerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The loaded ad is delivered asynchronously to the InterstitialCallback, which receives
        // this activity.
        InterstitialAd.load(WaterActivity.this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new InterstitialCallback(WaterActivity.this));
        adView = new AdView(context);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adContainer.addView(adView);
        // Banner width in dp, taken from the screen width
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        defaultDisplay.getMetrics(metrics);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(WaterActivity.this, (int) (metrics.widthPixels / metrics.density));
        adView.setAdSize(adSize);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView.loadAd(adRequest2);
        tips = new String[]{"Çok soğuk veya buzlu su içmeyin.",
                "Yemek yedikten hemen sonra su içmeyin.",
                "Yeterli su tüketimi; susuz kalmaya bağlı olarak gelişen unutkanlık, dikkat problemi vb. beyin fonksiyonlarını düzenler.",
                "Yemekten önce su içmeyi unutmayın.",
                "Yumuşak ve parlak saçlara kavuşmak için su için.",
                "Suyunuzu küçük yudumlarla yavaş yavaş için.",
                "Çay kahve gibi sıcak içeceklerden hemen sonra soğuk su içmeyin.",
                "Suyunuzu tatlandırmak için birkaç damla limon damlatabilirsiniz.",
                "Su içmek, cildinizdeki siyah noktaları ve kırışıklıkları azaltır.",
                "Her gün düzenli olarak su içmek, sivilcelere karşı savaşır.",
                "Su tüketimi cildin esnekliğini arttırır.",
                "Su, vücuttan toksinlerin atılmasını hızlandırdığı için yaşlanmayı geciktirir.",
                "Her gün düzenli olarak su içmek, kan dolaşımını hızlandırır.",
                "Bol sıvı tüketimi sindirim sisteminizi düzenler.",
                "Günlük su tüketimi kilo vermenizi hızlandırır.",
                "Su tüketimi vücut ısısını dengeler.",
                "Her gün düzenli olarak su içmek, saçlarınızı güçlendirir."};
        AnimationUtils.loadAnimation(context, R.anim.alpha_anim);
        Random r = new Random();
        // nextInt(tips.length) returns 0 through length - 1, here 0 to 16 for the 17 tips, so
        // every tip can be chosen and the index stays in bounds.
        int randomMsg = r.nextInt(tips.length);
        speechText.setText(tips[randomMsg]);
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // With no locale given, "MMMM" uses the default locale, so the month name in todayDate
        // follows the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("MMMM");
        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String currentDate = simpleDateFormat.format(new Date());
        todayDate = c.get(Calendar.DAY_OF_MONTH) + " " + sdf.format(c.getTime()) + " " + year;
        /**
         * Gunluk su kaydi bilgilerini saklamak gozetmek ve kullanmak icin gson kutuphanesi kullanildi
         */
        gson = new Gson();
        // getString returns null when the key was never written, and Gson turns a null string into
        // a null list, which triggers the first-launch branch below.
        String getJson = prefs.getString("com.rentetix.diyetrehberim.SU_LIST_KEY", null);
        Type type = new WaterListType(WaterActivity.this).type;
        waterList = gson.fromJson(getJson, type);
        // First Launch
        if (waterList == null) {
            waterList = new ArrayList<>();
            // Seeds a record dated today with id 0, 0 ml and 0 percent, so the newest-record
            // lookups below and in saveEntry always find an element.
            waterList.add(new WaterRecord(0, todayDate, 0, 0f));
            prefsEditor = prefs.edit();
            String json = gson.toJson(waterList);
            prefsEditor.putString("com.rentetix.diyetrehberim.SU_LIST_KEY", json);
            prefsEditor.apply();
            Log.d("TAG_SULIST", "null");
        }
        Log.d("TAG_SULIST", waterList.size() + " " + getJson);
        // gunluk su tüketimi için kullanılacak.
        waterSaveList = new Gson();
        String saveJson = prefs.getString("com.rentetix.diyetrehberim.WATER_SAVE_LIST_KEY", null);
        Type waterType = new WaterSaveListType(WaterActivity.this).type;
        // A missing key gives null, which is replaced by an empty list so the variable is never
        // null.
        ArrayList<WaterRecord> main = waterSaveList.fromJson(saveJson, waterType);
        if (main == null) {
            main = new ArrayList<>();
        }
        foodListGson = new Gson();
        prefs = context.getSharedPreferences("com.rentetix.diyetrehberim.MAIN", Context.MODE_PRIVATE);
        String foodListJson = prefs.getString("com.rentetix.diyetrehberim.FOOD_LIST_GSON_KEY", null);
        Type foodType = new FoodListType(WaterActivity.this).type;
        ArrayList<?> food = foodListGson.fromJson(foodListJson, foodType);
        if (food == null) {
            food = new ArrayList<>();
        }
        // Each tap builds a fresh WaterDialog; the wave header is hidden while it is shown.
        addFab.setOnClickListener(view -> {
            waterDialog = new WaterDialog();
            if (!waterDialog.isAdded()) {
                waterDialog.show(getSupportFragmentManager(), "water_dialog");
                waveHeader.setVisibility(View.GONE);
            }
        });
        // The last record decides whether today already has data. If its date is today, its
        // percent and ml are written back to the stored values; otherwise a new day has begun and
        // both are reset to zero, the savedProgress and savedMl fields too.
        if (waterList.get(waterList.size() - 1).date.equals(todayDate)) {
            prefsEditor = prefs.edit();
            prefsEditor.putFloat("com.rentetix.diyetrehberim.SU_KAYIT_SAVE", waterList.get(waterList.size() - 1).percent);
            prefsEditor.putInt("com.rentetix.diyetrehberim.SU_ML_SAVE", waterList.get(waterList.size() - 1).ml);
            prefsEditor.apply();
        } else {
            prefsEditor = prefs.edit();
            prefsEditor.putFloat("com.rentetix.diyetrehberim.SU_KAYIT_SAVE", 0f);
            prefsEditor.putInt("com.rentetix.diyetrehberim.SU_ML_SAVE", 0);
            prefsEditor.apply();
            savedProgress = 0f;
            savedMl = 0;
        }
        // Configured as a spinner the user cannot dismiss, with the background dimmed to 70
        // percent.
        KProgressHUD progressDialog = new KProgressHUD(this);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setCancellable(false);
        progressDialog.setDimAmount(0.7f);
        progressDialog.setLabel(getString(R.string.please_wait));
        // The finish dialog gets a transparent window background, a custom enter and exit
        // animation and its OK button, and it can be dismissed by the user.
        extraDialog = new Dialog(context);
        DialogUtils.setWindowBackground(extraDialog, R.color.transparent);
        extraDialog.setContentView(R.layout.water_finish_dialog);
        extraDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        extraDialog.setCancelable(true);
        okButton = extraDialog.findViewById(R.id.okeybtn);

        // 3.3 × kilo × 10, truncated to int; for example 86 kg gives 3.3 × 86 = 283.8, then × 10 =
        // 2838 ml.
        goalMl = (int) ((3.3 * kilo) * 10);
        dailyWaterText.setText(savedMl + " / " + goalMl + " ml");
        Intent intent = getIntent();
        navHelper = new BottomBarController(rootLayout, intent, WaterActivity.this);

        //bubble customization
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            bubbles.setVisibility(View.GONE);
            waveHeader.setVisibility(View.GONE);
        }
        // The wave starts at 0 so the animator below grows it from empty rather than from any
        // earlier value.
        waveHeader.setProgress(0f);
        if (savedProgress != 0f) {
            // Below 99 the wave animates to savedProgress / 100, for example 45 percent to 0.45
            // over one second; at 99 or more it is set straight to full and the texts turn white,
            // with the colour change limited to API levels above 21.
            if (savedProgress < 99f) {
                ObjectAnimator anim = ObjectAnimator.ofFloat(waveHeader, "progress", (savedProgress / 100f));
                anim.setInterpolator(new DecelerateInterpolator());
                anim.setDuration(1000);
                anim.start();
                Log.d("TAG_SU", "cikti\t" + waveHeader.getProgress());
            } else {
                waveHeader.setProgress(1f);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    dailyWaterText.setTextColor(getResources().getColor(R.color.beyaz));
                    percentText.setTextColor(getResources().getColor(R.color.beyaz));
                }
            }
            // The bar and the percent label count up together from 0 to savedProgress over one
            // second.
            ProgressAnimation animation = new ProgressAnimation(progressBar, 0, savedProgress, percentText);
            animation.setDuration(1000);
            progressBar.startAnimation(animation);
        } else {
            waveHeader.setProgress(0f);
            progressBar.setProgress(0);
            percentText.setText("0%");
        }

        menu1.setOnClickListener(view -> {
            // Each menu button disables itself first so that repeated taps cannot open the target
            // screen twice; it then opens the target through navHelper and closes this screen.
            menu1.setEnabled(false);
            Intent wat = navHelper.createIntent(GuideActivity.class, 0);
            navHelper.open(wat);
            navHelper.close();
        });
        menu3.setOnClickListener(view -> {
            menu3.setEnabled(false);
            Intent mealList = navHelper.createIntent(MealListActivity.class, 1);
            navHelper.open(mealList);
            navHelper.close();
        });
        menu4.setOnClickListener(v -> {
            menu4.setEnabled(false);
            Intent foodIntent = navHelper.createIntent(FoodListActivity.class, 0);
            navHelper.open(foodIntent);
            navHelper.close();
        });
        menu5.setOnClickListener(view -> {
            menu5.setEnabled(false);
            Intent mainIntent = navHelper.createIntent(MainActivity.class, 1);
            navHelper.open(mainIntent);
            navHelper.close();
        });
    }

    @Override
    public void onPause() {
        // Unregistering here pairs with the registration in onResume, so the listener is attached
        // only while the screen is in the foreground.
        getSharedPreferences("com.rentetix.diyetrehberim.MAIN", Context.MODE_PRIVATE)
                .unregisterOnSharedPreferenceChangeListener(preferenceListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        getSharedPreferences("com.rentetix.diyetrehberim.MAIN", Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(preferenceListener);
        super.onResume();
    }

    @SuppressLint("LogConditional")
    public final void saveEntry(int value, float millis) {
        if (!waterList.get(waterList.size() - 1).date.equals(todayDate)) {
            // The increment must come before the record is built so that the new record and
            // SU_LIST_ID carry the same new id.
            lastId++;
            waterList.add(new WaterRecord(lastId, todayDate, value, millis));
            String isJson = gson.toJson(waterList);
            prefsEditor = prefs.edit();
            prefsEditor.putString("com.rentetix.diyetrehberim.SU_LIST_KEY", isJson);
            prefsEditor.putInt("com.rentetix.diyetrehberim.SU_LIST_ID", lastId);
            Log.d("TAG_SULIST", PrefsLog.start(prefsEditor, "if block id:  ").append(lastId).append("  json:  ")
                    .append(waterList.size()).append(isJson).toString());
        } else {
            // Keeps lastId rather than incrementing it, so today's record keeps the id it was
            // given when the day began.
            waterList.set(waterList.size() - 1, new WaterRecord(lastId, todayDate, savedMl, savedProgress));
            String isJson = gson.toJson(waterList);
            prefsEditor = prefs.edit();
            prefsEditor.putString("com.rentetix.diyetrehberim.SU_LIST_KEY", isJson);
            prefsEditor.putInt("com.rentetix.diyetrehberim.SU_LIST_ID", lastId);
            Log.d("TAG_SULIST", PrefsLog.start(prefsEditor, "else block id:  ").append(lastId).append("  json:  ")
                    .append(waterList.size()).append(isJson).append("\n\nnormal \nnew ").append(value)
                    .append("\nsum ").toString());
        }
    }

    /**
     * Animation that moves a RoundCornerProgressBar and its percent label together between two
     * progress values.
     */
    public static class ProgressAnimation extends Animation {
        public final RoundCornerProgressBar progressBar;
        public final TextView percentText;
        public final float fromProgress;
        public final float toProgress;

        public ProgressAnimation(RoundCornerProgressBar progressBar, float fromProgress, float toProgress, TextView percentText) {
            this.progressBar = progressBar;
            this.fromProgress = fromProgress;
            this.toProgress = toProgress;
            this.percentText = percentText;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // Linear interpolation on the interpolated time; for example, from 0 to 80 at time 0.5
            // gives 40, which shows "40%" on the label.
            float progress = fromProgress + (toProgress - fromProgress) * interpolatedTime;
            // The int cast truncates, so 79.9 shows 79 until the value reaches 80 at the final
            // frame.
            progressBar.setProgress((int) progress);
            percentText.setText((int) progress + "%");
        }

    }

}
