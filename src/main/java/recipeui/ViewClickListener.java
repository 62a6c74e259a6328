/*
 * Builds a view intent from a fixed profile URL prefix plus the handle held in the recipe's data
 * list, read when the click happens.
 */
package recipeui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rentetix.diyetrehberim.activity.UserRecipeDetailActivity;

/** Opens the Instagram profile named in the recipe (list slot 6). */
public class ViewClickListener implements View.OnClickListener {
    public final UserRecipeDetailActivity recipe;

    public ViewClickListener(UserRecipeDetailActivity recipe) {
        this.recipe = recipe;
    }

    @Override
    public void onClick(View view) {
        // ACTION_VIEW leaves the system to pick the app that opens the https link.
        recipe.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/" + recipe.recipeData.get(6))));
    }
}
