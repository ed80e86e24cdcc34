package JalmeTix;

/**
 * The events wea raises to its handler.
 */
interface pua {
	void a(int pxrecord, String trackingNumber);

	void a(String summary, String pxrecord, String trackingNumber, String outResponse);

	void a(String data, String pxrecord, String trackingNumber, byte[] buffer);
}
