package chartui;

import android.content.Intent;
import android.view.View;

import com.rentetix.diyetrehberim.activity.ChartActivity;
import com.rentetix.diyetrehberim.activity.MainActivity;
import com.rentetix.diyetrehberim.activity.WaterActivity;

/** Chart screen clicks: 0 the history tab (page 1), 1 the water item, 2 the main screen item. */
public class MenuClickListener implements View.OnClickListener {
    public ChartActivity activity;
    public int action;

    public MenuClickListener(ChartActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                activity.viewPager.setCurrentItem(1);
                break;
            case 1:
                activity.menu2Layout.setEnabled(false);
                Intent water = activity.navigator.createIntent(WaterActivity.class, 1);
                activity.navigator.open(water);
                activity.navigator.close();
                break;
            case 2:
                activity.menu5Layout.setEnabled(false);
                Intent main = activity.navigator.createIntent(MainActivity.class, 1);
                activity.navigator.open(main);
                activity.navigator.close();
                break;
        }
    }
}
