package JalmeTix;

final class CreateUserStatement extends QueryNode
{
  private String userName;
  private String password;
  private boolean ifNotExists = false;
  private String qualifier;

  /**
   * Expected form: USER [IF NOT EXISTS] name IDENTIFIED BY password.
   */
  public CreateUserStatement(utb parser) throws java.sql.SQLException
  {
    super(null);
    parser.c("USER");

    ttb token = parser.b();

    if (token.b("IF")) {
      parser.c();
      parser.c("NOT");
      parser.c("EXISTS");
      // After IF NOT EXISTS, token is the next token, only peeked like above, so gnc reads it.
      token = parser.b();
      this.ifNotExists = true;
    }

    if (token.a()) {
      throw parser.a(pyc.a("Unknown token {0} encountered during parsing at position {1}", new Object[] { token.b, Integer.valueOf(parser.e()) }));
    }

    gnc uid = new gnc(parser);
    uid.c();

    this.userName = uid.a();
    this.qualifier = uid.b();
    parser.c("IDENTIFIED");
    parser.c("BY");

    // The password is taken from the next token's text, without kind checks.
    this.password = parser.c().b;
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

  @Override
  public void a(sob visitor)
    throws Exception
  {
  }

  @Override
  public Object clone() {
    CreateUserStatement result = new CreateUserStatement();
    result.userName = this.userName;
    result.password = this.password;
    result.ifNotExists = this.ifNotExists;
    return result;
  }
}
