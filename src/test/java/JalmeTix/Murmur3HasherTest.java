/*
 * Checks the 32-bit hash of a fixed sentence both through the static call over a byte range and
 * through hashString, then checks that feeding the sentence to putString in two pieces gives the
 * same hash() text as feeding it whole.
 */
package JalmeTix;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class Murmur3HasherTest {
	private static final String FOX = "The quick brown fox jumps over the lazy dog";

	@Test
	void hashesMatchPublishedVectorAndRepeat() throws Exception {
		byte[] fox = FOX.getBytes(StandardCharsets.UTF_8);
		assertEquals(0x2e4ff723, Murmur3Hasher.hash32(fox, 0, fox.length, 0));
		assertEquals(0x2e4ff723, new Murmur3Hasher().hashString(FOX, 0));

		// Value worked out apart from this code; the encoder hands both strings over as one run.
		Murmur3Hasher split = new Murmur3Hasher();
		split.putString("The quick brown fox ");
		split.putString("jumps over the lazy dog");
		Murmur3Hasher whole = new Murmur3Hasher();
		whole.putString(FOX);
		assertEquals("2342915845410039646-7431887471663769621", whole.hash());
		assertEquals("2342915845410039646-7431887471663769621", split.hash());
	}
}
