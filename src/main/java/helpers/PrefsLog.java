package helpers;

import android.content.SharedPreferences;

/** Applies a preferences edit and starts the log line that tells of it. */
public class PrefsLog {

    public static StringBuilder start(SharedPreferences.Editor editor, String text) {
        editor.apply();
        return new StringBuilder(text);
    }
}
