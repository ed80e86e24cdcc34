/*
 * A statement rule that resolves the columns of a SELECT and, when the SELECT is an EXISTS-style
 * query whose only column is *, replaces that column with the literal 1. Set operations are
 * handled by applying the rule to each side in turn.
 */
package JalmeTix;

import java.util.List;

final class WhereClauseRewriter extends StatementRule
{
  private static final Literal NUMBER_ONE = new Literal(new Token(TokenKind.NUMBER, "1"));

  public WhereClauseRewriter(StatementRule parent, List<Exception> parseExceptionList) {
    super(parent, parseExceptionList);
  }

  @Override
  public void apply(QueryNode node, ColumnSet schema, TableContext schemaContext)
    throws Exception
  {
    // Recursion handles nested set operations: each left and right side is treated on its own
    // until a plain statement is reached.
    if ((node instanceof SetOperation)) {
      apply(((SetOperation)node).getLeft(), schema, schemaContext);
      apply(((SetOperation)node).getRight(), schema, schemaContext);
      return;
    }

    ColumnResolver rewriter = new ColumnResolver(this, this.errors, schema, schemaContext);
    rewriter.resolve(node);
    // Any node that is not a SetOperation is cast to SelectStatement after column resolution.
    SelectStatement select = (SelectStatement)node;
    // A select with no FROM keeps its resolved columns and is not rewritten.
    if (select.getFrom() == null) {
      return;
    }

    // An EXISTS-style select with a single * item is rewritten to select the number 1, after
    // setExists(false) clears that flag.
    if ((select.isExists()) && (select.getColumns().size() == 1) && 
      ((select.getColumns().get(0) instanceof WildcardExpression)))
    {
      select.setExists(false);
      select.setOnlyColumn(NUMBER_ONE);
    }
  }
}
