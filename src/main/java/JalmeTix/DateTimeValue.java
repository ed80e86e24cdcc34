package JalmeTix;

import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;

/**
 * A date-time value, filled by Conversions.toDateTime.
 */
final class DateTimeValue {
	TemporalAccessor value;

	/** The minute of the hour. */
	int getMinute() {
		// Throws when value is null or has no minute field, such as a bare date.
		return value.get(ChronoField.MINUTE_OF_HOUR);
	}
}
