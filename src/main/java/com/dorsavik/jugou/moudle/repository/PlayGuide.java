package com.dorsavik.jugou.moudle.repository;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * Whether a user has been shown the guide of a play type (playShow 1).
 */
@Entity(primaryKeys = {"userId", "playTypeId"})
public class PlayGuide {

    @NonNull
    public String userId = "";
    public int playTypeId;
    public int playShow;
}
