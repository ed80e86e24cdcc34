/*
 * A stand-in for the marketing reporting service's login endpoint (GET /id) and its OData
 * reporting API (/API/OData/<schema>/1/...), for local runs and tests. JDK only.
 * Data: TSV files in the directory named by the system property reportingstub.data (default
 * stubs/reportingstub/data): accounts.tsv (company, user, password, token) and <schema>/<set>.tsv,
 * whose header cells read Name:Edm.Type with an optional :key or :nonfilterable suffix; an empty
 * cell is null.
 */
package reportingstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import static java.nio.charset.StandardCharsets.UTF_8;

public class ReportingService {
	private static final Pattern ODATA = Pattern.compile("/API/OData/(\\w+)/1/(\\$metadata|\\w+)");
	private static final String TERM = "(\\w+)\\s+eq\\s+('(?:[^']|'')*'|-?\\d+(?:\\.\\d+)?|true|false|null"
		+ "|\\d{4}-\\d\\d-\\d\\dT[\\d:.]+(?:Z|[+-]\\d\\d:\\d\\d))";
	private static final String JSON = "application/json";
	private final Path dir = Paths.get(System.getProperty("reportingstub.data", "stubs/reportingstub/data"));
	private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
	private final HttpServer server;

	private ReportingService(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", x -> {
			try {
				handle(x);
			} catch (IllegalArgumentException e) {
				error(x, 400, e.getMessage());
			} finally {
				x.close();
			}
		});
		server.start();
	}

	public static ReportingService start(int port) throws IOException {
		return new ReportingService(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** Path and decoded query of each OData data request so far, newest last. */
	public List<String> requests() {
		return List.copyOf(requests);
	}

	public static void main(String[] args) throws IOException {
		ReportingService s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8999);
		System.out.println("Reporting service stub on http://localhost:" + s.getPort());
	}

	private void handle(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath(), raw = x.getRequestURI().getRawQuery(), base = "http://localhost:" + getPort();
		String[] acct = account(x.getRequestHeaders().getFirst("Authorization"));
		if (acct == null) {
			send(x, 401, JSON, "{\"error\":\"Not authenticated.\"}");
			return;
		}
		if (path.equals("/id")) {
			send(x, 200, JSON, "{\"site\":{\"name\":" + quote(acct[0]) + "},\"user\":{\"username\":" + quote(acct[1])
				+ "},\"urls\":{\"base\":\"" + base + "\",\"apis\":{\"rest\":{\"standard\":\"" + base + "/API/REST/{version}/\"}}}}");
			return;
		}
		Matcher m = ODATA.matcher(path);
		Path schema = m.matches() ? dir.resolve(m.group(1)) : null;
		if (schema == null || !Files.isDirectory(schema)) {
			error(x, 404, "Resource not found: " + path);
		} else if (m.group(2).equals("$metadata")) {
			send(x, 200, "application/xml", metadata(m.group(1), schema));
		} else {
			requests.add(path + (raw == null ? "" : "?" + URLDecoder.decode(raw, UTF_8)));
			Path set = schema.resolve(m.group(2) + ".tsv");
			Map<String, String> params = new HashMap<>();
			// Only $select and $filter are read from these parameters. OData also defines $top,
			// $skip, $orderby and $count, which this stub ignores, so every matching row comes
			// back in file order with no paging.
			for (String p : raw == null ? new String[0] : raw.split("&")) {
				int i = p.indexOf('=');
				params.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), UTF_8));
			}
			if (Files.isRegularFile(set))
				send(x, 200, JSON, data(read(set), params.get("$select"), params.get("$filter")));
			else
				error(x, 404, "Entity set not found: " + m.group(2));
		}
	}

	/** The account row that the Authorization header names, or null. */
	private String[] account(String auth) throws IOException {
		if (auth == null)
			return null;
		String basic = null;
		if (auth.startsWith("Basic ")) {
			try {
				basic = new String(Base64.getDecoder().decode(auth.substring(6).trim()), UTF_8);
			} catch (IllegalArgumentException e) {
				return null;
			}
		}
		List<String[]> rows = read(dir.resolve("accounts.tsv"));
		for (String[] a : rows.subList(1, rows.size()))
			if (basic != null ? basic.equals(a[0] + "\\" + a[1] + ":" + a[2]) : auth.equals("Bearer " + a[3]))
				return a;
		return null;
	}

	private static String metadata(String ns, Path schema) throws IOException {
		StringBuilder types = new StringBuilder(), sets = new StringBuilder();
		List<Path> files;
		try (Stream<Path> s = Files.list(schema)) {
			files = s.filter(p -> p.toString().endsWith(".tsv")).sorted().toList();
		}
		for (Path f : files) {
			String set = f.getFileName().toString().replace(".tsv", "");
			StringBuilder keys = new StringBuilder(), props = new StringBuilder(), nf = new StringBuilder();
			for (String h : read(f).get(0)) {
				String[] c = h.split(":", 3);
				boolean key = flag(c, "key");
				if (key)
					keys.append("<PropertyRef Name=\"" + c[0] + "\"/>");
				if (flag(c, "nonfilterable"))
					nf.append("<PropertyPath>" + c[0] + "</PropertyPath>");
				props.append("\n<Property Name=\"" + c[0] + "\" Type=\"" + c[1] + "\" Nullable=\"" + !key + "\"/>");
			}
			types.append("<EntityType Name=\"" + set + "\"><Key>" + keys + "</Key>" + props + "\n</EntityType>\n");
			sets.append("<EntitySet Name=\"" + set + "\" EntityType=\"" + ns + "." + set + "\">" + (nf.length() == 0 ? ""
				: "<Annotation Term=\"Org.OData.Capabilities.V1.FilterRestrictions\"><Record><PropertyValue Property=\"NonFilterableProperties\"><Collection>"
				+ nf + "</Collection></PropertyValue></Record></Annotation>") + "</EntitySet>\n");
		}
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<edmx:Edmx Version=\"4.0\" xmlns:edmx=\"http://docs.oasis-open.org/odata/ns/edmx\">"
			+ "<edmx:DataServices>\n<Schema Namespace=\"" + ns + "\" xmlns=\"http://docs.oasis-open.org/odata/ns/edm\">\n" + types
			+ "<EntityContainer Name=\"" + ns + "\">\n" + sets + "</EntityContainer>\n</Schema></edmx:DataServices></edmx:Edmx>\n";
	}

	/** The rows of a set as {"value":[...]}, kept by $filter and cut to $select. */
	private static String data(List<String[]> t, String select, String filter) {
		List<String[]> cols = new ArrayList<>();
		List<Integer> out = new ArrayList<>(), fi = new ArrayList<>();
		List<String> fv = new ArrayList<>();
		Map<String, Integer> idx = new HashMap<>();
		for (String h : t.get(0)) {
			if (select == null)
				out.add(cols.size());
			idx.put(h.split(":")[0], cols.size());
			cols.add(h.split(":", 3));
		}
		for (String s : select == null ? new String[0] : select.split(","))
			out.add(column(idx, s.trim()));
		if (filter != null) {
			// Only terms of the form Name eq literal, joined by and, are accepted. OData also
			// defines ne, gt, lt, or, not and functions, which this stub answers with a 400 error.
			if (!filter.trim().matches(TERM + "(?:\\s+and\\s+" + TERM + ")*"))
				throw new IllegalArgumentException("Unsupported $filter: " + filter);
			for (Matcher m = Pattern.compile(TERM).matcher(filter); m.find(); fv.add(m.group(2))) {
				fi.add(column(idx, m.group(1)));
				if (flag(cols.get(fi.get(fi.size() - 1)), "nonfilterable"))
					throw new IllegalArgumentException("Property " + m.group(1) + " cannot be used in $filter.");
			}
		}
		StringJoiner value = new StringJoiner(",", "{\"value\":[", "]}");
		rows: for (String[] r : t.subList(1, t.size())) {
			for (int k = 0; k < fi.size(); k++)
				if (!eq(cols.get(fi.get(k))[1], cell(r, fi.get(k)), fv.get(k)))
					continue rows;
			StringJoiner o = new StringJoiner(",", "{", "}");
			for (int i : out)
				o.add(quote(cols.get(i)[0]) + ":" + (cell(r, i).isEmpty() ? "null" : num(cols.get(i)[1]) || cols.get(i)[1].equals("Edm.Boolean") ? cell(r, i) : quote(cell(r, i))));
			value.add(o.toString());
		}
		return value.toString();
	}

	private static int column(Map<String, Integer> idx, String name) {
		Integer i = idx.get(name);
		if (i == null)
			throw new IllegalArgumentException("Could not find a property named '" + name + "'.");
		return i;
	}

	private static boolean eq(String type, String cell, String lit) {
		if (lit.equals("null") || cell.isEmpty())
			return lit.equals("null") && cell.isEmpty();
		if (num(type))
			return lit.matches("-?[\\d.]+") && Double.parseDouble(cell) == Double.parseDouble(lit);
		// Date and time literals fall through to this case-insensitive text comparison. The same
		// instant written differently, such as with or without fractional seconds, does not match
		// here, unlike an OData comparison of date values.
		return lit.startsWith("'") ? cell.equals(lit.substring(1, lit.length() - 1).replace("''", "'")) : cell.equalsIgnoreCase(lit);
	}

	private static boolean num(String type) {
		return type.matches("Edm\\.(Int16|Int32|Int64|Byte|SByte|Single|Double|Decimal)");
	}

	private static boolean flag(String[] col, String f) {
		return col.length > 2 && col[2].equals(f);
	}

	private static String cell(String[] r, int i) {
		return i < r.length ? r[i] : "";
	}

	private static List<String[]> read(Path f) throws IOException {
		List<String[]> rows = new ArrayList<>();
		for (String l : Files.readAllLines(f))
			if (!l.isEmpty())
				rows.add(l.split("\t", -1));
		return rows;
	}

	private static String quote(String s) {
		StringBuilder b = new StringBuilder("\"");
		for (char c : s.toCharArray())
			b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
		return b.append('"').toString();
	}

	private static void error(HttpExchange x, int code, String message) throws IOException {
		send(x, code, JSON, "{\"error\":{\"code\":\"" + code + "\",\"message\":" + quote(message) + "}}");
	}

	private static void send(HttpExchange x, int code, String type, String body) throws IOException {
		byte[] b = body.getBytes(UTF_8);
		x.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		x.sendResponseHeaders(code, b.length);
		x.getResponseBody().write(b);
	}
}
