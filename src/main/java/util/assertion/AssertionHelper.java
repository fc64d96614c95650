package util.assertion;

public final class AssertionHelper {

  /**
   * Throws an AssertionError whose message is the given prefix followed by the message.
   */
  public static void assertFail(String $this$assertFail, Object message) {
    // No separator is inserted, so prefix "id=" with message 7 gives "id=7".
    String text = new StringBuilder($this$assertFail).append(message).toString();

    throw new AssertionError(text);
  }
}
