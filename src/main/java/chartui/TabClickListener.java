package chartui;

import android.content.Intent;
import android.view.View;

import com.rentetix.diyetrehberim.activity.ChartActivity;
import com.rentetix.diyetrehberim.activity.GuideActivity;
import com.rentetix.diyetrehberim.activity.MealListActivity;

/** Chart screen clicks: 0 the statistics tab (page 0), 1 the guide item, 2 the meals item. */
public class TabClickListener implements View.OnClickListener {
    public ChartActivity activity;
    public int action;

    public TabClickListener(ChartActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.viewPager.setCurrentItem(0);
                break;
            case 1:
                activity.menu1Layout.setEnabled(false);
                Intent guide = activity.navigator.createIntent(GuideActivity.class, 0);
                activity.navigator.open(guide);
                activity.navigator.close();
                break;
            case 2:
                activity.menu3Layout.setEnabled(false);
                Intent mealList = activity.navigator.createIntent(MealListActivity.class, 1);
                activity.navigator.open(mealList);
                activity.navigator.close();
                break;
        }
    }
}
