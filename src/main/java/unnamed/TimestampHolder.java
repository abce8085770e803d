/*
 * Queryable file information holding one mutable long time value.
 */
package unnamed;

import com.hierynomus.msfscc.fileinformation.FileQueryableInformation;

public final class TimestampHolder implements FileQueryableInformation
{
	public long timeMillis;
}
