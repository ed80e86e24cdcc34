package JalmeTix;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An AMQP 1.0 value, optionally described by a ulong: null, true, false, ulong, str, sym, a list,
 * or a map read from a JSON object. code is its AMQP format code (8-bit form for str, sym, list8
 * and map); encode() gives its AMQP 1.0 encoding.
 */
class AmqpValue {
	/**
	 * 0x40 is AMQP null, so a new or cleared value encodes as null.
	 */
	int code = 0x40;
	Object value;
	private AmqpValue descriptor;
	private final List<AmqpValue> fields = new ArrayList<>();
	private String json = "";

	static AmqpValue of(int code, Object value) {
		AmqpValue v = new AmqpValue();
		v.code = code;
		v.value = value;
		return v;
	}

	static AmqpValue ulong(long value) {
		return of(0x80, value);
	}

	static AmqpValue bool(boolean value) {
		return of(value ? 0x41 : 0x42, null);
	}

	public boolean isTrue() {
		return code == 0x41;
	}

	/** The descriptor's code, or -1 when there is none. */
	public long getDescriptorCode() {
		return descriptor == null ? -1 : (Long) descriptor.value;
	}

	public void setDescriptor(AmqpValue descriptor) {
		this.descriptor = descriptor;
	}

	/** Makes this an empty list with the given format code (0x45 list0, 0xC0 list8). */
	public void makeList(int code) {
		this.code = code;
		fields.clear();
	}

	public void setField(AmqpValue field, int index) {
		// Pads with null entries, which put() writes as AMQP null, so index is always the field's
		// list position.
		while (fields.size() <= index)
			fields.add(null);
		fields.set(index, field);
	}

	/** The list field at index; an absent one answers as null. */
	public AmqpValue getField(int index) {
		AmqpValue field = index < fields.size() ? fields.get(index) : null;
		// Never returns Java null. A missing field is a fresh null value, so callers can read code
		// and value without a check.
		return field == null ? new AmqpValue() : field;
	}

	/** Makes this a map read from a JSON object, or null when json does not parse. */
	public void setJson(String json) {
		this.json = json;
		try {
			// On a parse failure the text is still kept in json, so getJson(true) can give it
			// back.
			value = new JSONObject(json);
			code = 0xC1;
		} catch (JSONException e) {
			value = null;
			code = 0x40;
		}
	}

	public boolean isMap() {
		return code == 0xC1;
	}

	/** The map as JSON text; otherwise the text given to setJson if allowInvalid, else "". */
	public String getJson(boolean allowInvalid) {
		// Only a map gives its re-serialized JSON. Anything else gives the raw setJson text only
		// when allowInvalid is true.
		return isMap() ? value.toString() : allowInvalid ? json : "";
	}

	public byte[] encode() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		put(out, this);
		return out.toByteArray();
	}

	public void clear() {
		code = 0x40;
		value = null;
		descriptor = null;
		fields.clear();
		json = "";
	}

	private static void put(ByteArrayOutputStream out, AmqpValue v) {
		// A null field in a list encodes as AMQP null.
		if (v == null) {
			out.write(0x40);
			return;
		}
		if (v.descriptor != null) {
			// 0x00 starts a described type: the descriptor comes first, then the value.
			out.write(0x00);
			put(out, v.descriptor);
		}
		switch (v.code) {
		case 0x80:
			long n = (Long) v.value;
			// Values 0 to 255 take smallulong, 0x53 plus one byte. Any other value, negatives
			// included, takes 0x80 plus 8 bytes. For example, 300 gives 80 00 00 00 00 00 00 01
			// 2c.
			if (n >>> 8 == 0) {
				out.write(0x53);
				out.write((int) n);
			} else {
				out.write(0x80);
				out.writeBytes(ByteBuffer.allocate(8).putLong(n).array());
			}
			break;
		case 0xA1:
		case 0xA3:
			byte[] text = ((String) v.value).getBytes(StandardCharsets.UTF_8);
			// Under 256 UTF-8 bytes it is str8 or sym8 with a one-byte length. Otherwise it is
			// str32 or sym32 (code + 0x10, e.g. 0xA1 to 0xB1) with a four-byte length.
			boolean small = text.length < 256;
			out.write(small ? v.code : v.code + 0x10);
			out.writeBytes(small ? new byte[] { (byte) text.length } : ByteBuffer.allocate(4).putInt(text.length).array());
			out.writeBytes(text);
			break;
		case 0xC0:
			compound(out, 0xC0, v.fields);
			break;
		case 0xC1:
			JSONObject map = (JSONObject) v.value;
			List<AmqpValue> items = new ArrayList<>();
			// Keys go as symbols. Each entry adds two items, so the map's count is twice the
			// number of keys.
			for (String key : map.keySet()) {
				items.add(of(0xA3, key));
				items.add(fromJson(map.get(key)));
			}
			compound(out, 0xC1, items);
			break;
		default:
			out.write(v.code);
		}
	}

	/** list8/map8 when size and count fit a byte, else list32/map32. */
	private static void compound(ByteArrayOutputStream out, int code, List<AmqpValue> items) {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		for (AmqpValue item : items)
			put(body, item);
		// The size counts the count field as well: +1 for the byte in list8, +4 for the int in
		// list32. For example, two 3-byte fields give C0 07 02, then the 6 body bytes.
		boolean small = body.size() < 255 && items.size() < 256;
		out.write(small ? code : code + 0x10);
		out.writeBytes(small ? new byte[] { (byte) (body.size() + 1), (byte) items.size() }
				: ByteBuffer.allocate(8).putInt(body.size() + 4).putInt(items.size()).array());
		out.writeBytes(body.toByteArray());
	}

	/** JSON strings, booleans, objects and null keep their kind; numbers and arrays go as their text. */
	private static AmqpValue fromJson(Object v) {
		if (v instanceof Boolean)
			return bool((Boolean) v);
		if (v instanceof JSONObject)
			return of(0xC1, v);
		return v == JSONObject.NULL ? new AmqpValue() : of(0xA1, String.valueOf(v));
	}
}
