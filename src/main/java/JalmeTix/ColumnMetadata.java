package JalmeTix;

/**
 * Name lists are parallel: entry i of sourceNames maps to entry i of targetNames, and likewise for
 * the filter pair.
 */
class ColumnMetadata
{
  private rna sourceNames = new rna();
  private rna targetNames = new rna();
  private rna filterSourceNames = new rna();
  private rna filterTargetNames = new rna();
  private nla status = new nla();
  private boolean modified;
  private int index;

  public ColumnMetadata()
  {
    reset();
  }

  public void reset()
  {
    this.sourceNames.b();
    this.targetNames.b();
    this.filterSourceNames.b();
    this.filterTargetNames.b();
    this.status.c();
    this.modified = false;
    // -1 marks that no index has been assigned.
    this.index = -1;
  }

  public String getStatus()
  {
    return this.status.a();
  }

  public void setStatus(String value)
  {
    this.status.b(value);
  }

  public boolean isModified()
  {
    return this.modified;
  }

  public void setModified(boolean modified)
  {
    this.modified = modified;
  }

  public void addEntry(String sourceName, String targetName)
  {
    this.sourceNames.a(sourceName);
    this.targetNames.a(targetName);
  }

  public void addFilterEntry(String sourceName, String targetName)
  {
    this.filterSourceNames.a(sourceName);
    this.filterTargetNames.a(targetName);
  }

  public boolean findValue(String sourceName, nla targetName)
  {
    return lookup(this.sourceNames, this.targetNames, sourceName, targetName);
  }

  /**
   * Linear scan returning the first match; with duplicate source names, later entries are never
   * found. val is changed only on a match.
   */
  public static boolean lookup(rna src, rna dest, String prefix, nla val)
  {
    nla prefixAux = new nla();
    prefixAux.b(prefix);

    for (int i = 0; i < src.a(); i++) {
      if (prefixAux.equals(src.a(i))) {
        val.b(dest.a(i));
        return true;
      }
    }
    return false;
  }

  /**
   * Same first-match rule as lookup, over the filter lists.
   */
  public boolean findFilterValue(String sourceName, nla targetName)
  {
    nla prefixAux = new nla();
    prefixAux.b(sourceName);

    for (int i = 0; i < this.filterSourceNames.a(); i++) {
      if (prefixAux.equals(this.filterSourceNames.a(i))) {
        targetName.b(this.filterTargetNames.a(i));
        return true;
      }
    }
    return false;
  }

  // Compares names with any "prefix:" part removed.
  public boolean findPrefixedValue(String prefix, nla val)
  {
    nla prefixAux = new nla();
    nla valAux = new nla();
    prefixAux.b(prefix);
    // Only text after the first colon is kept, so "a:b:c" compares as "b:c".
    int x = prefixAux.g(":");
    if (x >= 0) {
      prefixAux.c(x + 1);
    }
    for (int i = 0; i < this.filterSourceNames.a(); i++) {
      valAux.b(this.filterSourceNames.a(i));
      x = valAux.g(":");
      if (x >= 0) {
        valAux.c(x + 1);
      }
      if (prefixAux.equals(valAux.a())) {
        val.b(this.filterTargetNames.a(i));
        return true;
      }
    }
    return false;
  }

  public int getIndex()
  {
    return this.index;
  }

  public void setIndex(int index)
  {
    this.index = index;
  }

  public void copyNamesTo(rna names)
  {
    copyNamesTo(names, false);
  }

  /**
   * Adds target names not already present, so repeats are skipped even within this object's own
   * list.
   */
  public void copyMissingFilterNamesTo(rna names)
  {
    for (int i = 0; i < this.targetNames.a(); i++) {
      if (names.b(this.targetNames.a(i)) == -1)
        names.a(this.targetNames.a(i));
    }
  }

  /**
   * With ignoreExisting false every source name is appended, duplicates included.
   */
  public void copyNamesTo(rna names, boolean ignoreExisting)
  {
    for (int i = 0; i < this.sourceNames.a(); i++) {
      if ((!ignoreExisting) || (names.b(this.sourceNames.a(i)) == -1))
        names.a(this.sourceNames.a(i));
    }
  }

  public void copyFilterNamesTo(rna names)
  {
    for (int i = 0; i < this.filterSourceNames.a(); i++)
      names.a(this.filterSourceNames.a(i));
  }

  @Override
  public String toString()
  {
    nla buffer = new nla();
    buffer.b(this.status.toString());
    buffer.a(": ");
    buffer.a(this.sourceNames.toString());
    return buffer.toString();
  }
}
