package com.dorsavik.jugou.moudle.repository;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * Unread counter of one kind of system message (order, activity, inform…) for one user, with
 * the time and text of the newest one.
 */
@Entity(primaryKeys = {"userId", "type"})
public class MsgType {

    @NonNull
    private String userId = "";
    @NonNull
    private String type = "";
    private int unread;
    private long time;
    private String content;

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @NonNull
    public String getType() {
        return type;
    }

    public void setType(@NonNull String type) {
        this.type = type;
    }

    public int getUnread() {
        return unread;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
