package JalmeTix;

/**
 * An AMQP 1.0 error: a list described by 0x1d holding the condition symbol and the description
 * string.
 */
class nl extends ul {
	nl(String condition, String description) {
		b(i(0x1dL));
		e(0xC0);
		a(of(0xA3, condition), 0);
		a(of(0xA1, description), 1);
	}

	/** The error a list field holds, or null. */
	static nl a(ul field) {
		return field instanceof nl ? (nl) field : null;
	}

	public String b() {
		return (String) c(0).value;
	}

	public String c() {
		return (String) c(1).value;
	}
}
