package JalmeTix;

import java.util.Hashtable;
import java.util.Iterator;

public class ODataTableMetadataProcessor extends hbf
  implements taf
{
  private ProviderContext settings;
  private String schemaName;
  private TableInfo tableInfo;

  @Override
  public void a(ConnectionProperties schemaObject, ctb restrictions, xaf dataSource)
    throws ProviderException
  {
    // Settings must be loaded before the base class and connection helper use them.
    this.settings = dataSource.a();
    super.b(this.settings);
    EloquaConnectionHelper.applyConnectionParams(this.settings, true);
    this.L = false;
    this.N = false;
    this.e = false;
    String tableName = this.settings.getProperty("TableName");

    this.schemaName = this.settings.getProperty("SchemaName");
    // The table is resolved before the schema fallback below, since that fallback reads tableInfo.
    this.tableInfo = ConnectionStringParser.a(this.i, this.i.a(), this.schemaName, tableName, true, false);

    // Without an explicit SchemaName the resolved table's schema is used, e.g.
    // "API/OData/<schema>/1".
    if (this.schemaName == null) {
      this.schemaName = this.tableInfo.c();
    }
    String restUri = "API/OData/" + this.schemaName + "/1";
    this.b.set("getannotations", "true");
    EloquaConnectionHelper.setSchemaParams(this.b, this.settings, schemaObject, restUri);

    super.c(this.settings);
  }

  @Override
  protected void c(hhf field)
    throws ProviderException
  {
    // Every field gets a generic description built from its name.
    field.h = ("This is " + field.a + " field.");

    if (field.O == null)
    {
      field.O = new Hashtable<>();
    }
    // Only fields whose f equals "SYSTEM" are flagged standard.
    field.O.put("IsStandardColumn", ConfigUtils.equalsIgnoreCase(field.f, "SYSTEM") ? "true" : "false");

    if (!field.E) {
      // DateTimeOffset fields without A never support filtering; otherwise existing annotations
      // win and default to true.
      boolean isDatetime = (ConfigUtils.equalsIgnoreCase(field.g, "Edm.DateTimeOffset")) && (!field.A);
      field.O.put("other:supportsfilter", isDatetime ? "false" : ConfigUtils.defaultIfEmpty(field.O.get("other:supportsfilter"), "true"));
      field.O.put("other:supportsorderby", ConfigUtils.defaultIfEmpty(field.O.get("other:supportsorderby"), "true"));
    }

    // Every field of a view gets z set.
    if (ConfigUtils.equalsIgnoreCase(this.tableInfo.e(), "VIEW")) {
      field.z = true;
    }
    super.c(field);
  }

  @Override
  protected void a(ehf schemaCollectionObject, String proceduresName, tgf proceduresRestrictions, phf schemaObjectOptions, vgf schemaObject, String collectionName)
    throws ProviderException
  {
    // Accepts a matching collection, plus "EmailGrp" as the collection name for the table
    // "EmailGroup".
    if ((ConfigUtils.equalsIgnoreCase(this.tableInfo.d(), collectionName)) || ((ConfigUtils.equalsIgnoreCase(this.tableInfo.d(), "EmailGroup")) && (ConfigUtils.equalsIgnoreCase(collectionName, "EmailGrp")))) {
      // R is false only for Opportunity.
      this.R = (!ConfigUtils.equalsIgnoreCase(this.tableInfo.d(), "Opportunity"));
      a(schemaObject);
      super.a(schemaCollectionObject, proceduresName, proceduresRestrictions, schemaObjectOptions, schemaObject, collectionName);
    }
  }

  // Marks properties listed in filter/sort restriction annotations as not supported.
  private void a(vgf entitySet) {
    if (entitySet.g == null) {
      return;
    }
    for (Iterator restrictionIterator = entitySet.g.iterator(); restrictionIterator.hasNext(); ) { ngf restriction = (ngf)restrictionIterator.next();

      String restrictionName = restriction.a;

      if (restriction.e.isEmpty())
      {
        continue;
      }

      for (Iterator recordIterator = restriction.e.iterator(); recordIterator.hasNext(); ) { ghf localRecord = (ghf)recordIterator.next();
        for (aif property : localRecord.a) {
          if ((ConfigUtils.f(restrictionName, "FilterRestrictions", false)) && (ConfigUtils.equalsIgnoreCase(property.a, "NonFilterableProperties")))
            a(property.d, entitySet, "other:supportsfilter");
          else if ((ConfigUtils.f(restrictionName, "SortRestrictions", false)) && (ConfigUtils.equalsIgnoreCase(property.a, "NonSortableProperties")))
            a(property.d, entitySet, "other:supportsorderby");
        }
      }
    }
  }

  /**
   * nonColumns is a comma list; blanks after trimming are skipped, e.g. "a, ,b" marks a and b.
   */
  public static void a(String nonColumns, vgf entitySet, String typeName)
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
      ODataProperty property = entitySet.b.l.get(column);
      if (property != null)
        property.l.put(typeName, "false");
    }
  }
}
