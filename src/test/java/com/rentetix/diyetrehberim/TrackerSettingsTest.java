/*
 * Checks TrackerSettingsActivity's frequency choice, reminder time, battery optimisation banner
 * and back button, using the com.rentetix.diyetrehberim.MAIN preferences. A choice is found by its
 * visible string inside frequencyRecycler. It counts as selected when its text is drawn in the
 * beyaz colour.
 */
package com.rentetix.diyetrehberim;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.rentetix.diyetrehberim.activity.TrackerSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TrackerSettingsTest {
    Application app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = app.getSharedPreferences("com.rentetix.diyetrehberim.MAIN", 0);

    ActivityController<TrackerSettingsActivity> open() {
        return Robolectric.buildActivity(TrackerSettingsActivity.class).setup();
    }

    /**
     * Collects the views under frequencyRecycler whose text matches the resource string and
     * returns the first. It throws if that string is not shown.
     */
    TextView item(Activity a, int res) {
        ArrayList<View> found = new ArrayList<>();
        a.findViewById(R.id.frequencyRecycler).findViewsWithText(found, a.getString(res), View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }

    boolean selected(Activity a, int res) {
        return item(a, res).getCurrentTextColor() == a.getColor(R.color.beyaz);
    }

    @Test
    public void showsEveryDayAt1030First() {
        // With nothing stored, hergun is selected, haftadabir is not, and the picker reads 10:30.
        TrackerSettingsActivity a = open().get();
        assertTrue(selected(a, R.string.hergun));
        assertFalse(selected(a, R.string.haftadabir));
        assertEquals(10, (int) a.bottomTimePicker.getCurrentHour());
        assertEquals(30, (int) a.bottomTimePicker.getCurrentMinute());
    }

    @Test
    public void pickedChoiceAndTimeAreStoredAndShownOnReopen() {
        TrackerSettingsActivity a = open().get();
        item(a, R.string.ucgundebir).performClick();
        assertTrue(selected(a, R.string.ucgundebir));
        assertFalse(selected(a, R.string.hergun));
        a.bottomTimePicker.setCurrentHour(7);
        a.bottomTimePicker.setCurrentMinute(45);
        // Pressing okeybtnv2 saves and finishes, and ucgundebir is stored as index 2 under
        // TRACKER_CHECK. A freshly opened screen must then restore both that choice and 07:45.
        a.findViewById(R.id.okeybtnv2).performClick();
        assertTrue(a.isFinishing());
        assertEquals(2, prefs.getInt("com.rentetix.diyetrehberim.TRACKER_CHECK", -1));
        TrackerSettingsActivity b = open().get();
        assertTrue(selected(b, R.string.ucgundebir));
        assertEquals(7, (int) b.bottomTimePicker.getCurrentHour());
        assertEquals(45, (int) b.bottomTimePicker.getCurrentMinute());
    }

    @Test
    public void storedChangesShowOnlyWhileResumed() {
        ActivityController<TrackerSettingsActivity> c = open();
        // While the screen is resumed, a stored index of 3 shows up at once as haftadabir. After
        // pause(), writing 1 must leave the display unchanged.
        prefs.edit().putInt("com.rentetix.diyetrehberim.TRACKER_CHECK", 3).commit();
        assertTrue(selected(c.get(), R.string.haftadabir));
        c.pause();
        prefs.edit().putInt("com.rentetix.diyetrehberim.TRACKER_CHECK", 1).commit();
        assertTrue(selected(c.get(), R.string.haftadabir));
    }

    @Test
    public void batteryBannerAndRequest() {
        TrackerSettingsActivity a = open().get();
        View banner = a.findViewById(R.id.bilgilendirmetracker);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // anladim asks for this package to be exempted from battery optimisation, using a package:
        // data URI and request code 2.
        a.findViewById(R.id.anladim).performClick();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, req.intent.getAction());
        assertEquals("package:" + app.getPackageName(), req.intent.getDataString());
        assertEquals(2, req.requestCode);
        // A cancelled result keeps the banner and shows permission_denied. RESULT_OK hides it and
        // shows permission_granted.
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(a.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(a.getString(R.string.permission_granted), ShadowToast.getTextOfLatestToast());
        // Once PowerManager reports the package as exempt, a newly opened screen hides the banner
        // from the start.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        assertEquals(View.GONE, open().get().findViewById(R.id.bilgilendirmetracker).getVisibility());
    }

    @Test
    public void backCloses() {
        TrackerSettingsActivity a = open().get();
        a.findViewById(R.id.geri_btn).performClick();
        assertTrue(a.isFinishing());
    }
}
