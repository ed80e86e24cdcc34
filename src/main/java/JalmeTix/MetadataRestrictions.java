package JalmeTix;

/**
 * The restrictions of a metadata request. The OData processor reads a single table, named by
 * its context, so it holds none.
 */
final class MetadataRestrictions {
}
