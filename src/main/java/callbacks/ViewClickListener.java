package callbacks;

import android.view.View;

import com.rentetix.diyetrehberim.activity.DetailActivity;

/** Click handler shared by several screens; on the detail screen the back button goes back. */
public class ViewClickListener implements View.OnClickListener {
    public DetailActivity detail;

    public ViewClickListener(DetailActivity detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        if (detail != null) {
            detail.onBackPressed();
        }
    }
}
