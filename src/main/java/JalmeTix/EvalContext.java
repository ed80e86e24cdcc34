package JalmeTix;

import java.util.Map;

/**
 * What a function is evaluated against: the current row.
 */
final class EvalContext {
	/**
	 * The row is held as given, so later changes to it show here.
	 */
	final Map<String, Object> row;

	EvalContext(Map<String, Object> row) {
		this.row = row;
	}
}
