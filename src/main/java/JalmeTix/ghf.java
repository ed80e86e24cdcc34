package JalmeTix;

import java.util.ArrayList;
import java.util.List;

/**
 * A record of an annotation: its property values.
 */
class ghf {
	final List<aif> a = new ArrayList<>();
}
