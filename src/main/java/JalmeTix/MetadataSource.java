package JalmeTix;

/**
 * Where a metadata request runs: getContext() gives it.
 */
interface MetadataSource {
	ProviderContext getContext();
}
