/*
 * Handles the chart screen's second set of clicks. It reuses the parent's activity and action
 * fields but maps codes 0 to 2 to other targets.
 */
package chartui;

import android.view.View;

import com.rentetix.diyetrehberim.activity.ChartActivity;
import com.rentetix.diyetrehberim.activity.MainActivity;
import com.rentetix.diyetrehberim.activity.WaterActivity;

/** Chart screen clicks: 0 the history tab (page 1), 1 the water item, 2 the main screen item. */
public class MenuClickListener extends TabClickListener {

    public MenuClickListener(ChartActivity activity, int action) {
        super(activity, action);
    }

    @Override
    public void onClick(View view) {
        // Codes outside 0 to 2 do nothing.
        switch (action) {
            case 0:
                activity.viewPager.setCurrentItem(1);
                break;
            case 1:
                activity.navigator.navigate(view, WaterActivity.class, 1);
                break;
            case 2:
                activity.navigator.navigate(view, MainActivity.class, 1);
                break;
        }
    }
}
