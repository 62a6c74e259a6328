// Stand-in for StyleableToast (package io.github.muddz.styleabletoast): a Toast whose text view takes a style.
package io.github.muddz.styleabletoast;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

public class StyleableToast {
    private final Context context;
    private final String text;
    private final int length;
    private final int styleRes;

    private StyleableToast(Context context, String text, int length, int styleRes) {
        this.context = context;
        this.text = text;
        this.length = length;
        this.styleRes = styleRes;
    }

    /** length is Toast.LENGTH_SHORT or LENGTH_LONG; styleRes sets background and text colour. */
    public static StyleableToast makeText(Context context, String text, int length, int styleRes) {
        return new StyleableToast(context, text, length, styleRes);
    }

    public void show() {
        TextView view = new TextView(context, null, 0, styleRes);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        view.setText(text);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(length);
        toast.show();
    }
}
