// Stand-in for AndroidX Core's ResourcesCompat (R8 name d0.e_2): getFont.
package d0;

import android.content.Context;
import android.graphics.Typeface;

public class e_2 {

    /** getFont */
    public static Typeface a(Context context, int fontRes) {
        return context.getResources().getFont(fontRes);
    }
}
