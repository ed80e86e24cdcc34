package JalmeTix;

/**
 * Finds the function items of a scope's select by name.
 */
final class AggregateResolver {
	private final SelectScope scope;

	AggregateResolver(SelectScope scope) {
		this.scope = scope;
	}

	/** The function call whose name or alias is name, or null. */
	FunctionCall find(String name) {
		for (SelectItem item : scope.getSelect().getColumns()) {
			// Names compare without case, and a null name matches only an item whose name is null.
			// The first match wins.
			if (item instanceof FunctionCall && ConfigUtils.equalsIgnoreCase(name, item.getName())) {
				return (FunctionCall) item;
			}
		}
		// Items that are not function calls are never returned, even when their name matches.
		return null;
	}
}
