/*
 * Holds the changing state of one game session in a room. This covers the game status, screen
 * size, room type, claw state, the target room and doll, and a map of flow strings keyed by room
 * and doll. Every status check compares GameStatus ordinals, so the declared order of those
 * constants defines the phases.
 */
package com.dorsavik.jugou.moudle.room;

import androidx.annotation.NonNull;

import com.dorsavik.jugou.bean.GameResultIq;
import com.dorsavik.jugou.bean.WaWaListInfo;

import java.util.HashMap;

public class GameState {
    public WaWaListInfo gameInfo = new WaWaListInfo();
    public WaWaListInfo liveInfo;
    public ScreenType screenType = ScreenType.FULL;

    public enum ScreenType {
        SMALL,
        MEDIUM,
        FULL
    }

    public RoomType roomType = RoomType.NORMAL;
    public GameStatus status = GameStatus.IDLE;
    public String appealedFlow = "";

    public void clearLiveInfo() {
        this.liveInfo = null;
    }

    /**
     * Reordering or inserting a constant here changes what isAtLeast, isBetween and the helpers
     * built on them return.
     */
    public enum GameStatus {
        IDLE,
        WATCH,
        START,
        PLAY,
        CATCHING,
        RESULT,
        BAJI,
        BAJIRESULT
    }

    public RoomType getRoomType() {
        return roomType;
    }

    public void setRoomType(RoomType roomType) {
        this.roomType = roomType;
    }

    public void setStatus(GameStatus status) {
        this.status = status;
    }

    public void resetClampStatus() {
        this.clampStatus = ClampStatus.IDLE;
    }

    public boolean isIdle() {
        return status == GameStatus.IDLE;
    }

    public boolean isWatching() {
        return status == GameStatus.WATCH;
    }

    public boolean isJustClickStarting() {
        return status == GameStatus.START;
    }

    public boolean isJustPlaying() {
        return status == GameStatus.PLAY;
    }

    public boolean isWaitingResult() {
        return status == GameStatus.CATCHING;
    }

    /**
     * This check is the same as isWaitingResult.
     */
    public boolean isCatching() {
        return status == GameStatus.CATCHING;
    }

    /**
     * For example, with status PLAY, isAtLeast(START) is true and isAtLeast(RESULT) is false.
     */
    public boolean isAtLeast(@NonNull GameStatus target) {
        return this.status.ordinal() >= target.ordinal();
    }

    /**
     * inclusive left, exclusive right.
     */
    public boolean isBetween(@NonNull GameStatus start, @NonNull GameStatus end) {
        return this.status.ordinal() >= start.ordinal()
                && this.status.ordinal() < end.ordinal();
    }

    /**
     * 状态处于 START 与 CATCHING 之间（不含 CATCHING）。
     */
    public boolean isClickStarting() {
        // True for START and PLAY.
        return isBetween(GameStatus.START, GameStatus.CATCHING);
    }

    public boolean isPlaying() {
        // True for PLAY and CATCHING; false once RESULT is reached.
        return isBetween(GameStatus.PLAY, GameStatus.RESULT);
    }

    public boolean isWholePlaying() {
        // True for PLAY, CATCHING and RESULT.
        return isBetween(GameStatus.PLAY, GameStatus.BAJI);
    }

    /**
     * 以 roomId_dollId 为键保存 flow。
     */
    public void setFlowKey(WaWaListInfo droll, String flowKey) {
        // The key joins room and doll ids with an underscore; roomId "12" and dollId "34" give
        // "12_34". A later put for the same pair replaces the earlier flow.
        final String key = droll.roomId + "_" + droll.dollId;
        flowMap.put(key, flowKey);
    }

    public void clearFlowKey() {
        flowMap.clear();
    }

    /**
     * Builds the same kind of key from a WaWaListInfo or from a GameResultIq's hit. Any other
     * object uses the key "1", and a key with no entry returns null.
     */
    public String getFlowKey(Object obj) {
        String key = "1";

        if (obj instanceof WaWaListInfo) {
            WaWaListInfo droll = (WaWaListInfo) obj;
            key = droll.roomId + "_" + droll.dollId;
        } else if (obj instanceof GameResultIq) {
            GameResultIq gameResultIq = (GameResultIq) obj;
            key = gameResultIq.hit.roomid + "_" + gameResultIq.hit.dollId;
        }

        return flowMap.get(key);
    }

    public void removeFlowKey(WaWaListInfo droll) {
        final String key = droll.roomId + "_" + droll.dollId;
        flowMap.remove(key);
    }

    public HashMap<String, String> flowMap = new HashMap<>();

    @Deprecated
    public enum BajiType {
        NONE, SMALL, NORMAL
    }

    public enum RoomType {
        NORMAL, HD_BIG, HD, AGROA_LIVE
    }

    public enum ClampStatus {
        START, MOVED, IDLE
    }


    /**
     * 跳转房间字段：房间号与娃娃号。
     */
    public String roomId = "";
    public String dollId = "";
    public boolean hasReceiveChangeDollIq;

    //清除本地游戏信息
    public void clearLocalGameInfo() {
        // The flow entry must be removed while gameInfo still holds the old room and doll ids,
        // because the key is built from them.
        removeFlowKey(gameInfo);
        gameInfo = null;
        gameInfo = new WaWaListInfo();
    }

    /**
     * Clears the target room and doll and the change-doll flag. It does not touch status or
     * flowMap.
     */
    public void resetRoom() {
        this.roomId = "";
        this.dollId = "";
        this.hasReceiveChangeDollIq = false;
    }

    /**
     * 本次游戏的标识符flow。
     */
    @Deprecated
    public String flow = "";
    /**
     * 夹爪状态
     */
    public ClampStatus clampStatus = ClampStatus.IDLE;

    public ScreenType getScreenType() {
        return screenType;
    }

    public void setScreenType(ScreenType screenType) {
        this.screenType = screenType;
    }

}
