/*
 * Holds one shared zero-length byte array for callers needing an empty one.
 */
package JalmeTix;

class ByteArrays {
	static final byte[] EMPTY = new byte[0];
}
