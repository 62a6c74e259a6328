/*
 * Robolectric tests of the exercise result screen. It is reached either by running a
 * WorkoutActivity for some simulated seconds and stopping or finishing it, or by building the
 * result screen directly from intent extras. Results are read from the shown TextViews, and saved
 * sessions from the calorie list that the screen writes as JSON into the main preferences when it
 * is paused.
 */
package com.rentetix.diyetrehberim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.gson.Gson;
import com.rentetix.diyetrehberim.activity.ExerciseResult;
import com.rentetix.diyetrehberim.activity.WorkoutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;

import listeners.KaloriListTypeToken;
import models.KaloriRecord;

@RunWith(RobolectricTestRunner.class)
public class ExerciseResultTest {
    private static final String P = "com.rentetix.diyetrehberim.";
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences(P + "MAIN", Context.MODE_PRIVATE);

    /**
     * Starts workout 0 with the given number of steps, then advances the main looper by whole
     * seconds, as the workout's timer would run.
     */
    private WorkoutActivity workout(int steps, int seconds) {
        WorkoutActivity workout = Robolectric.buildActivity(WorkoutActivity.class,
                new Intent().putExtra("position", 0).putExtra("egzersizlenght", steps)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return workout;
    }

    private ExerciseResult opened(WorkoutActivity workout) {
        // The workout must already have finished itself; the intent it started is then used to
        // build the result screen.
        assertTrue(workout.isFinishing());
        return Robolectric.buildActivity(ExerciseResult.class, shadowOf(workout).getNextStartedActivity()).setup().get();
    }

    /**
     * Builds a result screen as if 7-step workout 0 had ended at step stepview, with the seconds
     * passed as text.
     */
    private ActivityController<ExerciseResult> result(int stepview, String second) {
        Intent intent = new Intent().putExtra("egzersizlenght", 7).putExtra("stepview", stepview)
                .putExtra("second", second).putExtra("position", 0);
        return Robolectric.buildActivity(ExerciseResult.class, intent).setup();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ArrayList<KaloriRecord> stored() {
        // Reads back what the result screen stored, decoded with Gson into the list type that the
        // type token gives.
        return new Gson().fromJson(prefs.getString(P + "KALORI_LIST_KEY", null), new KaloriListTypeToken(null).type);
    }

    @Test
    public void stoppedWorkoutShowsWeightTimeAndKcal() {
        // The weight stored under KILO is what the result screen shows in guncelkg.
        prefs.edit().putInt(P + "KILO", 70).apply();
        WorkoutActivity workout = workout(7, 65);
        // 65 s of 30 s steps is two full steps plus 5 s, so the workout is on step 3 with 5 of its
        // 30 seconds gone.
        assertEquals("Adım 3 / 7", text(workout, R.id.workout_step));
        assertEquals("5 / 30 sn", text(workout, R.id.workout_time));
        workout.findViewById(R.id.workout_stop).performClick();
        ExerciseResult result = opened(workout);
        assertEquals("70", text(result, R.id.guncelkg));
        // Time is shown as minutes, a dot, then seconds: 65 s gives "1.5" here, and 30 s gives
        // "0.30" in the next test.
        assertEquals("1.5", text(result, R.id.gecensure));
        assertEquals("8", text(result, R.id.yakilankcal));
    }

    @Test
    public void finishedWorkoutCountsEveryStep() {
        ExerciseResult result = opened(workout(1, 30));
        assertEquals("0.30", text(result, R.id.gecensure));
        assertEquals("27", text(result, R.id.yakilankcal));
    }

    @Test
    public void leavingAddsTodaysRecordThenAddsToIt() {
        String today = new SimpleDateFormat("d MMMM yyyy").format(new Date());
        // Pausing is what stores the session. The list's first entry stays at index 0 and today's
        // record is appended at index 1, moving the id counter to 2.
        result(2, "5").pause();
        KaloriRecord record = stored().get(1);
        assertEquals(today, record.date);
        assertEquals(8f, record.calories, 0);
        assertEquals(2, prefs.getInt(P + "KALORI_LIST_ID", 0));
        // A second screen on the same day adds its 8 kcal and 65 s to the existing record instead
        // of making a new one, and its second pause adds nothing more: 8 + 8 = 16 and 65 + 65 =
        // 130.
        result(2, "5").pause().resume().pause();
        assertEquals(2, stored().size());
        assertEquals(16f, stored().get(1).calories, 0);
        assertEquals(130, stored().get(1).gecenSure);
    }

    @Test
    public void zeroKcalSessionStoresNothing() {
        // A session with zero steps gives no kcal, so only the bosgun entry is left in the list.
        result(0, "4").pause();
        assertEquals(1, stored().size());
        assertEquals("bosgun", stored().get(0).date);
    }

    @Test
    public void saveShowsLoadedInterstitialAndCloses() {
        ExerciseResult result = result(1, "0").get();
        boolean[] shown = {false};
        // The stub only sets a flag, so the test sees whether the save button showed the loaded ad
        // before finishing.
        result.mInterstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0] = true;
            }
        };
        result.findViewById(R.id.egzersizkaydet).performClick();
        assertTrue(shown[0] && result.isFinishing());
    }
}
