package JalmeTix;

/**
 * The events ProtocolWrapper forwards to its listener.
 */
public interface ProtocolListener {
	void a(int pxrecord, String trackingNumber);

	void a(long frameType, int c, int rd, boolean[] cancel);

	void a(String data);
}
