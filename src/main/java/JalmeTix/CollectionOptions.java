package JalmeTix;

/**
 * The options for reading one collection's columns; the OData processor's options are its own
 * fields, so it holds none.
 */
final class CollectionOptions {
}
