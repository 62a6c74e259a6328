/*
 * Copies one stored flag into the recipe screen on every preference change, whatever key changed,
 * with false when the flag is absent.
 */
package recipeui;

import android.content.SharedPreferences;

import com.rentetix.diyetrehberim.activity.UserRecipeDetailActivity;

/** Keeps the user recipe screen's detailGotIt equal to the stored DETAILGOTIT flag. */
public class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final UserRecipeDetailActivity recipe;

    public PrefsChangeListener(UserRecipeDetailActivity recipe) {
        this.recipe = recipe;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        recipe.detailGotIt = prefs.getBoolean("com.rentetix.diyetrehberim.DETAILGOTIT", false);
    }
}
