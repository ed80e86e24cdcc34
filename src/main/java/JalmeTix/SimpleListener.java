package JalmeTix;

/**
 * The events SimpleClientAdapter forwards to its listener.
 */
public interface SimpleListener {
	void onError(int code, String message);

	void onData(byte[] data);

	/**
	 * One record: a type, four texts, a number and flags.
	 */
	void onRecord(int recordType, String firstText, int number, String secondText, String thirdText, String fourthText,
			int flags);
}
