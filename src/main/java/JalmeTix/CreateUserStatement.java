/*
 * Parses the rest of a CREATE USER statement, starting at the USER keyword, from a SqlParser token
 * stream. It reads an optional IF NOT EXISTS, then a qualified user name, then IDENTIFIED BY and a
 * password. The results are kept in fields that getUserName, isIfNotExists and clone expose.
 */
package JalmeTix;

import java.text.MessageFormat;

final class CreateUserStatement extends QueryNode
{
  private String userName;
  private String password;
  private boolean ifNotExists = false;
  private String qualifier;

  /**
   * The caller must leave the parser positioned at USER; expect consumes each keyword in order and
   * raises the parser's error if a different token appears.
   */
  public CreateUserStatement(SqlParser parser) throws java.sql.SQLException
  {
    super(null);
    parser.expect("USER");

    Token token = parser.peek();

    if (token.is("IF")) {
      parser.next();
      parser.expect("NOT");
      parser.expect("EXISTS");
      // After IF NOT EXISTS, token is the next token, only peeked like above, so QualifiedName reads it.
      token = parser.peek();
      this.ifNotExists = true;
    }

    // Rejects a token that cannot begin a name before QualifiedName is built. The message reports
    // the token text and the parser position.
    if (token.cannotStartName()) {
      throw parser.error(MessageFormat.format("Unknown token {0} encountered during parsing at position {1}", new Object[] { token.text, Integer.valueOf(parser.position()) }));
    }

    QualifiedName uid = new QualifiedName(parser);
    uid.parse();

    this.userName = uid.getName();
    this.qualifier = uid.getQualifier();
    parser.expect("IDENTIFIED");
    parser.expect("BY");

    // Whatever token follows BY is taken as the password; its kind is not checked.
    this.password = parser.next().text;
  }

  public CreateUserStatement() {
    super(null);
  }

  public String getUserName() {
    return this.userName;
  }

  public boolean isIfNotExists() {
    return this.ifNotExists;
  }

  /**
   * The body is empty, so visiting this node does nothing.
   */
  @Override
  public void accept(NodeVisitor visitor)
    throws Exception
  {
  }

  @Override
  public Object clone() {
    // Builds the copy with the no-argument constructor, which runs no parsing, and then sets the
    // fields directly.
    CreateUserStatement result = new CreateUserStatement();
    result.userName = this.userName;
    result.password = this.password;
    result.ifNotExists = this.ifNotExists;
    return result;
  }
}
