package JalmeTix;

import java.util.ArrayList;
import java.util.List;

/**
 * An annotation: its term and its records.
 */
class ngf {
	String a;
	final List<ghf> e = new ArrayList<>();
}
