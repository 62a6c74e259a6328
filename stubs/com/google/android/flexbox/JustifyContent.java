// Stand-in for Flexbox's JustifyContent values (package com.google.android.flexbox): the one the app uses.
package com.google.android.flexbox;

public interface JustifyContent {
    int CENTER = 2;
}
