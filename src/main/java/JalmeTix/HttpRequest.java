/*
 * Configure the request through its setters, then call execute, which performs one GET (the
 * HttpURLConnection default). It sets the timeout and the optional Content-Type and Authorization
 * headers, and reads the body as UTF-8 whatever the status. Both non-2xx statuses and I/O failures
 * come out as HTTP-category ProviderExceptions.
 */
package JalmeTix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A GET request to the service, on java.net.HttpURLConnection.
 */
public class HttpRequest {
	private final int timeoutSeconds;
	private String resourcePath;
	private String contentType;
	private String authorization;

	public HttpRequest(int timeoutSeconds) {
		this.timeoutSeconds = timeoutSeconds;
	}

	public void setResourcePath(String resourcePath) {
		this.resourcePath = resourcePath;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}

	/**
	 * The response body; a status outside 2xx gives a ProviderException whose code is the status.
	 */
	public String execute() throws ProviderException {
		try {
			// A null or malformed resourcePath throws MalformedURLException, which is an
			// IOException and so is reported by the catch below.
			HttpURLConnection http = (HttpURLConnection) new URL(this.resourcePath).openConnection();
			// For example, 30 seconds gives 30000 ms for both connecting and reading; a value of 0
			// means no timeout.
			http.setConnectTimeout(this.timeoutSeconds * 1000);
			http.setReadTimeout(this.timeoutSeconds * 1000);
			if (this.contentType != null) {
				http.setRequestProperty("Content-Type", this.contentType);
			}
			if (this.authorization != null) {
				http.setRequestProperty("Authorization", this.authorization);
			}
			int status = http.getResponseCode();
			// Statuses of 400 and above deliver their body on the error stream, which may be null,
			// hence the check that follows.
			InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				in.transferTo(body);
				in.close();
			}
			String text = body.toString(StandardCharsets.UTF_8);
			// Only 2xx is accepted: a 304, although read from the input stream, still fails here
			// with code 304.
			if (status / 100 != 2) {
				throw ErrorBuilder.error(status, ErrorCategory.HTTP, "HTTP " + status + " " + ConfigUtils.defaultIfEmpty(http.getResponseMessage(), "") + ": " + text);
			}
			return text;
		} catch (IOException e) {
			// The ProviderException thrown for a bad status is not an IOException, so it passes
			// through; I/O failures get code 0 and the URL appended.
			throw ExceptionFactory.create(new ErrorInfo(ErrorCategory.HTTP, ConfigUtils.getMessage(e) + " (" + this.resourcePath + ")"), e);
		}
	}
}
