package JalmeTix;

import java.util.List;

/**
 * A rule run over a statement; failures go to the error list b instead of being thrown.
 */
abstract class old {
	/** The rule that started this one, or null. */
	protected final old a;
	protected final List<Exception> b;

	old(old parent, List<Exception> errors) {
		this.a = parent;
		this.b = errors;
	}

	public abstract void a(QueryNode node, unb schema, zkd context) throws Exception;
}
