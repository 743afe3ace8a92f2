package d.b.g;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Formats a date with the given format.
 */
public class DateFormatter {
    public static String format(Date date, SimpleDateFormat format) {
        // SimpleDateFormat is not thread-safe, so a shared format must stay on one thread.
        return format.format(date);
    }
}
