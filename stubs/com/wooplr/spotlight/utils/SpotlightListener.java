// Stand-in for Spotlight's listener (package com.wooplr.spotlight): told when the user dismisses a first-use hint.
package com.wooplr.spotlight.utils;

public interface SpotlightListener {
    void onUserClicked(String usageId);
}
