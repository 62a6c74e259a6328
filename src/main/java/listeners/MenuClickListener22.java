package listeners;

import android.content.Intent;
import android.view.View;

import com.rentetix.diyetrehberim.activity.ExerciseActivity;
import com.rentetix.diyetrehberim.activity.GuideActivity;
import com.rentetix.diyetrehberim.activity.MealListActivity;

/** Exercise screen's bottom bar: 0 opens the guide (menu1), 1 the meal list (menu3). */
public class MenuClickListener22 implements View.OnClickListener {
    public final ExerciseActivity activity;
    public final int action;

    public MenuClickListener22(ExerciseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        Intent intent;
        switch (action) {
            case 0:
                intent = activity.bottomBarController.createIntent(GuideActivity.class, 0);
                break;
            default:
                intent = activity.bottomBarController.createIntent(MealListActivity.class, 1);
                break;
        }
        activity.bottomBarController.open(intent);
        activity.bottomBarController.close();
    }
}
