package JalmeTix;

/**
 * Reads the metadata of one table for a connection.
 */
interface taf {
	void a(ConnectionProperties connection, ctb restrictions, xaf dataSource) throws ProviderException;
}
