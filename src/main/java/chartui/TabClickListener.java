/*
 * Handles the chart screen's clicks by an action code given at construction. It either switches
 * the ViewPager page or hands navigation to the activity's navigator.
 */
package chartui;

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
        // Any code other than 0, 1 or 2 is ignored. MenuClickListener overrides this switch.
        switch (action) {
            case 0:
                activity.viewPager.setCurrentItem(0);
                break;
            case 1:
                activity.navigator.navigate(view, GuideActivity.class, 0);
                break;
            case 2:
                activity.navigator.navigate(view, MealListActivity.class, 1);
                break;
        }
    }
}
