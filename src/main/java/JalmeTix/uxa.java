package JalmeTix;

/**
 * The events nha raises to its handler.
 */
interface uxa {
	void a(int pxrecord, String trackingNumber);

	void a(long frameType, int c, int rd, boolean[] cancel);

	void a(String data);
}
