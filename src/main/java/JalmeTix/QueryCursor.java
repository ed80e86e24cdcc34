package JalmeTix;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the rows of a table's collection from the OData service: the columns go as $select, the
 * conditions (column to value) as $filter, each "Column eq value". A nested object's values
 * become columns named "Outer<separator>Inner".
 */
public class QueryCursor {
	private final ProviderContext context;
	private TableInfo table;
	private char separator = '.';
	private int mode;
	private boolean caseSensitive = true;
	private Hashtable<String, Object> conditions;
	private List<String> columns;
	private JSONArray rows;
	private int position = -1;

	public QueryCursor(ProviderContext context) {
		this.context = context;
	}

	public void setTable(TableInfo table) {
		this.table = table;
	}

	public void setSeparator(char separator) {
		this.separator = separator;
	}

	/**
	 * 1 joins the conditions with "and", any other mode with "or".
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * Whether a row's column names are matched with their case.
	 */
	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public void setConditions(Hashtable<String, Object> conditions) {
		this.conditions = conditions;
	}

	public void setColumns(List<String> columns) {
		this.columns = columns;
	}

	/**
	 * Moves to the next row, fetching the collection on the first call.
	 */
	public boolean next() throws ProviderException {
		if (this.rows == null) {
			StringBuilder query = new StringBuilder();
			if (this.columns != null && !this.columns.isEmpty()) {
				query.append("$select=").append(encode(String.join(",", this.columns)));
			}
			if (this.conditions != null) {
				StringBuilder filter = new StringBuilder();
				// A TreeMap sorts the conditions by column, so the same conditions always give the
				// same $filter. For example, {Name="O'Neil", Id=5} in mode 1 gives Id eq 5 and
				// Name eq 'O''Neil'.
				for (Map.Entry<String, Object> c : new TreeMap<>(this.conditions).entrySet()) {
					filter.append(filter.length() == 0 ? "" : this.mode == 1 ? " and " : " or ").append(c.getKey()).append(" eq ").append(literal(c.getValue()));
				}
				query.append(query.length() == 0 ? "" : "&").append("$filter=").append(encode(filter.toString()));
			}
			// With schema S, collection C and columns Id and Name this is
			// API/OData/S/1/C?$select=Id%2CName.
			String path = "API/OData/" + this.table.getSchema() + "/1/" + this.table.getCollection() + (query.length() == 0 ? "" : "?" + query);
			ConnectionProperties connection = (ConnectionProperties) this.context.getObject("connection");
			String body = EloquaConnectionHelper.createRequest(this.context, connection, path).execute();
			try {
				// OData JSON holds a collection's rows in the "value" array.
				this.rows = new JSONObject(body).getJSONArray("value");
			} catch (JSONException e) {
				throw ExceptionFactory.create(new ErrorInfo(ErrorCategory.HTTP, "The service's answer holds no rows: " + e.getMessage()), e);
			}
		}
		// position starts at -1, so the first call moves to row 0. Past the end it keeps rising
		// and stays false.
		return ++this.position < this.rows.length();
	}

	/**
	 * The current row: column name to value (String, Number, Boolean or null).
	 */
	public Map<String, Object> getRow() {
		// Case-insensitive rows are sorted by name; case-sensitive rows keep the order keySet
		// gives.
		Map<String, Object> row = this.caseSensitive ? new LinkedHashMap<>() : new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		// Called before next, or after next returned false, getJSONObject throws JSONException.
		flatten("", this.rows.getJSONObject(this.position), row);
		return row;
	}

	private void flatten(String prefix, JSONObject object, Map<String, Object> row) {
		for (String key : object.keySet()) {
			Object value = object.get(key);
			if (value instanceof JSONObject) {
				// Nested objects recurse: {"A":{"B":1}} gives column A.B with separator '.'.
				// Arrays stay as JSONArray values.
				flatten(prefix + key + this.separator, (JSONObject) value, row);
			} else {
				// JSONObject.NULL becomes Java null.
				row.put(prefix + key, value == JSONObject.NULL ? null : value);
			}
		}
	}

	private static String literal(Object value) {
		if (value instanceof String) {
			return "'" + ((String) value).replace("'", "''") + "'";
		}
		// Numbers and booleans go as their text, e.g. 5 or true; a null gives null.
		return String.valueOf(value);
	}

	private static String encode(String text) {
		// URLEncoder writes a space as +, which is form encoding; %20 keeps the spaces in "Id eq
		// 5" plain percent-encoded.
		return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
	}
}
