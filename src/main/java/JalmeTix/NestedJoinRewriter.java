package JalmeTix;

import java.util.List;

final class NestedJoinRewriter extends qld
{
  public NestedJoinRewriter(unb schema, List<Exception> parseExceptionList)
  {
    super(kpb.NestedJoin, schema, parseExceptionList);
  }

  @Override
  public void a(mtb node, zkd schemaContext) {
    // The node is expected to be an ftb.
    new vkd(null, this.c).b((ftb)node, this.b, schemaContext);
  }

  @Override
  protected boolean a(mtb node)
  {
    return c(node);
  }
}
