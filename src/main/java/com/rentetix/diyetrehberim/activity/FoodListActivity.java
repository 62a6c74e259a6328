/*
 * Title-only screen whose title is the string resource besinler.
 */
package com.rentetix.diyetrehberim.activity;

import com.rentetix.diyetrehberim.R;

public class FoodListActivity extends TitleScreenActivity {
    public FoodListActivity() {
        super(R.string.besinler);
    }
}
