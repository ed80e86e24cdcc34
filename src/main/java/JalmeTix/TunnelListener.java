/*
 * Callbacks for the eight event kinds an engine reports, from text messages and codes to data
 * records and raw blocks; TunnelEventHandler adds none, so engine handlers and adapter listeners
 * implement the same set.
 */
package JalmeTix;

/**
 * The events TunnelClientAdapter forwards to its listener.
 */
public interface TunnelListener {
	void onMessage(String color, int style, String message);

	void onStatus(int code);

	void onError(int code, String message);

	void onWarning(int code, String message);

	void onData(byte[] agid, String firstValue, String secondValue, String thirdValue, boolean[] flags);

	void onText(String text);

	void onCode(int code);

	void onBlock(int blockType, long position, int blockLength, byte[] data);
}
