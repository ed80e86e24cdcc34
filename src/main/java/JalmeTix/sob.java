package JalmeTix;

/**
 * Visits a statement node (QueryNode.a).
 */
interface sob {
	void a(QueryNode node) throws Exception;
}
