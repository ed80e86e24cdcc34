package JalmeTix;

class oja {
	static final byte[] w = new byte[0];
}
