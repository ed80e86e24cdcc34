package JalmeTix;

/**
 * Rewrites the expressions it can handle; parent is the enclosing expression or null.
 */
interface ExpressionRewriter {
	boolean canHandle(Expression expression, Expression parent);

	Expression rewrite(Expression expression, Expression parent);
}
