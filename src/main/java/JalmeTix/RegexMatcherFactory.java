/*
 * Compiles a regular expression once, with flags taken from an option bit mask, and hands out
 * SubjectMatcher objects that pair an input string with a matcher of that compiled pattern.
 */
package JalmeTix;

import java.util.regex.Pattern;

class RegexMatcherFactory
{
  private int flags = 0;
  private Pattern pattern = null;

  public RegexMatcherFactory(String template) {
    this(template, 0);
  }

  // Option bits: 1 -> DOTALL, otherwise 2 -> MULTILINE; 4 -> CASE_INSENSITIVE.
  public RegexMatcherFactory(String template, int options) {
    this.flags = 0;
    // Example: options 3 sets only DOTALL, because bit 1 wins over bit 2; options 7 gives DOTALL
    // together with CASE_INSENSITIVE.
    if ((options & 0x1) == 1)
      this.flags |= Pattern.DOTALL;
    else if ((options & 0x2) == 2) {
      this.flags |= Pattern.MULTILINE;
    }
    if ((options & 0x4) == 4) {
      this.flags |= Pattern.CASE_INSENSITIVE;
    }
    this.pattern = Pattern.compile(template, this.flags);
  }

  public SubjectMatcher createMatcher(String str) {
    // Each call creates a fresh matcher, so matchers for different strings keep no shared state.
    return new SubjectMatcher(str, this.pattern.matcher(str));
  }
}
