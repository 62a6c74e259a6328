/*
 * Runs the step counting service end to end under Robolectric. Readings are pushed through a
 * shadowed step-counter sensor. Results are read back from the JSON day records in StepPrefs and
 * from the custom view of the posted notification. setUp turns tracking on for every test, so a
 * test that needs it off clears the flag itself, and each test seeds preferences before calling
 * start().
 */
package com.rentetix.diyetrehberim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentetix.diyetrehberim.activity.ExerciseActivity;
import com.rentetix.diyetrehberim.activity.MainActivity;
import com.rentetix.diyetrehberim.helper.StepCounterService;

import helpers.StepPrefs;
import models.DailyStepsRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StepCounterServiceTest {
    Context app;
    Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
    SensorManager sensors;
    StepCounterService service;
    ServiceController<StepCounterService> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        StepPrefs.saveTrackingEnabled(app, true);
    }

    /**
     * The sensor is added to the shadow SensorManager before the service is created. start(false)
     * leaves the device without one, which the last test relies on.
     */
    void start(boolean withSensor) {
        if (withSensor) {
            shadowOf(sensors).addSensor(sensor);
        }
        controller = Robolectric.buildService(StepCounterService.class).create().startCommand(0, 1);
        service = controller.get();
    }

    /**
     * Sends one event whose single value is the raw counter reading, so consecutive calls pass
     * growing values.
     */
    void step(float value) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, new float[]{value}).build());
    }

    ArrayList<DailyStepsRecord> records() {
        return new Gson().fromJson(StepPrefs.getStepsJson(app), new TypeToken<ArrayList<DailyStepsRecord>>() {
        }.getType());
    }

    String today(int daysAgo) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
    }

    /**
     * Looks up the notification posted with id 8 and inflates its custom view into a throwaway
     * FrameLayout so its texts and background can be read. It fails with a NullPointerException if
     * nothing is posted.
     */
    View notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(8).contentView.apply(app, new FrameLayout(app));
    }

    String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void dialogSavesGoalSwitchAndColourThenStartsTheCounter() {
        StepPrefs.saveTrackingEnabled(app, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        ExerciseActivity ex = Robolectric.buildActivity(ExerciseActivity.class).setup().get();
        ex.settingsImage.performClick();
        // The dialog exists only after the main looper runs its posted work.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View colors = dialog.findViewById(R.id.recyclerViewColors);
        assertEquals(View.GONE, colors.getVisibility());
        dialog.findViewById(R.id.switchsteps).performClick();
        assertEquals(View.VISIBLE, colors.getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.adims5).getVisibility());
        ((ViewGroup) ((ViewGroup) colors).getChildAt(0)).getChildAt(2).findViewById(R.id.color_layout_cv).performClick();
        // Tapping the third colour's card marks only that item, and the sixth stays unchecked.
        // Index 2 later shows up as the notification2color background.
        ViewGroup items = (ViewGroup) ((ViewGroup) colors).getChildAt(0);
        assertEquals(View.VISIBLE, items.getChildAt(2).findViewById(R.id.checkimage).getVisibility());
        assertEquals(View.GONE, items.getChildAt(5).findViewById(R.id.checkimage).getVisibility());
        EditText goal = dialog.findViewById(R.id.gunlukhedef);
        assertEquals("6000", goal.getText().toString());
        // An empty goal is refused: a toast appears, the dialog stays open and tracking remains
        // off.
        goal.setText("");
        dialog.findViewById(R.id.kaydet).performClick();
        assertEquals(app.getString(R.string.exercise_goal_invalid), ((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        assertTrue(dialog.isShowing());
        assertFalse(StepPrefs.isTrackingEnabled(app));
        goal.setText("8000");
        dialog.findViewById(R.id.kaydet).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(8000, StepPrefs.getGoal(app));
        assertTrue(StepPrefs.isTrackingEnabled(app));
        assertEquals("0 / 8000", ex.stepsText.getText().toString());
        Intent started = shadowOf(ex).getNextStartedService();
        assertEquals(StepCounterService.class.getName(), started.getComponent().getClassName());
        start(true);
        step(120);
        // With no stored record, today's count after readings 120 and 300 is 300, not the 180
        // difference.
        step(300);
        assertEquals(300, records().get(0).steps);
        assertEquals("300 / 8000", text(notification(), R.id.adimsayisi));
        assertEquals(app.getColor(R.color.notification2color), ((ColorDrawable) notification().findViewById(R.id.notificationlayout).getBackground()).getColor());
    }

    @Test
    public void countsStepsIntoTodaysRecordAndNotification() {
        // With stored colour 1, the notification must use siyah text on the notification0color
        // background.
        app.getSharedPreferences("com.rentetix.diyetrehberim.STEPCOUNTER", Context.MODE_PRIVATE).edit().putInt("notificationColor", 1).apply();
        start(true);
        step(100);
        // A garbage collection between readings makes the later checks fail if the service depends
        // on objects that are only weakly reachable; SharedPreferences, for one, holds its change
        // listeners weakly.
        System.gc();
        step(250);
        assertEquals(1, records().size());
        assertEquals(today(0), records().get(0).date);
        assertEquals(250, records().get(0).steps);
        View view = notification();
        assertEquals("250 / 6000", text(view, R.id.adimsayisi));
        assertEquals("12.5", text(view, R.id.gkcaltext));
        assertEquals(app.getColor(R.color.siyah), ((TextView) view.findViewById(R.id.adimsayisi)).getCurrentTextColor());
        assertEquals(app.getColor(R.color.notification0color), ((ColorDrawable) view.findViewById(R.id.notificationlayout).getBackground()).getColor());
    }

    @Test
    public void newDayStartsANewRecordCountedFromTheReading() {
        // Seeds yesterday's record with id 4 and 7000 steps, plus last id 4, so today's record
        // must get id 5.
        StepPrefs.saveStepsJson(app, new Gson().toJson(Collections.singletonList(new DailyStepsRecord(4, "", today(1), 7000, 0, 6000))));
        StepPrefs.saveLastId(app, 4);
        start(true);
        // On a new day the first reading, 5000, becomes the starting point. The new record holds
        // 0, then 5040 gives 40, while yesterday's 7000 stays untouched.
        step(5000);
        assertEquals(2, records().size());
        assertEquals(5, records().get(1).id);
        assertEquals(today(0), records().get(1).date);
        assertEquals(0, records().get(1).steps);
        step(5040);
        assertEquals(40, records().get(1).steps);
        assertEquals(7000, records().get(0).steps);
    }

    @Test
    public void sensorRestartCarriesOnFromTheStoredTotal() {
        StepPrefs.saveStepsJson(app, new Gson().toJson(Collections.singletonList(new DailyStepsRecord(1, "", today(0), 3000, 50, 6000))));
        StepPrefs.saveTodaySteps(app, 3000);
        start(true);
        // A reading of 0 while 3000 is stored must set the cumulative flag. The next reading of 25
        // is then added on top, giving 3025 in both the record and the stored total.
        step(0);
        assertTrue(StepPrefs.isCumulative(app));
        step(25);
        assertEquals(3025, records().get(0).steps);
        assertEquals(3025, StepPrefs.getTotalSteps(app));
    }

    @Test
    public void trackingOffCancelsTheNotification() {
        start(true);
        step(10);
        // Collecting garbage before the write checks that the tracking listener survives. Idling
        // the looper lets the change reach it.
        System.gc();
        StepPrefs.saveTrackingEnabled(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNull(shadowOf(manager).getNotification(8));
    }

    @Test
    public void destroyReleasesTheSensorAndEveryPreferenceListener() {
        start(true);
        controller.startCommand(0, 2).destroy();
        assertFalse(shadowOf(sensors).hasListener(service));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing notifications first means any later notification 8 could only come from a
        // preference listener still registered after destroy.
        manager.cancelAll();
        StepPrefs.saveTodaySteps(app, 5);
        assertNull(shadowOf(manager).getNotification(8));
    }

    @Test
    public void deviceWithoutStepCounterStopsTheService() {
        // Without a step-counter sensor, the service must stop itself and show exactly this toast
        // text.
        start(false);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("Cihazınız adım sayıcı ile uyumlu değil.", ShadowToast.getTextOfLatestToast());
    }
}
