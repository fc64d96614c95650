package toast.style;

import android.view.Gravity;

import com.hjq.toast.config.IToastStyle;

public final class ToastStyleDefaults {


  /**
   * Get the gravity for the toast view.
   */
  public static int getGravity(IToastStyle $this$gravity) {
    // Always centred, whatever style instance is passed in.
    return Gravity.CENTER;
  }


  /**
   * Default horizontal margin of the toast view.
   */
  public static float getHorizontalMargin(IToastStyle $this$horizontalMargin) {
    // The same zero value is used for both the horizontal and vertical margins.
    return 0.0f;
  }

  /**
   * Default vertical margin of the toast view.
   */
  public static float getVerticalMargin(IToastStyle $this$verticalMargin) {
    return 0.0f;
  }

  /**
   * Get the background color that should be applied to the toast view.
   *
   * @return The background color of the toast view.
   */
  public static int getBackgroundColor(IToastStyle $this$backgroundColor) {
    // As an ARGB colour int, 0 means fully transparent black.
    return 0;
  }

  /**
   * Get the text color that should be applied to the toast view.
   *
   * @return The color of the text in the toast view.
   */
  public static int getMessageColor(IToastStyle $this$messageColor) {
    return 0;
  }
}
