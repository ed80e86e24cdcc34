package JalmeTix;

import java.util.List;

final class WhereClauseRewriter extends old
{
  private static final bub NUMBER_ONE = new bub(new ttb(cub.NUMBER, "1"));

  public WhereClauseRewriter(old parent, List<Exception> parseExceptionList) {
    super(parent, parseExceptionList);
  }

  @Override
  public void a(QueryNode node, unb schema, zkd schemaContext)
    throws Exception
  {
    // Set operations are split and each side rewritten on its own.
    if ((node instanceof ltb)) {
      a(((ltb)node).r(), schema, schemaContext);
      a(((ltb)node).v(), schema, schemaContext);
      return;
    }

    cld rewriter = new cld(this, this.b, schema, schemaContext);
    rewriter.e(node);
    // Assumes every non-set node here is a select.
    SelectStatement select = (SelectStatement)node;
    if (select.s() == null) {
      return;
    }

    // A select flagged by h with a single * item is rewritten to select the number 1, after
    // b(false) clears that flag.
    if ((select.h()) && (select.getColumns().size() == 1) && 
      ((select.getColumns().get(0) instanceof WildcardExpression)))
    {
      select.b(false);
      select.b(NUMBER_ONE);
    }
  }
}
