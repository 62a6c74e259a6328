package listeners;

import android.content.Intent;
import android.view.View;

import com.rentetix.diyetrehberim.activity.ExerciseActivity;
import com.rentetix.diyetrehberim.activity.FoodListActivity;
import com.rentetix.diyetrehberim.activity.WaterActivity;

/** Exercise screen's bottom bar: 0 opens the water screen (menu2), 1 the food list (menu4). */
public class MenuClickListener2 implements View.OnClickListener {
    public final ExerciseActivity activity;
    public final int action;

    public MenuClickListener2(ExerciseActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        view.setEnabled(false);
        Intent intent;
        switch (action) {
            case 0:
                intent = activity.bottomBarController.createIntent(WaterActivity.class, 1);
                break;
            default:
                intent = activity.bottomBarController.createIntent(FoodListActivity.class, 0);
                break;
        }
        activity.bottomBarController.open(intent);
        activity.bottomBarController.close();
    }
}
