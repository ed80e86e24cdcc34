package JalmeTix;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Reads a table's columns from the OData service's $metadata (CSDL). A subclass picks the
 * collection of its table in a(ehf, ...) and adjusts each column in c(hhf).
 */
abstract class hbf {
	private static final Map<String, String> metadataCache = new ConcurrentHashMap<>();

	/** The parameters of the requests: "url" is the service root, "getannotations" reads annotations. */
	protected ParameterMap b;
	protected TableCatalog i;
	/** Navigation properties are read as columns. */
	protected boolean L;
	/** Columns report the metadata's Nullable facet; off, every column is nullable. */
	protected boolean N;
	/** The $metadata document is kept for later requests to the same service root. */
	protected boolean e;
	/** The collection takes $select. */
	protected boolean R;
	private final ehf result = new ehf();

	protected void b(ProviderContext context) {
		this.b = context.getParameters();
		this.i = TableCatalog.getInstance();
		this.L = true;
		this.N = true;
		this.e = true;
		this.R = true;
	}

	/**
	 * Fetches the service's $metadata and hands each entity set to a(ehf, ...).
	 */
	protected void c(ProviderContext context) throws ProviderException {
		String url = this.b.get("url");
		String xml = this.e ? metadataCache.get(url) : null;
		if (xml == null) {
			HttpRequest request = EloquaConnectionHelper.createRequest(context, (ConnectionProperties) context.getObject("connection"), "");
			request.setResourcePath(url + "/$metadata");
			xml = request.execute();
			if (this.e) {
				metadataCache.put(url, xml);
			}
		}
		for (vgf set : parse(xml)) {
			a(this.result, null, null, null, set, set.a);
		}
	}

	/**
	 * Takes the collection as the table's: its name, whether it takes $select, and its columns.
	 */
	protected void a(ehf schemaCollectionObject, String proceduresName, tgf proceduresRestrictions, phf schemaObjectOptions, vgf schemaObject, String collectionName) throws ProviderException {
		schemaCollectionObject.collection = collectionName;
		schemaCollectionObject.selectable = this.R;
		for (ODataProperty property : schemaObject.b.l.values()) {
			if (property.navigation && !this.L) {
				continue;
			}
			hhf field = new hhf();
			field.a = property.name;
			field.g = property.type;
			field.A = property.key;
			field.E = property.navigation;
			field.f = property.l.get("Source");
			field.O = new java.util.Hashtable<>(property.l);
			field.nullable = !this.N || property.nullable;
			c(field);
		}
	}

	protected void c(hhf field) throws ProviderException {
		this.result.columns.add(field);
	}

	public ehf getResult() {
		return this.result;
	}

	private List<vgf> parse(String xml) throws ProviderException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
		} catch (Exception ex) {
			throw ExceptionFactory.create(new ErrorInfo(ErrorCategory.HTTP, "The service's $metadata could not be read: " + ConfigUtils.getMessage(ex)), ex);
		}
		boolean annotations = ConfigUtils.equalsIgnoreCase(this.b.get("getannotations"), "true");
		Map<String, ODataEntityType> types = new HashMap<>();
		List<vgf> sets = new ArrayList<>();
		for (Element schema : children(root.getElementsByTagNameNS("*", "DataServices").item(0), "Schema")) {
			String namespace = schema.getAttribute("Namespace");
			for (Element type : children(schema, "EntityType")) {
				ODataEntityType entityType = new ODataEntityType();
				List<String> keys = new ArrayList<>();
				for (Element key : children(type, "Key")) {
					for (Element ref : children(key, "PropertyRef")) {
						keys.add(ref.getAttribute("Name"));
					}
				}
				for (Element p : children(type, null)) {
					if (p.getLocalName().equals("Property") || p.getLocalName().equals("NavigationProperty")) {
						ODataProperty property = new ODataProperty();
						property.name = p.getAttribute("Name");
						property.type = p.getAttribute("Type");
						property.nullable = !p.getAttribute("Nullable").equals("false");
						property.key = keys.contains(property.name);
						property.navigation = p.getLocalName().equals("NavigationProperty");
						for (Element a : children(annotations ? p : null, "Annotation")) {
							property.l.put(a.getAttribute("Term"), value(a));
						}
						entityType.l.put(property.name, property);
					}
				}
				types.put(namespace + "." + type.getAttribute("Name"), entityType);
			}
		}
		for (Element s : children(root.getElementsByTagNameNS("*", "EntityContainer").item(0), "EntitySet")) {
			vgf set = new vgf();
			set.a = s.getAttribute("Name");
			set.b = types.get(s.getAttribute("EntityType"));
			for (Element a : children(annotations ? s : null, "Annotation")) {
				ngf annotation = new ngf();
				annotation.a = a.getAttribute("Term");
				for (Element r : children(a, "Record")) {
					ghf record = new ghf();
					for (Element v : children(r, "PropertyValue")) {
						aif property = new aif();
						property.a = v.getAttribute("Property");
						property.d = value(v);
						record.a.add(property);
					}
					annotation.e.add(record);
				}
				set.g.add(annotation);
			}
			sets.add(set);
		}
		return sets;
	}

	/**
	 * The value of an annotation or property value: its String or Bool attribute, or the paths
	 * of its Collection, comma-separated.
	 */
	private static String value(Element e) {
		for (String attribute : new String[] { "String", "Bool", "Int", "PropertyPath" }) {
			if (e.hasAttribute(attribute)) {
				return e.getAttribute(attribute);
			}
		}
		StringBuilder paths = new StringBuilder();
		for (Element collection : children(e, "Collection")) {
			for (Element path : children(collection, null)) {
				paths.append(paths.length() == 0 ? "" : ",").append(path.getTextContent().trim());
			}
		}
		return paths.toString();
	}

	/**
	 * The child elements with the local name (any when null); none for a null parent.
	 */
	private static List<Element> children(Node parent, String localName) {
		List<Element> result = new ArrayList<>();
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
				result.add((Element) n);
			}
		}
		return result;
	}
}
