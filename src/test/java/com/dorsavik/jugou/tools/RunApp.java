/*
 * Runs the app as a user would meet it and prints what each screen shows. main runs the nested
 * Launch class through JUnitCore, so Robolectric's runner builds the Android environment. It
 * reports failures and exits with a status once the server is closed. Launch starts the launcher
 * activity, then repeats a cycle up to five times. Each cycle lets the main looper catch up and
 * looks for a started activity or a showing dialog with tv_agree. It prints the screen, then
 * follows the activity or taps agree. A final print shows where the run stopped.
 */
package com.dorsavik.jugou.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorsavik.jugou.server.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start, with Robolectric as the host (not a test): starts the game server's
 * stand-in, points the app's dispatch address at it (system property jugou.dispatch), boots the app
 * at the launcher activity of the manifest (App.onCreate, then the launcher), runs its calls and
 * timers, starts each activity the app asks for, and prints the screen the user then sees (the
 * activity, any dialog, the ids and texts of the visible views), saving a PNG of each screen in
 * target/run-app/. On the privacy-policy gate it taps tv_agree, as the user would.
 *   mvn -B -o -q test-compile exec:exec@run-app
 */
public final class RunApp {

    public static void main(String[] args) throws Exception {
        // The code is kept outside the try, because System.exit does not return: calling it inside
        // would skip closing the server.
        int rc;
        try (GameServer server = GameServer.start()) {
            // Set before JUnitCore runs, so the app booted inside Robolectric reads the address
            // when it starts.
            System.setProperty("jugou.dispatch", server.dispatchUrl());
            System.out.println("game server: dispatch " + server.dispatchUrl() + ", IM 127.0.0.1:" + server.imPort());
            Result result = new JUnitCore().run(Launch.class);
            for (Failure f : result.getFailures()) {
                System.err.println(f.getTrace());
            }
            // Paths the server could not answer are only reported; they don't change the exit
            // code.
            if (!server.unhandled.isEmpty()) System.out.println("server paths not implemented yet: " + server.unhandled);
            // 0 when the Launch test passed, 1 on any failure.
            rc = result.wasSuccessful() ? 0 : 1;
        }
        System.exit(rc);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        /**
         * Numbers the saved PNGs. It is pre-incremented, so the first file is screen-1.png.
         */
        private int shots;

        @Test
        public void launch() throws Exception {
            Context ctx = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(ctx.getPackageName());
            // Flags 0; a null result means no activity in the package answers MAIN with the
            // LAUNCHER category.
            ResolveInfo info = ctx.getPackageManager().resolveActivity(main, 0);
            if (info == null) throw new IllegalStateException("no launcher activity in the manifest");
            System.out.println("application: " + ctx.getClass().getName());
            // Makes the intent explicit, so start can read the class name from getComponent.
            Activity activity = start(main.setClassName(ctx, info.activityInfo.name));
            // At most five moves. For example, if a splash screen starts an activity that then
            // shows the agree dialog, two rounds are used and the third finds nothing new and
            // stops.
            for (int screens = 0; screens < 5; screens++) {
                settle(Duration.ofSeconds(3));
                Intent next = shadowOf(activity).getNextStartedActivity();
                Dialog dialog = dialogOver(activity);
                boolean dialogUp = dialog != null;
                // Nothing started and no dialog showing means the app has settled on this screen.
                if (next == null && !dialogUp) break;
                View agree = dialogUp ? find(dialog.getWindow().getDecorView(), "tv_agree") : null;
                // A dialog without a visible tv_agree also ends the walk, since there is nothing
                // known to tap.
                if (next == null && agree == null) break;
                print(activity, dialogUp ? dialog : null);
                if (next != null) {
                    activity = start(next);
                } else {
                    System.out.println("-- the user taps tv_agree");
                    agree.performClick();
                }
            }
            print(activity, dialogOver(activity));
        }

        /** The dialog the activity shows, if any. */
        private static Dialog dialogOver(Activity activity) {
            // Only the most recent dialog is looked at. It counts when it is showing and belongs
            // to this activity or to no activity.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && (d.getOwnerActivity() == null || d.getOwnerActivity() == activity) ? d : null;
        }

        private static Activity start(Intent intent) throws ClassNotFoundException {
            // Class.forName fails for an unknown class, and asSubclass throws ClassCastException
            // when the target is not an Activity.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== starting " + cls.getName());
            // setup drives the activity through create, start, resume and becoming visible before
            // returning it.
            return Robolectric.buildActivity(cls, intent).setup().get();
        }

        /** Lets the main looper run what the network threads post, while the clock moves on. */
        private static void settle(Duration span) throws InterruptedException {
            // For a 3-second span this makes 30 rounds. Each round really sleeps 30 ms, so network
            // threads can post their results, then advances the looper's clock by 100 ms.
            // Simulated time therefore runs about three times faster than real time.
            for (long t = 0; t < span.toMillis(); t += 100) {
                Thread.sleep(30);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
        }

        private void print(Activity activity, Dialog dialog) throws Exception {
            System.out.println("== screen: " + activity.getClass().getName()
                    + (activity.isFinishing() ? " (finishing)" : ""));
            View root = activity.getWindow().getDecorView();
            dump(root, "  ");
            if (dialog != null) {
                System.out.println("== dialog over it:");
                dump(dialog.getWindow().getDecorView(), "  ");
            }
            // When a dialog is up, the picture is of the dialog's window, not the activity beneath
            // it.
            save(dialog != null ? dialog.getWindow().getDecorView() : root);
        }

        private void save(View v) throws Exception {
            // Bitmap.createBitmap rejects a zero width or height, so a window not yet laid out is
            // skipped without a file.
            if (v.getWidth() <= 0 || v.getHeight() <= 0) return;
            Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(bitmap));
            File dir = new File("target/run-app");
            dir.mkdirs();
            File png = new File(dir, "screen-" + ++shots + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (saved " + png + ")");
        }

        private static View find(View v, String idName) {
            // Hidden subtrees are not searched, so a tv_agree that is not visible is never tapped.
            if (v.getVisibility() != View.VISIBLE) return null;
            // Depth-first; the first view with the id is returned.
            if (idName.equals(idName(v))) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View found = find(g.getChildAt(i), idName);
                    if (found != null) return found;
                }
            }
            return null;
        }

        private static String idName(View v) {
            // A view without an id gets null, so find never matches it and dump prints no id for
            // it.
            if (v.getId() == View.NO_ID) return null;
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                // When the resources can't name the id, it is shown in hex instead.
                return "0x" + Integer.toHexString(v.getId());
            }
        }

        private static void dump(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) return;
            StringBuilder sb = new StringBuilder(indent).append(v.getClass().getSimpleName());
            String id = idName(v);
            if (id != null) sb.append(" id=").append(id);
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                // Newlines are escaped so each view stays on one printed line.
                sb.append(" text=\"").append(((TextView) v).getText().toString().replace("\n", "\\n")).append('"');
            }
            System.out.println(sb);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
