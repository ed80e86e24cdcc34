package JalmeTix;

/**
 * A set operation over two statements (its sides r() and v()).
 */
final class ltb extends QueryNode {
	private final QueryNode left;
	private final QueryNode right;

	ltb(QueryNode left, QueryNode right) {
		super(null);
		this.left = left;
		this.right = right;
	}

	QueryNode r() {
		return left;
	}

	QueryNode v() {
		return right;
	}
}
