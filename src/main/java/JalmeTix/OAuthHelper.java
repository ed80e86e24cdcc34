package JalmeTix;

public final class OAuthHelper {
	private static final String[] NAMES = { "OAuthAccessToken", "OAuthRefreshToken", "OAuthVerifier", "OAuthSettingsLocation", "CallbackURL", "InitiateOAuth" };

	private OAuthHelper() {
	}

	/**
	 * Puts the connection's OAuth values into the parameters; the client id and secret fall back
	 * to the given defaults when the connection sets none.
	 */
	public static void configure(ConnectionProperties connection, ParameterMap params, String defaultClientId, String defaultClientSecret) {
		for (String name : NAMES) {
			// When the connection gives null, PropertyMap.set removes the name, so no earlier
			// value is left in params.
			params.set(name, connection.get(name));
		}
		params.set("OAuthClientId", ConfigUtils.defaultIfEmpty(connection.get("OAuthClientId"), defaultClientId));
		params.set("OAuthClientSecret", ConfigUtils.defaultIfEmpty(connection.get("OAuthClientSecret"), defaultClientSecret));
	}
}
