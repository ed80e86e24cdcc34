package JalmeTix;

/**
 * Reads the metadata of one table for a connection.
 */
interface TableMetadataReader {
	/**
	 * Results reach the caller through dataSource, not a return value. Failures surface as
	 * ProviderException.
	 */
	void read(ConnectionProperties connection, MetadataRestrictions restrictions, MetadataSource dataSource) throws ProviderException;
}
