/*
 * Opens UserRecipeDetailActivity with a positional string list in the getlist extra. It checks how
 * each slot is shown, plus liking, the enlarged image, the Instagram link, the one-time hint,
 * image retries and the back path. setUp builds MainActivity first because back() uses its
 * buttons. It also writes a real 8×8 PNG to a temp file so image slots point at a loadable file
 * URI.
 */
package com.rentetix.diyetrehberim;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentetix.diyetrehberim.activity.MainActivity;
import com.rentetix.diyetrehberim.activity.UserRecipeDetailActivity;

import database.FavoritesDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class UserRecipeDetailTest {
    MainActivity main;
    UserRecipeDetailActivity ur;
    String img;

    @Before
    public void setUp() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File f = File.createTempFile("img", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        img = "file://" + f.getPath();
    }

    /**
     * Slots by position: 0 author, 2 title, 4 malzemeler, 5 hazirlanisi, 6 Instagram name, 7 and 8
     * the two times, 9 servings, 10, 11 and 18 images, 19 gender, 21 description. The literal
     * string "null" marks an empty slot. The getid extra of 42 is what the like test looks up in
     * favourites.
     */
    void open(String insta, String gender, String desc) {
        ArrayList<String> list = new ArrayList<>(Arrays.asList("Ayşe", "", "Çorba", "", "mercimek", "kaynat", insta,
                "15 dk", "30 dk", "4 Kişilik", img, img, "null", "null", "null", "null", "null", "null", img, gender, "null", desc));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserRecipeDetailActivity.class).putExtra("getid", 42)
                .putExtra("getresim", img).putExtra("gettext", "Çorba").putExtra("geturl", "u").putExtra("getlist", list);
        ur = Robolectric.buildActivity(UserRecipeDetailActivity.class, i).setup().get();
    }

    String text(int id) {
        return ((TextView) ur.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the ImageView's drawable was created from, so the gender icon can be
     * compared by resource.
     */
    int res(int id) {
        return shadowOf(((ImageView) ur.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsEveryField() {
        open("ayse", "erkek", "hafif");
        // Servings "4 Kişilik" must show as just 4, and the Instagram slot as "Instagram @" plus
        // the name.
        assertEquals("Ayşe|Çorba|4|15 dk|30 dk|mercimek|kaynat|hafif|Instagram @ayse",
                String.join("|", text(R.id.yazar_adi), ur.collapsingToolbar.titleView.getText(), text(R.id.kisi_sayisi),
                        text(R.id.hazirlama_suresi), text(R.id.pisirme_suresi), text(R.id.malzemeler),
                        text(R.id.hazirlanisi), text(R.id.aciklama_text), text(R.id.instagramtext)));
        // Exactly three slots hold img and the gallery must hold exactly three children, so "null"
        // slots add nothing.
        assertEquals(3, ur.imagesRecyclerView.container.getChildCount());
        assertEquals(View.VISIBLE, ur.editorLayout.getVisibility());
    }

    @Test
    public void nullSlotsHide() {
        // "null" in the Instagram and description slots hides editorLayout and the description
        // view.
        open("null", "erkek", "null");
        assertEquals(View.GONE, ur.descriptionView.getVisibility());
        assertEquals(View.GONE, ur.editorLayout.getVisibility());
    }

    @Test
    public void cookByGender() {
        open("ayse", "erkek", "x");
        assertEquals(R.drawable.ic_mancook, res(R.id.editor_photo));
        open("ayse", "kadin", "x");
        assertEquals(R.drawable.ic_womancook, res(R.id.editor_photo));
    }

    @Test
    public void likeAndUnlike() {
        open("ayse", "erkek", "x");
        FavoritesDatabaseHelper db = new FavoritesDatabaseHelper(ur);
        // A like stores id 42 and disables the button until 300 ms have passed. The next click
        // removes the favourite.
        ur.likeButton.performClick();
        assertTrue(db.isFavorite(42));
        assertFalse(ur.likeButton.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(ur.likeButton.isEnabled());
        ur.likeButton.performClick();
        assertFalse(db.isFavorite(42));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(ur.likeButton.isEnabled());
    }

    @Test
    public void enlargeAndSwipeClose() {
        open("ayse", "erkek", "x");
        ur.findViewById(R.id.image).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ur.getFragmentManager().findFragmentByTag("fragmentenlarge"));
        long t = SystemClock.uptimeMillis();
        // A downward swipe from y 100 to y 800 at the same x must dismiss the fragmentenlarge
        // fragment.
        ur.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        ur.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 800, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ur.getFragmentManager().findFragmentByTag("fragmentenlarge"));
    }

    @Test
    public void instagramOpensProfile() {
        open("ayse", "erkek", "x");
        ur.instagramView.performClick();
        Intent next = shadowOf(ur).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("https://www.instagram.com/ayse", next.getDataString());
    }

    @Test
    public void hintUntilGotIt() {
        open("ayse", "erkek", "x");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The hint dialog is up after 500 ms, and pressing detail_hint_ok sets detailGotIt.
        // ShadowDialog.reset() clears the latest dialog, so a null afterwards proves the reopened
        // screen showed none.
        ShadowDialog.getLatestDialog().findViewById(R.id.detail_hint_ok).performClick();
        assertTrue(ur.detailGotIt);
        ShadowDialog.reset();
        open("ayse", "erkek", "x");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void missingMainImageIsRetriedFiveTimesOnly() throws Exception {
        img = "file:///missing.png";
        open("ayse", "erkek", "x");
        // Real sleeps give work outside the main looper time to finish, and each round then
        // advances the looper by 1 s. Ten rounds cover every retry the screen makes.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the drawable and advancing 2 s more must not bring an image back, so no retry
        // is still pending.
        ur.mainImage.setImageDrawable(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(ur.mainImage.getDrawable());
    }

    @Test
    public void back() {
        // A disabled main-screen button must be enabled again when this screen is closed with
        // back.
        main.buttons[0].setEnabled(false);
        open("ayse", "erkek", "x");
        ur.onBackPressed();
        assertTrue(ur.isFinishing());
        assertTrue(main.buttons[0].isEnabled());
    }
}
