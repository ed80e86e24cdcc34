package JalmeTix;

/**
 * A parsed statement.
 */
abstract class QueryNode {
	/** The node this one is part of; null for a statement on its own. */
	protected final QueryNode parent;

	protected QueryNode(QueryNode parent) {
		this.parent = parent;
	}

	/**
	 * Hands this node to the visitor with the static type QueryNode, so the overload of visit for
	 * QueryNode is the one chosen.
	 */
	public void accept(NodeVisitor visitor) throws Exception {
		visitor.visit(this);
	}
}
