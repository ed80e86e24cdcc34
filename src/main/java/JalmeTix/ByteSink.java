package JalmeTix;

/**
 * Receives encoded bytes.
 */
interface ByteSink {
	/**
	 * Takes len bytes of bytes starting at off. Any failure surfaces as the thrown exception.
	 */
	void write(byte[] bytes, int off, int len) throws Exception;
}
