/*
 * Qualifies column references in a select with the table taken from the scope's alias. It leaves
 * references untouched when the select groups or aggregates. A top-level reference whose name
 * matches a select item is rebuilt from that item. If the item is a function call, it is handed to
 * AggregateExpressions through a resolver built once and then reused.
 */
package JalmeTix;

final class CountAggregateRewriter implements ExpressionRewriter
{
    private final SelectScope context;
    private AggregateResolver helper;

    public CountAggregateRewriter(final SelectScope scope)
    {
        this.context = scope;
    }

    @Override
    public boolean canHandle(final Expression expression, final Expression parent)
    {
        // A wildcard that is the argument of COUNT is refused before the ColumnReference test, so
        // COUNT(*) is never rewritten.
        if(expression instanceof WildcardExpression && parent instanceof FunctionCall && ConfigUtils.equalsIgnoreCase("COUNT", ((FunctionCall)parent).getFunctionName()))
        {
            return false;
        }
        return expression instanceof ColumnReference;
    }

    @Override
    public Expression rewrite(final Expression expression, final Expression parent)
    {
    	
        // With any GROUP BY entry or aggregate in the select, every handled expression is returned
        // unchanged.
        if(this.context.getSelect().getGroupBy().size() > 0 || this.context.getSelect().hasAggregates())
        {
            return expression;
        }
        final ColumnReference column = (ColumnReference)expression;
        
        final String alias = this.context.getAlias();
        // A reference nested in another expression is only table-qualified; the select list lookup
        // below applies to top-level references alone.
        if(parent != null)
        {
            return new ColumnRefBuilder().column(column).table(SelectScope.parse(alias).getTable()).build();
        }
        for(final SelectItem val : this.context.getSelect().getColumns())
        {
            // Names are compared case-insensitively, and the first matching select item wins.
            if(ConfigUtils.equalsIgnoreCase(column.getName(), val.getName()))
            {
                if(!(val instanceof FunctionCall))
                {
                    return new ColumnRefBuilder().column(val).table(SelectScope.parse(alias).getTable()).build();
                }
                // The resolver is created on first need and kept in the field for later calls on
                // this rewriter.
                if(this.helper == null)
                {
                    this.helper = new AggregateResolver(this.context);
                }
                return AggregateExpressions.rewrite(column, parent, this.helper);
            }
        }
        // With no matching select item, the original column is qualified with the alias table.
        return new ColumnRefBuilder().column(column).table(SelectScope.parse(alias).getTable()).build();
    }
}
