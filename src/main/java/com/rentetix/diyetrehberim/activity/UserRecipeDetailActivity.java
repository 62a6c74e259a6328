/*
 * Shows the detail screen for one user-submitted recipe. onCreate reads the recipe's fields from
 * the launching intent and fills the text views from a string list by fixed index, where the
 * literal text "null" marks an absent value. It loads the header, editor and gallery images
 * through Glide with one shared set of request options, retrying failed loads after a delay. It
 * also keeps the like button in step with the favorites database, places a banner ad, and sizes a
 * bottom filler view when a navigation bar is detected. A long downward swipe pops the
 * "fragmentenlarge" back-stack entry, and leaving the screen goes through MainActivity's static
 * instance and the BottomBarController.
 */
package com.rentetix.diyetrehberim.activity;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.rentetix.diyetrehberim.R;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wooplr.spotlight.utils.SpotlightListener;

import io.github.muddz.styleabletoast.StyleableToast;

import showcase.DelayedTask;

import recipeui.AppBarOffsetListener;
import recipeui.ImageLoadListener;
import recipeui.PrefsChangeListener;
import recipeui.ViewClickListener;

import database.FavoritesDatabaseHelper;
import navigation.BottomBarController;

import java.util.ArrayList;

import callbacks.DelayedEnableRunnable;

public class UserRecipeDetailActivity extends AppCompatActivity {

    // Değişkenleri bir String ArrayList olarak oluşturuyoruz
    public ArrayList<String> recipeData;
    /**
     * These four values come from the "getid", "getresim", "gettext" and "geturl" intent extras,
     * and the liked callback writes them into the favorites row.
     */
    public int recipeId;
    public String recipeImageUrl;
    public String recipeText;
    public String recipeUrl;
    public ImageView mainImage;
    public FavoritesDatabaseHelper favoritesDb;
    public LikeButton likeButton;
    public Context context;
    /**
     * Set once in the constructor; the onCreate request places this image in afiyetImage.
     */
    public String afiyetImageUrl;
    public TextView authorName;
    public TextView servingsView;
    public TextView cookTimeView;
    public TextView prepTimeView;
    public TextView ingredientsView;
    public TextView descriptionView;
    public TextView preparationView;
    public TextView instagramView;
    public CollapsingToolbarLayout collapsingToolbar;
    public RelativeLayout editorLayout;
    public ImageView afiyetImage;
    public RoundedImageView editorPhoto;
    public RoundedImageView editorPhotoV2;
    public RelativeLayout rootLayout;
    public RelativeLayout bottomNavigation;
    public AppBarLayout appBarLayout;
    public FrameLayout screenFrame;
    public FrameLayout adContainer;
    public Toolbar toolbar;
    public AdView adView;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public SharedPreferences.OnSharedPreferenceChangeListener prefsListener;
    /**
     * Read from the MAIN preferences in onCreate; while it is false, a DelayedTask is posted 500
     * ms after startup.
     */
    public boolean detailGotIt;
    public SpotlightListener spotlightListener;
    /**
     * Gallery source built in onCreate from list entries 10 to 18. The ImageAdapter holds this
     * same list object as its items.
     */
    public ArrayList<String> imageUrls;
    public RequestOptions requestOptions;
    public CircularProgressDrawable progressDrawable;
    /**
     * Each counter allows up to five delayed retries for its image, so one image gets at most six
     * load attempts in total.
     */
    public int mainImageRetries = 5;
    public int editorPhotoRetries = 5;
    public int recipeImageRetries = 5;

    public RecyclerView imagesRecyclerView;
    /**
     * Fallback for a missing "getid" extra, so a recipe without an id is treated as id 0 in the
     * favorites lookups.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Vertical positions of the last ACTION_DOWN and ACTION_UP, compared in dispatchTouchEvent to
     * detect a long downward swipe.
     */
    public float touchStartY, touchEndY;
    public BottomBarController detailNavigator;

    /**
     * context simply aliases the activity. The empty recipeData list is replaced in onCreate by
     * the intent's "getlist" extra.
     */
    public UserRecipeDetailActivity() {
        context = this;
        afiyetImageUrl = "https://cdn.example/data/misc/enjoy_meal_v2.png";
        recipeData = new ArrayList<>();
    }

    // Galerideki bir resmi yükler
    public static void loadGalleryImage(UserRecipeDetailActivity activity, int position, ImageView view) {
        // Shared by every gallery row. position indexes the activity's imageUrls, and the
        // application context ties the request to the app's lifecycle instead of this screen's.
        // ImageLoadListener receives the activity, position and view, so it can react to this
        // specific row's load result.
        Glide.with(activity.getApplicationContext())
                .load(activity.imageUrls.get(position))
                .apply(activity.requestOptions)
                .listener(new ImageLoadListener(activity, position, view))
                .into(view);
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled,NotifyDataSetChanged", "SetTextI18n", "ClickableViewAccessibility"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent1 = getIntent();
        recipeId = intent1.getIntExtra("getid", DEFAULT_VALUE);
        recipeImageUrl = getIntent().getStringExtra("getresim");
        recipeText = getIntent().getStringExtra("gettext");
        recipeUrl = getIntent().getStringExtra("geturl");
        // The list needs at least 22 entries, because indexes up to 21 are read below. If the
        // extra is absent, recipeData becomes null and the first get call throws.
        recipeData = getIntent().getStringArrayListExtra("getlist");

        // Window features must be requested before setContentView adds content, otherwise Android
        // throws, so this order is required.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        // FLAG_LAYOUT_NO_LIMITS lets the layout extend under the status bar. This is why the
        // toolbar is pushed down by the status bar height below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_user_recipe_detail);


        // Ekranın açılma hızını hesaplamak için bir zaman değişkeni ekliyoruz
        long startTime = System.currentTimeMillis();


        Intent intent = getIntent();
        toolbar = findViewById(R.id.detail_toolbar);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_left_arrow_white);
        }
        // Toolbar'ın layout parametrelerini ayarlıyoruz
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();

        // Statusbar yüksekliğini alıyoruz
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Stays 0 when the platform does not expose the status_bar_height dimension, so the
        // toolbar then gets no top margin.
        int statusbarHeight = 0;
        if (resourceId > 0) {
            statusbarHeight = getResources().getDimensionPixelOffset(resourceId);
        }

        // Margin değerlerini ayarlıyoruz
        params.setMargins(0, statusbarHeight, 0, 0);

        // Toolbar'ın layout parametrelerini güncelliyoruz
        toolbar.setLayoutParams(params);


        imageUrls = new ArrayList<>();
        imagesRecyclerView = findViewById(R.id.imagesRecyclerView);

        adContainer = findViewById(R.id.adContainerView);

        rootLayout = findViewById(R.id.rootdetail);


        appBarLayout = findViewById(R.id.appBarLayout);
        collapsingToolbar = findViewById(R.id.collapsing);
        likeButton = findViewById(R.id.like_button);
        authorName = findViewById(R.id.yazar_adi);
        servingsView = findViewById(R.id.kisi_sayisi);
        cookTimeView = findViewById(R.id.pisirme_suresi);
        prepTimeView = findViewById(R.id.hazirlama_suresi);
        ingredientsView = findViewById(R.id.malzemeler);
        descriptionView = findViewById(R.id.aciklama_text);
        preparationView = findViewById(R.id.hazirlanisi);
        mainImage = findViewById(R.id.detail_main_image);
        editorLayout = findViewById(R.id.editorlayout);
        afiyetImage = findViewById(R.id.imageafiyetolsun);
        instagramView = findViewById(R.id.instagramtext);
        editorPhoto = findViewById(R.id.editor_photo);
        editorPhotoV2 = findViewById(R.id.editor_photo_v2);
        screenFrame = findViewById(R.id.screenframe);
        bottomNavigation = findViewById(R.id.bottomnavigation);

        // Receives the root layout, the intent and this activity; onBackPressed later calls its
        // close method.
        detailNavigator = new BottomBarController(rootLayout, intent, this);

        // Bounce animasyonu
        AnimationUtils.loadAnimation(context, R.anim.bounce_anim);

        // SharedPreferences
        prefs = context.getSharedPreferences("com.rentetix.diyetrehberim.MAIN", MODE_PRIVATE);

        // Uses the same preferences file that onResume and onPause register and unregister the
        // listener on.
        detailGotIt = prefs.getBoolean("com.rentetix.diyetrehberim.DETAILGOTIT", false);

        // SharedPreferences dinleyicisi
        prefsListener = new PrefsChangeListener(this);



        // Favorites Database Helper
        favoritesDb = new FavoritesDatabaseHelper(context);

        // Yükleme göstergesi
        progressDrawable = new CircularProgressDrawable(context);
        // The same spinner drawable is used as the placeholder for every request built from
        // requestOptions below.
        progressDrawable.setStrokeWidth(12f);
        progressDrawable.setCenterRadius(96f);
        progressDrawable.start();

        // Request Options
        requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(progressDrawable).error(R.drawable.ic_placeholder_full).g().timeout(60000).priority(Priority.HIGH);

        // Resim listesi
        imageUrls.add(recipeData.get(10));
        // Entry 10 is always the first gallery image. Entries 11 to 18 are appended in order only
        // when they are not "null", so the gallery holds 1 to 9 images. For example, if 11 and 13
        // are "null", the list becomes entries 10, 12, 14, 15, 16, 17, 18, which is seven images.
        if (!(recipeData.get(11).equals("null"))) {
            imageUrls.add(recipeData.get(11));
        }
        if (!(recipeData.get(12).equals("null"))) {
            imageUrls.add(recipeData.get(12));
        }
        if (!(recipeData.get(13).equals("null"))) {
            imageUrls.add(recipeData.get(13));
        }
        if (!(recipeData.get(14).equals("null"))) {
            imageUrls.add(recipeData.get(14));
        }
        if (!(recipeData.get(15).equals("null"))) {
            imageUrls.add(recipeData.get(15));
        }
        if (!(recipeData.get(16).equals("null"))) {
            imageUrls.add(recipeData.get(16));
        }
        if (!(recipeData.get(17).equals("null"))) {
            imageUrls.add(recipeData.get(17));
        }
        if (!(recipeData.get(18).equals("null"))) {
            imageUrls.add(recipeData.get(18));
        }

        // Afiyet Olsun Image
        Glide.with(getApplicationContext()).load(afiyetImageUrl).apply(requestOptions).into(afiyetImage);

        // RecyclerView'ı ayarla
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL,false);
        imagesRecyclerView.setLayoutManager(layoutManager);
        // The adapter is built after imageUrls is complete, so the gallery starts with its full
        // item count.
        ImageAdapter adapter = new ImageAdapter(imageUrls);
        imagesRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // The banner is created in code and added to adContainer, and its size is set before
        // loadAd is called.
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000"); // Burada reklam birim kimliğinizi kullanın
        adContainer.addView(adView);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.loadAd(new AdRequest.Builder().build());
        ResourcesCompat.getFont(this, R.font.poppins_regular);

        if (!detailGotIt) {
            new Handler().postDelayed(new DelayedTask(this), 500);
        }

        // Liked kontrolü
        if (favoritesDb.isFavorite(recipeId)) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }

        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(LikeButton likeButton) {
                // The button is disabled for the database write, and DelayedEnableRunnable is
                // posted 300 ms later. MainActivity.instance must be non-null here, or the adapter
                // refresh throws.
                UserRecipeDetailActivity.this.likeButton.setEnabled(false);
                favoritesDb.deleteFavorite(recipeId);
                StyleableToast.makeText(context, getString(R.string.silindi), Toast.LENGTH_LONG, R.style.DeleteSavedToastMessage).show();
                new Handler().postDelayed(new DelayedEnableRunnable(UserRecipeDetailActivity.this), 300);
                MainActivity.instance.favoritesAdapter.notifyDataSetChanged();
            }

            @Override
            public void liked(LikeButton likeButton) {
                UserRecipeDetailActivity.this.likeButton.setEnabled(false);
                // Inserts a row into table "data" with columns id, diyet_adi, diyet_resim and
                // diyet_url. The database is closed right after the single insert.
                SQLiteDatabase writableDatabase = favoritesDb.getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("id", recipeId);
                values.put("diyet_adi", recipeText);
                values.put("diyet_resim", recipeImageUrl);
                values.put("diyet_url", recipeUrl);
                writableDatabase.insert("data", null, values);
                writableDatabase.close();
                StyleableToast.makeText(context, getString(R.string.kaydedildi), Toast.LENGTH_LONG, R.style.SavedToastMessage).show();
                new Handler().postDelayed(new DelayedEnableRunnable(UserRecipeDetailActivity.this), 300);
                MainActivity.instance.favoritesAdapter.notifyDataSetChanged();
            }
        });


        // Fixed list layout used here: 0 author, 2 title, 4 ingredients, 5 preparation, 6
        // Instagram handle, 7 prep time, 8 cook time, 9 servings, 19 avatar choice, 20 editor
        // photo URL, 21 description.
        authorName.setText(recipeData.get(0));  // Yazar adını ayarla
        collapsingToolbar.setTitle(recipeData.get(2));  // CollapsingToolbar başlığını ayarlayın
        // Strips the " Kişilik" suffix, so "4 Kişilik" is shown as "4".
        servingsView.setText(recipeData.get(9).replace(" Kişilik", ""));  // Kişi sayısını ayarla
        cookTimeView.setText(recipeData.get(8));  // Pişirme süresini ayarla
        prepTimeView.setText(recipeData.get(7));  // Hazırlama süresini ayarla
        ingredientsView.setText(recipeData.get(4));  // Malzemeleri ayarla
        preparationView.setText(recipeData.get(5));  // Hazırlanışı ayarla

        // Açıklama kısmını ayarla
        if (recipeData.get(21).equals("null")) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setText(recipeData.get(21));
        }

        // Instagram kısmını ayarla
        instagramView.setText("Instagram @" + recipeData.get(6));

        // Instagram adını boş ise görünmez yap
        if (recipeData.get(6).equals("null")) {
            editorLayout.setVisibility(View.GONE);
        }

        // Avatara göre yazar resmini belirle
        if (recipeData.get(19).equals("erkek")) {
            editorPhoto.setImageResource(R.drawable.ic_mancook);
        } else {
            editorPhoto.setImageResource(R.drawable.ic_womancook);
        }


        // Ana resmi çekme işlemi burada yapılıyor Glide ve Listener
        loadMainImage();

        // Instagram text click aboneliği
        instagramView.setOnClickListener(new ViewClickListener(this));

        // Eğer editörün resmi varsa resimlerini çek
        if (!(recipeData.get(20).equals("null"))) {
            loadEditorPhoto(recipeData.get(20));
            loadEditorPhotoV2(recipeData.get(20));
        }

        // Navigation bar height kontrol
        Rect rectangle = new Rect();
        // Detects a navigation bar by checking whether the visible frame fills the real screen
        // below the status bar. For example, with a real height of 2400, a top of 80 and a visible
        // height of 2240, the expected height is 2320, so a bar is assumed.
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        boolean isHeightGood;
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;  // Real Height

        int statusBarHeight = rectangle.top;
        isHeightGood = rectangle.height() == (realHeight - statusBarHeight);

        // If the visible frame doesn't reach the real screen height, there is a navigation bar
        int navigationBarHeight;
        if (isHeightGood) {
            navigationBarHeight = 0;
        } else {
            // 1 is only a marker for "bar present". The real height is read from the
            // navigation_bar_height dimension below.
            navigationBarHeight = 1;
        }

        // Navigasyon çubuğu varsa alt alanı göster
        if (navigationBarHeight != 0) {
            bottomNavigation.setVisibility(View.VISIBLE);
            bottomNavigation.setBackgroundColor(getResources().getColor(R.color.siyah));
            ViewGroup.LayoutParams layoutParams = bottomNavigation.getLayoutParams();
            // Reset so that, if the dimension is missing, the filler view's height becomes 0.
            navigationBarHeight = 0;
            Resources resources = context.getResources();
            int navigationBarResourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (navigationBarResourceId > 0) {
                navigationBarHeight = resources.getDimensionPixelSize(navigationBarResourceId);
            }
            layoutParams.height = navigationBarHeight;
        } else {
            bottomNavigation.setVisibility(View.GONE);
        }

        // Appbar'ı genişlet
        new Handler().postDelayed(() -> appBarLayout.setExpanded(true, true), 300);

        // AppbarLayout listener
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));

        // Ekranın açılma hızını ölçüyoruz
        long endTime = System.currentTimeMillis();
        // Elapsed wall-clock milliseconds for the onCreate work since startTime, logged under
        // TIME_MILLIS.
        long time = (endTime - startTime);

        // Ekranın açılma hızını yazdırıyoruz
        Log.d("TIME_MILLIS", "" + time);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow routes through the overridden onBackPressed, so it follows the
        // same exit path as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    // Aşağı doğru 600 pikselden uzun kaydırmada "fragmentenlarge" için fragment yöneticisi çağrılır
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Gestures are checked in dispatchTouchEvent, which sees every touch before child
            // views can consume it.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchStartY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    touchEndY = ev.getY();
                    float swipeDistance = touchEndY - touchStartY;
                    // Together the two tests mean a downward move of more than 600 px. For
                    // example, going from 200 to 900 is 700 px down and pops the entry, while an
                    // upward swipe of any length does nothing. POP_BACK_STACK_INCLUSIVE also
                    // removes the named entry itself.
                    if (Math.abs(swipeDistance) > 600 && touchEndY > touchStartY) {
                        getSupportFragmentManager().popBackStack("fragmentenlarge", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    }
                    break;
            }
            // The event is always passed on after the check, so the swipe test never blocks normal
            // touch handling.
            return super.dispatchTouchEvent(ev);
        } catch (IllegalArgumentException illegalEvent) {
            illegalEvent.printStackTrace();
        }
        // Reached only when an IllegalArgumentException is caught; the event is then reported as
        // consumed.
        return true;
    }

    @Override
    public void onPause() {
        // Paired with onResume, so the preference listener only receives changes while this screen
        // is in the foreground.
        getSharedPreferences("com.rentetix.diyetrehberim.MAIN", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(prefsListener);
        super.onPause();
    }

    @Override
    public void onResume() {
        getSharedPreferences("com.rentetix.diyetrehberim.MAIN", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(prefsListener);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // On API 23 and up, adds the light-status-bar flag to the current flags before leaving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // super.onBackPressed is not called. Closing is left to MainActivity.instance and
        // detailNavigator, and the former must be non-null.
        MainActivity.instance.onReturnFromScreen();
        detailNavigator.close();
    }

    /**
     * Each failed attempt schedules another load of the same URL one second later while its retry
     * counter is above zero. Once retries run out, both editor views fall back to ic_mancook or
     * ic_womancook, chosen by entry 19.
     */
    public final void loadEditorPhoto(String photoUrl) {
        Glide.with(getApplicationContext())
                .load(photoUrl)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (mainImageRetries > 0) {
                            // Retry loading the image
                            mainImageRetries--;
                            new Handler().postDelayed(() -> {
                                loadEditorPhoto(photoUrl);
                            }, 1000);
                        } else {
                            // Image failed to load after 5 retries, so replace it with the male or female cooks
                            if (recipeData.get(19).equals("erkek")) {
                                editorPhoto.setImageResource(R.drawable.ic_mancook);
                                editorPhotoV2.setImageResource(R.drawable.ic_mancook);

                            } else {
                                editorPhoto.setImageResource(R.drawable.ic_womancook);
                                editorPhotoV2.setImageResource(R.drawable.ic_womancook);

                            }
                        }

                        // Returning false lets Glide handle the failure as usual, showing the
                        // error drawable from requestOptions until a retry or the fallback
                        // replaces it.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(editorPhoto);
    }

    /**
     * Same retry-then-fallback flow for the second editor view, counted on editorPhotoRetries.
     * Starting at 5, it makes up to six attempts with one-second gaps before both views get the
     * default avatar.
     */
    public void loadEditorPhotoV2(String photoUrl) {
        Glide.with(getApplicationContext())
                .load(photoUrl)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (editorPhotoRetries > 0) {
                            // Retry loading the image
                            editorPhotoRetries--;
                            new Handler().postDelayed(() -> {
                                loadEditorPhotoV2(photoUrl);
                            }, 1000);
                        } else {
                            // Image failed to load after 5 retries, so replace it with the male or female cooks
                            if (recipeData.get(19).equals("erkek")) {
                                editorPhoto.setImageResource(R.drawable.ic_mancook);
                                editorPhotoV2.setImageResource(R.drawable.ic_mancook);
                            } else {
                                editorPhoto.setImageResource(R.drawable.ic_womancook);
                                editorPhotoV2.setImageResource(R.drawable.ic_womancook);
                            }
                        }

                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(editorPhotoV2);
    }

    /**
     * Counted on recipeImageRetries: up to five retries one second apart. With no fallback
     * afterwards, the error drawable from requestOptions stays in mainImage.
     */
    public final void loadMainImage() {
        Glide.with(getApplicationContext())
                .load(recipeImageUrl)
                .apply(requestOptions)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (recipeImageRetries > 0) {
                            recipeImageRetries--;
                            new Handler().postDelayed(() -> loadMainImage(), 1000);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide place the loaded drawable into mainImage
                        // itself.
                        return false;
                    }
                })
                .into(mainImage);
    }


    /**
     * Vertical gallery of recipe images. Binding goes through the static loadGalleryImage, which
     * reads the activity's imageUrls, the same list object passed in as items.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
        public final ArrayList<String> items;

        public ImageAdapter(ArrayList<String> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are inflated from detail_recipe_image_item without being attached, because
            // RecyclerView attaches them itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.detail_recipe_image_item, parent, false);
            return new ImageViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final ImageViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The position is captured at bind time and used both for the image load and for
            // ImageClickListener, which also receives this adapter.
            UserRecipeDetailActivity.loadGalleryImage(UserRecipeDetailActivity.this, position, holder.imageView);
            holder.imageView.setOnClickListener(new ImageClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            // Between 1 and 9, following how imageUrls is built in onCreate.
            return items.size();
        }

        public class ImageViewHolder extends RecyclerView.ViewHolder {
            public final ImageView imageView;

            public ImageViewHolder(@NonNull View itemView) {
                super(itemView);
                // Looks up the row's ImageView once per inflated row, so rebinding does not search
                // the view tree again.
                imageView = itemView.findViewById(R.id.image);
            }
        }
    }
}
