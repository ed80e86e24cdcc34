package JalmeTix;

/**
 * Where a metadata request runs: a() gives its context.
 */
interface xaf {
	ProviderContext a();
}
