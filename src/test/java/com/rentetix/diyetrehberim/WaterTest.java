/*
 * Covers WaterActivity's daily total, percentage, stored day records and dialogs through the
 * com.rentetix.diyetrehberim.MAIN preferences. It also tests WaterBubble's spawning and movement
 * rules directly. MainActivity is built in setUp because the bottom-bar test reads
 * MainActivity.instance. The shown goal is 2838 ml, and percentages appear truncated: 700 ml is
 * 24.66% and shows as 24%.
 */
package com.rentetix.diyetrehberim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.rentetix.diyetrehberim.activity.MainActivity;
import com.rentetix.diyetrehberim.activity.MealListActivity;
import com.rentetix.diyetrehberim.activity.WaterActivity;
import com.rentetix.diyetrehberim.ui.WaterBubble;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import helpers.WaterListType;
import model.WaterRecord;

@RunWith(RobolectricTestRunner.class)
public class WaterTest {
    static final String K = "com.rentetix.diyetrehberim.";
    SharedPreferences prefs;
    /**
     * Record dates use the d MMMM yyyy pattern in the default locale. A seeded date equal to this
     * string counts as today.
     */
    String today = new SimpleDateFormat("d MMMM yyyy").format(new Date());

    @Before
    public void setUp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences(K + "MAIN", 0);
    }

    /**
     * Writes one record with id 3 and stores the same ml and percent as the current totals, with
     * last id 3, so the screen and the list start consistent.
     */
    private void seed(String date, int ml, float percent) {
        prefs.edit().putString(K + "SU_LIST_KEY", new Gson().toJson(Collections.singletonList(new WaterRecord(3, date, ml, percent))))
                .putInt(K + "SU_LIST_ID", 3).putInt(K + "SU_ML_SAVE", ml).putFloat(K + "SU_KAYIT_SAVE", percent).commit();
    }

    private WaterActivity open() {
        WaterActivity water = Robolectric.buildActivity(WaterActivity.class).setup().get();
        idle();
        return water;
    }

    /**
     * Advances the main looper 2 s so delayed posts and animations settle before values are read.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Opens the add dialog from addFab, clicks one of its buttons and returns the dialog so
     * callers can check whether it closed.
     */
    private Dialog add(WaterActivity water, int id) {
        water.addFab.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        idle();
        return dialog;
    }

    private ArrayList<WaterRecord> days() {
        return new Gson().fromJson(prefs.getString(K + "SU_LIST_KEY", null), new WaterListType(null).type);
    }

    private void assertShows(WaterActivity water, String ml, String percent) {
        assertEquals(ml, water.dailyWaterText.getText().toString());
        assertEquals(percent, water.percentText.getText().toString());
    }

    @Test
    public void openingShowsTodaysStoredValues() {
        seed(today, 1000, 35.2f);
        WaterActivity water = open();
        // The stored 35.2 is shown as 35%, with the progress bar at 35 and the wave at 0.352.
        assertShows(water, "1000 / 2838 ml", "35%");
        assertEquals(35, water.progressBar.getProgress());
        assertEquals(0.352f, water.waveHeader.getProgress(), 0.001f);
    }

    @Test
    public void newDayStartsAtZeroAndAddingAppendsItsRecord() {
        // A record dated any day but today leaves the screen at zero. The first addition then
        // appends a record with id 4, after the stored last id 3, and keeps the old 1000 ml
        // record.
        seed("1 Ocak 2000", 1000, 35.2f);
        WaterActivity water = open();
        assertShows(water, "0 / 2838 ml", "0%");
        add(water, R.id.water_300);
        assertShows(water, "300 / 2838 ml", "10%");
        ArrayList<WaterRecord> days = days();
        assertEquals(2, days.size());
        assertEquals(1000, days.get(0).ml);
        assertEquals(4, days.get(1).id);
        assertEquals(today, days.get(1).date);
        assertEquals(300, days.get(1).ml);
        assertEquals(4, prefs.getInt(K + "SU_LIST_ID", 0));
    }

    @Test
    public void addingTwoGlassesUpdatesScreenAndTodaysRecord() {
        WaterActivity water = open();
        add(water, R.id.water_200);
        Dialog dialog = add(water, R.id.water_500);
        assertFalse(dialog.isShowing());
        // 200 + 500 = 700 ml, and 700 / 2838 gives 24.66%, stored as a float and shown as 24%.
        assertShows(water, "700 / 2838 ml", "24%");
        assertEquals(24, water.progressBar.getProgress());
        assertEquals(View.VISIBLE, water.waveHeader.getVisibility());
        assertEquals(0.2466f, water.waveHeader.getProgress(), 0.001f);
        assertEquals(700, prefs.getInt(K + "SU_ML_SAVE", 0));
        assertEquals(24.66f, prefs.getFloat(K + "SU_KAYIT_SAVE", 0), 0.01f);
        ArrayList<WaterRecord> days = days();
        assertEquals(1, days.size());
        assertEquals(700, days.get(0).ml);
        assertEquals(24.66f, days.get(0).percent, 0.01f);
    }

    @Test
    public void dialogOffersSetCustomSizesAndTypedAmounts() {
        // Only the first custom size is stored, so water_custom2 stays hidden and water_custom1
        // reads 250 ml.
        prefs.edit().putInt(K + "CUSTOM_ML_1", 250).commit();
        WaterActivity water = open();
        Dialog dialog = add(water, R.id.water_add);
        // Clicking water_add with an empty amount keeps the dialog open and adds nothing.
        assertTrue(dialog.isShowing());
        assertEquals(0, prefs.getInt(K + "SU_ML_SAVE", 0));
        assertEquals(View.GONE, dialog.findViewById(R.id.water_custom2).getVisibility());
        assertEquals("250 ml", ((TextView) dialog.findViewById(R.id.water_custom1)).getText().toString());
        ((EditText) dialog.findViewById(R.id.water_amount)).setText("0");
        // An amount of 0 is refused and the dialog stays open; 150 is then accepted.
        dialog.findViewById(R.id.water_add).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.water_amount)).setText("150");
        dialog.findViewById(R.id.water_add).performClick();
        idle();
        assertShows(water, "150 / 2838 ml", "5%");
        // The custom 250 ml button adds to the 150 already stored, giving 400.
        add(water, R.id.water_custom1);
        assertEquals(400, prefs.getInt(K + "SU_ML_SAVE", 0));
    }

    @Test
    public void reachingTheGoalShowsTheFinishDialog() {
        seed(today, 2700, 95.1f);
        WaterActivity water = open();
        add(water, R.id.water_200);
        // 2700 + 200 = 2900 ml passes the 2838 goal at 102%, so extraDialog must show until
        // okButton closes it.
        assertTrue(water.extraDialog.isShowing());
        assertShows(water, "2900 / 2838 ml", "102%");
        water.okButton.performClick();
        assertFalse(water.extraDialog.isShowing());
    }

    @Test
    public void bottomBarAndBackCloseTheScreen() {
        WaterActivity water = open();
        water.menu3.performClick();
        assertEquals(MealListActivity.class.getName(), shadowOf(water).getNextStartedActivity().getComponent().getClassName());
        assertTrue(water.isFinishing());
        // menu3 opens MealListActivity and finishes this screen. Back must re-enable the main
        // screen's first button.
        MainActivity.instance.buttons[0].setEnabled(false);
        WaterActivity other = open();
        other.onBackPressed();
        assertTrue(other.isFinishing());
        assertTrue(MainActivity.instance.buttons[0].isEnabled());
    }

    @Test
    public void bubblesRiseInsideTheWater() throws Exception {
        WaterBubble view = open().bubbles;
        // Polls in real time for up to 5 s until bubbles appear. The check then walks a copy
        // rather than the live list.
        for (int i = 0; i < 100 && view.bubbles.isEmpty(); i++) {
            Thread.sleep(50);
        }
        for (WaterBubble.Bubble bubble : new ArrayList<>(view.bubbles)) {
            // Each bubble must lie fully below the top of waterRect and not past its bottom.
            assertTrue(bubble.centerY - bubble.radius > view.waterRect.top && bubble.centerY + bubble.radius <= view.waterRect.bottom);
        }
        assertFalse(view.bubbles.isEmpty());
    }

    @Test
    public void waterFillsAScreenHighViewAtAnyDensity() {
        RuntimeEnvironment.setQualifiers("xhdpi");
        WaterBubble view = new WaterBubble(RuntimeEnvironment.getApplication(), null);
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        // Sized to the whole display at xhdpi, waterRect must run from 0 to the full pixel height,
        // so density does not shrink the water.
        view.onSizeChanged(metrics.widthPixels, metrics.heightPixels, 0, 0);
        assertEquals(0, view.waterRect.top, 0);
        assertEquals(metrics.heightPixels, view.waterRect.bottom, 0);
    }

    @Test
    public void spawnNeedsBoundsAndStopsAtThirty() {
        WaterBubble view = new WaterBubble(RuntimeEnvironment.getApplication(), null);
        for (int i = 0; i < 500; i++) {
            WaterBubble.spawnBubble(view);
        }
        // Before any size is known, spawning must add nothing.
        assertTrue(view.bubbles.isEmpty());
        view.onSizeChanged(300, 600, 0, 0);
        for (int i = 0; i < 5000; i++) {
            WaterBubble.spawnBubble(view);
        }
        // After sizing to 300×600, 5000 attempts must stop at exactly 30 bubbles. Each must be
        // centred horizontally and rest on the bottom, with radius in [5, 30), upward speed in [1,
        // 5) and nonzero sideways speed.
        assertEquals(30, view.bubbles.size());
        for (WaterBubble.Bubble b : view.bubbles) {
            assertTrue(b.radius >= 5 && b.radius < 30 && b.velocityY >= 1 && b.velocityY < 5 && b.velocityX != 0);
            assertEquals(view.waterRect.centerX(), b.centerX, 0);
            assertEquals(view.waterRect.bottom - b.radius, b.centerY, 0);
        }
    }

    @Test
    public void updateMovesUpClampsXAndRemovesAtSurface() {
        WaterBubble view = new WaterBubble(RuntimeEnvironment.getApplication(), null);
        // The water spans x 0 to 300 and y 100 to 600, and each test bubble has radius 10 and
        // vertical speed 4.
        view.waterRect.set(0, 100, 300, 600);
        WaterBubble.Bubble rising = bubble(150, 500, 1);
        WaterBubble.Bubble left = bubble(12, 400, -5);
        WaterBubble.Bubble surface = bubble(150, 113, 1);
        Collections.addAll(view.bubbles, rising, left, surface);
        WaterBubble.updateBubbles(view);
        assertEquals(2, view.bubbles.size());
        // The rising bubble moves from y 500 to 496 and from x 150 to 151. The left one would
        // reach x 7 and is clamped to 10, the left edge plus its radius. The surface one would
        // rise to 109, with its top at 99 above the surface at 100, and is removed.
        assertEquals(496, rising.centerY, 0);
        assertEquals(151, rising.centerX, 0);
        assertEquals(10, left.centerX, 0);
    }

    /**
     * Builds a bubble with radius 10 and vertical speed 4, varying only its position and sideways
     * speed.
     */
    private WaterBubble.Bubble bubble(float x, float y, float vx) {
        WaterBubble.Bubble b = new WaterBubble.Bubble();
        b.centerX = x;
        b.centerY = y;
        b.radius = 10;
        b.velocityY = 4;
        b.velocityX = vx;
        return b;
    }
}
