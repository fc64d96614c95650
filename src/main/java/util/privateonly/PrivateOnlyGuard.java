package util.privateonly;

/**
 * Neither method ever returns normally, and the receiver argument is never read.
 */
public final class PrivateOnlyGuard {

  /**
   * Always throws: the function may only be used privately.
   */
  public static final void forbidPrivate(Object $this$privateIntrinsic) {
    throw new UnsupportedOperationException("This function can only be used privately");
  }

  /**
   * Always throws: the function may only be used privately.
   */
  public static final void forbidPrivateCall(Object $this$privateCall) {
    throw new UnsupportedOperationException("This function can only be used privately");
  }
}
