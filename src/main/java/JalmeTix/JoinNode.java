package JalmeTix;

/**
 * A join of two nodes; either side may be a join itself.
 */
final class JoinNode extends QueryNode {
	final QueryNode left;
	final QueryNode right;

	JoinNode(QueryNode left, QueryNode right) {
		// The base node gets null; a join's parts are left and right.
		super(null);
		this.left = left;
		this.right = right;
	}
}
