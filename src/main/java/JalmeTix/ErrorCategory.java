/*
 * Kinds of failure an ErrorInfo records.
 */
package JalmeTix;

public enum ErrorCategory {
	DATA_SOURCE, HTTP, OAUTH
}
