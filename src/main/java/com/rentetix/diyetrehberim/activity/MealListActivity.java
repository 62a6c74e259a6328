/*
 * Title-only screen whose title is the string resource ogunler.
 */
package com.rentetix.diyetrehberim.activity;

import com.rentetix.diyetrehberim.R;

public class MealListActivity extends TitleScreenActivity {
    public MealListActivity() {
        super(R.string.ogunler);
    }
}
