package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rentetix.diyetrehberim.activity.DetailActivity;
import com.rentetix.diyetrehberim.activity.NoAdsActivity;

/**
 * Click handler shared by several screens: on the detail screen the back button goes back; the
 * ad-free page's button opens the ad-free version's store page in another app.
 */
public class ViewClickListener implements View.OnClickListener {
    public DetailActivity detail;
    public NoAdsActivity noAds;

    public ViewClickListener(DetailActivity detail) {
        this.detail = detail;
    }

    public ViewClickListener(NoAdsActivity noAds) {
        this.noAds = noAds;
    }

    @Override
    public void onClick(View view) {
        if (detail != null) {
            detail.onBackPressed();
        }
        if (noAds != null) {
            noAds.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + noAds.getPackageName() + "pro")));
        }
    }
}
