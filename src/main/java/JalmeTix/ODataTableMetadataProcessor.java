/*
 * Reads column metadata for a single table from an Eloqua OData service. read takes the table and
 * schema from the connection context, looks the table up in the catalog, and points the request at
 * API/OData/<schema>/1 with annotations requested. It then starts the inherited metadata read,
 * which calls back into addCollection and addColumn. addCollection keeps only the collection that
 * belongs to the chosen table and marks the properties its restriction annotations list. addColumn
 * adds a description and the standard-column, filter and order-by annotations, and marks every
 * field of a view read-only.
 */
package JalmeTix;

import java.util.Hashtable;
import java.util.Iterator;

public class ODataTableMetadataProcessor extends ODataMetadataReader
  implements TableMetadataReader
{
  private ProviderContext context;
  private String schemaName;
  private TableInfo tableInfo;

  @Override
  public void read(ConnectionProperties connection, MetadataRestrictions restrictions, MetadataSource dataSource)
    throws ProviderException
  {
    // The context must be stored first, because init, the property reads and the overrides called
    // later during readMetadata all use this.context and this.tableInfo.
    this.context = dataSource.getContext();
    super.init(this.context);
    EloquaConnectionHelper.applyConnectionParams(this.context, true);
    this.navigationAsColumns = false;
    this.reportNullable = false;
    this.cacheMetadata = false;
    String tableName = this.context.getProperty("TableName");

    this.schemaName = this.context.getProperty("SchemaName");
    // The table is looked up before the schema fallback below, since that fallback reads the
    // schema from the TableInfo found here.
    this.tableInfo = ConnectionStringParser.findTable(this.catalog, this.catalog.getName(), this.schemaName, tableName, true, false);

    if (this.schemaName == null) {
      this.schemaName = this.tableInfo.getSchema();
    }
    // Example: a schema of "Data" gives the resource path "API/OData/Data/1".
    String restUri = "API/OData/" + this.schemaName + "/1";
    this.parameters.set("getannotations", "true");
    EloquaConnectionHelper.setSchemaParams(this.parameters, this.context, connection, restUri);

    super.readMetadata(this.context);
  }

  @Override
  protected void addColumn(ColumnInfo field)
    throws ProviderException
  {
    // Example: a field named "Email" gets the description "This is Email field.".
    field.description = ("This is " + field.name + " field.");

    if (field.annotations == null)
    {
      field.annotations = new Hashtable<>();
    }
    // Only fields whose source equals "SYSTEM" are flagged standard.
    field.annotations.put("IsStandardColumn", ConfigUtils.equalsIgnoreCase(field.source, "SYSTEM") ? "true" : "false");

    if (!field.navigation) {
      // DateTimeOffset fields that are not keys never support filtering; otherwise existing annotations
      // win and default to true.
      boolean isDatetime = (ConfigUtils.equalsIgnoreCase(field.type, "Edm.DateTimeOffset")) && (!field.key);
      // Example: a non-key field of type Edm.DateTimeOffset gets "false" even if its annotations
      // already said "true". A field of another type with no supportsfilter annotation gets
      // "true".
      field.annotations.put("other:supportsfilter", isDatetime ? "false" : ConfigUtils.defaultIfEmpty(field.annotations.get("other:supportsfilter"), "true"));
      field.annotations.put("other:supportsorderby", ConfigUtils.defaultIfEmpty(field.annotations.get("other:supportsorderby"), "true"));
    }

    // Every field of a view is read-only.
    if (ConfigUtils.equalsIgnoreCase(this.tableInfo.getType(), "VIEW")) {
      field.readOnly = true;
    }
    super.addColumn(field);
  }

  @Override
  protected void addCollection(TableMetadata schemaCollectionObject, String proceduresName, ProcedureRestrictions proceduresRestrictions, CollectionOptions schemaObjectOptions, ODataEntitySet schemaObject, String collectionName)
    throws ProviderException
  {
    // Besides an exact, case-insensitive name match, a table named EmailGroup also accepts the
    // collection EmailGrp. Collections for any other table are skipped, and their restrictions are
    // not marked.
    if ((ConfigUtils.equalsIgnoreCase(this.tableInfo.getName(), collectionName)) || ((ConfigUtils.equalsIgnoreCase(this.tableInfo.getName(), "EmailGroup")) && (ConfigUtils.equalsIgnoreCase(collectionName, "EmailGrp")))) {
      // Only Opportunity does not take $select.
      this.selectable = (!ConfigUtils.equalsIgnoreCase(this.tableInfo.getName(), "Opportunity"));
      markRestrictions(schemaObject);
      super.addCollection(schemaCollectionObject, proceduresName, proceduresRestrictions, schemaObjectOptions, schemaObject, collectionName);
    }
  }

  // Marks properties listed in filter/sort restriction annotations as not supported.
  private void markRestrictions(ODataEntitySet entitySet) {
    if (entitySet.annotations == null) {
      return;
    }
    // Walks each annotation's records. FilterRestrictions terms that list NonFilterableProperties
    // and SortRestrictions terms that list NonSortableProperties set the matching property
    // annotation to "false".
    for (Iterator restrictionIterator = entitySet.annotations.iterator(); restrictionIterator.hasNext(); ) { ODataAnnotation restriction = (ODataAnnotation)restrictionIterator.next();

      String restrictionName = restriction.term;

      if (restriction.records.isEmpty())
      {
        continue;
      }

      for (Iterator recordIterator = restriction.records.iterator(); recordIterator.hasNext(); ) { ODataRecord localRecord = (ODataRecord)recordIterator.next();
        for (ODataPropertyValue property : localRecord.values) {
          if ((ConfigUtils.endsWith(restrictionName, "FilterRestrictions", false)) && (ConfigUtils.equalsIgnoreCase(property.property, "NonFilterableProperties")))
            markUnsupported(property.value, entitySet, "other:supportsfilter");
          else if ((ConfigUtils.endsWith(restrictionName, "SortRestrictions", false)) && (ConfigUtils.equalsIgnoreCase(property.property, "NonSortableProperties")))
            markUnsupported(property.value, entitySet, "other:supportsorderby");
        }
      }
    }
  }

  /**
   * Example: "Id, ,Name" is split into "Id" and "Name"; the blank entry is skipped, and each name
   * found in the entity type's properties gets typeName set to "false".
   */
  public static void markUnsupported(String nonColumns, ODataEntitySet entitySet, String typeName)
  {
    if (ConfigUtils.isEmpty(nonColumns)) {
      return;
    }
    String[] columns = nonColumns.split(",");
    for (String column : columns) {
      column = column.trim();
      if (ConfigUtils.isEmpty(column)) {
        continue;
      }
      // A name absent from the column map is skipped.
      ODataProperty property = entitySet.entityType.properties.get(column);
      if (property != null)
        property.annotations.put(typeName, "false");
    }
  }
}
