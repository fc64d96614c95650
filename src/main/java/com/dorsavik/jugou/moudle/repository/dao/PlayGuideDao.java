/*
 * Room access to PlayGuide rows keyed by userId and playTypeId: the query yields null when no row
 * matches, insert overwrites a row with the same key, and update changes only an existing row.
 */
package com.dorsavik.jugou.moudle.repository.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.dorsavik.jugou.moudle.repository.PlayGuide;

@Dao
public interface PlayGuideDao {

    @Query("SELECT * FROM PlayGuide WHERE userId = :userId AND playTypeId = :playTypeId")
    PlayGuide getUserPlayRoom(String userId, int playTypeId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PlayGuide guide);

    @Update
    void update(PlayGuide guide);
}
