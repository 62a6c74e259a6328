package callbacks;

import android.view.View;

import com.rentetix.diyetrehberim.activity.ExerciseResult;

/**
 * A screen's button click, by the screen it is built with: the exercise result's save button shows
 * the interstitial when one is loaded, then closes the screen.
 */
public class ViewClickListener implements View.OnClickListener {
    public ExerciseResult result;

    public ViewClickListener(ExerciseResult result) {
        this.result = result;
    }

    @Override
    public void onClick(View view) {
        if (result != null) {
            if (result.mInterstitialAd != null) {
                result.mInterstitialAd.show(result);
            }
            result.finish();
        }
    }
}
