package JalmeTix;

import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;

/**
 * A date-time value, filled by Conversions.a(Object, edf).
 */
final class edf {
	TemporalAccessor value;

	/** The minute of the hour. */
	int t() {
		return value.get(ChronoField.MINUTE_OF_HOUR);
	}
}
