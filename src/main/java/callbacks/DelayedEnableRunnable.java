package callbacks;

import com.like.LikeButton;
import com.rentetix.diyetrehberim.activity.DetailActivity;
import com.rentetix.diyetrehberim.activity.UserRecipeDetailActivity;

/**
 * Enables a screen's like button again after a like or an unlike. On the detail screen the int
 * tells which one posted it (0 unlike, 1 like); both do the same.
 */
public class DelayedEnableRunnable implements Runnable {
    public final LikeButton likeButton;

    public DelayedEnableRunnable(DetailActivity detail, int event) {
        likeButton = detail.likeButton;
    }

    public DelayedEnableRunnable(UserRecipeDetailActivity recipe) {
        likeButton = recipe.likeButton;
    }

    @Override
    public void run() {
        likeButton.setEnabled(true);
    }
}
