/*
 * Visitor for criteria that use NOT. visit runs a NotSimplifier on a CriteriaCopy of each
 * criteria, and any exception is added to the shared errors list instead of being thrown. matches
 * decides applicability through appliesTo.
 */
package JalmeTix;

import java.util.List;

final class NotCriteriaVisitor extends CriteriaVisitor {

	public NotCriteriaVisitor(QueryNode root, List<Exception> errors) {
		super(RuleKind.CriteriaWithNot, root, errors);
	}

	@Override
	public void visit(Criteria criteria, VisitAction action) {
		CriteriaCopy tmpCriteria = new CriteriaCopy(criteria);

		try {
			NotSimplifier ruleNotSimplifier = new NotSimplifier();
			ruleNotSimplifier.simplify(tmpCriteria);

		} catch (Exception pe) {
			errors.add(pe);
		}
	}

	@Override
	protected boolean matches(Criteria criteria) {
		return appliesTo(criteria);
	}

}
