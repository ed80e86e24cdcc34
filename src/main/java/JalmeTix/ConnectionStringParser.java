package JalmeTix;

import java.util.Hashtable;

public final class ConnectionStringParser {
	private ConnectionStringParser() {
	}

	/**
	 * Parses "name=value;name=value". A value may be quoted with ' or ", a doubled quote standing
	 * for one, so it can hold ';' and '='. Names are kept as written, trimmed.
	 */
	public static Hashtable<String, String> parse(String text) throws ProviderException {
		Hashtable<String, String> result = new Hashtable<>();
		int i = 0;
		int n = text.length();
		while (i < n) {
			int eq = text.indexOf('=', i);
			int semi = text.indexOf(';', i);
			// A ';' before any '=' ends a part with no value. A blank part is skipped, and any
			// text in it is an error.
			if (semi >= 0 && (eq < 0 || semi < eq)) {
				if (!text.substring(i, semi).trim().isEmpty()) {
					throw ErrorBuilder.error(0, ErrorCategory.DATA_SOURCE, "Missing '=' after '" + text.substring(i, semi).trim() + "' in the connection string.");
				}
				i = semi + 1;
				continue;
			}
			// With no '=' left, only blanks may remain.
			if (eq < 0) {
				if (!text.substring(i).trim().isEmpty()) {
					throw ErrorBuilder.error(0, ErrorCategory.DATA_SOURCE, "Missing '=' after '" + text.substring(i).trim() + "' in the connection string.");
				}
				break;
			}
			String name = text.substring(i, eq).trim();
			i = eq + 1;
			// Only spaces are skipped here, not tabs.
			while (i < n && text.charAt(i) == ' ') {
				i++;
			}
			StringBuilder value = new StringBuilder();
			if (i < n && (text.charAt(i) == '\'' || text.charAt(i) == '"')) {
				char quote = text.charAt(i++);
				while (true) {
					if (i >= n) {
						throw ErrorBuilder.error(0, ErrorCategory.DATA_SOURCE, "Unterminated quoted value of '" + name + "' in the connection string.");
					}
					char c = text.charAt(i++);
					// A doubled quote inside the quotes is one literal quote. For example, 'it''s'
					// gives it's.
					if (c == quote && i < n && text.charAt(i) == quote) {
						value.append(quote);
						i++;
					} else if (c == quote) {
						break;
					} else {
						value.append(c);
					}
				}
				// Text between the closing quote and the next ';' is dropped. For example,
				// a='x'y;b=1 gives a=x.
				int end = text.indexOf(';', i);
				i = end < 0 ? n : end + 1;
			} else {
				int end = text.indexOf(';', i);
				// An unquoted value is kept up to ';' as written, trailing blanks included.
				value.append(text, i, end < 0 ? n : end);
				i = end < 0 ? n : end + 1;
			}
			// A repeated name keeps its last value.
			result.put(name, value.toString());
		}
		return result;
	}

	/**
	 * A request with the connection's Timeout, in seconds (60 when unset).
	 */
	public static HttpRequest createRequest(ConnectionProperties connection) {
		// A non-numeric Timeout throws NumberFormatException.
		return new HttpRequest(Integer.parseInt(ConfigUtils.defaultIfEmpty(connection.get("Timeout"), "60")));
	}

	public static void copyProperties(ParameterMap properties, ConnectionProperties connection) {
		// Overwrite is true, so the connection's settings replace parameters of the same name.
		ConfigUtils.applySettings(connection, properties, true);
	}

	/**
	 * The value of a property that must be set.
	 */
	public static String getValue(PropertyMap map, String name) throws ProviderException {
		String value = map.get(name);
		if (ConfigUtils.isEmpty(value)) {
			throw ErrorBuilder.error(0, ErrorCategory.DATA_SOURCE, "The connection property " + name + " is required.");
		}
		return value;
	}

	/**
	 * Finds a table or view of the catalog; a null schema matches the first schema that holds the
	 * table. Names compare without case unless caseSensitive. A table not found gives null, or a
	 * ProviderException when mustExist.
	 */
	public static TableInfo findTable(TableCatalog catalog, String catalogName, String schema, String table, boolean mustExist, boolean caseSensitive) throws ProviderException {
		for (TableInfo info : catalog.tables()) {
			// Tables are tried in catalog order, and the first match wins.
			if ((schema == null || (caseSensitive ? schema.equals(info.getSchema()) : schema.equalsIgnoreCase(info.getSchema())))
					&& (caseSensitive ? table.equals(info.getName()) : table.equalsIgnoreCase(info.getName()))) {
				return info;
			}
		}
		if (mustExist) {
			throw ErrorBuilder.error(0, ErrorCategory.DATA_SOURCE, "Table not found in catalog " + catalogName + ": " + (schema == null ? "" : schema + ".") + table);
		}
		return null;
	}
}
