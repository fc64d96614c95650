// Stand-in for android-gif-drawable's GifImageView (pl.droidsonroids.gif ships native code a
// desktop JVM can't load): an ImageView that shows a GifDrawable.
package pl.droidsonroids.gif;

import android.content.Context;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context) {
        super(context);
    }
}
