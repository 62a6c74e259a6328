/*
 * Drives the launch screen, the favourites list and the return from a child screen under
 * Robolectric. Favourites are written straight into the FavoritesDatabaseHelper "data" table. The
 * list is read through the RecyclerView's first child, whose own children are the rows. Clicks are
 * checked through the intents the activities start.
 */
package com.rentetix.diyetrehberim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentetix.diyetrehberim.activity.GuideActivity;
import com.rentetix.diyetrehberim.activity.MainActivity;
import com.rentetix.diyetrehberim.activity.SplashActivity;

import database.FavoritesDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /**
     * Inserts one favourite row. The image and page columns are built from the id, so id 9 gives
     * file:/img9 and file:/page9, which the detail intent must carry unchanged. Rows written
     * before MainActivity is set up appear at once; a row written later appears only after the
     * screen refreshes.
     */
    private static void saveFavorite(int id, String name) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("diyet_adi", name);
        values.put("diyet_resim", "file:/img" + id);
        values.put("diyet_url", "file:/page" + id);
        new FavoritesDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().insert("data", null, values);
    }

    /**
     * The rows are the children of the RecyclerView's first child, not of the RecyclerView itself,
     * so counts and positions are taken from that inner group.
     */
    private static ViewGroup rows(Activity main) {
        return (ViewGroup) ((RecyclerView) main.findViewById(R.id.favoritesList)).getChildAt(0);
    }

    @Test
    public void launchOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void favoritesListShowsSavedRowsAndOpensOne() {
        saveFavorite(7, "Akdeniz Diyeti");
        saveFavorite(9, "Detoks");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Rows keep insertion order, so id 7 comes first and id 9 sits at position 1.
        assertEquals(2, rows(main).getChildCount());
        assertEquals("Detoks", ((TextView) rows(main).getChildAt(1)).getText().toString());
        rows(main).getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("com.rentetix.diyetrehberim.activity.DetailActivity", detail.getComponent().getClassName());
        assertEquals(9, detail.getIntExtra("getid", 0));
        assertEquals("file:/page9", detail.getStringExtra("geturl"));
        assertEquals("file:/img9", detail.getStringExtra("getresim"));
        assertEquals("Detoks", detail.getStringExtra("gettext"));
    }

    @Test
    public void backFromAChildScreenReenablesAndRefreshes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking a menu button disables it. Returning from a child screen must enable it again
        // and reload favourites saved meanwhile, here the single Keto row.
        main.findViewById(R.id.btn_water).performClick();
        assertFalse(main.findViewById(R.id.btn_water).isEnabled());
        saveFavorite(3, "Keto");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.onBackPressed();
        assertTrue(guide.isFinishing());
        assertTrue(main.findViewById(R.id.btn_water).isEnabled());
        assertEquals(1, rows(main).getChildCount());
    }
}
