/*
 * Mirrors EngineEventHandler overload for overload, with the same parameter lists, so each engine
 * event maps to exactly one listener method. Only the single-String event is renamed.
 */
package JalmeTix;

/**
 * The events EngineWrapper forwards to its listener; the engine's b_ arrives as a(String).
 */
public interface EngineListener {
	void a(String summary, String processedMessage, String rawMessage, int errorCode, String description);

	void a(int pxrecord, String trackingNumber);

	void a(String summary, int errorCode, String description);

	void b(int pxrecord, String trackingNumber);

	void c(int pxrecord, String trackingNumber);

	void a(int pxrecord, String trackingNumber, int messageCode, String messageDescription, String intermediateResult, byte[] buffer);

	void a(String summary, String pxrecord, String trackingNumber);

	void a(int pxrecord, String trackingNumber, String outResponse);

	void a(int sequenceNumber, String trackingNumber, int rulesCount, String processType);

	void b(int sequenceNumber, String trackingNumber, int rulesCount, String processType);

	/**
	 * As with any array argument, a value the listener writes into cancel[0] is visible to the
	 * caller after the call returns.
	 */
	void a(int pxrecord, String trackingNumber, int errorResponse, String errorDescription, boolean[] cancel);

	void d(int sequenceNumber, String trackingNumber);

	void e(int sequenceNumber, String request);

	/**
	 * The busy array works the same way: a value written into busy[0] reaches the caller.
	 */
	void a(byte[] logData, String fileNames, String errorCode, String errorDescription, boolean[] busy);

	void a(String responseData);

	void a(String logLines, String line, String operation, String orgCrmId, String accessToken);
}
