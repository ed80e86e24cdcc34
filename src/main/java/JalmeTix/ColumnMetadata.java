/*
 * Keeps two sets of name mappings: general entries and filter entries. Each set is a pair of
 * parallel lists, so the source name at position i maps to the target name at the same position.
 * Lookups scan a source list in order, and on the first match they write the paired target into
 * the caller's TextBuffer and return true. The object also carries a status text, a modified flag
 * and an index; reset returns every field to its empty state, and the constructor calls it. The
 * copy methods append names from these lists into a list the caller supplies.
 */
package JalmeTix;

class ColumnMetadata
{
  /**
   * Filled only through addEntry, which appends to this list and targetNames together, so both
   * lists stay the same length.
   */
  private StringList sourceNames = new StringList();
  private StringList targetNames = new StringList();
  /**
   * Filled only through addFilterEntry, in step with filterTargetNames.
   */
  private StringList filterSourceNames = new StringList();
  private StringList filterTargetNames = new StringList();
  private TextBuffer status = new TextBuffer();
  private boolean modified;
  /**
   * reset sets this to -1; nothing here changes it except setIndex.
   */
  private int index;

  public ColumnMetadata()
  {
    reset();
  }

  public void reset()
  {
    this.sourceNames.clear();
    this.targetNames.clear();
    this.filterSourceNames.clear();
    this.filterTargetNames.clear();
    this.status.clear();
    this.modified = false;
    this.index = -1;
  }

  public String getStatus()
  {
    return this.status.getText();
  }

  public void setStatus(String value)
  {
    this.status.set(value);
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
    this.sourceNames.add(sourceName);
    this.targetNames.add(targetName);
  }

  public void addFilterEntry(String sourceName, String targetName)
  {
    this.filterSourceNames.add(sourceName);
    this.filterTargetNames.add(targetName);
  }

  public boolean findValue(String sourceName, TextBuffer targetName)
  {
    return lookup(this.sourceNames, this.targetNames, sourceName, targetName);
  }

  /**
   * Walks src and returns dest's element at the first index whose source matches prefix under
   * TextBuffer.equals. With duplicate source names the earliest pair wins. If dest is shorter than
   * src, get can be reached past its end.
   */
  public static boolean lookup(StringList src, StringList dest, String prefix, TextBuffer val)
  {
    TextBuffer prefixAux = new TextBuffer();
    prefixAux.set(prefix);

    for (int i = 0; i < src.size(); i++) {
      if (prefixAux.equals(src.get(i))) {
        val.set(dest.get(i));
        return true;
      }
    }
    return false;
  }

  /**
   * Does the same scan as lookup, over the filter lists instead of the general lists.
   */
  public boolean findFilterValue(String sourceName, TextBuffer targetName)
  {
    TextBuffer prefixAux = new TextBuffer();
    prefixAux.set(sourceName);

    for (int i = 0; i < this.filterSourceNames.size(); i++) {
      if (prefixAux.equals(this.filterSourceNames.get(i))) {
        targetName.set(this.filterTargetNames.get(i));
        return true;
      }
    }
    return false;
  }

  // Compares names with any "prefix:" part removed.
  public boolean findPrefixedValue(String prefix, TextBuffer val)
  {
    TextBuffer prefixAux = new TextBuffer();
    TextBuffer valAux = new TextBuffer();
    prefixAux.set(prefix);
    // Example: "ns:Name" keeps "Name" after its first colon; a value with no colon is compared
    // whole. Each filter source name is trimmed the same way before the comparison.
    int x = prefixAux.indexOf(":");
    if (x >= 0) {
      prefixAux.keepFrom(x + 1);
    }
    for (int i = 0; i < this.filterSourceNames.size(); i++) {
      valAux.set(this.filterSourceNames.get(i));
      x = valAux.indexOf(":");
      if (x >= 0) {
        valAux.keepFrom(x + 1);
      }
      if (prefixAux.equals(valAux.getText())) {
        val.set(this.filterTargetNames.get(i));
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

  public void copyNamesTo(StringList names)
  {
    copyNamesTo(names, false);
  }

  /**
   * Adds each general target name that names does not already contain. Because names grows during
   * the loop, a target name repeated here is added only once.
   */
  public void copyMissingFilterNamesTo(StringList names)
  {
    for (int i = 0; i < this.targetNames.size(); i++) {
      if (names.indexOf(this.targetNames.get(i)) == -1)
        names.add(this.targetNames.get(i));
    }
  }

  /**
   * When ignoreExisting is false, every source name is appended, duplicates included. When it is
   * true, names already in the list are skipped.
   */
  public void copyNamesTo(StringList names, boolean ignoreExisting)
  {
    for (int i = 0; i < this.sourceNames.size(); i++) {
      if ((!ignoreExisting) || (names.indexOf(this.sourceNames.get(i)) == -1))
        names.add(this.sourceNames.get(i));
    }
  }

  /**
   * Appends every filter source name with no duplicate check.
   */
  public void copyFilterNamesTo(StringList names)
  {
    for (int i = 0; i < this.filterSourceNames.size(); i++)
      names.add(this.filterSourceNames.get(i));
  }

  @Override
  public String toString()
  {
    // The result has the form "<status>: <source names>", using each object's own toString.
    TextBuffer buffer = new TextBuffer();
    buffer.set(this.status.toString());
    buffer.append(": ");
    buffer.append(this.sourceNames.toString());
    return buffer.toString();
  }
}
