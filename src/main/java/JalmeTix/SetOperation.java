package JalmeTix;

/**
 * A set operation over two statements (its sides getLeft() and getRight()).
 */
final class SetOperation extends QueryNode {
	private final QueryNode left;
	private final QueryNode right;

	SetOperation(QueryNode left, QueryNode right) {
		// Like a select, a set operation stands at the top and has no parent.
		super(null);
		this.left = left;
		this.right = right;
	}

	QueryNode getLeft() {
		return left;
	}

	QueryNode getRight() {
		return right;
	}
}
