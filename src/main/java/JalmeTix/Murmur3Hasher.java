/*
 * Hashes strings to a 128-bit value built from two 64-bit halves. putString hands the text to a
 * StringEncoder set up for UTF-8 with this object as its sink, and the encoder passes the bytes
 * back through write. processBytes mixes the bytes into h1 and h2 in 16-byte blocks plus a tail,
 * and keeps a running byte count. hash flushes the encoder, then folds in the length and
 * finalizes. A separate static hash32 computes a 32-bit hash over a byte range in a single pass.
 */
package JalmeTix;

public class Murmur3Hasher implements ByteSink {

	private final static long c1 = 0x87c37b91114253d5L;
	private final static long c2 = 0x4cf5ad432745937fL;

	private long h1;
	private long h2;
	private StringEncoder encoder;
	private int length;

	private byte[] buffer = new byte[8];

	public Murmur3Hasher() {
		this.encoder = new StringEncoder("utf-8", this);

		// Both halves start from the same fixed seed value.
		this.h1 = 0xE17A1465L;
		this.h2 = 0xE17A1465L;
	}

	public void putString(String s) throws Exception {
		this.encoder.write(s);
	}

	@Override
	public void write(byte[] bytes, int off, int len) throws Exception {
		processBytes(bytes, off, len);
	}

	// Mixes the bytes into the running 128-bit state; finalization is done in hash().
	public void processBytes(byte bytes[], int offset, int len) {
		long k1 = 0;
		long k2 = 0;

		// Clearing the low four bits rounds down to whole 16-byte blocks. For example, len 37
		// gives 32, so two blocks are mixed and the 5 leftover bytes go through case 5 below.
		int nblocks = len & ~0xf;
		for (int i = offset; i < offset + nblocks; i += 16) {
			k1 = readLongLE(bytes, i);
			k2 = readLongLE(bytes, i + 8);

			k1 *= c1;
			k1 = ((k1 << 31) | (k1 >> 33));
			k1 *= c2;
			h1 ^= k1;
			h1 = ((h1 << 27) | (h1 >> 37));
			h1 += h2;
			h1 = h1 * 5 + 0x52dce729;

			k2 *= c2;
			k2 = ((k2 << 33) | (k2 >> 31));
			k2 *= c1;
			h2 ^= k2;
			h2 = ((h2 << 31) | (h2 >> 33));
			h2 += h1;
			h2 = h2 * 5 + 0x38495ab5;
		}

		k1 = 0;
		k2 = 0;
		int tail = offset + nblocks;

		// The cases fall through from the highest tail byte down. Tail bytes 9 to 15 build k2 and
		// are mixed into h2, and bytes 1 to 8 build k1 for h1. A tail of 0 mixes nothing.
		switch (len & 0xf) {
		case 15:
			k2 = ((long) bytes[tail + 14] & 0xFF) << 48;
		case 14:
			k2 |= ((long) bytes[tail + 13] & 0xFF) << 40;
		case 13:
			k2 |= ((long) bytes[tail + 12] & 0xFF) << 32;
		case 12:
			k2 |= ((long) bytes[tail + 11] & 0xFF) << 24;
		case 11:
			k2 |= ((long) bytes[tail + 10] & 0xFF) << 16;
		case 10:
			k2 |= ((long) bytes[tail + 9] & 0xFF) << 8;
		case 9:
			k2 |= ((long) bytes[tail + 8] & 0xFF);
			k2 *= c2;
			k2 = ((k2 << 33) | (k2 >> 31));
			k2 *= c1;
			h2 ^= k2;

		case 8:
			k1 = ((long) bytes[tail + 7] & 0xFF) << 56;
		case 7:
			k1 |= ((long) bytes[tail + 6] & 0xFF) << 48;
		case 6:
			k1 |= ((long) bytes[tail + 5] & 0xFF) << 40;
		case 5:
			k1 |= ((long) bytes[tail + 4] & 0xFF) << 32;
		case 4:
			k1 |= ((long) bytes[tail + 3] & 0xFF) << 24;
		case 3:
			k1 |= ((long) bytes[tail + 2] & 0xFF) << 16;
		case 2:
			k1 |= ((long) bytes[tail + 1] & 0xFF) << 8;
		case 1:
			k1 |= ((long) bytes[tail] & 0xFF);
			k1 *= c1;
			k1 = ((k1 << 31) | (k1 >> 33));
			k1 *= c2;
			h1 ^= k1;

		}

		// The length accumulates over all calls and is folded into both halves by hash.
		this.length += len;
	}

	public String hash() throws Exception {

		// Flushing first pushes any bytes still held by the encoder through processBytes, so they
		// are counted before finalizing.
		encoder.flush();

		// hash changes h1 and h2 in place, so a second call starts from already finalized state.
		this.h1 ^= length;
		this.h2 ^= length;

		this.h1 += this.h2;
		this.h2 += this.h1;

		this.h1 = fmix64(this.h1);
		this.h2 = fmix64(this.h2);

		this.h1 += this.h2;
		this.h2 += this.h1;

		// The result is the two signed decimals joined with no separator; either part may carry a
		// minus sign.
		return this.h1 + "" + this.h2;
	}

	private static long fmix64(long k) {
		// The shifts are unsigned, so high bits feed down without sign extension.
		k ^= k >>> 33;
		k *= 0xff51afd7ed558ccdL;
		k ^= k >>> 33;
		k *= 0xc4ceb9fe1a85ec53L;
		k ^= k >>> 33;
		return k;
	}

	public int hashString(String input, int seed) {
		// getBytes() uses the platform default charset, unlike putString, which always encodes
		// UTF-8.
		final byte[] bytes = input.getBytes();
		return hash32(bytes, 0, bytes.length, seed);
	}

	// Returns the MurmurHash3_x86_32 hash.
	public static int hash32(final byte[] data, int offset, final int length, final int seed) {
		int c1 = 0xcc9e2d51;
		int c2 = 0x1b873593;

		int h1 = seed;
		// For length 7 this gives offset+4: one 4-byte block is mixed and the switch below handles
		// the 3 remaining bytes.
		int roundedEnd = offset + (length & 0xfffffffc); // round down to 4 byte block

		for (int i = offset; i < roundedEnd; i += 4) {
			// little endian load order
			int k1 = (data[i] & 0xff) | ((data[i + 1] & 0xff) << 8) | ((data[i + 2] & 0xff) << 16) | (data[i + 3] << 24);
			k1 *= c1;
			k1 = (k1 << 15) | (k1 >>> 17); // ROTL32(k1,15);
			k1 *= c2;

			h1 ^= k1;
			h1 = (h1 << 13) | (h1 >>> 19); // ROTL32(h1,13);
			h1 = h1 * 5 + 0xe6546b64;
		}

		// tail
		int k1 = 0;

		switch (length & 0x03) {
		case 3:
			k1 = (data[roundedEnd + 2] & 0xff) << 16;
			// fallthrough
		case 2:
			k1 |= (data[roundedEnd + 1] & 0xff) << 8;
			// fallthrough
		case 1:
			k1 |= (data[roundedEnd] & 0xff);
			k1 *= c1;
			k1 = (k1 << 15) | (k1 >>> 17); // ROTL32(k1,15);
			k1 *= c2;
			h1 ^= k1;
		}

		// finalization
		h1 ^= length;

		// fmix(h1);
		h1 ^= h1 >>> 16;
		h1 *= 0x85ebca6b;
		h1 ^= h1 >>> 13;
		h1 *= 0xc2b2ae35;
		h1 ^= h1 >>> 16;

		return h1;
	}

	public static final long readLongLE(byte b[], int o) {
		// The top byte needs no mask because shifting by 56 pushes its sign-extension bits out.
		// Byte o lands lowest, giving little-endian order.
		return (((long) b[o + 7]) << 56) | ((0xffL & b[o + 6]) << 48) | ((0xffL & b[o + 5]) << 40)
				| ((0xffL & b[o + 4]) << 32) | ((0xffL & b[o + 3]) << 24) | ((0xffL & b[o + 2]) << 16)
				| ((0xffL & b[o + 1]) << 8) | (0xffL & b[o]);
	}

}
