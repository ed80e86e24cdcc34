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
 * collection of its table in addCollection and adjusts each column in addColumn.
 */
abstract class ODataMetadataReader {
	/**
	 * Shared by all readers and keyed by service root. Nothing removes entries, so a changed
	 * $metadata is only seen with cacheMetadata off.
	 */
	private static final Map<String, String> metadataCache = new ConcurrentHashMap<>();

	/** The parameters of the requests: "url" is the service root, "getannotations" reads annotations. */
	protected ParameterMap parameters;
	protected TableCatalog catalog;
	/** Navigation properties are read as columns. */
	protected boolean navigationAsColumns;
	/** Columns report the metadata's Nullable facet; off, every column is nullable. */
	protected boolean reportNullable;
	/** The $metadata document is kept for later requests to the same service root. */
	protected boolean cacheMetadata;
	/** The collection takes $select. */
	protected boolean selectable;
	private final TableMetadata result = new TableMetadata();

	protected void init(ProviderContext context) {
		this.parameters = context.getParameters();
		this.catalog = TableCatalog.getInstance();
		this.navigationAsColumns = true;
		this.reportNullable = true;
		this.cacheMetadata = true;
		this.selectable = true;
	}

	/**
	 * Fetches the service's $metadata and hands each entity set to addCollection.
	 */
	protected void readMetadata(ProviderContext context) throws ProviderException {
		String url = this.parameters.get("url");
		// url must be set, since ConcurrentHashMap takes no null key.
		String xml = this.cacheMetadata ? metadataCache.get(url) : null;
		if (xml == null) {
			HttpRequest request = EloquaConnectionHelper.createRequest(context, (ConnectionProperties) context.getObject("connection"), "");
			request.setResourcePath(url + "/$metadata");
			xml = request.execute();
			if (this.cacheMetadata) {
				metadataCache.put(url, xml);
			}
		}
		for (ODataEntitySet set : parse(xml)) {
			// Sets are offered in document order. The base addCollection overwrites the collection
			// each time and appends every set's columns.
			addCollection(this.result, null, null, null, set, set.name);
		}
	}

	/**
	 * Takes the collection as the table's: its name, whether it takes $select, and its columns.
	 */
	protected void addCollection(TableMetadata schemaCollectionObject, String proceduresName, ProcedureRestrictions proceduresRestrictions, CollectionOptions schemaObjectOptions, ODataEntitySet schemaObject, String collectionName) throws ProviderException {
		// readMetadata passes the procedure and option arguments as null.
		schemaCollectionObject.collection = collectionName;
		schemaCollectionObject.selectable = this.selectable;
		for (ODataProperty property : schemaObject.entityType.properties.values()) {
			if (property.navigation && !this.navigationAsColumns) {
				continue;
			}
			ColumnInfo field = new ColumnInfo();
			field.name = property.name;
			field.type = property.type;
			field.key = property.key;
			field.navigation = property.navigation;
			field.source = property.annotations.get("Source");
			// A copy, so changing the column's annotations leaves the property's alone.
			field.annotations = new java.util.Hashtable<>(property.annotations);
			// With reportNullable off, every column is nullable. With it on, the column follows
			// Nullable, which counts as true when absent.
			field.nullable = !this.reportNullable || property.nullable;
			addColumn(field);
		}
	}

	protected void addColumn(ColumnInfo field) throws ProviderException {
		this.result.columns.add(field);
	}

	public TableMetadata getResult() {
		return this.result;
	}

	private List<ODataEntitySet> parse(String xml) throws ProviderException {
		Element root;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Needed for getLocalName and the "*" namespace lookups; without it, getLocalName
			// returns null.
			factory.setNamespaceAware(true);
			root = factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
		} catch (Exception ex) {
			throw ExceptionFactory.create(new ErrorInfo(ErrorCategory.HTTP, "The service's $metadata could not be read: " + ConfigUtils.getMessage(ex)), ex);
		}
		boolean annotations = ConfigUtils.equalsIgnoreCase(this.parameters.get("getannotations"), "true");
		Map<String, ODataEntityType> types = new HashMap<>();
		List<ODataEntitySet> sets = new ArrayList<>();
		// Only the first DataServices is read. When there is none, item(0) is null and children
		// yields nothing.
		for (Element schema : children(root.getElementsByTagNameNS("*", "DataServices").item(0), "Schema")) {
			String namespace = schema.getAttribute("Namespace");
			for (Element type : children(schema, "EntityType")) {
				ODataEntityType entityType = new ODataEntityType();
				List<String> keys = new ArrayList<>();
				// Key refs are gathered first so each property can be marked as a key while it is
				// read.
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
						// An absent Nullable reads as "" and so counts as nullable; only the exact
						// text false makes a property non-null.
						property.nullable = !p.getAttribute("Nullable").equals("false");
						property.key = keys.contains(property.name);
						property.navigation = p.getLocalName().equals("NavigationProperty");
						// With annotations off, the parent is null and this loop runs zero times.
						for (Element a : children(annotations ? p : null, "Annotation")) {
							property.annotations.put(a.getAttribute("Term"), value(a));
						}
						entityType.properties.put(property.name, property);
					}
				}
				// Keyed as Namespace.Name, the form that EntitySet's EntityType uses. A type
				// qualified by an alias there finds nothing.
				types.put(namespace + "." + type.getAttribute("Name"), entityType);
			}
		}
		// Only the first EntityContainer is read.
		for (Element s : children(root.getElementsByTagNameNS("*", "EntityContainer").item(0), "EntitySet")) {
			ODataEntitySet set = new ODataEntitySet();
			set.name = s.getAttribute("Name");
			set.entityType = types.get(s.getAttribute("EntityType"));
			for (Element a : children(annotations ? s : null, "Annotation")) {
				ODataAnnotation annotation = new ODataAnnotation();
				annotation.term = a.getAttribute("Term");
				for (Element r : children(a, "Record")) {
					ODataRecord record = new ODataRecord();
					for (Element v : children(r, "PropertyValue")) {
						ODataPropertyValue property = new ODataPropertyValue();
						property.property = v.getAttribute("Property");
						property.value = value(v);
						record.values.add(property);
					}
					annotation.records.add(record);
				}
				set.annotations.add(annotation);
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
		// The first attribute present wins, in this order; String beats Bool when both are set.
		for (String attribute : new String[] { "String", "Bool", "Int", "PropertyPath" }) {
			if (e.hasAttribute(attribute)) {
				return e.getAttribute(attribute);
			}
		}
		StringBuilder paths = new StringBuilder();
		for (Element collection : children(e, "Collection")) {
			for (Element path : children(collection, null)) {
				// Joined with commas and no spaces: paths A and B give "A,B". With no attribute
				// and no Collection the result is "".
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
		// A null parent, as from item(0) of an empty list, yields an empty list.
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
				result.add((Element) n);
			}
		}
		return result;
	}
}
