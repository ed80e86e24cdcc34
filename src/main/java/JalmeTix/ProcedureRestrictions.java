package JalmeTix;

/**
 * The restrictions on the procedures of a collection; the reporting service has no procedures,
 * so it holds none.
 */
final class ProcedureRestrictions {
}
