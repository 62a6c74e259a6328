/*
 * Hands a bottom-bar tap on the exercise screen to its shared controller, which disables the
 * tapped item, starts the target screen and finishes this one; the action set at construction
 * picks the target.
 */
package listeners;

import android.view.View;

import com.rentetix.diyetrehberim.activity.ExerciseActivity;
import com.rentetix.diyetrehberim.activity.GuideActivity;
import com.rentetix.diyetrehberim.activity.MealListActivity;

/** Exercise screen's bottom bar: 0 opens the guide (menu1), 1 the meal list (menu3). */
public class GuideMenuClickListener implements View.OnClickListener {
    public final ExerciseActivity activity;
    public final int action;

    public GuideMenuClickListener(ExerciseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.bottomBarController.navigate(view, GuideActivity.class, 0);
        } else {
            // Every action other than 0 lands here and passes reveal 1, the value
            // BottomBarController's constructor reads to fade a screen's root in.
            activity.bottomBarController.navigate(view, MealListActivity.class, 1);
        }
    }
}
