package com.dorsavik.jugou.moudle.repository;

import android.content.Context;
import android.text.TextUtils;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.dorsavik.jugou.bean.Message;
import com.dorsavik.jugou.moudle.repository.dao.MsgTypeDao;
import com.dorsavik.jugou.moudle.repository.dao.PlayGuideDao;

/**
 * The app's own tables (IM messages, unread counters, play guides), one database file per user. open() is
 * called with the user id after login (AppConfig.initDataBase); before that the file without a
 * user is used.
 */
@Database(entities = {Message.class, MsgType.class, PlayGuide.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static volatile AppDatabase instance;
    private static String userId = "";

    public abstract MsgTypeDao unreadDao();

    public abstract PlayGuideDao playGuideDao();

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            String name = TextUtils.isEmpty(userId) ? "jugou.db" : "jugou_" + userId + ".db";
            // Callers run on the IM thread or in the room screen; the queries are small.
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, name)
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    /**
     * Switches to the database of this user; the next getInstance opens it.
     */
    public static synchronized void open(Context context, String uid) {
        String id = uid == null ? "" : uid;
        if (instance != null && TextUtils.equals(userId, id)) {
            return;
        }
        if (instance != null) {
            instance.close();
            instance = null;
        }
        userId = id;
        getInstance(context);
    }
}
