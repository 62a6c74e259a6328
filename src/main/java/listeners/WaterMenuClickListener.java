/*
 * Hands a bottom-bar tap on the exercise screen to its shared controller, which disables the item,
 * starts the target screen with a reveal value and finishes this one; the action set at
 * construction picks the target.
 */
package listeners;

import android.view.View;

import com.rentetix.diyetrehberim.activity.ExerciseActivity;
import com.rentetix.diyetrehberim.activity.FoodListActivity;
import com.rentetix.diyetrehberim.activity.WaterActivity;

/** Exercise screen's bottom bar: 0 opens the water screen (menu2), 1 the food list (menu4). */
public class WaterMenuClickListener implements View.OnClickListener {
    public final ExerciseActivity activity;
    public final int action;

    public WaterMenuClickListener(ExerciseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.bottomBarController.navigate(view, WaterActivity.class, 1);
        } else {
            // Any action other than 0 opens the food list with reveal 0, so no fade-in is
            // requested.
            activity.bottomBarController.navigate(view, FoodListActivity.class, 0);
        }
    }
}
