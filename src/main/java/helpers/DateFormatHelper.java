package helpers;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Today's date in a given format. */
public class DateFormatHelper {
    public static String format(SimpleDateFormat format) {
        return format.format(new Date());
    }
}
