/*
 * Robolectric tests of the exercise screen: its step and calorie readout, its step chart, its
 * workout cards, a delayed settings hint and its navigation. Each test seeds daily step records
 * through StepPrefs with open(), which then builds the screen and drops the intents started during
 * creation, so only intents from later taps are seen. Some tests also drive ChartProgressBar
 * directly and read bars, pins and colours through its fixed child layout.
 */
package com.rentetix.diyetrehberim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentetix.diyetrehberim.activity.ExerciseActivity;
import com.rentetix.diyetrehberim.activity.FoodListActivity;
import com.rentetix.diyetrehberim.activity.GuideActivity;
import com.rentetix.diyetrehberim.activity.MainActivity;
import com.rentetix.diyetrehberim.activity.MealListActivity;
import com.rentetix.diyetrehberim.activity.WaterActivity;
import com.rentetix.diyetrehberim.activity.WorkoutActivity;
import com.velvonex.charts.ChartProgressBar;

import barchart.BarProgressView;
import helpers.StepPrefs;
import models.DailyStepsRecord;
import models.KaloriRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ExerciseTest {
    Context app;
    SharedPreferences main;
    ExerciseActivity ex;
    long created;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        main = app.getSharedPreferences("com.rentetix.diyetrehberim.MAIN", Context.MODE_PRIVATE);
        // A main screen exists first because bottomBarBackAndPermission reaches it through
        // MainActivity.instance.
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Stores one step record a day ending today (steps of the last one first), then opens the screen. */
    void open(boolean sensor, int... steps) {
        if (sensor) {
            // Without this sensor the screen treats the device as having no step counter, so the
            // chart stays hidden and empty.
            shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        }
        ArrayList<DailyStepsRecord> days = new ArrayList<>();
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < steps.length; i++) {
            // Records get ids from n down to 1 and dates of today, yesterday and so on, each with
            // a goal of 6000. With steps 3000, 7000, 1500, today has 3000. After the reverse below
            // the list runs oldest first, so the last bar is today.
            days.add(new DailyStepsRecord(steps.length - i, "", new SimpleDateFormat("dd/MM/yyyy").format(day.getTime()), steps[i], 0, 6000));
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        Collections.reverse(days);
        StepPrefs.saveStepsJson(app, new Gson().toJson(days));
        // Taken just before the build, so the settings-hint test can time its 3 s from the moment
        // the screen was created.
        created = SystemClock.uptimeMillis();
        ex = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
        // Drops intents started while the screen was created, so getNextStartedActivity later
        // returns only what a tap started.
        shadowOf(ex).clearNextStartedActivities();
        // 600 ms lets the screen's posted setup run before a test reads the views.
        idle(600);
    }

    void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    ViewGroup bar(int i) {
        // The chart's first child is the row of bars; bar i is its i-th child, whose first child
        // holds the progress bar and the title.
        return (ViewGroup) ((ViewGroup) ex.chartProgressBar.getChildAt(0)).getChildAt(i);
    }

    int barColor(int i) {
        ProgressBar progress = (ProgressBar) ((ViewGroup) bar(i).getChildAt(0)).getChildAt(0);
        // Layer 1 of a bar's progress drawable is a ScaleDrawable around a GradientDrawable; that
        // gradient's colour is the bar's current colour.
        ScaleDrawable layer = (ScaleDrawable) ((LayerDrawable) progress.getProgressDrawable()).getDrawable(1);
        return ((GradientDrawable) layer.getDrawable()).getColor().getDefaultColor();
    }

    @Test
    public void showsTodaysStepsGoalAndCaloriesAndFollowsTheCounter() {
        String label = new SimpleDateFormat("d MMMM yyyy").format(Calendar.getInstance().getTime());
        main.edit().putString("com.rentetix.diyetrehberim.KALORI_LIST_KEY", new Gson().toJson(Collections.singletonList(new KaloriRecord(1, label, 600, 120.5f)))).apply();
        // Also saved as today's live count, which the screen shows next to the goal.
        StepPrefs.saveTodaySteps(app, 4000);
        open(true, 4000, 900);
        assertEquals("4000 / 6000", ex.stepsText.getText().toString());
        // 320 is today's stored 120.5 kcal plus 200 kcal for 4000 steps, shown without decimals.
        // At 5000 steps it becomes 120.5 + 250 = 370.5, shown as 370.
        assertEquals("320\nKCAL", ex.kcalText.getText().toString());
        // Collecting garbage twice before the next save checks that the screen still follows saved
        // step counts afterwards, so whatever listens for them must stay reachable.
        System.gc(); System.gc();
        // The save alone updates both texts, with no looper idling in between.
        StepPrefs.saveTodaySteps(app, 5000);
        assertEquals("5000 / 6000", ex.stepsText.getText().toString());
        assertEquals("370\nKCAL", ex.kcalText.getText().toString());
    }

    @Test
    public void chartShowsOneBarPerRecordWithTitleAndHiddenPin() {
        open(true, 3000, 7000, 1500);
        String date = new SimpleDateFormat("dd/MM \n\tyyyy").format(Calendar.getInstance().getTime());
        assertEquals(3, ((ViewGroup) ex.chartProgressBar.getChildAt(0)).getChildCount());
        // Bar 2 is today's, since bars run oldest first. Its title is a tab, a space, then the
        // date formatted as "dd/MM \n\tyyyy".
        assertEquals("\t " + date, ((TextView) ((ViewGroup) bar(2).getChildAt(0)).getChildAt(1)).getText().toString());
        // Progress is steps against the goal on a scale of 10000: 3000 / 6000 gives 5000, while
        // 7000 over the 6000 goal is held at 10000, the full bar.
        assertEquals(10000, ((ProgressBar) ((ViewGroup) bar(1).getChildAt(0)).getChildAt(0)).getProgress());
        assertEquals(5000, ((ProgressBar) ((ViewGroup) bar(2).getChildAt(0)).getChildAt(0)).getProgress());
        assertEquals(3, ex.chartProgressBar.labelViews.size());
        assertEquals("7000 / 6000", ex.chartProgressBar.labelViews.get(1).getText().toString());
        // Each bar has a pin with steps over goal. It stays hidden until its bar is selected and
        // uses the chart's pin padding.
        assertEquals(View.INVISIBLE, ex.chartProgressBar.labelViews.get(1).getVisibility());
        TextView pin = ex.chartProgressBar.labelViews.get(1);
        assertEquals(ex.chartProgressBar.pinPaddingStart, pin.getPaddingStart());
        assertEquals(ex.chartProgressBar.pinPaddingTop, pin.getPaddingTop());
    }

    @Test
    public void tapsSelectMoveAndToggleBars() {
        open(true, 3000, 7000, 1500);
        ArrayList<Integer> heard = new ArrayList<>();
        ex.chartProgressBar.setOnBarClickedListener(heard::add);
        ArrayList<TextView> pins = ex.chartProgressBar.labelViews;
        int selected = app.getColor(R.color.progress_click);
        bar(0).performClick();
        assertEquals(View.VISIBLE, pins.get(0).getVisibility());
        assertEquals(selected, barColor(0));
        // Selecting another bar hides the first bar's pin and returns its colour to progress.
        bar(2).performClick();
        assertEquals(View.INVISIBLE, pins.get(0).getVisibility());
        assertEquals(app.getColor(R.color.progress), barColor(0));
        assertEquals(View.VISIBLE, pins.get(2).getVisibility());
        assertEquals(selected, barColor(2));
        // A tap on the selected bar deselects it, and the listener still hears every tap, giving
        // 0, 2, 2.
        bar(2).performClick();
        assertEquals(View.INVISIBLE, pins.get(2).getVisibility());
        assertEquals(java.util.Arrays.asList(0, 2, 2), heard);
    }

    @Test
    public void barsOfAChartWithoutColourAttributesTakeTheDefaultColours() {
        // A chart built with no attribute set, plus a hand-made frame shaped like one bar: a card
        // holding a BarProgressView and a title, tagged with index 0 and paired with one pin.
        ChartProgressBar chart = new ChartProgressBar(app, null);
        ProgressBar progress = new BarProgressView(app, null, android.R.attr.progressBarStyleHorizontal);
        progress.setProgressDrawable(app.getDrawable(R.drawable.progress_bar_shape));
        LinearLayout card = new LinearLayout(app);
        card.addView(progress);
        card.addView(new TextView(app));
        FrameLayout frame = new FrameLayout(app);
        frame.addView(card);
        frame.setTag(0);
        chart.labelViews.add(new TextView(app));
        chart.clickListener.onClick(frame);
        // The first tap and the second both leave the title in progress_click, the colour used
        // when no colour attributes are given.
        assertEquals(app.getColor(R.color.progress_click), ((TextView) card.getChildAt(1)).getCurrentTextColor());
        chart.clickListener.onClick(frame);
        assertEquals(app.getColor(R.color.progress_click), ((TextView) card.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void chartScrollsToNewestDayAndNeedsAStepCounter() {
        // Without a step counter the scroll view is gone and the chart has no bars at all.
        open(false, 100);
        assertEquals(View.GONE, ex.horizontalScroll.getVisibility());
        assertEquals(0, ex.chartProgressBar.getChildCount());
        // With thirty bars and 2500 ms to scroll, the visible part's right edge must pass the
        // middle of the newest bar.
        open(true, new int[30]);
        idle(2500);
        assertTrue(ex.horizontalScroll.getScrollX() + ex.horizontalScroll.getWidth() > bar(29).getLeft() + bar(29).getWidth() / 2);
    }

    @Test
    public void workoutCardsOpenTheWorkoutOrShowTheTestingMessage() {
        open(false, 0);
        ViewGroup cards = (ViewGroup) ex.recyclerView.getChildAt(0);
        // Card 4 must read "Plank" over "Orta Seviye". Card 11 opens the workout with position 11
        // and 73 as egzersizlenght, and card 12 only shows the test_asamasinda toast.
        assertEquals(16, cards.getChildCount());
        assertEquals("Plank\nOrta Seviye", ((TextView) cards.getChildAt(4).findViewById(R.id.main_text)).getText().toString());
        cards.getChildAt(11).findViewById(R.id.egzersiz_cv).performClick();
        // The tap also starts an animation on the card.
        assertNotNull(cards.getChildAt(11).findViewById(R.id.egzersiz_cv).getAnimation());
        Intent workout = shadowOf(ex).getNextStartedActivity();
        assertEquals(WorkoutActivity.class.getName(), workout.getComponent().getClassName());
        assertEquals(11, workout.getIntExtra("position", -1));
        assertEquals(73, workout.getIntExtra("egzersizlenght", -1));
        cards.getChildAt(12).findViewById(R.id.egzersiz_cv).performClick();
        assertNull(shadowOf(ex).getNextStartedActivity());
        assertEquals(app.getString(R.string.test_asamasinda), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
    }

    @Test
    public void settingsHintBlinksAfterThreeSecondsUntilTapped() {
        open(false, 0);
        // Idles to 2900 ms after creation, allowing for the 600 ms already spent in open(), so the
        // hint has not begun. The 200 ms that follow pass the 3 s mark.
        idle(created + 2900 - SystemClock.uptimeMillis());
        assertNull(ex.settingsImage.getAnimation());
        idle(200);
        assertNotNull(ex.settingsImage.getAnimation());
        ex.settingsImage.performClick();
        assertNull(ex.settingsImage.getAnimation());
        // The tap stops the blinking and stores BLINK_NOTIFICATION as false, which keeps a
        // reopened screen from blinking even after 3100 ms.
        assertFalse(main.getBoolean("com.rentetix.diyetrehberim.BLINK_NOTIFICATION", true));
        open(false, 0);
        idle(3100);
        assertNull(ex.settingsImage.getAnimation());
    }

    @Test
    public void bottomBarBackAndPermission() {
        Class<?>[] targets = {GuideActivity.class, WaterActivity.class, MealListActivity.class, FoodListActivity.class};
        int[] items = {R.id.menu1exercise, R.id.menu2exercise, R.id.menu3exercise, R.id.menu4exercise};
        // A fresh screen each time, since a tap disables its item and finishes the screen.
        for (int i = 0; i < 4; i++) {
            open(false, 0);
            ex.findViewById(items[i]).performClick();
            assertFalse(ex.findViewById(items[i]).isEnabled());
            assertEquals(targets[i].getName(), shadowOf(ex).getNextStartedActivity().getComponent().getClassName());
            assertTrue(ex.isFinishing());
        }
        // The main screen's second button is tapped before the screen opens; after back that
        // button must be enabled.
        MainActivity.instance.buttons[1].performClick();
        open(false, 0);
        // Opening the screen asks for ACTIVITY_RECOGNITION with request code 18, even when no step
        // counter was added.
        assertEquals(18, shadowOf(ex).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, shadowOf(ex).getLastRequestedPermission().requestedPermissions[0]);
        ex.onBackPressed();
        assertTrue(ex.isFinishing());
        assertTrue(MainActivity.instance.buttons[1].isEnabled());
    }
}
