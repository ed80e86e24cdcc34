package JalmeTix;

import java.util.ArrayList;
import java.util.List;

/**
 * An annotation: its term and its records.
 */
class ODataAnnotation {
	String term;
	/**
	 * Records are in document order; the list is empty for a term without records.
	 */
	final List<ODataRecord> records = new ArrayList<>();
}
