package JalmeTix;

import java.util.LinkedHashMap;

/**
 * An entity type of the service's metadata: its properties by name, in their order.
 */
class ODataEntityType {
	/**
	 * A later property with the same name replaces the earlier one but keeps its position.
	 */
	final LinkedHashMap<String, ODataProperty> properties = new LinkedHashMap<>();
}
