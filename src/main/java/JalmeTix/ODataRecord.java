package JalmeTix;

import java.util.ArrayList;
import java.util.List;

/**
 * A record of an annotation: its property values.
 */
class ODataRecord {
	/**
	 * In document order; repeated properties are all kept.
	 */
	final List<ODataPropertyValue> values = new ArrayList<>();
}
