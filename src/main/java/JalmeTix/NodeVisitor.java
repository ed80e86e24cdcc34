package JalmeTix;

/**
 * Visits a statement node (QueryNode.accept).
 */
interface NodeVisitor {
	void visit(QueryNode node) throws Exception;
}
