package JalmeTix;

import java.util.ArrayList;
import java.util.List;

/**
 * A deep copy of a criteria tree.
 */
final class CriteriaCopy extends Criteria {
	CriteriaCopy(Criteria criteria) {
		// column is shared with the original. Only the tree's nodes are new.
		super(criteria.kind, new ArrayList<>(), criteria.column, criteria.operator, criteria.value);
		for (Criteria child : criteria.children) {
			children.add(new CriteriaCopy(child));
		}
	}
}
