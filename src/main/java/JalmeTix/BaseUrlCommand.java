/*
 * Sends one request to the login endpoint, using the connection's auth header and timeout, reads
 * urls.base from the JSON reply, and stores that value as _baseUrl in both the connection
 * properties and the parameters.
 */
package JalmeTix;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the login endpoint for the account's base URL and keeps it as the connection's _baseUrl.
 */
public class BaseUrlCommand {
	public void execute(ProviderContext context, ParameterMap parameters, ConnectionProperties connection) throws ProviderException {
		HttpRequest request = ConnectionStringParser.createRequest(connection);
		EloquaConnectionHelper.applyAuthHeader(connection, request);
		request.setResourcePath(EloquaConnectionHelper.loginUrl);
		request.setContentType("application/json");
		String body = request.execute();
		try {
			// A reply that is not JSON, or lacks urls or base, throws JSONException, which becomes
			// an HTTP-category error quoting the whole body.
			String base = new JSONObject(body).getJSONObject("urls").getString("base");
			connection.set("_baseUrl", base);
			parameters.set("_baseUrl", base);
		} catch (JSONException e) {
			throw ExceptionFactory.create(new ErrorInfo(ErrorCategory.HTTP, "The login endpoint gave no base URL: " + body), e);
		}
	}
}
