package JalmeTix;

import java.sql.Timestamp;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAccessor;
import java.util.Date;

/**
 * Value conversions for the functions.
 */
final class Conversions {
	private Conversions() {
	}

	/** The value as a double; defaultValue when it is not a number. */
	static double toDouble(Object value, double defaultValue) {
		if (value instanceof Number) {
			return ((Number) value).doubleValue();
		}
		try {
			// The text is trimmed, so " 2.5 " gives 2.5. Null becomes "null", which gives
			// defaultValue.
			return Double.parseDouble(String.valueOf(value).trim());
		} catch (NumberFormatException e) {
			return defaultValue;
		}
	}

	/** The value's string form, or defaultValue for null. */
	static String asString(Object value, String defaultValue) {
		return value == null ? defaultValue : value.toString();
	}

	/**
	 * A date-time text as a Timestamp: ISO-8601 with an offset, as the service writes it, or the
	 * JDBC form yyyy-MM-dd HH:mm:ss[.f...] in the JVM's time zone. IllegalArgumentException when neither.
	 */
	static Timestamp toTimestamp(String text) {
		try {
			// The offset form is tried first. When the text is not in the JDBC form either,
			// valueOf throws IllegalArgumentException.
			return Timestamp.from(OffsetDateTime.parse(text).toInstant());
		} catch (DateTimeParseException e) {
			return Timestamp.valueOf(text);
		}
	}

	/** Fills z from a Date, a java.time value, or an ISO-8601 or JDBC-form string (local time as written). */
	static DateTimeValue toDateTime(Object value, DateTimeValue z) {
		if (value instanceof Date) {
			// A Date becomes a local date-time in the JVM's time zone.
			z.value = new Timestamp(((Date) value).getTime()).toLocalDateTime();
		} else if (value instanceof TemporalAccessor) {
			z.value = (TemporalAccessor) value;
		} else {
			String text = asString(value, "");
			try {
				// ISO_DATE_TIME accepts an optional offset or zone, and the result keeps whatever
				// fields were given.
				z.value = DateTimeFormatter.ISO_DATE_TIME.parse(text);
			} catch (DateTimeParseException e) {
				// Null gives "" here, and valueOf throws IllegalArgumentException.
				z.value = Timestamp.valueOf(text).toLocalDateTime();
			}
		}
		return z;
	}
}
