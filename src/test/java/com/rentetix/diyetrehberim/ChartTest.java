/*
 * Robolectric tests of the chart screen, each run against the same stored goal and day list seeded
 * in setUp. The screen's two pages, its tab strip and swipe, its bottom-bar links and its back
 * handling are checked through the views they change and the intents they start.
 */
package com.rentetix.diyetrehberim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentetix.diyetrehberim.activity.ChartActivity;
import com.rentetix.diyetrehberim.activity.GuideActivity;
import com.rentetix.diyetrehberim.activity.MainActivity;
import com.rentetix.diyetrehberim.activity.MealListActivity;
import com.rentetix.diyetrehberim.activity.WaterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import chartfragments.StatsFragment;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {
    ChartActivity chart;

    @Before
    public void setUp() {
        // Seeds a goal of 500 kcal and three records before any activity is built, so the chart
        // reads them on creation; commit() writes at once, so nothing is still pending when setUp
        // goes on. Record 0 is the placeholder that the first test expects to be left out.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.rentetix.diyetrehberim.MAIN", 0).edit()
                .putInt("com.rentetix.diyetrehberim.GUNLUK_KALORI_SONUC", 500)
                .putString("com.rentetix.diyetrehberim.KALORI_LIST_KEY", "[{\"id\":0,\"date\":\"bosgun\",\"gecenSure\":0,\"calories\":0},"
                        + "{\"id\":1,\"date\":\"3 Mayıs 2024\",\"gecenSure\":600,\"calories\":120.4},"
                        + "{\"id\":2,\"date\":\"4 Mayıs 2024\",\"gecenSure\":1800,\"calories\":650}]").commit();
        // A main screen is built first because backReturnsToMain reaches it through
        // MainActivity.instance.
        Robolectric.buildActivity(MainActivity.class).setup();
        chart = Robolectric.buildActivity(ChartActivity.class).setup().get();
        // Lets the pager and any posted layout work run before a test looks at the views.
        idle();
    }

    static void idle() {
        // Advances the main looper by 500 ms of simulated time and runs every task due by then, so
        // delayed work from a tap or a swipe has happened before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    // Page 0 shows each stored day against the goal; page 1 lists the days; the placeholder is skipped.
    @Test
    public void bothPagesShowTheStoredDays() {
        ViewGroup bars = chart.findViewById(R.id.chart_bars);
        assertEquals(2, bars.getChildCount());
        // The stored 120.4 kcal is shown as 120 against the goal of 500, and the bar below uses
        // the same two numbers as its progress and maximum.
        assertEquals("3 Mayıs 2024: 120 / 500 kcal", ((TextView) bars.getChildAt(0).findViewById(R.id.chart_bar_text)).getText().toString());
        ProgressBar bar = bars.getChildAt(0).findViewById(R.id.chart_bar_progress);
        assertEquals(500, bar.getMax());
        assertEquals(120, bar.getProgress());
        // The list page lives in the stats fragment's entryList; its first child holds one row per
        // shown day in stored order, so row 1 is the later day.
        ViewGroup rows = (ViewGroup) StatsFragment.instance.entryList.getChildAt(0);
        assertEquals(2, rows.getChildCount());
        // gecenSure 1800 is shown as 30 dk, that is 1800 / 60, next to the day's 650 kcal.
        assertEquals("4 Mayıs 2024\n650 kcal, 30 dk", ((TextView) rows.getChildAt(1)).getText().toString());
    }

    // A tab tap or a swipe selects the page, highlights its tab and hides or shows the add button.
    @Test
    public void tabsAndSwipeSelectThePage() {
        chart.historyTab.performClick();
        idle();
        assertEquals(1, chart.viewPager.getCurrentItem());
        assertEquals(chart.getColor(R.color.beyaz), chart.historyTab.getCurrentTextColor());
        assertEquals(chart.getColor(R.color.gradiendgrey), chart.statsTab.getCurrentTextColor());
        assertEquals(View.GONE, chart.addButton.getVisibility());
        chart.statsTab.performClick();
        idle();
        assertEquals(0, chart.viewPager.getCurrentItem());
        assertEquals(chart.getColor(R.color.beyaz), chart.statsTab.getCurrentTextColor());
        assertEquals(View.VISIBLE, chart.addButton.getVisibility());
        // The swipe drags from the pager's right edge (x = width - 1) to x = 1 at y = 10, almost
        // its full width, with every event sharing the time t.
        long t = SystemClock.uptimeMillis();
        float x = chart.viewPager.getWidth() - 1;
        chart.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int action : new int[]{MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            chart.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 10, 0));
        }
        idle();
        assertEquals(1, chart.viewPager.getCurrentItem());
        assertEquals(View.GONE, chart.addButton.getVisibility());
    }

    // Each bottom-bar item disables itself, opens its screen and closes the chart screen.
    @Test
    public void bottomBarOpensEachScreen() {
        Class<?>[] screens = {GuideActivity.class, WaterActivity.class, MealListActivity.class, MainActivity.class};
        int[] items = {R.id.menu1chart, R.id.menu2chart, R.id.menu3chart, R.id.menu5chart};
        for (int i = 0; i < items.length; i++) {
            // A new chart screen for each item, because a tap disables that item and finishes the
            // screen it was on.
            ChartActivity screen = Robolectric.buildActivity(ChartActivity.class).setup().get();
            View item = screen.findViewById(items[i]);
            item.performClick();
            assertFalse(item.isEnabled());
            assertEquals(screens[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
    }

    // Back re-enables the main screen's buttons and closes the chart screen.
    @Test
    public void backReturnsToMain() {
        // Disabled first, so the check after back shows that back turned it on again rather than
        // that it was never off.
        MainActivity.instance.buttons[2].setEnabled(false);
        chart.onBackPressed();
        assertTrue(MainActivity.instance.buttons[2].isEnabled());
        assertTrue(chart.isFinishing());
    }
}
