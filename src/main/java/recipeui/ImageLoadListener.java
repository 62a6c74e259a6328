/*
 * Retries a Glide load for one gallery slot. Each failure schedules the same URL and request
 * options, with this same listener, into the same ImageView a second later, so one retry counter
 * is shared by every attempt.
 */
package recipeui;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.rentetix.diyetrehberim.activity.UserRecipeDetailActivity;

/**
 * Watches one gallery image's load: a failed load is retried after a second, up to 5 times, as
 * the editor photo is; the error image shows meanwhile.
 */
public class ImageLoadListener implements RequestListener<Drawable> {
    public final UserRecipeDetailActivity recipe;
    public final int position;
    public final ImageView view;
    /**
     * Counts down across attempts because the same instance is reattached each time; five retries
     * allow up to six loads, and once it reaches 0 a failure is simply left standing.
     */
    public int retries = 5;

    public ImageLoadListener(UserRecipeDetailActivity recipe, int position, ImageView view) {
        this.recipe = recipe;
        this.position = position;
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        if (retries > 0) {
            retries--;
            // The application context scopes the retried request to the app rather than to this
            // activity.
            new Handler().postDelayed(() -> Glide.with(recipe.getApplicationContext())
                    .load(recipe.imageUrls.get(position))
                    .apply(recipe.requestOptions)
                    .listener(this)
                    .into(view), 1000);
        }
        // Returning false lets Glide go on with its own failure handling, such as setting the
        // error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
