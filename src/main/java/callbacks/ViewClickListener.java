package callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.rentetix.diyetrehberim.activity.NoAdsActivity;

/** The ad-free page's button opens the ad-free version's store page in another app. */
public class ViewClickListener implements View.OnClickListener {
    public NoAdsActivity noAds;

    public ViewClickListener(NoAdsActivity noAds) {
        this.noAds = noAds;
    }

    @Override
    public void onClick(View view) {
        if (noAds != null) {
            noAds.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + noAds.getPackageName() + "pro")));
        }
    }
}
