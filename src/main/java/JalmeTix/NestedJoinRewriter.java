/*
 * A rule of kind NestedJoin that acts only on nodes isNestedJoin accepts; for such a node it
 * resolves join columns by passing the node, cast to JoinNode, to a JoinColumnResolver together
 * with the rule's schema, table context and error list.
 */
package JalmeTix;

import java.util.List;

final class NestedJoinRewriter extends NodeRule
{
  public NestedJoinRewriter(ColumnSet schema, List<Exception> parseExceptionList)
  {
    super(RuleKind.NestedJoin, schema, parseExceptionList);
  }

  @Override
  public void apply(QueryNode node, TableContext schemaContext) {
    // The node is expected to be a JoinNode.
    new JoinColumnResolver(null, this.errors).resolveJoin((JoinNode)node, this.schema, schemaContext);
  }

  @Override
  protected boolean appliesTo(QueryNode node)
  {
    return isNestedJoin(node);
  }
}
