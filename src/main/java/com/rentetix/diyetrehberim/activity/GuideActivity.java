/*
 * Title-only screen whose title is the string resource rehber.
 */
package com.rentetix.diyetrehberim.activity;

import com.rentetix.diyetrehberim.R;

public class GuideActivity extends TitleScreenActivity {
    public GuideActivity() {
        super(R.string.rehber);
    }
}
