/*
 * Summarizes a finished exercise session: elapsed time, estimated calories burned, stored body
 * weight and today's date. Duration and position come from Intent extras, while weight and the
 * running list id come from the MAIN preferences. The calorie log is a Gson-encoded list of
 * KaloriRecord stored under KALORI_LIST_KEY. onCreate computes the session values and loads the
 * list, seeding it with a placeholder record when none exists. onPause then writes the session
 * once, either as a new day's record or added into the last record when its date is today. An
 * interstitial ad is requested and a progress HUD is configured, but this class shows neither.
 */
package com.rentetix.diyetrehberim.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.ExerciseAdCallback;
import callbacks.ViewClickListener;

import listeners.KaloriListTypeToken;

import models.KaloriRecord;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.rentetix.diyetrehberim.R;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ExerciseResult extends AppCompatActivity {
    public Context context = this;

    public TextView gecensure, guncelkg, yakilankcal, tarih;
    public Button kaydet;

    /**
     * Durations are in seconds. toplamsure counts 30-second steps, stepview is the number of steps
     * passed, and gecensureI is the total elapsed seconds.
     */
    public int weight, toplamsure, stepview, gecensureI, minutes, seconds, pos, kalorilistesi_id;
    /**
     * Zero means nothing to save, either because the session burned nothing or because it was
     * already stored; onPause skips saving on zero.
     */
    public float yakilankcal2;

    private static final String TAG = "TAG_KALORILIST";
    public Gson gson;
    public ArrayList<KaloriRecord> kaloriRecords;

    public String S_gecensure, guncelTarih;
    public SharedPreferences sp;
    public SharedPreferences.Editor editor;

    public KProgressHUD prgdialog;
    public InterstitialAd mInterstitialAd;

    @SuppressLint({"SetTextI18n", "LogConditional"})
    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // API 23 and later get dark status-bar icons; older versions go full screen instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_exercise_result);

        sp = context.getSharedPreferences("com.rentetix.diyetrehberim.MAIN", Context.MODE_PRIVATE);
        // Defaults to a weight of 86 and list id 1 when the preferences hold no values.
        weight = sp.getInt("com.rentetix.diyetrehberim.KILO", 86);
        kalorilistesi_id = sp.getInt("com.rentetix.diyetrehberim.KALORI_LIST_ID", 1);
        toplamsure = getIntent().getIntExtra("egzersizlenght", 0);
        stepview = getIntent().getIntExtra("stepview", 0);
        S_gecensure = getIntent().getStringExtra("second");
        pos = getIntent().getIntExtra("position", 0);

        //PROGRESSDIALOG

        prgdialog = new KProgressHUD(this);
        prgdialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        prgdialog.setCancellable(false);
        prgdialog.setDimAmount(.7f);
        prgdialog.setLabel(getString(R.string.please_wait));

        //INTERSITIAL

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, "YOUR_EXERCISE_INTERSTITIAL_AD_UNIT_ID", adRequest,
                new ExerciseAdCallback(this));

        guncelkg = findViewById(R.id.guncelkg);
        gecensure = findViewById(R.id.gecensure);
        yakilankcal = findViewById(R.id.yakilankcal);
        tarih = findViewById(R.id.tarih);
        kaydet = findViewById(R.id.egzersizkaydet);
        Calendar calendar = Calendar.getInstance();
        int yil = calendar.get(Calendar.YEAR);
        int gun = calendar.get(Calendar.DAY_OF_MONTH);
        SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");
        String ay = monthFormat.format(calendar.getTime());
        guncelTarih = gun + " " + ay + " " + yil;
        tarih.setText(gun + " " + ay + " " + yil + getString(R.string.bugun));


        // Each passed step adds 30 s to the seconds in the "second" extra, which must parse as an
        // integer.
        int toplamgecensure = stepview * 30;
        gecensureI = Integer.parseInt(S_gecensure) + toplamgecensure;
        // base kcal per exercise position, adjusted by weight
        int[] kcal = {21, 29, 36, 44, 39, 40, 48, 51, 40, 56, 75, toplamsure * 4 + 70};
        // pos must be between 0 and 11, and the last entry grows with session length. Example:
        // weight 86 and pos 0 give 21 + (86 - 20) / 10 = 21 + 6 = 27.
        int kcalhesapla = kcal[pos] + (weight - 20) / 10;
        // The division is integer arithmetic done before the float assignment, so the fraction is
        // dropped. Example: 105 s elapsed, 27 per full session and toplamsure 5 (150 s) give 2835
        // / 150 = 18, stored as 18.0.
        yakilankcal2 = gecensureI * kcalhesapla / (toplamsure * 30);
        Log.d("TAG_SONUC", "toplamsure " + (toplamsure * 30));
        Log.d("TAG_SONUC", "gecensure " + gecensureI);
        Log.d("TAG_SONUC", "kcalhesapla " + kcalhesapla);
        Log.d("TAG_SONUC", "yakilankcal " + yakilankcal2);
        // 105 s gives minutes 1 and seconds 45, shown as "1.45". Seconds are not zero-padded, so
        // 65 s shows as "1.5".
        seconds = gecensureI % 60;
        minutes = (gecensureI / 60) % 60;

        gson = new Gson();
        String json = sp.getString("com.rentetix.diyetrehberim.KALORI_LIST_KEY", null);
        Type type = new KaloriListTypeToken(this).type;
        // Gson returns null when nothing is stored under the key yet.
        kaloriRecords = gson.fromJson(json, type);


        // The placeholder is dated "bosgun" with zero time and calories and is saved at once. This
        // guarantees the list has a last element for onPause to compare dates against.
        if (kaloriRecords == null) {
            kaloriRecords = new ArrayList<>();
            kaloriRecords.add(new KaloriRecord(0, "bosgun", 0, 0));
            editor = sp.edit();
            String veri2 = gson.toJson(kaloriRecords);
            editor.putString("com.rentetix.diyetrehberim.KALORI_LIST_KEY", veri2);
            editor.apply();
            Log.d(TAG, "null");

        }
        Log.d(TAG, kaloriRecords.size() + " " + json);


        guncelkg.setText(weight + "");
        gecensure.setText(minutes + "." + seconds + "");
        // The ##.## pattern shows up to two decimals and drops trailing zeros, so 18.0 displays as
        // "18".
        yakilankcal.setText(new DecimalFormat("##.##").format(yakilankcal2) + "");
        kaydet.setOnClickListener(new ViewClickListener(this));
    }

    @Override
    public void onPause() {

        if (yakilankcal2 != 0) {
            // Dates are compared as strings in day, month-name and year form. Any other string
            // starts a new record with the next id.
            if (!kaloriRecords.get(kaloriRecords.size() - 1).date.equals(guncelTarih)) {
                kalorilistesi_id++;
                kaloriRecords.add(new KaloriRecord(kalorilistesi_id, guncelTarih, gecensureI, yakilankcal2));
                String veri = gson.toJson(kaloriRecords);
                editor = sp.edit();
                editor.putString("com.rentetix.diyetrehberim.KALORI_LIST_KEY", veri);
                // The list and the id are saved together with apply, which writes asynchronously.
                editor.putInt("com.rentetix.diyetrehberim.KALORI_LIST_ID", kalorilistesi_id).apply();
                Log.d(TAG, editor.toString() + "if block id:  " + kalorilistesi_id + "  json:  " + kaloriRecords.size() + veri);


            } else {
                // On the same day, the session's time and calories are added onto today's record,
                // which keeps the current id.
                int son_gecenZaman = kaloriRecords.get(kaloriRecords.size() - 1).gecenSure;
                int yeni_gecenZaman = son_gecenZaman + gecensureI;
                float son_yakilanKalori = kaloriRecords.get(kaloriRecords.size() - 1).calories;
                float yeni_yakilanKalori = son_yakilanKalori + yakilankcal2;

                kaloriRecords.set(kaloriRecords.size() - 1, new KaloriRecord(kalorilistesi_id, guncelTarih, yeni_gecenZaman, yeni_yakilanKalori));

                String veri = gson.toJson(kaloriRecords);
                editor = sp.edit();
                editor.putString("com.rentetix.diyetrehberim.KALORI_LIST_KEY", veri);
                editor.putInt("com.rentetix.diyetrehberim.KALORI_LIST_ID", kalorilistesi_id).apply();
                Log.d(TAG, editor.toString() + "else block id:  " + kalorilistesi_id + "  json:  " + kaloriRecords.size() + veri);


            }
            // The session is stored once; a later pause leaves the list untouched.
            yakilankcal2 = 0;

        }


        super.onPause();
    }
}
