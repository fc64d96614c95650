/*
 * Seeds a local GameServer with 22 winning games of one user in one room, then drives the
 * highlight screens against it. HighlightVideoActivity for machine m1 first shows 20 items and
 * fetches the last two once item 10 is reached. MyHighlightListActivity lists the same catches,
 * opens nothing for the expired one, opens another in the player, saves that video to the
 * MediaStore, shows the share dialog, and deletes the row by long press. The server starts once
 * for the class and its dispatch URL is published as a system property. Each test signs in first
 * and closes all screens after.
 */
package com.dorsavik.jugou.moudle.hightlight;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.RecyclerAdapter;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.HighlightEntity;
import com.dorsavik.jugou.moudle.room.ShareDialog;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Highlights: a machine's reel pages in; my list opens a video to save or share, and deletes a row. */
@RunWith(RobolectricTestRunner.class)
public class HighlightTest {

    /**
     * Shared by the class's tests; the server is started with the custom seed below and closed
     * after the last test.
     */
    private static GameServer server;

    /** The seed with 22 catches of user 10001 on machine m1; the newest one's video has expired. */
    @BeforeClass
    public static void startServer() throws Exception {
        // The common seed from Steps is extended with a games array; the rest of the seed is used
        // as it comes.
        JsonObject seed = Steps.seed();
        JsonArray games = new JsonArray();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 22; i++) {
            JsonObject g = new JsonObject();
            // Flows run from f0 to f21, which is how the tests below name single games (f20, f19).
            g.addProperty("flow", "f" + i);
            g.addProperty("userId", "10001");
            g.addProperty("roomId", "201");
            g.addProperty("dollId", "101");
            g.addProperty("result", 1);
            // Game f21 ends eight days before now (8 × 24 × 3600 × 1000 = 691,200,000 ms), and
            // every other game ends one minute ago. Each game starts 30,000 ms before its end.
            long end = i == 21 ? now - 8L * 24 * 3600 * 1000 : now - 60_000;
            g.addProperty("startTime", end - 30_000);
            g.addProperty("endTime", end);
            games.add(g);
        }
        seed.add("games", games);
        // GameServer.start reads its seed from a file, so the JSON is written to a temporary file
        // first.
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        server = GameServer.start(file);
        // The dispatch URL is published under the jugou.dispatch property for the app to find.
        System.setProperty("jugou.dispatch", server.dispatchUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void signIn() {
        Steps.signedIn();
    }

    @After
    public void close() {
        Steps.closeAll();
    }

    @Test
    public void machineReel_loadsTheNextPageHalfwayThrough() throws Exception {
        HighlightVideoActivity reel = Steps.open(HighlightVideoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HighlightVideoActivity.class).putExtra("id", "m1"));
        // The first page holds 20 items. Jumping to item 10 without a smooth scroll must bring the
        // total to all 22.
        assertTrue(Steps.waitFor(() -> reel.getAdapter().getItemCount() == 20));
        Looks.assertShown(reel.getWindow().getDecorView());
        reel.getViewBinding().vp.setCurrentItem(10, false);
        assertTrue(Steps.waitFor(() -> reel.getAdapter().getItemCount() == 22));

        reel.getViewBinding().tvMyHighlight.performClick();
        // The "my highlights" button starts MyHighlightListActivity, which is checked by class
        // name on the started intent.
        assertEquals(MyHighlightListActivity.class.getName(), Steps.nextScreen(reel).getComponent().getClassName());
    }

    /**
     * measure(0, 0) measures with UNSPECIFIED in both directions, and the fixed 1080×4000 layout
     * lets the layout manager create every row that fits. findViewByPosition returns null for a
     * position that was not laid out.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @SuppressWarnings("unchecked")
    private static List<String> gameIds(RecyclerView list) {
        List<String> ids = new java.util.ArrayList<>();
        // The adapter's data list holds the current rows in order, so its game ids show both what
        // is listed and in which order.
        for (HighlightEntity.HighlightItem h : ((RecyclerAdapter<HighlightEntity.HighlightItem>) list.getAdapter()).getData()) ids.add(h.gameId);
        return ids;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void myHighlights_openSaveShare_andDeleteRemovesTheRow() throws Exception {
        MyHighlightListActivity mine = Steps.open(MyHighlightListActivity.class);
        RecyclerView list = mine.getViewBinding().rvList;
        assertTrue(Steps.waitFor(() -> list.getAdapter().getItemCount() == 20));
        Looks.assertShown(mine.getWindow().getDecorView());

        // the expired video (newest, first) is not opened
        row(list, 0).performClick();
        // The first row is the game whose video is expired; tapping it must start no screen at
        // all.
        assertNull(shadowOf(mine).getNextStartedActivity());
        row(list, 1).performClick();
        Intent play = Steps.nextScreen(mine);
        // The list opens the player with source 1, and its data extra carries the listed items.
        assertEquals(1, play.getIntExtra("source", -1));

        // Media permissions are granted in advance so the download step below goes ahead without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HighlightVideoActivity video = Steps.open(HighlightVideoActivity.class, play);
        // The player opens on the tapped item, position 1.
        assertTrue(Steps.waitFor(() -> video.getViewBinding().vp.getCurrentItem() == 1));
        String url = ((List<HighlightEntity.HighlightItem>) play.getSerializableExtra("data")).get(1).videoUrl;
        // The video URL of f20 points into the test server's API base.
        assertEquals(server.apiBase() + "video/f20.mp4", url);

        // saved: the served file is downloaded and put in the album
        video.getViewBinding().ivDownload.performClick();
        // Robolectric records each ContentResolver insert, so a non-empty record means the video
        // was handed to the album.
        assertTrue(Steps.waitFor(() -> !shadowOf(video.getContentResolver()).getInsertStatements().isEmpty()));
        ContentValues saved = shadowOf(video.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                shadowOf(video.getContentResolver()).getInsertStatements().get(0).getUri());
        // The downloaded file lies under the app's external "compose" directory with the display
        // name given to the MediaStore, and it holds exactly what the server served for that path.
        File file = new File(video.getExternalFilesDir("compose"), saved.getAsString("_display_name"));
        assertEquals("highlight video video/f20.mp4", Files.readString(file.toPath()));

        // shared once the cover has loaded
        video.getViewBinding().ivShare.performClick();
        // A shown ShareDialog proves the share button waited for the cover and then acted.
        assertNotNull(Steps.shown(video, ShareDialog.class));

        // a long press offers delete; the row goes once the server has deleted it
        View second = row(list, 1);
        second.performLongClick();
        second.findViewById(R.id.iv_delete).performClick();
        assertTrue(Steps.waitFor(() -> !gameIds(list).contains("f20")));
        // Once f20 is gone the rows shift up, so f19 moves to position 1 while f21 keeps position
        // 0.
        assertEquals("f19", gameIds(list).get(1));
        // A fresh list screen reloads from the server. Of the 21 games left it shows a page of 20,
        // and f20 is not among them.
        MyHighlightListActivity again = Steps.open(MyHighlightListActivity.class);
        assertTrue(Steps.waitFor(() -> gameIds(again.getViewBinding().rvList).size() == 20));
        assertFalse(gameIds(again.getViewBinding().rvList).contains("f20"));
    }
}
