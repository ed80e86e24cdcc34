package JalmeTix;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * String, URL and setting helpers shared by the driver and the connection helper.
 */
public final class ConfigUtils {
	private ConfigUtils() {
	}

	/**
	 * Settings are Java system properties, so a run sets them with -Dname=value.
	 */
	public static String getSetting(String name, String defaultValue) {
		// Null when the property is unset and defaultValue is null.
		return System.getProperty(name, defaultValue);
	}

	/**
	 * True when name is in the comma-separated list held by the setting listName.
	 */
	public static boolean isListed(String listName, String name) {
		// An unset list setting reads as empty, so then nothing is listed.
		for (String entry : split(getSetting(listName, ""), ",")) {
			if (entry.equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	public static boolean equalsIgnoreCase(String a, String b) {
		// Two nulls count as equal.
		return a == null ? b == null : a.equalsIgnoreCase(b);
	}

	public static boolean isEmpty(String value) {
		return value == null || value.isEmpty();
	}

	public static String defaultIfEmpty(String value, String defaultValue) {
		return isEmpty(value) ? defaultValue : value;
	}

	public static boolean contains(String[] values, String value, boolean ignoreCase) {
		for (String v : values) {
			// A null element in values throws.
			if (ignoreCase ? v.equalsIgnoreCase(value) : v.equals(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Tells whether value ends with suffix; with caseSensitive false the case is ignored.
	 */
	public static boolean endsWith(String value, String suffix, boolean caseSensitive) {
		if (value == null || suffix == null) {
			return false;
		}
		// A suffix longer than value gives a negative offset, which regionMatches answers with
		// false. For example, ("abc", "BC", false) is true.
		return value.regionMatches(!caseSensitive, value.length() - suffix.length(), suffix, 0, suffix.length());
	}

	/**
	 * Makes a URL safe inside a single-quoted SQL literal; MySQL also reads backslashes as escapes.
	 */
	public static String formatUrl(String url, String dialect) {
		String result = url == null ? "" : url;
		if (equalsIgnoreCase(dialect, "mysql")) {
			// For example, under mysql, O'Brien\x becomes O''Brien\\x.
			result = result.replace("\\", "\\\\");
		}
		return result.replace("'", "''");
	}

	public static String getMessage(Throwable e) {
		return isEmpty(e.getMessage()) ? e.getClass().getSimpleName() : e.getMessage();
	}

	public static String joinUrl(String base, String path) {
		if (base.endsWith("/")) {
			base = base.substring(0, base.length() - 1);
		}
		return path.startsWith("/") ? base + path : base + "/" + path;
	}

	public static String base64Encode(String value) {
		return Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Copies every setting into the parameters; with overwrite false a parameter already set stays.
	 */
	public static void applySettings(PropertyMap settings, PropertyMap parameters, boolean overwrite) {
		for (String name : settings.names()) {
			// With overwrite false, a parameter that is present keeps its value, whatever that
			// value is.
			if (overwrite || !parameters.containsKey(name)) {
				parameters.set(name, settings.get(name));
			}
		}
	}

	/**
	 * Splits on the separator, trimming each part and skipping blank ones.
	 */
	public static String[] split(String value, String separator) {
		List<String> parts = new ArrayList<>();
		if (value != null) {
			// Pattern.quote makes the separator literal, so "." or "|" splits as written. For
			// example, " a, ,b " gives [a, b].
			for (String part : value.split(java.util.regex.Pattern.quote(separator))) {
				if (!part.trim().isEmpty()) {
					parts.add(part.trim());
				}
			}
		}
		return parts.toArray(new String[0]);
	}

	public static List<String> toList(String[] values) {
		// Unlike the fixed-size Arrays.asList view, the copy can grow.
		return new ArrayList<>(java.util.Arrays.asList(values));
	}
}
