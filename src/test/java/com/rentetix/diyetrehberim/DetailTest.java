/*
 * Robolectric tests of the detail screen, opened over a built main screen with a fixed intent for
 * item 7. Page loads are completed by hand through the WebView's client. Favourites are checked
 * both in the database helper and in the main screen's list. The ad is replaced by a stub that
 * only records being shown.
 */
package com.rentetix.diyetrehberim;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.rentetix.diyetrehberim.activity.DetailActivity;
import com.rentetix.diyetrehberim.activity.MainActivity;

import database.FavoritesDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    MainActivity main;
    DetailActivity de;

    @Before
    public void setUp() {
        // The main screen is needed because listed() and back() read its list and buttons.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    void open() {
        // Every call builds a fresh activity from the same extras; likeStartsFromDatabase relies
        // on this to read the like state anew on the second open.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("getid", 7)
                .putExtra("geturl", "https://example.com/d").putExtra("getresim", "r.png").putExtra("gettext", "Akdeniz");
        de = Robolectric.buildActivity(DetailActivity.class, i).setup().get();
    }

    void pageLoaded() {
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called directly
        // with the screen's url. Then 200 ms of looper time lets the work it posts run, such as
        // the hint dialog.
        shadowOf(de.webView).getWebViewClient().onPageFinished(de.webView, de.url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    int listed() {
        // The number of favourites the main screen shows, counted in the container of its
        // favoritesList.
        return ((RecyclerView) main.findViewById(R.id.favoritesList)).container.getChildCount();
    }

    String toast() {
        // Expects the latest toast's view to be a TextView; any other view makes the cast fail.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    @Test
    public void opensPageAndTitle() {
        open();
        assertEquals("https://example.com/d", shadowOf(de.webView).getLastLoadedUrl());
        assertEquals("Akdeniz", ((TextView) de.findViewById(R.id.detail_text)).getText().toString());
        // The WebView stays invisible until onPageFinished runs; after that it is shown and
        // lvdetail is gone.
        assertEquals(View.INVISIBLE, de.webView.getVisibility());
        pageLoaded();
        assertEquals(View.VISIBLE, de.webView.getVisibility());
        assertEquals(View.GONE, de.lvdetail.getVisibility());
    }

    @Test
    public void likeStartsFromDatabase() {
        open();
        assertFalse(de.likeButton.isLiked());
        de.likeButton.performClick();
        // Reopening with the same id must find the like that the previous click stored.
        open();
        assertTrue(de.likeButton.isLiked());
    }

    @Test
    public void likeAndUnlike() {
        open();
        de.likeButton.performClick();
        FavoritesDatabaseHelper db = new FavoritesDatabaseHelper(de);
        assertTrue(db.isFavorite(7));
        assertEquals("Favorilere kaydedildi", toast());
        assertEquals(1, listed());
        // A like disables the button for a short time; 300 ms later it is enabled again.
        assertFalse(de.likeButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(de.likeButton.isEnabled());
        de.likeButton.performClick();
        assertFalse(db.isFavorite(7));
        assertEquals("Favorilerden silindi", toast());
        assertEquals(0, listed());
    }

    @Test
    public void interstitialAfterWait() {
        open();
        boolean[] shown = {false};
        // The stub replaces mInterstitialAd2, so showing the ad only sets the flag.
        de.mInterstitialAd2 = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shown[0] = true;
            }
        };
        de.likeButton.performClick();
        // The like shows a dialog at once; by 2100 ms it has closed and the stub ad has been
        // shown.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shown[0]);
    }

    @Test
    public void hintUntilGotIt() {
        open();
        pageLoaded();
        ShadowDialog.getLatestDialog().findViewById(R.id.detail_hint_ok).performClick();
        assertTrue(de.getSharedPreferences("com.rentetix.diyetrehberim.MAIN", Context.MODE_PRIVATE)
                .getBoolean("com.rentetix.diyetrehberim.DETAILGOTIT", false));
        assertTrue(de.firebasecontrol);
        // Clearing the recorded dialogs makes getLatestDialog return null unless the second page
        // load opens a new one, which the saved flag must prevent.
        ShadowDialog.reset();
        pageLoaded();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void back() {
        // buttons[0] is disabled first, so the check after geribtn shows that leaving re-enabled
        // it.
        main.buttons[0].setEnabled(false);
        open();
        de.findViewById(R.id.geribtn).performClick();
        assertTrue(de.isFinishing());
        assertTrue(main.buttons[0].isEnabled());
    }
}
