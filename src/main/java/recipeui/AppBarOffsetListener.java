package recipeui;

import com.google.android.material.appbar.AppBarLayout;
import com.rentetix.diyetrehberim.activity.UserRecipeDetailActivity;

/** Shows the recipe title in the toolbar while the header is fully collapsed, none otherwise. */
public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final UserRecipeDetailActivity recipe;

    public AppBarOffsetListener(UserRecipeDetailActivity recipe) {
        this.recipe = recipe;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean collapsed = Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange();
        recipe.toolbar.setTitle(collapsed ? recipe.recipeData.get(2) : "");
    }
}
