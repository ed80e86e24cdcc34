/*
 * Exercises several internal building blocks in one test, each through a small input of its own: a
 * compress-then-restore round trip with StreamCopyTask, the encoded bytes and accessors of
 * DeliveryOutcome across its states, a TypedBlock written and read back, TagFieldReader over
 * encoded sequences, and BufferedDecoder reading from a set input range.
 */
package JalmeTix;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HexFormat;

import org.junit.jupiter.api.Test;

class InternalPartsTest {
	/**
	 * Input and output both use slot 0, and run() completes before the bytes are collected; the
	 * flag chooses compressing or restoring.
	 */
	private static byte[] run(boolean compress, byte[] input) throws Exception {
		StreamCopyTask task = new StreamCopyTask(compress);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		task.setInput(0, new ByteArrayInputStream(input));
		task.setOutput(0, out);
		task.run();
		return out.toByteArray();
	}

	private static String hex(byte[] b) {
		return HexFormat.of().formatHex(b);
	}

	@Test
	void internalPartsKeepTheirRules() throws Exception {
		// Highly repetitive input, so a working compressor must return fewer bytes, and restoring
		// must give back exactly the original.
		byte[] text = "abcabcabcabcabcabcabcabcabcabc".repeat(200).getBytes();
		byte[] packed = run(true, text);
		assertTrue(packed.length < text.length);
		assertArrayEquals(text, run(false, packed));

		DeliveryOutcome outcome = new DeliveryOutcome();
		assertEquals("00532445", hex(outcome.encode()));
		assertEquals(0, outcome.getOutcomeCode());
		// Each state change alters the encoding and the reported outcome code.
		outcome.setState(2);
		assertEquals("00532645", hex(outcome.encode()));
		assertEquals(2, outcome.getOutcomeCode());

		outcome.setInHandler(true);
		outcome.setRejectErrorCondition("amqp:x");
		outcome.setRejectErrorDescription("bad");
		outcome.setState(1);
		assertEquals("005325c014010053" + "1dc00e02a306616d71703a78a103626164", hex(outcome.encode()));
		assertEquals("amqp:x", outcome.getRejectErrorCondition());
		assertEquals("bad", outcome.getRejectErrorDescription());
		assertFalse(outcome.isModifiedDeliveryFailed());

		outcome.setState(3);
		outcome.setModifiedDeliveryFailed(true);
		assertEquals("005327c003024142", hex(outcome.encode()));
		assertTrue(outcome.isModifiedDeliveryFailed());
		assertFalse(outcome.isModifiedUndeliverableHere());
		// Once state 3 is set, the reject fields read as empty strings even though they were set
		// under state 1.
		assertEquals("", outcome.getModifiedMessageAnnotations(true));
		assertEquals("", outcome.getRejectErrorCondition());
		outcome.setModifiedMessageAnnotations("{\"k\":\"v\"}");
		assertEquals("005327c00c034142c10702a3016ba10176", hex(outcome.encode()));
		assertEquals("{\"k\":\"v\"}", outcome.getModifiedMessageAnnotations(false));
		// The setter accepts text that is not valid JSON; the failure, code 202, only comes from
		// encode.
		outcome.setModifiedMessageAnnotations("{k:");
		assertEquals(202, assertThrows(EngineRuntimeException.class, outcome::encode).getCode());
		// After clear the outcome code is -1, and setting a field of the modified state throws
		// code 606.
		outcome.clear();
		assertEquals(-1, outcome.getOutcomeCode());
		assertEquals(606, assertThrows(EngineRuntimeException.class, () -> outcome.setModifiedDeliveryFailed(true)).getCode());

		// A block written by toBytes and read back through BlockReader keeps its type and data.
		TypedBlock block = new TypedBlock(new BlockReader(new TypedBlock(7, new byte[] { 1, 2, 3 }).toBytes()));
		assertEquals(7, block.type);
		assertArrayEquals(new byte[] { 1, 2, 3 }, block.data);
		assertEquals("0000000900000000", hex(new TypedBlock(9, null).toBytes()));

		// Fields read in sequence order; the negative value follows from readInt treating its
		// first content byte as signed.
		TagFieldReader inOrder = new TagFieldReader();
		inOrder.readFrom(new TlvReader(HexFormat.of().parseHex("300a020201008001058101ff")));
		assertEquals(256, inOrder.tag2Value);
		assertEquals(5, inOrder.tag128Value);
		assertEquals(-1, inOrder.tag129Value);
		// When the tags arrive in another order only tag 128 is taken, and the other two fields
		// stay 0.
		TagFieldReader outOfOrder = new TagFieldReader();
		outOfOrder.readFrom(new TlvReader(HexFormat.of().parseHex("3009800102020103810101")));
		assertEquals(0, outOfOrder.tag2Value);
		assertEquals(2, outOfOrder.tag128Value);
		assertEquals(0, outOfOrder.tag129Value);

		// decode is stubbed out; only setInput and readUnsignedByte are under test, with a
		// BitBuffer attached beforehand.
		BufferedDecoder decoder = new BufferedDecoder() {
			public int decode(byte[] b, int off, int len) { return 0; }
		};
		decoder.decoder = new BitBuffer();
		decoder.decoder.writeBits(1, 3);
		// The range is offset 0 and length 1, so only the first byte can be read and the next read
		// gives -1 although the array holds two.
		decoder.setInput(new byte[] { 7, 8 }, 0, 1);
		assertEquals(7, decoder.readUnsignedByte());
		assertEquals(-1, decoder.readUnsignedByte());
	}
}
