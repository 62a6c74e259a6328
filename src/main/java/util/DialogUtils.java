package util;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;

/** Dialog window helpers. */
public class DialogUtils {

    /** Fills the dialog's window background with a colour resource. */
    public static void setWindowBackground(Dialog dialog, int colorRes) {
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(dialog.getContext().getColor(colorRes)));
    }
}
