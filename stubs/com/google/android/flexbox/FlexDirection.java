// Stand-in for Flexbox's FlexDirection values (package com.google.android.flexbox): the one the app uses.
package com.google.android.flexbox;

public interface FlexDirection {
    int ROW = 0;
}
