/*
 * Robolectric tests of the error screen's retry and of the no-ads screen's page, store button,
 * link handling and back button. JUnit makes a new test instance for each test, so each test gets
 * its own newly built NoAdsActivity and WebView.
 */
package com.rentetix.diyetrehberim;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.rentetix.diyetrehberim.activity.ErrorActivity;
import com.rentetix.diyetrehberim.activity.NoAdsActivity;
import com.rentetix.diyetrehberim.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ErrorAndNoAdsTest {
    NoAdsActivity pro = Robolectric.buildActivity(NoAdsActivity.class).setup().get();
    WebView web = pro.findViewById(R.id.nowebview);

    @Test
    public void errorShowsMessageAndRetryRestarts() {
        ErrorActivity a = Robolectric.buildActivity(ErrorActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.txt2).getVisibility());
        a.findViewById(R.id.btn_yenile).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // Retry must start SplashActivity with FLAG_ACTIVITY_CLEAR_TASK set, checked by masking
        // the flags, and must finish the error screen.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());
    }

    @Test
    public void proPageShowsAfterLoad() {
        View progress = pro.findViewById(R.id.noprogressbar);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("reklamsiz_surum_tanitimi.html"));
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertNotEquals(View.VISIBLE, web.getVisibility());
        // The load is completed by hand, since no page really loads; the url passed has no effect
        // on this check.
        shadowOf(web).getWebViewClient().onPageFinished(web, "x");
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void buttonAndLinksGoToAnotherApp() {
        pro.findViewById(R.id.diyetpro).performClick();
        Intent store = shadowOf(pro).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.rentetix.diyetrehberimpro", store.getDataString());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Returning true means the WebView does not load the link itself; instead the screen
        // starts an intent carrying the same URL for another app.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://a.example/b"));
        assertEquals("https://a.example/b", shadowOf(pro).getNextStartedActivity().getDataString());
    }

    @Test
    public void backCloses() {
        pro.findViewById(R.id.nogeribtn).performClick();
        assertTrue(pro.isFinishing());
    }
}
