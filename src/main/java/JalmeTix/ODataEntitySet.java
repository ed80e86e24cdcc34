package JalmeTix;

import java.util.ArrayList;
import java.util.List;

/**
 * An entity set of the service's metadata: its name, entity type and annotations.
 */
class ODataEntitySet {
	String name;
	/**
	 * Null when the set names a type that no schema defines under Namespace.Name.
	 */
	ODataEntityType entityType;
	final List<ODataAnnotation> annotations = new ArrayList<>();
}
