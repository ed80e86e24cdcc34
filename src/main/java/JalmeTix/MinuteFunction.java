package JalmeTix;

public class MinuteFunction extends xhb
{
  public MinuteFunction()
  {
    // Takes exactly one argument.
    super("MINUTE", 4, 1, 1);
  }

  @Override
  public Object a(mnb rw, Object[] args) throws Exception {
    b(args);
    // A null-like argument yields SQL NULL, not zero.
    if (a(args[0])) {
      return null;
    }
    edf z = new edf();
    return a_3.a(args[0], z).t();
  }
}
