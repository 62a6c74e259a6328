package callbacks;

import com.rentetix.diyetrehberim.activity.DetailActivity;

/**
 * Closes the detail screen's wait dialog and shows its loaded interstitial. Posted by the unlike
 * (0) and the like (1); both do the same.
 */
public class DelayedDismissRunnable implements Runnable {
    public final DetailActivity detail;

    public DelayedDismissRunnable(DetailActivity detail, int event) {
        this.detail = detail;
    }

    @Override
    public void run() {
        detail.prgdialog2.dismiss();
        detail.mInterstitialAd2.show(detail);
    }
}
