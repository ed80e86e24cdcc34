package JalmeTix;

/**
 * A join of two nodes; either side may be a join itself.
 */
final class ftb extends QueryNode {
	final QueryNode left;
	final QueryNode right;

	ftb(QueryNode left, QueryNode right) {
		super(null);
		this.left = left;
		this.right = right;
	}
}
