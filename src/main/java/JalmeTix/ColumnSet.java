package JalmeTix;

import java.util.List;

/**
 * The columns of the table a statement reads.
 */
final class ColumnSet {
	private final List<String> columns;

	ColumnSet(List<String> columns) {
		this.columns = columns;
	}

	/** The column's own spelling of name (any case), or null when there is no such column. */
	String find(String name) {
		for (String column : columns) {
			// The first match without case wins. A null name never matches.
			if (column.equalsIgnoreCase(name)) {
				return column;
			}
		}
		return null;
	}
}
