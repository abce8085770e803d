/*
 * Formats epoch milliseconds as text. formatCompact gives UTC digits with milliseconds, and
 * formatIso gives a dash-and-colon form in the JVM's default time zone, without milliseconds or a
 * zone suffix.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public abstract class TimestampFormats
{

    public static final TimeZone utcZone;
    public static final String monthNames[] = {
        "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", 
        "Sep", "Oct", "Nov", "Dec"
    };
    public static final FormatHelper helper;

    public static final String formatCompact(long l)
    {
        StringBuilder sb = new StringBuilder(20);
        // Always UTC, unlike formatIso.
        Calendar tc = new GregorianCalendar(utcZone);
        tc.setTimeInMillis(l);
        // Calendar field 1 is YEAR, 2 is MONTH counted from 0 (hence the +1), 5 is DAY_OF_MONTH,
        // 11 is HOUR_OF_DAY, 12 is MINUTE, 13 is SECOND and 14 is MILLISECOND.
        sb.append(tc.get(1));
        int i = tc.get(2) + 1;
        // Each field after the year is zero-padded to two digits; the year itself is not padded.
        if(i < 10)
        {
            sb.append('0');
        }
        sb.append(i);
        i = tc.get(5);
        if(i < 10)
        {
            sb.append('0');
        }
        sb.append(i);
        i = tc.get(11);
        if(i < 10)
        {
            sb.append('0');
        }
        sb.append(i);
        i = tc.get(12);
        if(i < 10)
        {
            sb.append('0');
        }
        sb.append(i);
        i = tc.get(13);
        if(i < 10)
        {
            sb.append('0');
        }
        sb.append(i);
        sb.append('.');
        i = tc.get(14);
        // Pads milliseconds to three digits: 7 becomes 007 and 45 becomes 045.
        if(i < 100)
        {
            sb.append('0');
        }
        if(i < 10)
        {
            sb.append('0');
        }
        sb.append(i);
        return sb.toString();
    }

    public static final String formatIso(long l)
    {
        // Capacity 19 fits a four-digit year plus the separators.
        StringBuilder sb = new StringBuilder(19);
        // Uses the default time zone, so the same instant can give different text on different
        // devices.
        Calendar tc = new GregorianCalendar();
        tc.setTimeInMillis(l);
        sb.append(tc.get(1));
        sb.append('-');
        int i = tc.get(2) + 1;
        if(i < 10)
        {
            sb.append('0');
        }
        sb.append(i);
        sb.append('-');
        i = tc.get(5);
        if(i < 10)
        {
            sb.append('0');
        }
        sb.append(i);
        sb.append('T');
        i = tc.get(11);
        if(i < 10)
        {
            sb.append('0');
        }
        sb.append(i);
        sb.append(':');
        i = tc.get(12);
        if(i < 10)
        {
            sb.append('0');
        }
        sb.append(i);
        sb.append(':');
        i = tc.get(13);
        if(i < 10)
        {
            sb.append('0');
        }
        sb.append(i);
        return sb.toString();
    }

    static
    {
        utcZone = TimeZone.getTimeZone("UTC");
        helper = new FormatHelper((byte)1);
    }
}
