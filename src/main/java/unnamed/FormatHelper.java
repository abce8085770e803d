package unnamed;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * A date format for each thread; kind 1 the FTP one, yyyyMMddHHmmss in GMT, which parses strictly.
 */
public final class FormatHelper extends ThreadLocal<DateFormat> {
    public final byte kind;

    public FormatHelper(byte kind) {
        this.kind = kind;
    }

    @Override
    protected DateFormat initialValue() {
        DateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        format.setLenient(false);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format;
    }
}
