package showcase;

import com.rentetix.diyetrehberim.activity.UserRecipeDetailActivity;

/** Shows the user recipe screen's first-use hint on its like button. */
public class DelayedTask implements Runnable {
    public final UserRecipeDetailActivity recipe;

    public DelayedTask(UserRecipeDetailActivity recipe) {
        this.recipe = recipe;
    }

    @Override
    public void run() {
        RevealRunnable.show(recipe, recipe.likeButton, recipe.spotlightListener);
    }
}
