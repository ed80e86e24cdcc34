package JalmeTix;

import java.util.List;

final class NestedJoinRewriter extends qld
{
  public NestedJoinRewriter(unb schema, List<Exception> parseExceptionList)
  {
    super(RuleKind.NestedJoin, schema, parseExceptionList);
  }

  @Override
  public void a(QueryNode node, zkd schemaContext) {
    // The node is expected to be an ftb.
    new vkd(null, this.c).b((ftb)node, this.b, schemaContext);
  }

  @Override
  protected boolean a(QueryNode node)
  {
    return c(node);
  }
}
