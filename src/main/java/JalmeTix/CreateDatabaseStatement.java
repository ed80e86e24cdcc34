/*
 * Renders a CreateDatabaseNode as SQL: CREATE DATABASE, an optional IF NOT EXISTS, the name, then
 * each parameter as name = 'value' separated by commas. A DBURL value, matched in any case, is
 * passed through ConfigUtils.formatUrl with the dialect first. For example, name db1 with
 * parameter A=x renders "CREATE DATABASE db1 A = 'x'".
 */
package JalmeTix;

final class CreateDatabaseStatement extends SqlStatementWriter 
{
    public String toSql()
    {
		// Any other node type yields an empty string rather than an error.
		if(!(this.node instanceof CreateDatabaseNode))
        {
            return "";
        }
		
		final CreateDatabaseNode create = (CreateDatabaseNode)this.node;
        final StringBuilder sb = new StringBuilder();
        sb.append("CREATE DATABASE ");
       
        if(create.isIfNotExists()){
        	sb.append("IF NOT EXISTS ");
        }
        
        sb.append(create.getName());
        
        final StringBuilder sb_params = new StringBuilder();
        for(int i = 0; i < create.getParameterCount(); ++ i){
			if (sb_params.length() > 0) {
				sb_params.append(", ");
			}
			NamedValue param = create.getParameter(i);
            sb_params.append(param.name+" = '");
            
            if(ConfigUtils.equalsIgnoreCase("DBURL", param.name)){
            	sb_params.append(ConfigUtils.formatUrl((String) param.value, dialect));
            }else{
            	sb_params.append(param.value);	
            }
            
            sb_params.append("'");
		}
        
        // The separating space is appended even when there are no parameters, so "CREATE DATABASE
        // db1" gains a trailing space.
        sb.append(" ").append(sb_params.toString());

		return sb.toString();
	}
}
