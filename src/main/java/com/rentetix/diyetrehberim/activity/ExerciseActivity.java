/*
 * Builds the exercise screen. It reads today's date in two formats and loads the step history and
 * calorie records, which are stored as JSON in shared preferences and read with Gson; when nothing
 * is stored, it seeds each list with one record. If the device has a step counter sensor, it draws
 * a bar chart of step-goal progress, and it also shows a list of workout cards and a step settings
 * dialog. onCreate wires all of this, onResume and onPause register and unregister prefsListener,
 * and onRestart recomputes the burned-kcal text from the lists that onCreate loaded.
 */
package com.rentetix.diyetrehberim.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.velvonex.charts.ChartProgressBar;
import com.rentetix.diyetrehberim.R;
import com.suke.widget.SwitchButton;

import io.github.muddz.styleabletoast.StyleableToast;

import barchart.BarAnimation;
import barchart.BarData;
import barchart.BarProgressView;
import barchart.PinLayoutListener;

import helpers.StepPrefs;

import listeners.DelayedRunnable;
import listeners.ExerciseItemClickListener;
import listeners.HandlerRunnable;
import listeners.KaloriListTypeToken;
import listeners.WaterMenuClickListener;
import listeners.GuideMenuClickListener;
import listeners.PreferencesChangeListener;
import listeners.PrefsChangeListener;
import listeners.SaveClickListener;
import listeners.StepsListTypeToken;
import listeners.SwitchCheckedListener;

import models.DailyStepsRecord;
import models.KaloriRecord;

import navigation.BottomBarController;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * Activity behind the exercise screen. The inner adapters read its parallel arrays and preference
 * values directly, so those fields stay shared between the activity and its list rows.
 */
public class ExerciseActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Request code passed to requestPermissions when asking for ACTIVITY_RECOGNITION.
     */
    public int permission = 18;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Field initializer pointing at the activity itself. It is the Context used for preferences,
     * dialogs, the HUD and both adapters.
     */
    public Context context = this;
    public SharedPreferences prefs;
    public HorizontalScrollView horizontalScroll;
    public KProgressHUD progressDialog;
    public LinearLayout stepsLayout;
    /**
     * Today in dd/MM/yyyy form using the default locale. It is compared with DailyStepsRecord.date
     * to find today's step count.
     */
    public String todayDate;
    public RecyclerView recyclerView;
    public Animation clickAnimation;
    /**
     * Step history decoded from JSON in onCreate, one DailyStepsRecord per entry. Each entry
     * becomes one chart bar.
     */
    public ArrayList<DailyStepsRecord> stepsList = new ArrayList<>();
    public Gson stepsGson;
    public TextView exerciseListText;
    public TextView activityListText;
    /**
     * Today as day number, full month name and year separated by spaces. It is shown in dateText
     * and compared with KaloriRecord.date.
     */
    public String todayLabel;
    /**
     * Chart bars rebuilt from stepsList each time the delayed chart runnable runs; it is cleared
     * first so repeated runs do not stack bars.
     */
    public ArrayList<BarData> chartEntries = new ArrayList<>();
    public ChartProgressBar chartProgressBar;
    public TextView kcalText;
    public TextView dateText;
    public RelativeLayout rootLayout;
    /**
     * Card captions, indexed by adapter position in step with imageNames, durationValues and
     * kcalValues.
     */
    public String descriptions[];
    /**
     * Image file names for the 16 workout cards. getItemCount uses this array's length, so the
     * other parallel arrays need at least as many entries.
     */
    public String imageNames[];
    /**
     * Whether the settings icon should blink. It defaults to true and is switched off in
     * preferences once the icon is tapped.
     */
    public boolean blinkNotification;
    public Animation blinkAnimation;
    public TextView stepsText;
    public ImageView settingsImage;
    /**
     * Per-card value from which ExerciseAdapter derives the minutes text by halving it.
     */
    public float durationValues[];
    /**
     * Per-card calorie figure; the card shows this value minus 2.
     */
    public int kcalValues[];
    public InterstitialAd interstitialAd;
    public int colorValues[];
    public String gender = "male";
    /**
     * Zero-based index of the chosen notification color, recomputed from preferences on every
     * ColorAdapter bind.
     */
    public int selectedColorIndex;
    public int calorieGoal;
    public ArrayList<KaloriRecord> kaloriList;
    public Gson kaloriGson;
    public LinearLayout bottomBar;
    public LinearLayout menu1Layout, menu2Layout, menu3Layout, menu4Layout, menu5Layout;
    public ImageView menu1Icon, menu2Icon, menu3Icon, menu4Icon;
    public Dialog dialog;
    /**
     * Listens on the main preferences. It is registered in onResume and removed in onPause, so it
     * only fires while the screen is in the foreground.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    /**
     * Listens on the step counter preferences. It is kept in a field because SharedPreferences
     * holds its change listeners only weakly.
     */
    public SharedPreferences.OnSharedPreferenceChangeListener stepsListener;
    public BottomBarController bottomBarController;
    public AdView adView;
    public FrameLayout adContainer;

    public ExerciseActivity() {
    }

    /**
     * Back press informs MainActivity's static instance and then closes the bottom bar controller.
     * The default back handling is not invoked here, so leaving the screen depends on those two
     * calls.
     */
    @Override
    public void onBackPressed() {
        MainActivity.instance.onReturnFromScreen();
        bottomBarController.close();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A light status bar flag exists only from API 23, so older devices keep the default dark
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        setContentView(R.layout.activity_exercise);
        // Keeps the screen awake while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Takvimi al
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        // Tarihi formatla
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // The MMMM pattern yields the full month name in the default locale, which is why
        // todayLabel is language dependent.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM");
        String month = dateFormat.format(calendar.getTime());
        // Builds the label from day, month and year, for example "7 " plus the month name plus " "
        // plus the year, with no zero padding on the day.
        todayLabel = day + " " + month + " " + year;
        todayDate = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());

        stepsLayout = findViewById(R.id.adimsayarly);

        recyclerView = findViewById(R.id.exerciseRecyclerView);

        rootLayout = findViewById(R.id.egzersiz_root);

        stepsText = findViewById(R.id.adim_sayisi);
        settingsImage = findViewById(R.id.steps_settings_image);
        RoundCornerProgressBar roundedBarAdim = findViewById(R.id.roundedBarAdim);
        TextView adim_yuzdesi = findViewById(R.id.adim_yuzdesi);

        ProgressBar progressBar = findViewById(R.id.exerciseProgressBar);
        horizontalScroll = findViewById(R.id.horizontalScroll);
        chartProgressBar = findViewById(R.id.chartProgressBar);

        // Egzersize başla, aktivite listesi gibi textviewlar
        exerciseListText = findViewById(R.id.egzersizlertv);
        kcalText = findViewById(R.id.yakilankcal);
        dateText = findViewById(R.id.date);
        ImageView refresh = findViewById(R.id.refreshimg);
        activityListText = findViewById(R.id.aktivitelertv);
        adContainer = findViewById(R.id.exerciseAdContainerView);

        // bottombar tanımlamaları
        bottomBar = findViewById(R.id.bottombarexercise);
        menu1Layout = findViewById(R.id.menu1exercise);
        menu2Layout = findViewById(R.id.menu2exercise);
        menu3Layout = findViewById(R.id.menu3exercise);
        menu4Layout = findViewById(R.id.menu4exercise);
        menu5Layout = findViewById(R.id.menu5exercise);
        menu1Icon = findViewById(R.id.menu1_imgexercise);
        menu2Icon = findViewById(R.id.menu2_imgexercise);
        menu3Icon = findViewById(R.id.menu3_imgexercise);
        menu4Icon = findViewById(R.id.menu4_imgexercise);
        ImageView menu5Icon = findViewById(R.id.menu5_imgexercise);
        // Main app preferences, holding the calorie list, calorie goal and the blink flag.
        prefs = context.getSharedPreferences("com.rentetix.diyetrehberim.MAIN", Context.MODE_PRIVATE);
        prefs.getInt("com.rentetix.diyetrehberim.STEPS_LIST_ID", 1);
        prefs.getFloat("com.rentetix.diyetrehberim.YAKILAN_KCAL_FLOAT", 0);
        // The blink flag defaults to true, so a fresh install starts with the settings icon
        // blinking.
        blinkNotification = prefs.getBoolean("com.rentetix.diyetrehberim.BLINK_NOTIFICATION", true);

        calorieGoal = prefs.getInt("com.rentetix.diyetrehberim.GUNLUK_KALORI_SONUC", 0);
        // The listener is only created here; it starts receiving changes once onResume registers
        // it.
        prefsListener = new PrefsChangeListener(this);

        // Reklam tanımlamaları
        adView = new AdView(context);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adContainer.addView(adView);
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Configures a spinning, non-cancellable HUD with a 0.7 dim level and stores it in
        // progressDialog; this method does not show it.
        KProgressHUD hud = new KProgressHUD(ExerciseActivity.this);
        hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        hud.setCancellable(false);
        hud.setDimAmount(0.7f);
        hud.setLabel(getString(R.string.please_wait));
        progressDialog = hud;

        // Gson'u tanımla
        stepsGson = new Gson();
        // SharedPreferences'dan Gson'a dönüştürmek için kullanılacak JSON stringi al
        String json = StepPrefs.getStepsJson(context);

        // Gson'u, ArrayList<DailyStepsRecord> olarak dönüştür
        Type type = new StepsListTypeToken(this).type;
        // Gson returns null when the stored JSON is null, which is the first-run case handled just
        // below.
        stepsList = stepsGson.fromJson(json, type);
        // On first run, seeds the history with one record for today, built from the current totals
        // and goal in StepPrefs, and writes it back so the next launch decodes a non-empty list.
        if (stepsList == null) {
            stepsList = new ArrayList<>();
            // Tarihi ve diğer bilgileri içeren örnek bir kayıt ekle
            DailyStepsRecord trainingRecord = new DailyStepsRecord(StepPrefs.getLastId(context), todayLabel, todayDate, StepPrefs.getTotalSteps(this), 0.0F, StepPrefs.getGoal(this));
            stepsList.add(trainingRecord);
            // stepsList boşsa, json stringi ile birlikte adım listesini de güncelle
            String stepsJson = stepsGson.toJson(stepsList);
            // Stores the last id with the same value it just read, keeping the stored id and the
            // seeded record's id in agreement.
            StepPrefs.saveLastId(context, StepPrefs.getLastId(context));
            StepPrefs.saveStepsJson(context, stepsJson);
        }
        Log.d("TAG_STEPSLIST", "" + stepsList.size() + " " + json);
        // Gson'u tanımla
        kaloriGson = new Gson();
        // SharedPreferences'dan Gson'a dönüştürmek için kullanılacak JSON stringi al
        String kaloriJson = prefs.getString("com.rentetix.diyetrehberim.KALORI_LIST_KEY", null);
        // Gson'u, ArrayList<KaloriRecord> olarak dönüştür
        Type kaloriType = new KaloriListTypeToken(this).type;
        // As with the step list, a null result means no calorie list has been saved yet.
        kaloriList = kaloriGson.fromJson(kaloriJson, kaloriType);
        // Seeds the calorie list with one zero-valued placeholder record and persists it, so later
        // reads decode a list with at least one element.
        if (kaloriList == null) {
            kaloriList = new ArrayList<>();
            KaloriRecord bosgun = new KaloriRecord(0, "bosgun", 0, 0.0F);
            kaloriList.add(bosgun);
            prefsEditor = prefs.edit();
            String newKaloriJson = stepsGson.toJson(kaloriList);
            prefsEditor.putString("com.rentetix.diyetrehberim.KALORI_LIST_KEY", newKaloriJson);
            prefsEditor.apply();
            Log.d("TAG_KALORILIST", "null");
        }
        Log.d("TAG_KALORILIST", "" + kaloriList.size() + " " + kaloriJson);

        // Shows the human-readable date label, not the dd/MM/yyyy key.
        dateText.setText(todayLabel);

        exerciseListText.setOnClickListener(v -> {
        });

        // The activity list label only shows an informational toast.
        activityListText.setOnClickListener(v -> {
            StyleableToast.makeText(context, getString(R.string.test_asamasinda), Toast.LENGTH_LONG, R.style.InformationToastMessage).show();
        });

        // Steps chart veriler
        // Cihazdaki sensörleri SensorManager aracılığıyla alın
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // The chart and step section are shown only when the device reports a step counter sensor;
        // otherwise both views are hidden.
        boolean stepCounterSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
        if (!isFinishing() && stepCounterSensor) {
            horizontalScroll.setVisibility(View.VISIBLE);
            stepsLayout.setVisibility(View.VISIBLE);
            // Chart construction runs 500 ms after onCreate on the main thread, giving the layout
            // time to attach before the chart views are built.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 2000ms sonra çalışacak işlemi planla
                    if (!isFinishing()) {
                        // Schedules HandlerRunnable two seconds later, but only while the activity
                        // is not finishing.
                        new Handler().postDelayed(new HandlerRunnable(ExerciseActivity.this), 2000);
                    }

                    chartEntries.clear();
                    for (int i = 0; i < stepsList.size(); i++) {
                        String date = stepsList.get(i).date;
                        // Percentage of goal reached. steps times 100 is computed in int before
                        // the cast, then divided by goal; for example 4500 steps with a 6000 goal
                        // gives 450000 / 6000 = 75.0.
                        float yuzde = (float) (stepsList.get(i).steps * 100) / stepsList.get(i).goal;

                        // Bars are capped at 100, while the label still shows the real figures;
                        // 9000 of 6000 draws a full bar labelled "9000 / 6000".
                        if (yuzde >= 100) {
                            // replaceLast turns the last slash of a dd/MM/yyyy date into " \n\t",
                            // so the title shows day/month on one line and the year on the next.
                            chartEntries.add(new BarData("\t " + replaceLast(date, "/", " \n\t"), 100, stepsList.get(i).steps + " / " + stepsList.get(i).goal));
                        } else {
                            chartEntries.add(new BarData("\t " + replaceLast(date, "/", " \n\t"), yuzde, stepsList.get(i).steps + " / " + stepsList.get(i).goal));
                        }
                    }
                    // Hands the entries to the chart. The loop below then builds the bar views
                    // itself from chart.dataList.
                    chartProgressBar.setDataList(chartEntries);

                    // Çubukları oluştur
                    ChartProgressBar chart = chartProgressBar;
                    // Clears any earlier bars so that running this again does not duplicate them.
                    chart.removeAllViews();
                    LinearLayout barsContainer = new LinearLayout(chart.context);
                    LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    int pinHeight = chart.getResources().getDrawable(chart.pinDrawable).getIntrinsicHeight();
                    int pinMargin = chart.pinMarginBottom;
                    // Top padding leaves room for the pin drawn above the bars. With a non-zero
                    // margin it adds half the margin using integer division; for example pinHeight
                    // 40 and margin 10 give 45, and margin 0 gives 40.
                    barsContainer.setPadding(0, pinMargin != 0 ? pinHeight + pinMargin / 2 : pinHeight, 0, 0);
                    barsContainer.setLayoutParams(containerParams);
                    chart.addView(barsContainer);
                    int barIndex = 0;
                    for (BarData barData : chart.dataList) {
                        // Value and max are both scaled by 100 into ints so the ProgressBar keeps
                        // two decimals of the percentage; 75.25 becomes progress 7525.
                        int barValue = (int) (barData.value * 100.0F);
                        String barTitle = barData.title;
                        int maxValue = (int) (chart.maxValue * 100.0F);
                        LinearLayout barLayout = new LinearLayout(chart.context);
                        FrameLayout.LayoutParams barLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        barLayoutParams.gravity = Gravity.CENTER;
                        barLayout.setLayoutParams(barLayoutParams);
                        barLayout.setOrientation(LinearLayout.VERTICAL);
                        barLayout.setGravity(Gravity.CENTER);
                        ProgressBar bar = new BarProgressView(chart.context, null, android.R.attr.progressBarStyleHorizontal);
                        bar.setProgress(barValue);
                        bar.setVisibility(View.VISIBLE);
                        bar.setIndeterminate(false);
                        bar.setMax(maxValue);
                        Context chartContext = chart.context;
                        bar.setProgressDrawable(chartContext.getDrawable(R.drawable.progress_bar_shape));
                        FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(chart.barWidth, chart.barHeight);
                        barParams.gravity = Gravity.CENTER;
                        bar.setLayoutParams(barParams);
                        // Animates each bar from 0 up to its progress over 250 ms.
                        Animation barAnimation = new BarAnimation(bar, 0.0F, barValue);
                        barAnimation.setDuration(250L);
                        bar.startAnimation(barAnimation);
                        // Çubuk renklerini ve köşe yarıçapını ayarla
                        LayerDrawable layers = (LayerDrawable) bar.getProgressDrawable();
                        // mutate gives this bar its own drawable state, so the color and radius
                        // changes below do not leak into other bars that share the same resource.
                        layers.mutate();
                        // Assumes progress_bar_shape is a layer list with a GradientDrawable
                        // background at index 0 and a ScaleDrawable progress layer at index 1; any
                        // other structure would fail these casts.
                        GradientDrawable emptyLayer = (GradientDrawable) layers.getDrawable(0);
                        ScaleDrawable progressLayer = (ScaleDrawable) layers.getDrawable(1);
                        emptyLayer.setColor(ContextCompat.getColor(chart.context, chart.emptyColor));
                        emptyLayer.setCornerRadius(chart.barRadius);
                        GradientDrawable progressShape = (GradientDrawable) progressLayer.getDrawable();
                        // The ScaleDrawable's inner drawable is null-checked before it is
                        // recolored.
                        if (progressShape != null) {
                            progressShape.setColor(ContextCompat.getColor(chart.context, chart.progressColor));
                            progressShape.setCornerRadius(chart.barRadius);
                        }
                        barLayout.addView(bar);
                        TextView titleView = new TextView(chart.context);
                        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // setTextSize(float) takes sp, so the pixel size is divided by
                        // scaledDensity to convert it.
                        titleView.setTextSize(chart.titleTextSize / chart.screenMetrics.scaledDensity);
                        titleView.setText(barTitle);
                        titleView.setGravity(Gravity.CENTER);
                        titleView.setTextColor(ContextCompat.getColor(chart.context, chart.titleColor));
                        titleView.setPadding(0, chart.titleMarginTop, 0, 0);
                        titleView.setLayoutParams(titleParams);
                        barLayout.addView(titleView);
                        FrameLayout barFrame = new FrameLayout(chart.context);
                        // Zero width with weight 1 gives every bar frame an equal share of the
                        // container width.
                        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
                        frameParams.gravity = Gravity.CENTER;
                        barFrame.setLayoutParams(frameParams);
                        barFrame.addView(barLayout);
                        if (chart.barCanBeClick) {
                            barFrame.setOnClickListener(chart.clickListener);
                        }
                        // The tag carries the bar's index, which lets the shared click listener
                        // tell which bar was tapped.
                        barFrame.setTag(barIndex);
                        barsContainer.addView(barFrame);
                        barIndex++;
                    }
                    // Pins are placed by a global layout listener because bar positions are known
                    // only after layout.
                    chart.getViewTreeObserver().addOnGlobalLayoutListener(new PinLayoutListener(chart));
                }
            }, 500);
        } else {
            horizontalScroll.setVisibility(View.GONE);
            stepsLayout.setVisibility(View.GONE);
        }

        // Today's steps come from the last stepsList entry whose date equals todayDate, or stay 0
        // if none matches.
        int adimlar = 0;
        for (int i = 0; i < stepsList.size(); i++) {
            if (stepsList.get(i).date.equals(todayDate)) {
                adimlar = stepsList.get(i).steps;
            }
        }
        float kcal = 0;
        // Likewise takes calories from the last calorie record dated todayLabel.
        for (int i = 0; i < kaloriList.size(); i++) {
            if (kaloriList.get(i).date.equals(todayLabel)) {
                kcal = kaloriList.get(i).calories;
            }
        }

        // Burned kcal is food-list calories plus 0.05 per step, truncated; 200 kcal and 4000 steps
        // show 400, and 3333 steps alone show 166.
        kcalText.setText((int) (float) (kcal + adimlar * 0.05) + "\nKCAL");

        // Bir çubuğa tıklandığında gerçekleşecek olayları tanımla
        chartProgressBar.setOnBarClickedListener(position -> {
        });

        // Adım sayısını ve adım hedefini göster
        stepsText.setText(StepPrefs.getTotalSteps(this) + " / " + StepPrefs.getStepGoal(context));

        // The assignment inside the call stores the listener in stepsListener at the same moment
        // it is registered.
        getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER", Context.MODE_PRIVATE)
                .registerOnSharedPreferenceChangeListener(stepsListener = new PreferencesChangeListener(this));

        // ACTIVITY_RECOGNITION is a runtime permission from API 29. Below that no request is made
        // here, and the request code is the permission field.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) == PackageManager.PERMISSION_DENIED) {
            // Eğer izin verilmemişse, bu blok çalışacaktır.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Android versiyonu 10 (Q) veya üzeriyse, dinamik olarak izin isteme işlemi gerçekleştirilir.
                requestPermissions(
                        new String[]{Manifest.permission.ACTIVITY_RECOGNITION},
                        permission);
            }
        }

        // Vertical, non-reversed list of workout cards. The arrays the adapter reads are assigned
        // later in this method, so they must be set before rows are first bound.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // RecyclerView için adaptör oluşturuluyor
        ExerciseAdapter adapter = new ExerciseAdapter(context);
        // Adapter'ı RecyclerView'a atıyoruz
        recyclerView.setAdapter(adapter);

        // Tıklama animasyonunu yükleyin
        clickAnimation = AnimationUtils.loadAnimation(context, R.anim.click_anim);

        Intent incomingIntent = getIntent();
        // The bottom bar controller receives the root layout and the launching intent.
        bottomBarController = new BottomBarController(rootLayout, incomingIntent, ExerciseActivity.this);

        // Video name prefixes listed by index; index n holds the file for exercise number n+2, so
        // index 0 is e2. The trailing comma adds no element, and there are 73 entries.
        String[] videoNames = {
                "e2_crunches_",
                "e3_high_crunches_",
                "e4_sit_ups_",
                "e5_long_arm_crunches_",
                "e6_knee_crunches_",
                "e7_reverse_crunches_",
                "e8_bicycle_crunches_",
                "e9_crunch_kicks_",
                "e10_cross_crunches_",
                "e11_hundreds_",
                "e12_heel_touches_",
                "e13_scissors_",
                "e14_flutter_kicks_",
                "e15_leg_raises_",
                "e16_pulse_ups_",
                "e17_raised_leg_circles_",
                "e18_sitting_twists_",
                "e19_sitting_punches_",
                "e20_mountain_climbers_",
                "e21_climbers_with_toe_touches_",
                "e22_dead_bug_",
                "e23_arm_and_leg_raises_birddog_",
                "e24_wipers_",
                "e25_half_wipers_",
                "e26_back_extensions_",
                "e27_superman_",
                "e28_bridges_",
                "e29_plank_",
                "e30_full_plank_",
                "e31_star_plank_",
                "e32_plank_rolls_",
                "e33_plank_saw_",
                "e34_plank_knee_to_elbow_",
                "e35_plank_leg_raises_",
                "e36_plank_arm_raises_",
                "e37_plank_arm_leg_raises_",
                "e38_up_and_down_planks_",
                "e39_plank_jacks_",
                "e40_side_plank_left_",
                "e41_side_plank_right_",
                "e42_side_plank_dips_left_",
                "e43_side_plank_dips_right_",
                "e44_side_plank_rotations_left_",
                "e45_side_plank_rotations_right_",
                "e46_side_plank_crunches_left_",
                "e47_side_plank_crunches_right_",
                "e48_side_leg_lifts_left_",
                "e49_side_leg_lifts_right_",
                "e50_side_jackknives_left_",
                "e51_side_jackknives_right_",
                "e52_knee_to_elbow_",
                "e53_torso_rotations_",
                "e54_standing_side_leg_raises_",
                "e55_jumping_jacks_",
                "e56_high_knees_",
                "e57_burpees_",
                "e58_cobra_stretch_",
                "e59_back_arches_",
                "e60_child_pose_",
                "e61_l_sit_",
                "e62_hollow_hold_",
                "e63_v_ups_",
                "e64_leg_pull_ins_",
                "e65_toe_reaching_crunches_",
                "e66_raised_leg_crunches_",
                "e67_scissor_crunches_",
                "e68_torso_stretch_",
                "e69_side_stretch_",
                "e70_plank_jump_in_",
                "e71_single_leg_plank_",
                "e72_reverse_plank_",
                "e73_reverse_plank_dips_",
                "e74_crab_kicks_",
        };
        // Display titles line up by index with videoNames; for example, index 67 pairs
        // "e69_side_stretch_" with "Yan Esnetme". Both arrays have 73 entries, so adding to one
        // requires adding to the other.
        String[] videoTitle = {
                "Yarım Mekik",
                "Yüksek Mekik",
                "Mekik",
                "Kol Gererek Mekik",
                "Diz Mekiği",
                "Ters Mekik",
                "Bisiklet Mekiği",
                "Tekmeli Mekik",
                "Çapraz Mekik",
                "Yüzlük",
                "Topuklara Dokunma",
                "Makas",
                "Darbeli Tekme",
                "Bacak Kaldırma",
                "Nabız Arttırma",
                "Daire Çizme",
                "Oturarak Dönme",
                "Oturarak Yumruklama",
                "Dağ Tırmanışı",
                "Ayaklara Dokunarak Tırmanma",
                "Ölü Böcek",
                "Bacak ve Kol Esnetme",
                "Cam Silme",
                "Yarım Cam Silme",
                "Sırt Germe",
                "Superman",
                "Köprü",
                "Plank",
                "Tam Plank",
                "Yıldız Plank",
                "Plank Yuvarlanma",
                "Plank Testere",
                "Dizden Dirseğe Plank",
                "Plank Bacak Kaldırma",
                "Plank Kol Kaldırma",
                "Plank Kol - Bacak Kaldırma",
                "Şınavlı Plank",
                "Zıplamalı Plank",
                "Sol Plank",
                "Sağ Plank",
                "Sol Plank Eğilme",
                "Sağ Plank Eğilme",
                "Sol Plank Dönme",
                "Sağ Plank Dönme",
                "Sol Plank Mekiği",
                "Sağ Plank Mekiği",
                "Sol Bacak Kaldırma",
                "Sağ Bacak Kaldırma",
                "Sol Çakı Hareketi",
                "Sağ Çakı Hareketi",
                "Dizden Dirseğe",
                "Gövde Döndürme",
                "Ayakta Bacak Kaldırma",
                "Zıplama",
                "Yüksek Diz",
                "Ayağa Fırlama",
                "Kobra Germesi",
                "Sırt Esnetme",
                "Çocuk Pozu",
                "L Oturuşu",
                "Aziz Duruş",
                "V Mekiği",
                "Bacak Çekme",
                "Parmak Ucuna Dokunarak Mekik Çekme",
                "Bacak Kaldırarak Mekik",
                "Makaslı Mekik",
                "Gövde Esnetme",
                "Yan Esnetme",
                "Plank Sıçraması",
                "Tek Bacaklı Plank",
                "Ters Plank",
                "Ters Plank Eğilme",
                "Yengeç Tekmesi",
        };
        // Sixteen card images, some repeated; position i here matches descriptions[i],
        // durationValues[i] and kcalValues[i].
        imageNames = new String[]{
                "resim8.jpg",
                "resim13.jpg",
                "resim2.jpg",
                "resim4.jpg",
                "resim5.jpg",
                "resim6.jpg",
                "resim1.jpg",
                "resim7.jpg",
                "resim9.jpg",
                "resim10.jpg",
                "resim12.jpg",
                "resim_hepsi.jpg",
                "resim10.jpg",
                "resim3.jpg",
                "resim13.jpg",
                "resim7.jpg",
        };
        // Sixteen two-line captions, each a workout name and a level separated by a newline.
        descriptions = new String[]{
                "Isınma Egzersizleri\nBaşlangıç Seviyesi",
                "Karın Egzersizi\nBaşlangıç Seviyesi",
                "Karın Egzersizi\nOrta Seviye",
                "Karın Egzersizi\nÜst Seviye",
                "Plank\nOrta Seviye",
                "Yanlardan Kurtulma\nOrta Seviye",
                "Hızlı Tekrar\nOrta Seviye",
                "Tabata\nOrta Seviye",
                "Tüm Vücut\nBaşlangıç Seviyesi",
                "Tüm Vücut\nOrta Seviye",
                "Tüm Vücut\nÜst Seviye",
                "Bütün Egzersizler\nÜst Seviye",
                "5 Dakika Plank\nÜst Seviye",
                "10 Dakika Şınav\nÜst Seviye",
                "10 Dakika Crunch\nÜst Seviye",
                "10 Dakika Jumping Jack\nÜst Seviye",
        };
        // Picks fixed entries by index; every index used must stay below 73 or the array access
        // throws.
        String video67 = videoNames[67];
        String video23 = videoNames[23];
        String video25 = videoNames[25];
        String video26 = videoNames[26];
        String video57 = videoNames[57];
        String video58 = videoNames[58];
        String video56 = videoNames[56];
        String videoTitle67 = videoTitle[67];
        String videoTitle23 = videoTitle[23];
        String videoTitle25 = videoTitle[25];
        String videoTitle26 = videoTitle[26];
        String videoTitle57 = videoTitle[57];
        String videoTitle58 = videoTitle[58];
        String videoTitle56 = videoTitle[56];

        // Entry 11 uses videoNames.length, so with 73 names its card shows 36.5 DK; entries 12 to
        // 15 are 0.
        durationValues = new float[]{
                7, 7, 7, 7, 7, 7, 6, 6, 8, 9, 10, videoNames.length, 0, 0, 0, 0,
        };
        // Entry 11 is derived as 73 * 4 + 70 = 362, so that card shows 360 KCAL; the last four
        // entries are fixed literals.
        kcalValues = new int[]{
                21,
                29,
                36,
                44,
                39,
                40,
                48,
                51,
                40,
                56,
                75,
                videoNames.length * 4 + 70,
                9999,
                8888,
                7777,
                6666,
        };
        // Seven notification colors. ColorAdapter compares each position with the stored one-based
        // choice minus 1.
        colorValues = new int[]{
                R.color.notification0color,
                R.color.notification1color,
                R.color.notification2color,
                R.color.notification3color,
                R.color.notification4color,
                R.color.notification5color,
                R.color.notification6color
        };

        // dialog menüsünü aç
        settingsImage.setOnClickListener(v -> {
            // The dialog is built only while the activity is not finishing, which avoids showing a
            // window on a closing activity.
            if (!isFinishing()) {
                Dialog dialog = new Dialog(context);
                // A transparent window background lets the layout's own shape show; requireNonNull
                // fails fast if the dialog has no window.
                Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);
                dialog.setContentView(R.layout.alert_steps_settings_dialog);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Dialog dışına tıklanıldığında dialogun kapanmasını istiyoruz. Bunun için cancellable değerini true yapmalıyız
                dialog.setCancelable(true);
                SwitchButton switchSteps = dialog.findViewById(R.id.switchsteps);
                EditText stepsTarget = dialog.findViewById(R.id.gunlukhedef);
                RecyclerView recyclerViewColors = dialog.findViewById(R.id.recyclerViewColors);
                TextView kaydetButton = dialog.findViewById(R.id.kaydet);
                TextView textviewAdim = dialog.findViewById(R.id.adims5);
                // Disabling long click and selection blocks the copy and paste menu on the goal
                // field.
                stepsTarget.setLongClickable(false);
                stepsTarget.setTextIsSelectable(false);
                if (!isFinishing()) {
                    dialog.show();
                }
                // The goal field is filled from StepPrefs before any edits are made.
                stepsTarget.setText(StepPrefs.getStepGoal(context));
                switchSteps.setChecked(StepPrefs.isTrackingEnabled(context));
                // Toggling the switch shows or hides the color list and its label through
                // SwitchCheckedListener.
                switchSteps.setOnCheckedChangeListener(new SwitchCheckedListener(this, recyclerViewColors, textviewAdim));
                // Initial visibility mirrors the current tracking state, so the color picker
                // appears only while tracking is on.
                if (!StepPrefs.isTrackingEnabled(context)) {
                    recyclerViewColors.setVisibility(View.GONE);
                    textviewAdim.setVisibility(View.GONE);
                } else {
                    recyclerViewColors.setVisibility(View.VISIBLE);
                    textviewAdim.setVisibility(View.VISIBLE);
                }
                // Flexbox lays out the color chips in centered rows that wrap.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(context);
                layoutManager.setFlexDirection(FlexDirection.ROW);
                layoutManager.setJustifyContent(JustifyContent.CENTER);
                layoutManager.setAlignItems(AlignItems.CENTER);
                recyclerViewColors.setLayoutManager(layoutManager);
                ColorAdapter colorAdapter = new ColorAdapter(context);
                recyclerViewColors.setAdapter(colorAdapter);
                // Saving reads the goal field and the switch, then receives the dialog so it can
                // close it.
                kaydetButton.setOnClickListener(new SaveClickListener(this, stepsTarget, switchSteps, dialog));
            }

            // Yanıp sönme bildirimini kapat
            if (blinkNotification) {
                settingsImage.clearAnimation();
                prefsEditor = prefs.edit();
                prefsEditor.putBoolean("com.rentetix.diyetrehberim.BLINK_NOTIFICATION", false);
                prefsEditor.apply();
            }
        });

        // Starts the blink through DelayedRunnable after 3 seconds, only when the flag is set and
        // the activity is not finishing.
        if (blinkNotification && !isFinishing()) {
            new Handler().postDelayed(new DelayedRunnable(this, 0), 3000);
        }

        //bottombar devam
        menu1Layout.setOnClickListener(new GuideMenuClickListener(this, 0));
        menu2Layout.setOnClickListener(new WaterMenuClickListener(this, 0));
        menu3Layout.setOnClickListener(new GuideMenuClickListener(this, 1));
        menu4Layout.setOnClickListener(new WaterMenuClickListener(this, 1));
    }

    /**
     * Adapter for the workout cards. Each position reads the same index from the activity's
     * parallel arrays.
     */
    public class ExerciseAdapter extends RecyclerView.Adapter<ExerciseAdapter.ExerciseViewHolder> {
        public final Context context;

        public ExerciseAdapter(Context context) {
            // Constructor metodu
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // Öğe sayısını döndüren metod
            return imageNames.length;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(ExerciseViewHolder holder, int position) {
            // Image and text binding is skipped while finishing, but the click listener below is
            // still attached.
            if (!isFinishing()) {
                // Resim yüklenirken gösterilecek dönen çember
                CircularProgressDrawable loadingDrawable = new CircularProgressDrawable(context);
                loadingDrawable.setStrokeWidth(12);
                loadingDrawable.setCenterRadius(52);
                loadingDrawable.start();
                // Caches downloaded images on disk and falls back to a placeholder image when
                // loading fails.
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(loadingDrawable).error(R.drawable.ic_placeholder_full);
                // Glide is bound to the application context, so the load is tied to the
                // application lifecycle rather than this activity's.
                Glide.with(getApplicationContext()).load("https://images.example/exercise/" + imageNames[position]).apply(options).into(holder.mainImage);
                // Dakika değerini hesapla
                float kcal = durationValues[position] * 30 / 60;
                holder.mainText.setText(descriptions[position]);
                // Card text is kcalValues minus 2, then the minutes; position 0 shows "19 KCAL"
                // and "3.5 DK" on two lines.
                String kcalDKText = kcalValues[position] - 2 + " KCAL" + "\n" + kcal + " DK";
                holder.kcalDkText.setText(kcalDKText);
            }
            // The click listener receives the adapter and the bound position.
            holder.exerciseCard.setOnClickListener(new ExerciseItemClickListener(this, position));
        }

        @Override
        public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder'ı oluşturan metod
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exercise_list_item, parent, false);
            return new ExerciseViewHolder(view);
        }

        public class ExerciseViewHolder extends RecyclerView.ViewHolder {
            // ViewHolder sınıfı
            public final ImageView mainImage;
            public final TextView mainText;
            public final TextView kcalDkText;
            public final CardView exerciseCard;

            /**
             * Looks up the card's views once per holder so binding does not search the layout
             * again.
             */
            public ExerciseViewHolder(View itemView) {
                // ViewHolder'un görünümlerini tanımlayan yapıcı metod
                super(itemView);
                mainImage = itemView.findViewById(R.id.main_image);
                mainText = itemView.findViewById(R.id.main_text);
                kcalDkText = itemView.findViewById(R.id.kcal_dk_text);
                exerciseCard = itemView.findViewById(R.id.egzersiz_cv);

            }
        }
    }

    /**
     * Adapter for the color chips in the settings dialog; it marks the stored choice with a check
     * image.
     */
    public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
        public final Context context;

        public ColorAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // Öğe sayısını döndüren metod
            return colorValues.length;
        }

        @Override
        public void onBindViewHolder(ColorViewHolder holder, int position) {
            // The stored color is one-based with a default of 6, so the default marks position 5,
            // the sixth color.
            selectedColorIndex = context.getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER", Context.MODE_PRIVATE).getInt("notificationColor", 6) - 1;
            // ViewHolder bağlanırken, her bir öğeyi ayarlayan metod
            holder.cardView.setCardBackgroundColor(getResources().getColor(colorValues[position]));
            // Each chip's listener receives the adapter and its position.
            holder.cardView.setOnClickListener(new ColorItemClickListener(this, position));
            // Visibility is set in both branches because recycled holders may still carry the
            // check from another position.
            if (selectedColorIndex == position) {
                holder.checkImage.setVisibility(View.VISIBLE);
            } else {
                holder.checkImage.setVisibility(View.GONE);
            }
        }

        @Override
        public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder'ı oluşturan metod
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_item, parent, false);
            return new ColorViewHolder(view);
        }

        /**
         * Holder for one color chip: the colored card and its check mark.
         */
        public class ColorViewHolder extends RecyclerView.ViewHolder {
            // ViewHolder sınıfı
            public final CardView cardView;
            public final ImageView checkImage;

            public ColorViewHolder(View itemView) {
                // ViewHolder'un görünümlerini tanımlayan yapıcı metod
                super(itemView);
                cardView = itemView.findViewById(R.id.color_layout_cv);
                checkImage = itemView.findViewById(R.id.checkimage);
                RelativeLayout relativeLayout = itemView.findViewById(R.id.color_item_root);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("TAG_LIFE", "destroy");
        SharedPreferences sharedPreferences = getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Marks the activity as no longer running in the step counter preferences when it is
        // destroyed.
        editor.putBoolean("activityRunning", false);
        editor.apply();
    }

    @Override
    public void onPause() {
        // SharedPreferences değişikliklerini dinleyicisini kaldır
        prefs.unregisterOnSharedPreferenceChangeListener(prefsListener);
        super.onPause();
    }

    @Override
    public void onRestart() {
        // On returning from the background, the kcal text is recomputed the same way as in
        // onCreate, from the lists loaded then.
        super.onRestart();
        int adimlar = 0;
        for (int i = 0; i < stepsList.size(); i++) {
            if (stepsList.get(i).date.equals(todayDate)) {
               adimlar = stepsList.get(i).steps;
            }
        }
        float kcal = 0;
        for (int i = 0; i < kaloriList.size(); i++) {
            if (kaloriList.get(i).date.equals(todayLabel)) {
                kcal = kaloriList.get(i).calories;
            }
        }
        // Same formula as onCreate: calories plus 0.05 per step, truncated to an int.
        kcalText.setText((int) (float) (kcal + adimlar * 0.05) + "\nKCAL");
        Log.d("TAG_LIFE", "restart");
    }

    @Override
    public void onResume() {
        // SharedPreferences değişikliklerini dinleyiciyi tekrar ekle
        prefs.registerOnSharedPreferenceChangeListener(prefsListener);
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("TAG_LIFE", "stop");
    }

    /**
     * Replaces only the last occurrence of toReplace; "ab/cd/ef" with "/" and "-" gives
     * "ab/cd-ef". With no match the input is returned unchanged, and an empty toReplace matches at
     * the end, so replacement is appended.
     */
    public String replaceLast(String string, String toReplace, String replacement) {
        int pos = string.lastIndexOf(toReplace);
        if (pos > -1) {
            return string.substring(0, pos)
                    + replacement
                    + string.substring(pos + toReplace.length(), string.length());
        } else {
            return string;
        }
    }
}
