package JalmeTix;

/**
 * The events SimpleEngine raises to its handler.
 */
interface SimpleEventHandler {
	void onError(int code, String message);

	void onData(byte[] data);

	void onRecord(int recordType, String firstText, int number, String secondText, String thirdText, String fourthText,
			int flags);
}
