package JalmeTix;

import java.util.ArrayList;
import java.util.List;

/**
 * An entity set of the service's metadata: its name, entity type and annotations.
 */
class vgf {
	String a;
	ODataEntityType b;
	final List<ngf> g = new ArrayList<>();
}
