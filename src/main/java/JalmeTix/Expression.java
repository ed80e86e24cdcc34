package JalmeTix;

import java.util.Map;

/**
 * A value worked out from a row (column name to value).
 */
abstract class Expression extends SelectItem {
	/**
	 * May throw whatever a function or argument throws; callers must handle Exception.
	 */
	public abstract Object evaluate(Map<String, Object> row) throws Exception;
}
