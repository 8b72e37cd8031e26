/*
 * Holds three public string constants for session message texts; the class has no behavior of its
 * own.
 */
package attribution.session;

public class Messages
{
  public static final String MSG_CFC_MISMATCHED = "CFC_MISMATCHED";
  public static final String MSG_MUST_UPDATE = "MUST UPDATE";
  public static final String MSG_RELOGIN_DELAY = "RELOGIN MUST DELAY";

  public Messages()
  {
    super();
  }
}
