// Stand-in for Lottie's LottieAnimationView (package com.airbnb.lottie): a spinning loading indicator.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class LottieAnimationView extends ProgressBar {

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
