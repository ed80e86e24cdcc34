package JalmeTix;

/**
 * The events CryptoSessionWrapper forwards to its listener.
 */
public interface CryptoSessionListener {
	void a(int pxrecord, String trackingNumber);

	void a(String summary, String pxrecord, String trackingNumber, String outResponse);

	void a(String data, String pxrecord, String trackingNumber, byte[] buffer);
}
