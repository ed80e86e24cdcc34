package JalmeTix;

import java.util.Hashtable;

public class EloquaConnectionHelper {
    public static String loginUrl = ConfigUtils.getSetting("eloqua.loginUrl", "https://login.eloqua.com/id");

	/**
	 * Builds the HTTP request for the given resource path, applying connection and
	 * authentication properties and resolving the base URL when it is missing.
	 * 
	 * @param context      Connection context.
	 * @param connection   Connection properties.
	 * @param resourcePath Resource path to be appended to base URL.
	 * @return An HttpRequest instance object to execute the HTTP request
	 * @throws ProviderException
	 */
	public static HttpRequest createRequest(ProviderContext context,
			ConnectionProperties connection, String resourcePath) throws ProviderException {
		return createRequest(context, connection, resourcePath, true);
	}

	/**
	 * isDownLoad decides whether a missing _baseUrl is first resolved through BaseUrlCommand.
	 */
	public static HttpRequest createRequest(ProviderContext context, 
			ConnectionProperties connection, String resourcePath, boolean isDownLoad) throws ProviderException
			 {
		// Initialize connection and authorization config from connection properties
		HttpRequest request = ConnectionStringParser.createRequest(connection);

		// Configure authorization header for Basic or OAuth authentication
		applyAuthHeader(connection, request);

		// The base URL is resolved before the path is joined; without it the request would carry
		// only the bare resourcePath.
		if(ConfigUtils.isEmpty(connection.get("_baseUrl")) && isDownLoad)
		{
			// Before the connect call, we need to get the base EndPoint first
			applyConnectionParams(context, true);
		}
		
		try
		{
			// Configure resource path
			request.setResourcePath(ConfigUtils.isEmpty(connection.get("_baseUrl")) ? resourcePath : 
				ConfigUtils.joinUrl(connection.get("_baseUrl"), resourcePath));
		} catch (Exception e) {
			throw ExceptionFactory.wrap(e, new ErrorInfo(ErrorCategory.HTTP, ExceptionFactory.getMessage(e)));
		}
		 
		request.setContentType("application/json");

		return request;
	}

	public static void setupAuthentication(ProviderContext context, ParameterMap properties) throws ProviderException {
		// Initialize connection and authorization config from connection properties
		ConnectionProperties connection = (ConnectionProperties) context.getObject("connection");
		ConnectionStringParser.copyProperties(properties, connection);
		// A missing AuthScheme defaults to Basic; the scheme is matched case-insensitively.
		String auth = ConfigUtils.defaultIfEmpty(connection.get("AuthScheme"), "Basic");

		// Verify auth is one of following
		String[] valid = new String[] { "Basic", "OAuth", "OAuthPassword" };
		if (!ConfigUtils.contains(valid, auth, true)) {
			throw ErrorBuilder.error(327683, ErrorCategory.DATA_SOURCE,
					"Invalid AuthScheme value. Supported values are Basic, OAuth, and OAuthPassword.");
		}
		// Only OAuthPassword uses the password grant; Basic and OAuth both get "code".
		String grantType = ConfigUtils.equalsIgnoreCase(auth, "OAuthPassword") ? "password" : "code";
		properties.set("authscheme", auth);
		properties.set("grant_type", grantType);

		// Configure auth properties based on scheme
		if (ConfigUtils.equalsIgnoreCase(auth, "basic") || ConfigUtils.equalsIgnoreCase(grantType, "password")) {
			String user = null;
			String password = null;
			try {
				user = ConnectionStringParser.getValue(connection, "user");
				password = ConnectionStringParser.getValue(connection, "password");

				properties.set("Company", ConnectionStringParser.getValue(connection, "Company"));
				properties.set("user", user);
				properties.set("password", password);

			} catch (Exception ex) {
				throw ExceptionFactory.create(new ErrorInfo(ErrorCategory.DATA_SOURCE, 327683, ConfigUtils.getMessage(ex)), ex);
			}
		}

		// Both OAuth variants complete the flow through the callback, using the fixed authorize
		// and token endpoints.
		if (ConfigUtils.contains(new String[] { "OAuth", "OAuthPassword" }, auth, true)) {
			// Initialize OAuth
			OAuthHelper.configure(connection, properties, "", "");

			// indicate we are using a callback to complete oauth
	        properties.set("UseCDataCallback", "true");

			String oauthUrl = "https://login.eloqua.com/auth/oauth2/";
			properties.set("authorize_url", oauthUrl + "authorize/");
			properties.set("access_token_url", oauthUrl + "token");
		}
	}

	/**
	 * Configure the auth header for Basic or OAuth authentication types.
	 * 
	 * @param connection Connection properties.
	 * @param request    HTTP request instance.
	 * @throws ProviderException
	 */
	public static void applyAuthHeader(ConnectionProperties connection,
			HttpRequest request) throws ProviderException {
		String auth = connection.get("AuthScheme");
		String accessToken = connection.get("OAuthAccessToken");

		// Basic Authentication
		if (ConfigUtils.equalsIgnoreCase(auth, "basic")) {
			String authhdr = ConfigUtils.base64Encode(connection.get("company") + "\\" + 
					connection.get("user") + ":" + connection.get("password"));

			request.setAuthorization("Basic " + authhdr);
		}

		// OAuth with OAuthPassword Authentication
		else if (ConfigUtils.contains(new String[] { "OAuth", "OAuthPassword" }, auth, true)) {
			// An OAuth scheme with no token fails at this point, before any request is sent.
			if (ConfigUtils.isEmpty(accessToken)) {
				throw ErrorBuilder.error(196612, ErrorCategory.OAUTH,
						"You must provide the OAuth access token."
								+ " Refer to the help documentation to obtain the access token.");
			}

			request.setAuthorization("Bearer " + accessToken);
		}
	}
	
	public static QueryCursor createQueryCursor(ProviderContext context, TableInfo selectTable, String columns, Hashtable conditions) throws ProviderException{
		QueryCursor queryCursor = new QueryCursor(context);
		
		queryCursor.setTable(selectTable);
		queryCursor.setSeparator('_');
		queryCursor.setMode(1);
		queryCursor.setCaseSensitive(false);

		// Empty or null conditions leave the cursor without a filter.
		if (conditions != null && conditions.size() > 0) {
			queryCursor.setConditions(conditions);			
		}
		
		// Columns are separated by semicolons.
		queryCursor.setColumns(ConfigUtils.toList(ConfigUtils.split(columns, ";")));
		
		return queryCursor;
	}
	
	public static void setSchemaParams(ParameterMap params,ProviderContext context,
			ConnectionProperties connection,String urlPath) throws ProviderException
	{
		String auth = connection.get("AuthScheme");		
		String sn = ConfigUtils.defaultIfEmpty(connection.get("schema"), context.getProperty("SchemaName"));

		// intialize url
		createRequest(context, connection, urlPath);
		
		// If no base URL was resolved, the url starts with the text "null".
		params.set("url", connection.get("_baseUrl") + "/" + urlPath);
		params.set("schemaname", sn);

		// Every scheme other than Basic is set up as OAuth.
		if (ConfigUtils.equalsIgnoreCase(auth, "basic"))
		{
			params.set("user", connection.get("company") + "\\"
					+ connection.get("user"));
		}
		else
		{
			// OAuth
			OAuthHelper.configure(connection, params, "", "");
		}
	}
	
    public static void applyConnectionParams(ProviderContext context,boolean isDownLoad) throws ProviderException
    {
        // get connection info
        ConnectionProperties connection = (ConnectionProperties)context.getObject("connection");
        ParameterMap parameters = context.getParameters();

        // Settings are applied to the parameters before the base URL lookup uses them.
        ConfigUtils.applySettings(context.getSettings(), parameters, false);

		if(ConfigUtils.isEmpty(connection.get("_baseUrl")) && isDownLoad)
        {
            // get base url when no base
			BaseUrlCommand baseUrlCommand = new BaseUrlCommand();
			baseUrlCommand.execute(context, parameters, connection);
        }
    }
}
