// Stand-in for Flexbox's AlignItems values (package com.google.android.flexbox): the one the app uses.
package com.google.android.flexbox;

public interface AlignItems {
    int CENTER = 2;
}
