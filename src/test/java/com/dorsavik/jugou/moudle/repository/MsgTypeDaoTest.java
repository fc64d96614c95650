/*
 * Checks that MsgTypeDao keeps one unread row per user and message type. Two rounds each read the
 * row, add one to its count and insert it back into an in-memory Room database, which must leave
 * the count at 2 with the last content and no rows for other keys.
 */
package com.dorsavik.jugou.moudle.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.dorsavik.jugou.moudle.repository.dao.MsgTypeDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The unread counter of the message centre: one row per user and message type. */
@RunWith(RobolectricTestRunner.class)
public class MsgTypeDaoTest {

    @Test
    public void insertReplacesTheCounterOfTheSameUserAndType() {
        // In memory, so nothing outlives the test; main-thread queries are allowed because the
        // test calls the DAO directly.
        AppDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class)
                .allowMainThreadQueries().build();
        MsgTypeDao dao = db.unreadDao();
        for (int i = 0; i < 2; i++) {
            MsgType unread = dao.get("u1", "logisticsOrder");
            // Round one finds no row and starts a new one, so unread goes 0+1=1; round two reads
            // the stored row, 1+1=2.
            if (unread == null) unread = new MsgType();
            unread.setUserId("u1");
            unread.setType("logisticsOrder");
            unread.setUnread(unread.getUnread() + 1);
            unread.setContent("第" + (i + 1) + "条");
            // The insert must replace the row for the same user and type; a second row would break
            // the count of 2.
            dao.insert(unread);
        }
        assertEquals(2, dao.get("u1", "logisticsOrder").getUnread());
        assertEquals("第2条", dao.get("u1", "logisticsOrder").getContent());
        // A different user or a different type alone must find nothing.
        assertNull(dao.get("u2", "logisticsOrder"));
        assertNull(dao.get("u1", "activity"));
        db.close();
    }
}
