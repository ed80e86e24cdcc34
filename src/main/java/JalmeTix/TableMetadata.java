package JalmeTix;

import java.util.ArrayList;
import java.util.List;

/**
 * What a metadata request found: the collection the table is served under (null when none),
 * whether that collection takes $select, and the table's columns.
 */
public class TableMetadata {
	public String collection;
	public boolean selectable;
	/**
	 * Starts empty and the field is never replaced; readers add columns to this same list.
	 */
	public final List<ColumnInfo> columns = new ArrayList<>();
}
