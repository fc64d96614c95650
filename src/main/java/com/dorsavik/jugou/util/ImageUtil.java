/*
 * Static helpers that load images through Glide, either into an ImageView or into a Bitmap handed
 * to a DownOnlyListener or returned by a blocking call. Most entry points first pass canLoad,
 * which refuses work for a destroyed Activity or a fragment without an activity, and map the given
 * path through AppUtils.getImgUrl before loading. The shared RequestOptions fields supply the
 * default placeholder and error drawables. Separate helpers decode a raw resource into a Bitmap
 * and render a View into a Bitmap sized to the screen.
 */
package com.dorsavik.jugou.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorsavik.jugou.R;

import java.io.InputStream;

public class ImageUtil {

    public static int ROUND_IMAGE = 1000000;
    public static int SQUARE_IMAGE = 1000001;

    public static String url = "http://www.2cto.com/uploadfile/Collfiles/20140615/20140615094106112.jpg";

    /**
     * Default options for the view loaders: only an error drawable, so the view shows nothing
     * while loading and default_icon on failure.
     */
    public static RequestOptions glideOptions = new RequestOptions()
            .error(R.drawable.default_icon);

    /**
     * Adds the same icon as placeholder; used by the local GIF loader.
     */
    public static RequestOptions glideOption2 = new RequestOptions()
            .placeholder(R.drawable.default_icon)
            .error(R.drawable.default_icon);

    private final static RequestOptions placeholderOptions = new RequestOptions()
            .placeholder(R.drawable.default_icon)
            .error(R.drawable.default_icon);

    /**
     * Shared by loadRoundImg; the radius is in pixels of the transformed bitmap.
     */
    private static RoundedCorners roundedCorners = new RoundedCorners(180);

    /**
     * 判断activity或fragment是否还存活
     */
    private static boolean canLoad(Context context, Fragment fragment) {
        // A non-Activity context, such as the application, passes; only a destroyed Activity is
        // refused.
        if (context != null && context instanceof Activity && ((Activity) context).isDestroyed()) {
            return false;
        }
        // Glide.with(fragment) needs a fragment attached to an activity, so a detached fragment or
        // one without an activity is refused.
        if (fragment != null && (fragment.getActivity() == null || fragment.isDetached())) {
            return false;
        }

        return true;
    }

    public static boolean isUiThread() {
        // A thread with no Looper gets null from myLooper, so it counts as not the UI thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Renders the view at its current width and height onto a white ARGB_8888 bitmap, so
     * transparent areas come out white. Both sizes must be non-zero because Bitmap.createBitmap
     * rejects a zero dimension; layout is re-run at the view's own size before drawing.
     */
    private static Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.WHITE);
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

    /**
     * Only prepends the http scheme; the input must not already carry one.
     */
    public static String getRealUrl(String pic) {
        return "http://" + pic;
    }

    public static void loadConnerImg(Context context, ImageView imageView, String url, int radius) {
        // An empty url returns early and leaves whatever the view currently shows.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (!canLoad(context, null)) {
            return;
        }
        // bitmapTransform replaces Glide's default transformations with the rounding; radius is in
        // pixels.
        RequestOptions options =
                RequestOptions.bitmapTransform(new RoundedCorners(radius));
        Glide.with(context).load(AppUtils.getImgUrl(url)).apply(options).into(imageView);
    }

    public static void loadRoundImg(Context context, ImageView imageView, String url) {
        if (!canLoad(context, null)) {
            return;
        }
        // No empty-url check here; a failed load shows the launcher icon.
        RequestOptions options =
                RequestOptions.bitmapTransform(roundedCorners).error(R.mipmap.ic_launcher);
        Glide.with(context).load(AppUtils.getImgUrl(url)).apply(options).into(imageView);
    }

    public static void loadImg(Context context, ImageView imageView, Integer resouce) {
        if (!canLoad(context, null)) {
            return;
        }
        // A resource id is loaded as is, without the URL mapping.
        Glide.with(context).load(resouce).apply(glideOptions).into(imageView);

    }

    public static void loadImg(Context context, ImageView imageView, String url) {
        if (!canLoad(context, null)) {
            return;
        }
        Glide.with(context).load(AppUtils.getImgUrl(url)).apply(glideOptions).into(imageView);

    }

    public static void loadImg(Fragment fragment, ImageView imageView, String url) {
        if (!canLoad(null, fragment)) {
            return;
        }
        // Glide.with(fragment) ties the request to the fragment's lifecycle, so it is paused and
        // cleared along with it.
        Glide.with(fragment).load(AppUtils.getImgUrl(url)).apply(glideOptions).into(imageView);

    }

    public static void loadImg(Context context, ImageView imageView, String url, boolean isLocal) {

        // Local paths go to Glide untouched; only remote ones are mapped to an image URL.
        if (!isLocal) {
            url = AppUtils.getImgUrl(url);
        }
        if (!canLoad(context, null)) {
            return;
        }
        Glide.with(context).load(url).apply(glideOptions).into(imageView);

    }

    public static void loadGifInto(Context context, String url, ImageView imageView) {

        if (!canLoad(context, null)) {
            return;
        }
        // No options are applied, so Glide picks GIF or still decoding from the data and shows no
        // error drawable.
        Glide.with(context).load(AppUtils.getImgUrl(url)).into(imageView);
    }

    public static void loadLocalGifImg(Context context, ImageView imageView, Integer resource) {
        if (!canLoad(context, null)) {
            return;
        }
        // asGif forces GIF decoding, so a non-GIF resource fails and shows the error drawable.
        Glide.with(context).asGif().load(resource).apply(glideOption2).into(imageView);
    }

    public static void loadInto(Context context, String url, ImageView imageView) {
        if (!canLoad(context, null)) {
            return;
        }
        // An empty url shows the launcher icon instead of starting a remote load.
        if (TextUtils.isEmpty(url)) {

            Glide.with(context).load(R.mipmap.ic_launcher).into(imageView);
        } else {
            Glide.with(context).load(AppUtils.getImgUrl(url)).apply(glideOptions).into(imageView);
        }

    }

    public static void loadFileImg(Context context, ImageView imageView, String url) {

        if (!canLoad(context, null)) {
            return;
        }
        // Skipping both the memory and disk caches makes each call re-read the file, so a file
        // changed at the same path shows fresh; the path is not mapped.
        RequestOptions options =
                new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void loadCoverInto(Context context, String url, ImageView imageView) {
        if (!canLoad(context, null)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {

            Glide.with(context).load(R.mipmap.ic_launcher).into(imageView);
        } else {
            // Unlike loadInto, no options are applied, so a failed load leaves the view without an
            // error image.
            Glide.with(context).load(AppUtils.getImgUrl(url)).into(imageView);
        }
    }

    public static void loadRVInto(Context context, String url, ImageView imageView) {
        if (!canLoad(context, null)) {
            return;
        }
        try {
            // Before layout the view reports 0x0, so Glide sizes the request itself; once
            // measured, override asks for exactly the view's size, e.g. a 300x200 view gives a
            // 300x200 request rather than the source size.
            if (imageView.getWidth() == 0 || imageView.getHeight() == 0) {
                Glide.with(context).load(AppUtils.getImgUrl(url)).apply(glideOptions).into(imageView);
            } else {
                Glide.with(context).load(AppUtils.getImgUrl(url))
                        .override(imageView.getWidth(), imageView.getHeight()).apply(glideOptions).into(imageView);
            }
        } catch (Exception e) {

        }
    }

    public static void loadIntoWithPlace(Context context, String url, ImageView imageView) {
        if (!canLoad(context, null)) {
            return;
        }
        // The view's current drawable becomes the placeholder so an existing image stays visible
        // until the new one arrives; HIGH priority moves the request ahead of normal ones.
        RequestOptions placeHolderOption = new RequestOptions()
                .placeholder(imageView.getDrawable())
                .priority(Priority.HIGH)
                .error(R.mipmap.ic_launcher);
        Glide.with(context).load(AppUtils.getImgUrl(url)).apply(placeHolderOption).into(imageView);

    }

    //-直接返回bitmap
    public static void loadOnly(Context context, String url, DownOnlyListener callback) {

        // The cast means callers must pass an Activity.
        if (AppUtils.isDestroy((Activity) context)) {
            return;
        }

        RequestOptions options = new RequestOptions().dontAnimate()
                .placeholder(R.mipmap.ic_launcher).priority(Priority.HIGH);
        // The SimpleTarget receives the decoded Bitmap on the main thread and forwards it; with a
        // null callback the result is simply dropped.
        Glide.with(context).asBitmap().load(AppUtils.getImgUrl(url)).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.failed();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap>
                    transition) {
                if (callback != null) {
                    callback.success(resource);
                }
            }
        });
    }

    //-直接返回bitmap
    public static Bitmap loadOnlySync(Context context, String url) {
        if (!canLoad(context, null)) {
            return null;
        }
        try {
            // submit().get() blocks until the load ends, so this must run off the main thread;
            // Glide rejects a blocking get there, and that exception, like any failed load, is
            // caught and turns into null.
            Bitmap bitmap = Glide.with(context).asBitmap().load(AppUtils.getImgUrl(url)).submit().get();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    //-直接返回bitmap
    public static void loadOnlyCircle(Context context, String url, int size, DownOnlyListener callback) {

        if (AppUtils.isDestroy((Activity) context)) {
            return;
        }

        RequestOptions options = new RequestOptions().dontAnimate()
                .placeholder(R.mipmap.ic_launcher).priority(Priority.HIGH);
        // The size goes into a query appended to the URL, e.g. size 120 adds
        // ?imageView2/1/w/120/h/120; override(size) decodes a size-by-size bitmap and CircleCrop
        // cuts it to a circle with transparent corners.
        Glide.with(context).asBitmap().load(AppUtils.getImgUrl(url) + "?imageView2/1/w/" + size + "/h/" + size)
                .override(size)
                .transform(new CircleCrop())
                .apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.failed();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap>
                    transition) {
                if (callback != null) {
                    callback.success(resource);
                }
            }
        });
    }

    //-直接返回bitmap
    public static Bitmap loadCircleOnlySync(Context context, String url, int size) {
        if (!canLoad(context, null)) {
            return null;
        }
        try {
            // Same URL query and circle crop as loadOnlyCircle, but blocking, with the same
            // main-thread rule and null on any failure.
            Bitmap bitmap = Glide.with(context).asBitmap().transform(new CircleCrop())
                    .load(AppUtils.getImgUrl(url) + "?imageView2/1/w/" + size + "/h/" + size).submit().get();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //-直接返回bitmap
    public static void loadOnly(Fragment fragment, String url, DownOnlyListener callback) {

        // No liveness check and no options; the request follows the fragment's lifecycle, so if
        // the fragment is destroyed first the callback may never run.
        Glide.with(fragment).asBitmap().load(AppUtils.getImgUrl(url))
                .into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.failed();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap>
                    transition) {
                if (callback != null) {
                    callback.success(resource);
                }
            }
        });
    }


    //-直接返回bitmap
    public static void loadOnlyForHtmlSupport(Context context, String url, ImageUtil.DownOnlyListener callback) {

        RequestOptions options = new RequestOptions().dontAnimate();

        // fitCenter keeps the aspect ratio while scaling; dontAnimate skips transitions.
        Glide.with(context).asBitmap().load(AppUtils.getImgUrl(url))
                .fitCenter()
                .apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.failed();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap>
                    transition) {
                if (callback != null) {
                    callback.success(resource);
                }
            }
        });
    }

    //-直接返回bitmap,本地图片用
    public static void loadOnlyLocal(Context context, String url, DownOnlyListener callback) {
        // No liveness check or options; the path still goes through AppUtils.getImgUrl.
        Glide.with(context).asBitmap().load(AppUtils.getImgUrl(url)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                if (callback != null) {
                    callback.failed();
                }
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap>
                    transition) {
                if (callback != null) {
                    callback.success(resource);
                }
            }
        });
    }

    /**
     * Receives the result of the callback loaders: success with the decoded Bitmap, or failed once
     * Glide reports the load failed.
     */
    public interface DownOnlyListener {
        void success(Bitmap bitmap);

        void failed();
    }

    //根据id获取bitmap
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 stores 2 bytes per pixel instead of 4 and drops alpha, so a 100x100 image takes
        // 20,000 bytes instead of 40,000.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        try {
            // Returns null if the stream cannot be decoded; the finally closes the stream either
            // way and ignores a failing close.
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (Exception ignored) {
            }
        }
    }

    //截屏
    public static Bitmap saveView(Activity act, View view) throws Exception {
        Bitmap bitmap = null;
        WindowManager windowManager = act.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        int screenWidth = width;
        int screenHeight = height;

        view.layout(0, 0, screenWidth, screenHeight);
        // Width is forced to the screen width, while AT_MOST lets the view choose a height up to
        // the screen height; e.g. on a 1080x2340 screen a view wanting 1500 px is captured at
        // 1080x1500.
        view.measure(View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
        // Layout is redone at the measured size so captureView draws with those bounds.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.rgb(255, 255, 255));

        bitmap = captureView(view);
        return bitmap;
    }

    public static void loadGifInto(Context context, String url, ImageView imageView, RequestListener<GifDrawable> callBack) {
        if (!canLoad(context, null)) {
            return;
        }
        RequestOptions placeHolderOption = new RequestOptions()
                .placeholder(imageView.getDrawable())
                .priority(Priority.HIGH);
        // The listener sees the GifDrawable or the failure before Glide sets it into the view; if
        // it returns true, Glide leaves the view untouched.
        Glide.with(context).asGif().load(AppUtils.getImgUrl(url)).apply(placeHolderOption).listener(callBack).into(imageView);
    }


}
