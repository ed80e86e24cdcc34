/*
 * Implements a JDBC driver that recognizes connection URLs by two fixed prefixes, optionally
 * preceded by an alias and a colon. It turns accepted URLs into connections, and it describes the
 * options a URL can carry. connect strips the prefix and any markers, then merges the caller's
 * Properties with defaults from a property-definition reader. It then lays the key=value pairs
 * parsed from the URL over that result and hands both maps to ConnectionRegistry, whose result
 * configures the new connection object. getPropertyInfo builds its list in one of two ways: from
 * an alias's definition reader, or from a fixed sequence of options whose values come from the
 * URL, then the caller's Properties, then built-in defaults. Both paths share the static alias
 * array, and both normalize keys by removing spaces and lowercasing them.
 */
package JalmeTix;

import cdata.jdbc.oracleeloquareporting.OracleEloquaReportingConnection;

import java.io.InputStream;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

/**
 * This class declares no instance fields, so every method works only from its arguments, the two
 * static fields and the registries and utilities it calls; one instance can therefore serve any
 * number of connect calls.
 */
public class OracleEloquaReportingDriver extends BaseDriver implements Driver {
	/**
	 * Holds the same array object as ProductRegistry.aliases, not a copy, so anything written into
	 * that array is seen here. Every loop over it in this class starts at index 1, so the element
	 * at index 0 is never matched against a URL.
	 */
	private static final String[] productAliases = ProductRegistry.aliases;

	/**
	 * Process-wide fallback for the "rtk" setting. connect copies it in only when neither the
	 * caller's Properties nor the URL gave a non-empty "rtk". Being public, static and non-final,
	 * it can be set before any connect call and then applies to all later ones. getPropertyInfo
	 * does not read it.
	 */
	public static String runtimeKey;

	/**
	 * Only delegates to BaseDriver; any SQLException comes from that constructor.
	 */
	public OracleEloquaReportingDriver() throws SQLException {
		super();
	}

	/**
	 * Decides from the string alone whether this driver handles url. The URL is lowercased before
	 * comparison, so its case never matters, but alias strings are compared exactly as stored; an
	 * alias containing uppercase letters can therefore never match.
	 */
	public boolean acceptsURL(String url) throws java.sql.SQLException {
		// Read on every call with the default "false"; Boolean.parseBoolean turns on the flag only
		// for a case-insensitive "true". When the flag is on, a bare short-prefix URL is rejected
		// by the first test below, although the alias forms further down still accept the short
		// prefix.
		boolean ignorePrefix = Boolean.parseBoolean(ConfigUtils.getSetting("cdata.jdbc.useCDataPrefixOnly", "false"));
		// Null and empty URLs are rejected here, before toLowerCase, which would throw on null.
		if (url == null || url.isEmpty())
		{
			return false;
		}
		String lowerUrl = url.toLowerCase();
		// The long prefix is accepted whatever the setting; the short one is accepted here only
		// while the setting is off. With the setting on, a short-prefix URL goes on to the alias
		// loop and is accepted only if an alias form matches there.
		if ((lowerUrl.startsWith("jdbc:cdata:oracleeloquareporting:")) || (!ignorePrefix && lowerUrl.startsWith("jdbc:oracleeloquareporting:")))
		{
			return true;
		}
		// An alias form is the alias, a colon, then either prefix. The loop returns true for the
		// first alias that matches and falls through to false when none do.
		for (int i = 1; i < productAliases.length; i++)
		{
			if ((lowerUrl.startsWith(productAliases[i] + ":" + "jdbc:cdata:oracleeloquareporting:")) || (lowerUrl.startsWith(productAliases[i] + ":" + "jdbc:oracleeloquareporting:")))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a new list on every call. It holds the lowercase names that connect adds to its
	 * known-name set, and connect also copies these names from the caller's Properties when they
	 * are present. The names are lowercase because connect compares them with keys it has
	 * lowercased. A name with a dot, such as "serialization.format", keeps the dot, since only
	 * spaces and underscores are removed from incoming keys.
	 */
	private static ArrayList<String> getKnownPropertyNames()
	{
		ArrayList<String> knownProperties = new ArrayList();
  knownProperties.add("allownormalizebitasbool");
  knownProperties.add("allowreadonlycolumnsinupdate");
  knownProperties.add("appendzerosuffixtodecimal");
  knownProperties.add("booleanasbit");
  knownProperties.add("booleancolumnsize");
  knownProperties.add("cachecommandtimeout");
  knownProperties.add("cachedbhaspoolingenabled");
  knownProperties.add("cacheoptions");
  knownProperties.add("cacheschema");
  knownProperties.add("cachestatusconnection");
  knownProperties.add("cachestatusprovider");
  knownProperties.add("cachetransactionsize");
  knownProperties.add("charset");
  knownProperties.add("checkpromptmode");
  knownProperties.add("class");
  knownProperties.add("clientculture");
  knownProperties.add("connecttimeout");
  knownProperties.add("contentbidiformatstr");
  knownProperties.add("convertdatetimetogmt");
  knownProperties.add("culture");
  knownProperties.add("customizeddefaultcatalogname");
  knownProperties.add("customizeddefaultschemaname");
  knownProperties.add("customizedlog");
  knownProperties.add("database");
  knownProperties.add("datestringformat");
  knownProperties.add("datetimestringformat");
  knownProperties.add("dbtable");
  knownProperties.add("decimalroundingmode");
  knownProperties.add("defaultbinarysize");
  knownProperties.add("defaultcolumnsize");
  knownProperties.add("defaultdecimalprecision");
  knownProperties.add("defaultdecimalscale");
  knownProperties.add("defaultlongvarcharcolumnsize");
  knownProperties.add("defaulttimestampscale");
  knownProperties.add("disabletelemetry");
  knownProperties.add("driver");
  knownProperties.add("driverconfigonly");
  knownProperties.add("emptydatevalue");
  knownProperties.add("enabledscripttypes");
  knownProperties.add("enableexecspschemaonlyquery");
  knownProperties.add("enableloosecriteriaevaluation");
  knownProperties.add("enablemultipesyncs");
  knownProperties.add("enablepowerbicriteriamodifier");
  knownProperties.add("encalgo");
  knownProperties.add("enciv");
  knownProperties.add("enckey");
  knownProperties.add("enckeylen");
  knownProperties.add("excludeembeddedschemas");
  knownProperties.add("executestoredprocforschema");
  knownProperties.add("fetchsize");
  knownProperties.add("hideconnectionstringinlog");
  knownProperties.add("hidecustomerdatainexceptions");
  knownProperties.add("hideproperties");
  knownProperties.add("httpversion");
  knownProperties.add("identifierquotestring");
  knownProperties.add("ignoretypeerrors");
  knownProperties.add("ignoretypes");
  knownProperties.add("includespresultcolumns");
  knownProperties.add("includesynonyms");
  knownProperties.add("invariantdecimalstring");
  knownProperties.add("jar");
  knownProperties.add("javatruststorepassword");
  knownProperties.add("javatruststorepath");
  knownProperties.add("javatruststoreprovider");
  knownProperties.add("javatruststoretype");
  knownProperties.add("jdbcdriverclassname");
  knownProperties.add("jdbcurl");
  knownProperties.add("logprefix");
  knownProperties.add("maxbinarysize");
  knownProperties.add("maxkeycolumnsize");
  knownProperties.add("maxprecision");
  knownProperties.add("maxthreads");
  knownProperties.add("metadatabidiformatstr");
  knownProperties.add("metadatasources");
  knownProperties.add("minimumdatetime");
  knownProperties.add("oauthencryptkey");
  knownProperties.add("oauthgranttype");
  knownProperties.add("oauthrefreshcontext");
  knownProperties.add("odadriverclass");
  knownProperties.add("odajndiname");
  knownProperties.add("odapassword");
  knownProperties.add("odapropertyconfigid");
  knownProperties.add("odaurl");
  knownProperties.add("odauser");
  knownProperties.add("oemkey");
  knownProperties.add("platformsslvalidatormode");
  knownProperties.add("pli");
  knownProperties.add("preferreddateformats");
  knownProperties.add("preferredtimeformats");
  knownProperties.add("preloaddatalocation");
  knownProperties.add("prompt");
  knownProperties.add("providerpermissions");
  knownProperties.add("pwd");
  knownProperties.add("query");
  knownProperties.add("querycache");
  knownProperties.add("queryenginemode");
  knownProperties.add("refreshmetadataonschemadiscovery");
  knownProperties.add("remarksreporting");
  knownProperties.add("replaceinvaliddateswithnull");
  knownProperties.add("replaceinvalidvalueswithnull");
  knownProperties.add("replicateignoredeletederrors");
  knownProperties.add("replicateinterval");
  knownProperties.add("replicatestartdate");
  knownProperties.add("reportmetadataexceptions");
  knownProperties.add("returncatalog");
  knownProperties.add("returnschema");
  knownProperties.add("returnviewsastables");
  knownProperties.add("schemacacheduration");
  knownProperties.add("scope");
  knownProperties.add("selectmethod");
  knownProperties.add("serialization.format");
  knownProperties.add("setbigstringtryclob");
  knownProperties.add("sqldbmsname");
  knownProperties.add("sslcert");
  knownProperties.add("supportaccesslinkedmode");
  knownProperties.add("supportenhancedsql");
  knownProperties.add("supportnativedatatype");
  knownProperties.add("supportscatalogsintabledefinitions");
  knownProperties.add("supportsschemasintabledefinitions");
  knownProperties.add("testpooledconnection");
  knownProperties.add("throwskeynotfound");
  knownProperties.add("timestringformat");
  knownProperties.add("tokenstorecontext");
  knownProperties.add("transactionasbatch");
  knownProperties.add("uid");
  knownProperties.add("url");
  knownProperties.add("usecacheinaccesslinkedmode");
  knownProperties.add("usecolumnlabelascolumnname");
  knownProperties.add("useinternalsecurityapi");
  knownProperties.add("useplatformsslvalidator");
  knownProperties.add("useragent");
  knownProperties.add("userid");
  knownProperties.add("username");
  knownProperties.add("userviewsschemaname");
  knownProperties.add("validatestoredprocedureparameters");
  knownProperties.add("webservertimeout");
		// Each caller gets its own mutable list, so changes a caller makes to it do not affect
		// later calls.
		return knownProperties;
	}

	/**
	 * Returns null, rather than throwing, for URLs this driver does not accept, as java.sql.Driver
	 * expects, so that other registered drivers can be tried. Otherwise it builds two maps:
	 * settings, the values the connection uses, and cleansedSettings, every key the caller or the
	 * URL supplied under its normalized name. Later steps overwrite earlier ones key by key. The
	 * order is caller values, then definition defaults for keys still missing, then URL values,
	 * then the runtimeKey fallback and the config-only flag.
	 */
	public java.sql.Connection connect(String url, java.util.Properties info) throws java.sql.SQLException {
		// Stays null unless the URL uses an alias form. A non-null reader later does two things:
		// it turns on the direct copying of caller Properties into settings, and it makes every
		// definition row apply instead of only the enabled ones.
		PropertyDefinitionReader reader = null;
		// acceptsURL runs first, so its prefix-only setting governs connect too. A short-prefix
		// URL rejected there returns null here before any parsing happens.
		if (!acceptsURL(url)) {
			return null;
		}

		// The names here are lowercase with no spaces or underscores, the same form incoming keys
		// are reduced to before they reach addKnownName. The set is rebuilt on every connect call.
		java.util.HashSet<String> knownProperties = new HashSet();
knownProperties.add("authscheme");
knownProperties.add("autocache");
knownProperties.add("browsableschemas");
knownProperties.add("cacheconnection");
knownProperties.add("cachedriver");
knownProperties.add("cachelocation");
knownProperties.add("cachemetadata");
knownProperties.add("cachetolerance");
knownProperties.add("callbackurl");
knownProperties.add("company");
knownProperties.add("connectionlifetime");
knownProperties.add("connectonopen");
knownProperties.add("firewallpassword");
knownProperties.add("firewallport");
knownProperties.add("firewallserver");
knownProperties.add("firewalltype");
knownProperties.add("firewalluser");
knownProperties.add("initiateoauth");
knownProperties.add("location");
knownProperties.add("logfile");
knownProperties.add("logmodules");
knownProperties.add("maxlogfilecount");
knownProperties.add("maxlogfilesize");
knownProperties.add("maxrows");
knownProperties.add("oauthaccesstoken");
knownProperties.add("oauthclientid");
knownProperties.add("oauthclientsecret");
knownProperties.add("oauthexpiresin");
knownProperties.add("oauthrefreshtoken");
knownProperties.add("oauthsettingslocation");
knownProperties.add("oauthtokentimestamp");
knownProperties.add("oauthverifier");
knownProperties.add("offline");
knownProperties.add("other");
knownProperties.add("pagesize");
knownProperties.add("password");
knownProperties.add("poolidletimeout");
knownProperties.add("poolmaxsize");
knownProperties.add("poolminsize");
knownProperties.add("poolwaittime");
knownProperties.add("proxyauthscheme");
knownProperties.add("proxyautodetect");
knownProperties.add("proxyexceptions");
knownProperties.add("proxypassword");
knownProperties.add("proxyport");
knownProperties.add("proxyserver");
knownProperties.add("proxyssltype");
knownProperties.add("proxyuser");
knownProperties.add("pseudocolumns");
knownProperties.add("readonly");
knownProperties.add("rtk");
knownProperties.add("sslservercert");
knownProperties.add("tables");
knownProperties.add("timeout");
knownProperties.add("useconnectionpooling");
knownProperties.add("user");
knownProperties.add("userdefinedviews");
knownProperties.add("verbosity");
knownProperties.add("views");
		// The same list serves twice: here it extends the known-name set, and after the definition
		// loop it names the extra properties to copy from the caller's Properties.
		ArrayList<String> additionalKnownProperties = getKnownPropertyNames();
		for (String extra : additionalKnownProperties)
		{
			knownProperties.add(extra);
		}

		// Stays empty when no branch strips anything. One example is a URL that is exactly a
		// prefix with nothing after it, which acceptsURL allows; the empty string then goes on to
		// the registry lookup, normalize and the parser.
		String remainingUrl = "";
		// Set to 1 only for the config: form. Any non-zero value later adds
		// "driverconfigonly"="true" to settings.
		int configOnly;
		// The config: form is tested before the plain long prefix because it also starts with that
		// prefix. Testing the plain prefix first would leave "config:" at the front of
		// remainingUrl and never set configOnly. Only the long prefix has a config: form here.
		if (url.toLowerCase().startsWith("jdbc:cdata:oracleeloquareporting:config:"))
		{
			configOnly = 1;
			// No length check applies in this branch, so an empty remainder after config: is
			// accepted and passed on as an empty string.
			remainingUrl = url.substring("jdbc:cdata:oracleeloquareporting:config:".length());
		}
		else if ((url.toLowerCase().startsWith("jdbc:cdata:oracleeloquareporting:")) && (url.length() > "jdbc:cdata:oracleeloquareporting:".length()))
		{
			configOnly = 0;
			// The substring is taken from the original url, not the lowercased copy, so the case
			// of the names and values after the prefix reaches the parser unchanged. The length
			// test on the previous condition sends a URL equal to the bare prefix past this
			// branch.
			remainingUrl = url.substring("jdbc:cdata:oracleeloquareporting:".length());
		}
		else if ((url.toLowerCase().startsWith("jdbc:oracleeloquareporting:")) && (url.length() > "jdbc:oracleeloquareporting:".length()))
		{
			configOnly = 0;
			remainingUrl = url.substring("jdbc:oracleeloquareporting:".length());
		}
		else
		{
			// Reached by alias URLs and by URLs that are exactly a prefix. For each alias the
			// short-prefix form is tested before the long-prefix form, and the first alias that
			// matches ends the loop.
			configOnly = 0;
			String lowerUrl = url.toLowerCase();
			for (int i = 1; i < productAliases.length; i++)
			{
				String aliasPrefix = productAliases[i] + ":" + "jdbc:oracleeloquareporting:";
				String aliasCDataPrefix = productAliases[i] + ":" + "jdbc:cdata:oracleeloquareporting:";
				if (lowerUrl.startsWith(aliasPrefix))
				{
					remainingUrl = url.substring(aliasPrefix.length());
					// The alias's reader marks the URL as aliased and later supplies defaults for
					// every definition it lists. If getAliasedReader returns null, the rest of
					// connect behaves as for a non-alias URL: no direct copying, and the "jdbc"
					// reader with enabled rows only.
					reader = ProductRegistry.getAliasedReader(productAliases[i]);
					break;
				}
				if (lowerUrl.startsWith(aliasCDataPrefix))
				{
					remainingUrl = url.substring(aliasCDataPrefix.length());
					reader = ProductRegistry.getAliasedReader(productAliases[i]);
					break;
				}
			}
		}
		// 1 means incoming names are passed to addKnownName. The novalidation: marker turns that
		// off for both the caller's Properties and the URL keys.
		int validation = 1;
		// The marker is matched case-sensitively and only directly after the prefix, config: or
		// alias prefix has been removed. Example: the short prefix followed by
		// "novalidation:User=a" leaves remainingUrl as "User=a" and validation as 0.
		if (remainingUrl.startsWith("novalidation:"))
		{
			remainingUrl = remainingUrl.substring("novalidation:".length());
			validation = 0;
		}
		// props holds caller values under normalized keys, settings the values handed to the
		// connection, and cleansedSettings every supplied key and value with no defaults mixed in.
		// All three are Hashtables, which reject null keys and values, so a null reaching any put
		// throws NullPointerException.
		Properties props = new Properties();
		Hashtable<String, Object> settings = new Hashtable();
		Hashtable<String, Object> cleansedSettings = new Hashtable();

		// Caller Properties and definition defaults are merged only when find returns null for
		// this remainingUrl. When find returns an entry, settings receives only the URL values,
		// the runtimeKey fallback and the config-only flag before create is called.
		if (ConnectionRegistry.getInstance().find(remainingUrl) == null)
		{
			// Two caller keys can normalize to the same name, such as "Auth Scheme" and
			// "auth_scheme". The key visited last then wins, and Hashtable iteration order is not
			// defined, so which value survives cannot be predicted.
			for (Object oKey : info.keySet())
			{
				String key = (String)oKey;
				// Spaces are removed and case is folded first, so the "_persist_" test below is
				// case-insensitive. Example: "_Persist_Token" becomes "_persist_token", keeps its
				// underscores and skips the known-name check.
				String lowerKey = key.replace(" ", "").toLowerCase();
				if (!lowerKey.startsWith("_persist_"))
				{
					// Underscores are stripped only from ordinary keys. Example: "Auth_Scheme"
					// becomes "authscheme", which matches the set entry.
					lowerKey = lowerKey.replace("_", "");
					// With the "novalidation:" prefix, validation is 0 and names are not checked
					// against the known set; in every other case each name is passed to
					// addKnownName with the set built above.
					if (validation != 0) {
						addKnownName(knownProperties, lowerKey.toLowerCase());
					}
				}
				// Stored even for "_persist_" keys and unknown names, so the copying steps below
				// can see every supplied value.
				props.put(lowerKey, info.get(key));
				// cleansedSettings gets the same raw object, streams included, under the same
				// normalized key.
				cleansedSettings.put(lowerKey, info.get(key));
				// Only alias URLs copy the raw value straight into settings. For other URLs a
				// caller value reaches settings only through copyProperty below, so a caller key
				// that is neither an applied definition nor an additional known name ends up in
				// cleansedSettings but not in settings.
				if (reader != null) {
					putValue(settings, lowerKey, props.get(lowerKey));
				}
			}
			// True only when an alias reader was found. In that case every definition row is
			// applied; otherwise only rows whose isEnabled returns true are applied.
			boolean applyAll = true;
			if (reader == null)
			{
				applyAll = false;
				// Non-alias URLs, and aliases whose reader was null, fall back to the definitions
				// registered under the "jdbc" alias.
				reader = ProductRegistry.getAliasedReader("jdbc");
			}
			// This throw sits outside the try block below, so it reaches the caller as this exact
			// SQLException instead of passing through DriverUtils.wrapException.
			if (reader == null) {
				throw new SQLException("No property definitions found for product: jdbc");
			}
			// Each row supplies the definition's name in field 0 and its default in field 3. The
			// name is lowercased but keeps any spaces or underscores, so a caller value is found
			// only when the lowercased row name equals the normalized caller key.
			while (reader.advance())
			{
				// Non-short-circuit "|" is used, so isEnabled() is still called when applyAll
				// is true; the result is the same as "||" unless isEnabled has side effects.
				if ((applyAll | reader.isEnabled())) {
					copyProperty(settings, reader.getField(0), props, reader.getField(0).toLowerCase(), reader.getField(3));
				}
			}
			// A null default means these names are copied only when the caller supplied them;
			// nothing is filled in for the missing ones.
			for (String extra : additionalKnownProperties) {
				copyProperty(settings, extra, props, extra.toLowerCase(), null);
			}
		}
		try
		{
			// Everything from here to the return runs inside the try, so any exception thrown by
			// normalize, parse, the registry or the connection constructor is rethrown through
			// DriverUtils.wrapException.
			remainingUrl = DriverUtils.normalize(remainingUrl);

			Hashtable<String, String> parsed = ConnectionStringParser.parse(remainingUrl);
			// URL pairs are applied after the caller values and defaults, so for the same
			// normalized key the URL value replaces them. Example: info user=a with URL text
			// User=b ends as settings user=b and cleansedSettings user=b.
			for (Enumeration<String> keys = parsed.keys(); keys.hasMoreElements();)
			{
				String pName = keys.nextElement();
				// Values are trimmed but keys are not. The key normalization below repeats the
				// Properties loop, including the exception for "_persist_" keys.
				String pValue = parsed.get(pName).trim();
				String lowerKey = pName.replace(" ", "").toLowerCase();
				if (!lowerKey.startsWith("_persist_"))
				{
					lowerKey = lowerKey.replace("_", "");
					if (validation != 0) {
						addKnownName(knownProperties, lowerKey.toLowerCase());
					}
				}
				// Unlike the Properties loop, URL pairs go straight into settings whatever the
				// reader, so even a URL key that no definition names reaches the connection.
				settings.put(lowerKey, pValue);
				cleansedSettings.put(lowerKey, pValue);
			}
			// A non-empty "rtk" from either source takes precedence. The fallback also replaces a
			// value that was supplied but empty.
			if ((runtimeKey != null) && ((settings.get("rtk") == null) || (settings.get("rtk").toString().isEmpty()))) {
				settings.put("rtk", runtimeKey);
			}
			// Added last, so the config: form overrides any "driverconfigonly" value from the
			// caller or the URL. The key is written in the same lowercase form as every other
			// settings key.
			if (configOnly != 0) {
				settings.put("DriverConfigOnly".toLowerCase(), "true");
			}
			// Both maps are handed over only after all merging is done, so anything that must
			// affect the connection has to be in settings before this call.
			ConnectionProperties connSettings = ConnectionRegistry.getInstance().create("JDBC Driver", remainingUrl, settings, cleansedSettings);

			// The connection is built from the registry result alone; props and the raw url reach
			// it only through the context calls that follow.
			OracleEloquaReportingConnection conn = new OracleEloquaReportingConnection(connSettings);

			// init receives this driver and the normalized props, and setUrl the original url with
			// its prefix and any markers. Both run before the connection is returned to the
			// caller.
			ProviderContext ctx = DriverUtils.wrap(conn);
			ctx.init(this, props);
			ctx.setUrl(url);

			return conn;
		}
		catch (Exception e)
		{
			// Checked and unchecked exceptions are both converted. Once the URL has been accepted,
			// connect therefore ends with a connection or with the wrapped exception, never with
			// null.
			throw DriverUtils.wrapException(e);
		}
	}

	/**
	 * Fixed values reported to JDBC callers; no property or setting changes them.
	 */
	public int getMajorVersion()
	{
		return 26;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	/**
	 * Reports false to any caller asking about full JDBC compliance.
	 */
	public boolean jdbcCompliant()
	{
		return false;
	}

	public java.util.logging.Logger getParentLogger() throws java.sql.SQLFeatureNotSupportedException {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Lists the supported connection options for callers such as tools that build connection
	 * dialogs. For alias URLs the list comes entirely from the alias's definition reader.
	 * Otherwise it builds a fixed sequence of entries, each taking its value from the URL if
	 * present there, else from info, else from a literal default, and the returned array keeps
	 * that fixed order.
	 */
	public java.sql.DriverPropertyInfo[] getPropertyInfo(String url, java.util.Properties info) throws java.sql.SQLException {
		// A null info is replaced so that the getProperty calls below can fall back to their
		// defaults.
		if (info == null) {
			info = new Properties();
		}
		// No config: or novalidation: handling happens here, unlike in connect; such text stays in
		// remainingUrl and goes to the parser as it is.
		String remainingUrl = "";
		if ((url.toLowerCase().startsWith("jdbc:cdata:oracleeloquareporting:")) && (url.length() > "jdbc:cdata:oracleeloquareporting:".length()))
		{
			remainingUrl = url.substring("jdbc:cdata:oracleeloquareporting:".length());
		}
		else if ((url.toLowerCase().startsWith("jdbc:oracleeloquareporting:")) && (url.length() > "jdbc:oracleeloquareporting:".length()))
		{
			remainingUrl = url.substring("jdbc:oracleeloquareporting:".length());
		}
		else
		{
			// Alias URLs return early with the reader's own definitions, so neither info nor any
			// URL pairs affect the result for them.
			String lowerUrl = url.toLowerCase();
			for (int i = 1; i < productAliases.length; i++)
			{
				if ((lowerUrl.startsWith(productAliases[i] + ":" + "jdbc:oracleeloquareporting:")) || (lowerUrl.startsWith(productAliases[i] + ":" + "jdbc:cdata:oracleeloquareporting:")))
				{
					return buildPropertyInfo(ProductRegistry.getAliasedReader(productAliases[i]));
				}
			}
		}
		// A raw Hashtable, because the result of ConnectionStringParser.parse is assigned to it.
		// It stays empty when nothing is parsed.
		Hashtable cxProperties = new Hashtable();
		// This prefix test is case-sensitive, unlike the lowercase tests above. A URL whose prefix
		// contains uppercase letters therefore reaches this point with remainingUrl set but is not
		// parsed, and every entry then falls back to info or to its default.
		if ((url != null) && ((url.startsWith("jdbc:oracleeloquareporting:")) || (url.startsWith("jdbc:cdata:oracleeloquareporting:"))))
		{
			try
			{
				// normalize runs before parse, as in connect. Any failure comes back as the
				// wrapped exception rather than as an empty result.
				cxProperties = ConnectionStringParser.parse(DriverUtils.normalize(remainingUrl));
			}
			catch (Exception e)
			{
				throw DriverUtils.wrapException(e);
			}
		}
		// Each parsed pair becomes a ProviderProperty that keeps the key as written and the
		// trimmed value. Its other fields are filled in only if a fixed entry below claims it, and
		// pairs whose key matches no entry are left out of the result.
		Hashtable<String, ProviderProperty> cxPropertiesLowerCase = new Hashtable();
		for (Object oKey : cxProperties.keySet())
		{
			String key = (String)oKey;
			String pValue = ((String)cxProperties.get(key)).trim();
			// Parsed keys lose their spaces and case, not their underscores, so
			// "AuthScheme=OAuth" matches the entry below.
			cxPropertiesLowerCase.put(key.replace(" ", "").toLowerCase(), new ProviderProperty(key, pValue, false, null, null));
		}
		// Collects entries in the order the blocks below add them, which is also the order of the
		// returned array.
		List<ProviderProperty> propertyInfo = new ArrayList();

		// Every block below reassigns all of these locals before using them, so nothing carries
		// over from one option to the next.
		String name = "";
		String value = "";
		boolean required = false;
		String desc = null;
		String[] values = null;

		// Every block follows the same pattern. The value comes from info under the lowercase
		// name, or from a literal default. If the URL also has the key, that entry is reused and
		// only its description, name, required flag and choices are replaced, so it keeps the URL
		// value. Example: URL AuthScheme=OAuth with info authscheme=Basic reports OAuth; with
		// neither set, Basic is reported.
		String propertyName = "AuthScheme";
		String defaultValue = info.getProperty("authscheme", "Basic").toString();
		desc = "The authentication scheme used. Accepted entries are Basic, OAuth, and OAuthPassword.";
		// A list with more than one item becomes the choices. Splitting "" gives one empty item,
		// so options without a list report null choices; here three choices are reported.
		values = "Basic,OAuth,OAuthPassword".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		String lowerCase = propertyName.toLowerCase();
		ProviderProperty property = null;
		// The lookup key is the lowercased display name, which matches how the parsed keys were
		// normalized.
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			// The display name replaces the key as the user wrote it, so in both branches the
			// reported name has this fixed spelling.
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			// New entries carry info's value or the default. Both are non-null strings, since
			// getProperty was given a default.
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		// Company, User and Password are the only entries marked required; every other entry
		// reports required as false.
		propertyName = "Company";
		defaultValue = info.getProperty("company", "").toString();
		desc = "The company name associated with your Eloqua account.";
		values = "".split(",");
		required = true;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		// Read from info under "user", the key that DriverManager.getConnection with a user and
		// password argument fills in.
		propertyName = "User";
		defaultValue = info.getProperty("user", "").toString();
		desc = "Specifies the authenticating user's user ID.";
		values = "".split(",");
		required = true;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		// Read from info under "password" and reported as its plain value, like every other entry.
		propertyName = "Password";
		defaultValue = info.getProperty("password", "").toString();
		desc = "Specifies the authenticating user's password.";
		values = "".split(",");
		required = true;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "InitiateOAuth";
		// Three accepted values are reported, and OFF is used when neither the URL nor info sets
		// one.
		defaultValue = info.getProperty("initiateoauth", "OFF").toString();
		desc = "Specifies the process for obtaining or refreshing the OAuth access token, which maintains user access while an authenticated, authorized user is working.";
		values = "OFF,REFRESH,GETANDREFRESH".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "OAuthClientId";
		defaultValue = info.getProperty("oauthclientid", "").toString();
		desc = "Specifies the client ID (also known as the consumer key) assigned to your custom OAuth application. This ID is required to identify the application to the OAuth authorization server during authentication.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "OAuthClientSecret";
		defaultValue = info.getProperty("oauthclientsecret", "").toString();
		desc = "Specifies the client secret assigned to your custom OAuth application. This confidential value is used to authenticate the application to the OAuth authorization server. (Custom OAuth applications only.).";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "OAuthAccessToken";
		defaultValue = info.getProperty("oauthaccesstoken", "").toString();
		desc = "Specifies the OAuth access token used to authenticate requests to the data source. This token is issued by the authorization server after a successful OAuth exchange.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "OAuthSettingsLocation";
		// The default path contains a literal environment-variable placeholder and backslashes.
		// Nothing here expands it, so it is reported exactly as written.
		defaultValue = info.getProperty("oauthsettingslocation", "%APPDATA%\\CData\\OracleEloquaReporting Data Provider\\OAuthSettings.txt").toString();
		desc = "Specifies the location of the settings file where OAuth values are saved.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "CallbackURL";
		defaultValue = info.getProperty("callbackurl", "").toString();
		desc = "Identifies the URL users return to after authenticating to Oracle Eloqua Reporting via OAuth (Custom OAuth applications only).";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "OAuthVerifier";
		defaultValue = info.getProperty("oauthverifier", "").toString();
		desc = "Specifies a verifier code returned from the OAuthAuthorizationURL . Used when authenticating to OAuth on a headless server, where a browser can't be launched. Requires both OAuthSettingsLocation and OAuthVerifier to be set.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "OAuthRefreshToken";
		defaultValue = info.getProperty("oauthrefreshtoken", "").toString();
		desc = "Specifies the OAuth refresh token used to request a new access token after the original has expired.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "OAuthExpiresIn";
		defaultValue = info.getProperty("oauthexpiresin", "").toString();
		desc = "Specifies the duration in seconds, of an OAuth Access Token's lifetime. The token can be reissued to keep access alive as long as the user keeps working.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "OAuthTokenTimestamp";
		defaultValue = info.getProperty("oauthtokentimestamp", "").toString();
		desc = "Displays a Unix epoch timestamp in milliseconds that shows how long ago the current access token was created.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "SSLServerCert";
		defaultValue = info.getProperty("sslservercert", "").toString();
		desc = "Specifies the certificate to be accepted from the server when connecting using TLS/SSL.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "FirewallType";
		// Four choices are reported, with NONE as the default.
		defaultValue = info.getProperty("firewalltype", "NONE").toString();
		desc = "Specifies the protocol the provider uses to tunnel traffic through a proxy-based firewall.";
		values = "NONE,TUNNEL,SOCKS4,SOCKS5".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "FirewallServer";
		defaultValue = info.getProperty("firewallserver", "").toString();
		desc = "Identifies the IP address, DNS name, or host name of a proxy used to traverse a firewall and relay user queries to network resources.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "FirewallPort";
		// The default is the text "0". Numbers are reported as text like every other value, and
		// nothing here checks that a supplied value is numeric.
		defaultValue = info.getProperty("firewallport", "0").toString();
		desc = "Specifies the TCP port to be used for a proxy-based firewall.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "FirewallUser";
		defaultValue = info.getProperty("firewalluser", "").toString();
		desc = "Identifies the user ID of the account authenticating to a proxy-based firewall.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "FirewallPassword";
		defaultValue = info.getProperty("firewallpassword", "").toString();
		desc = "Specifies the password of the user account authenticating to a proxy-based firewall.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "ProxyAutoDetect";
		// Options that hold true or false are reported as free text with no choices, because their
		// values string is empty; only comma-separated literals produce choices.
		defaultValue = info.getProperty("proxyautodetect", "False").toString();
		desc = "Specifies whether the provider checks your system proxy settings for existing proxy server configurations, rather than using a manually specified proxy server.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "ProxyServer";
		defaultValue = info.getProperty("proxyserver", "").toString();
		desc = "Identifies the hostname or IP address of the proxy server through which you want to route HTTP traffic.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "ProxyPort";
		// Reports the text "80" when neither source sets the port.
		defaultValue = info.getProperty("proxyport", "80").toString();
		desc = "Identifies the TCP port on your specified proxy server that has been reserved for routing HTTP traffic to and from the client.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "ProxyAuthScheme";
		defaultValue = info.getProperty("proxyauthscheme", "BASIC").toString();
		desc = "Specifies the authentication method the provider uses when authenticating to the proxy server specified in the ProxyServer connection property.";
		// Five choices are reported, with BASIC listed first and also used as the default.
		values = "BASIC,DIGEST,NONE,NEGOTIATE,NTLM".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "ProxyUser";
		defaultValue = info.getProperty("proxyuser", "").toString();
		desc = "Provides the username of a user account registered with the proxy server specified in the ProxyServer connection property.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "ProxyPassword";
		defaultValue = info.getProperty("proxypassword", "").toString();
		desc = "Specifies the password of the user specified in the ProxyUser connection property.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "ProxySSLType";
		defaultValue = info.getProperty("proxyssltype", "AUTO").toString();
		desc = "Specifies the SSL type to use when connecting to the proxy server specified in the ProxyServer connection property.";
		// Four choices are reported, with AUTO as the default.
		values = "AUTO,ALWAYS,NEVER,TUNNEL".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "ProxyExceptions";
		defaultValue = info.getProperty("proxyexceptions", "").toString();
		desc = "Specifies a semicolon-separated list of destination hostnames or IPs that are exempt from connecting through the proxy server set in the ProxyServer connection property.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		// An empty default means the entry is reported with the value "" rather than null, because
		// getProperty returns its default.
		propertyName = "Logfile";
		defaultValue = info.getProperty("logfile", "").toString();
		desc = "Specifies the file path to the log file where the provider records its activities, such as authentication, query execution, and connection details.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "Verbosity";
		// The default is "1"; the range stated in the description is not enforced here.
		defaultValue = info.getProperty("verbosity", "1").toString();
		desc = "Specifies the verbosity level of the log file, which controls the amount of detail logged. Supported values range from 1 to 5.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "LogModules";
		defaultValue = info.getProperty("logmodules", "").toString();
		desc = "Specifies the core modules to include in the log file. Use a semicolon-separated list of module names. By default, all modules are logged.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "MaxLogFileSize";
		// The default "100MB" is text with a unit suffix; this method does not parse it.
		defaultValue = info.getProperty("maxlogfilesize", "100MB").toString();
		desc = "Specifies the maximum size of a single log file in bytes. For example, '10 MB'. When the file reaches the limit, the provider creates a new log file with the date and time appended to the name.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "MaxLogFileCount";
		// The default "-1" is reported as given; this method does not interpret it.
		defaultValue = info.getProperty("maxlogfilecount", "-1").toString();
		desc = "Specifies the maximum number of log files the provider retains. When the limit is reached, the oldest log file is deleted to make space for a new one.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "Location";
		// Another literal placeholder path, reported unexpanded.
		defaultValue = info.getProperty("location", "%APPDATA%\\CData\\OracleEloquaReporting Data Provider\\Schema").toString();
		desc = "Specifies the location of a directory containing schema files that define tables, views, and stored procedures. Depending on your service's requirements, this may be expressed as either an absolute path or a relative path.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "BrowsableSchemas";
		defaultValue = info.getProperty("browsableschemas", "").toString();
		desc = "Optional setting that restricts the schemas reported to a subset of all available schemas. For example, BrowsableSchemas=SchemaA,SchemaB,SchemaC .";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "Tables";
		defaultValue = info.getProperty("tables", "").toString();
		desc = "Optional setting that restricts the tables reported to a subset of all available tables. For example, Tables=TableA,TableB,TableC .";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "Views";
		defaultValue = info.getProperty("views", "").toString();
		desc = "Optional setting that restricts the views reported to a subset of the available tables. For example, Views=ViewA,ViewB,ViewC .";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "AutoCache";
		defaultValue = info.getProperty("autocache", "False").toString();
		desc = "Specifies whether the content of tables targeted by SELECT queries is automatically cached to the specified cache database.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "CacheDriver";
		defaultValue = info.getProperty("cachedriver", "").toString();
		desc = "The driver class of a JDBC driver. The specified driver is used to connect to the target database for all caching operations.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "CacheConnection";
		defaultValue = info.getProperty("cacheconnection", "").toString();
		desc = "Specifies the connection string for the specified cache database.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "CacheLocation";
		defaultValue = info.getProperty("cachelocation", "%APPDATA%\\CData\\OracleEloquaReporting Data Provider").toString();
		desc = "Specifies the path to the cache when caching to a file.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "CacheTolerance";
		// The default is "600"; the dependency on AutoCache stated in the description is not
		// checked here.
		defaultValue = info.getProperty("cachetolerance", "600").toString();
		desc = "Notes the tolerance, in seconds, for stale data in the specified cache database. Requires AutoCache to be set to True.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "Offline";
		defaultValue = info.getProperty("offline", "False").toString();
		desc = "Gets the data from the specified cache database instead of live Oracle Eloqua Reporting data.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "CacheMetadata";
		defaultValue = info.getProperty("cachemetadata", "False").toString();
		desc = "Determines whether the provider caches table metadata to a file-based cache database.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "ConnectionLifeTime";
		defaultValue = info.getProperty("connectionlifetime", "0").toString();
		desc = "Specifies the maximum lifetime of a connection in seconds. When the specified time elapses, the provider closes the connection.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "ConnectOnOpen";
		defaultValue = info.getProperty("connectonopen", "False").toString();
		desc = "Specifies whether the provider establishes a connection to Oracle Eloqua Reporting immediately upon opening the connection. Set ConnectOnOpen to True if immediate connectivity verification is necessary.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "MaxRows";
		// The default "-1" is reported as text, as for MaxLogFileCount.
		defaultValue = info.getProperty("maxrows", "-1").toString();
		desc = "Specifies the maximum number of rows returned for queries that do not include either aggregation or GROUP BY.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "Other";
		defaultValue = info.getProperty("other", "").toString();
		desc = "Specifies advanced connection properties for specialized scenarios. Use this property only under the guidance of our Support team to address specific issues.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "Pagesize";
		// The default is "1000".
		defaultValue = info.getProperty("pagesize", "1000").toString();
		desc = "Specifies the maximum number of records per page the provider returns when requesting data from Oracle Eloqua Reporting.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "PoolIdleTimeout";
		// The pool entries default to "60", "100", "1" and "60" in the order listed. This method
		// does not compare PoolMinSize with PoolMaxSize.
		defaultValue = info.getProperty("poolidletimeout", "60").toString();
		desc = "Specifies the maximum idle time, in seconds, that a connection can remain in the pool before being closed.  Requires UseConnectionPooling=True.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "PoolMaxSize";
		defaultValue = info.getProperty("poolmaxsize", "100").toString();
		desc = "Specifies the maximum number of connections allowed in the connection pool.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "PoolMinSize";
		defaultValue = info.getProperty("poolminsize", "1").toString();
		desc = "Specifies the minimum number of connections to be maintained in the connection pool at all times.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "PoolWaitTime";
		defaultValue = info.getProperty("poolwaittime", "60").toString();
		desc = "Specifies the maximum number of seconds a connection request waits for an available connection in the pool. If the wait exceeds this time, an error is returned.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "PseudoColumns";
		defaultValue = info.getProperty("pseudocolumns", "").toString();
		desc = "Specifies the pseudocolumns to expose as table columns, expressed as a string in the format 'TableName=ColumnName;TableName=ColumnName'.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "Readonly";
		// The default is a lowercase "false", while the other entries that hold true or false use
		// "False"; each text is reported exactly as given.
		defaultValue = info.getProperty("readonly", "false").toString();
		desc = "Toggles read-only access to Oracle Eloqua Reporting from the provider.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "RTK";
		// Only info or the URL supply this value. runtimeKey, which connect uses as a fallback, is
		// not consulted, so the reported value can be empty even when connect would use a key.
		defaultValue = info.getProperty("rtk", "").toString();
		desc = "Specifies the runtime key for licensing the provider. If unset or invalid, the provider defaults to the standard licensing method. This property is only required in environments where the standard licensing method is unsupported or requires a runtime key.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "Timeout";
		// The default is "60".
		defaultValue = info.getProperty("timeout", "60").toString();
		desc = "Specifies the maximum time, in seconds, that the provider waits for a server response before throwing a timeout error.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "UseConnectionPooling";
		defaultValue = info.getProperty("useconnectionpooling", "False").toString();
		desc = "Enables the connection pooling feature, which allows the provider to reuse existing connections instead of creating new ones for each request.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		propertyName = "UserDefinedViews";
		// This is the last fixed entry, so the returned array runs from AuthScheme to
		// UserDefinedViews in exactly the order of the blocks above.
		defaultValue = info.getProperty("userdefinedviews", "").toString();
		desc = "Specifies a filepath to a JSON configuration file that defines custom views. The provider automatically detects and uses the views specified in this file.";
		values = "".split(",");
		required = false;
		value = defaultValue;
		name = propertyName;
		lowerCase = propertyName.toLowerCase();
		property = null;
		if (cxPropertiesLowerCase.containsKey(lowerCase)) {
			property = cxPropertiesLowerCase.get(lowerCase);
			property.description = desc;
			property.name = name;
			property.required = required;
			property.choices = (values.length == 1 ? null : values);
		} else {
			property = new ProviderProperty(name, value, required, desc, values.length == 1 ? null : values);
		}
		propertyInfo.add(property);

		// Converts each entry, in list order, into a DriverPropertyInfo.
		List<DriverPropertyInfo> propInfos = new ArrayList();
		DriverPropertyInfo dpi = null;
		for (int i = 0; i < propertyInfo.size(); i++)
		{
			ProviderProperty someProperty = propertyInfo.get(i);
			// The name is copied into a local, so the suffix added below changes only the reported
			// descriptor, not the ProviderProperty.
			name = someProperty.name;
			// the reported names of User and Password carry a trailing space
			if (name.equalsIgnoreCase("user"))
			{
				name = name + " ";
			}
			else if (name.equalsIgnoreCase("password"))
			{
				name = name + " ";
			}
			dpi = createPropertyInfo(name, someProperty.value, someProperty.required, someProperty.description, someProperty.choices);

			propInfos.add(dpi);
		}
		// toArray given a zero-length array allocates a new array of the right size.
		DriverPropertyInfo[] ret = new DriverPropertyInfo[0];
		ret = propInfos.toArray(ret);
		return ret;
	}

	/**
	 * Turns every row of the reader into one DriverPropertyInfo, in row order. It takes the name
	 * from field 0, the value from field 3, the description from field 5, the choices from field 4
	 * and the required flag from field 6. The flag is true only for a case-insensitive "true". The
	 * reader is advanced until advance returns false.
	 */
	private DriverPropertyInfo[] buildPropertyInfo(PropertyDefinitionReader reader)
	{
		List<DriverPropertyInfo> properties = new ArrayList();
		while (reader.advance())
		{
			// Choices are split only when the text contains a comma. Example: "A,B" gives two
			// choices, while "A" or "" gives null, which matches the one-item rule in
			// getPropertyInfo.
			String choices = reader.getField(4);
			properties.add(createPropertyInfo(reader.getField(0), reader.getField(3), reader.getField(6).equalsIgnoreCase("true"), reader.getField(5), choices.indexOf(",") > -1 ? choices.split(",") : null));
		}
		// Sized to the row count, so toArray fills this array in place and returns it.
		DriverPropertyInfo[] propertyInfo = new DriverPropertyInfo[properties.size()];
		propertyInfo = properties.toArray(propertyInfo);
		return propertyInfo;
	}

	/**
	 * Copies one definition into settings by the first of four cases that applies. A name for
	 * which ConfigUtils.isListed("CustomizedLog", name) is true is copied as the raw object, and
	 * only if the caller supplied it; it never gets a default. Otherwise a stream keeps its
	 * object, a supplied value is stored as its toString text, and a missing value takes
	 * defaultValue when that is non-null. Example: timeout=Integer 30 gives "30"; an absent name
	 * with default "1000" gives "1000".
	 */
	private static void copyProperty(java.util.Hashtable settings, String propName, Properties props, String resolvedName, String defaultValue)
	{
		// Properties.get returns the stored object as it is, so streams and other non-string
		// values survive until the cases below decide how to store them.
		Object value = props.get(resolvedName);
		if (ConfigUtils.isListed("CustomizedLog", resolvedName)) {
			if (props.containsKey(resolvedName)) {
				settings.put(resolvedName, value);
			}
		} else if ((value instanceof InputStream)) {
			// Tested before containsKey so a stream keeps its type instead of becoming its
			// toString text. Since value came from props, a non-null stream means the key is
			// present.
			settings.put(resolvedName, value);
		} else if (props.containsKey(resolvedName)) {
			// Reached only for a present value that is not a stream, so toString is called on a
			// non-null object.
			settings.put(resolvedName, value.toString());
		} else if (defaultValue != null) {
			// An absent name with a null default leaves settings unchanged for that name.
			settings.put(resolvedName, defaultValue);
		}
	}

	/**
	 * Used only for alias URLs, before the definitions are applied. value cannot be null here,
	 * because it was read back from props right after Hashtable.put, which rejects null.
	 */
	private static void putValue(java.util.Hashtable settings, String key, Object value)
	{
		if ((value instanceof InputStream)) {
			settings.put(key, value);
		} else {
			settings.put(key, value.toString());
		}
	}

	/**
	 * Creates the JDBC descriptor with a null value, then sets its public fields. value.toString
	 * is a no-op on a String, and a null value stays null.
	 */
	private DriverPropertyInfo createPropertyInfo(String name, String value, boolean required, String description, String[] choices)
	{
		DriverPropertyInfo propertyInfo = new DriverPropertyInfo(name, null);
		propertyInfo.value = (value != null ? value.toString() : null);
		propertyInfo.required = required;
		propertyInfo.description = description;
		propertyInfo.choices = choices;
		return propertyInfo;
	}

	/**
	 * Mutable holder used only inside getPropertyInfo. Entries created from parsed URL pairs are
	 * updated in place when a fixed option claims them, so their value stays the URL text while
	 * the other fields are replaced. As a non-static inner class, each instance is tied to the
	 * driver instance that created it.
	 */
	class ProviderProperty
	{
		public String name;
		public String value;
		public boolean required;
		public String description;
		public String[] choices;

		public ProviderProperty(String name, String value, boolean required, String description, String[] choices)
		{
			this.name = name;
			this.value = value;
			this.required = required;
			this.description = description;
			this.choices = choices;
		}
	}
}
