package JalmeTix;

/**
 * An AMQP 1.0 error: a list described by 0x1d holding the condition symbol and the description
 * string.
 */
class AmqpError extends AmqpValue {
	AmqpError(String condition, String description) {
		// 0x1d fits a byte, so it encodes as smallulong: 53 1d.
		setDescriptor(ulong(0x1dL));
		// A list8 holding field 0, the condition, and field 1, the description.
		makeList(0xC0);
		setField(of(0xA3, condition), 0);
		setField(of(0xA1, description), 1);
	}

	/** The error a list field holds, or null. */
	static AmqpError from(AmqpValue field) {
		return field instanceof AmqpError ? (AmqpError) field : null;
	}

	public String getCondition() {
		// A missing field reads as an empty value whose value is null, so this gives null rather
		// than throwing.
		return (String) getField(0).value;
	}

	public String getDescription() {
		return (String) getField(1).value;
	}
}
