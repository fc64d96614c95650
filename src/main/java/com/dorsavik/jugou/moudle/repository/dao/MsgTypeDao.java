package com.dorsavik.jugou.moudle.repository.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.dorsavik.jugou.moudle.repository.MsgType;

@Dao
public interface MsgTypeDao {

    @Query("SELECT * FROM MsgType WHERE userId = :userId AND type = :type")
    MsgType get(String userId, String type);

    /**
     * A counter of the same user and type is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(MsgType msgType);
}
