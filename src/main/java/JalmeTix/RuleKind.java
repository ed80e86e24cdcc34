package JalmeTix;

/**
 * The kinds of node a rule applies to.
 */
enum RuleKind {
	NestedJoin, CriteriaWithNot
}
