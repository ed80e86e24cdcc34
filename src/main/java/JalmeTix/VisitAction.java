package JalmeTix;

/**
 * Where a visited criteria sits: its parent in the WHERE tree, null for the top.
 */
final class VisitAction {
	final Criteria parent;

	VisitAction(Criteria parent) {
		this.parent = parent;
	}
}
