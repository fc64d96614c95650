/*
 * Pairs a room id with a doll id, both kept as strings.
 */
package com.dorsavik.jugou.bean;

public class NextRoomInfo {

    public String roomId;
    public String dollId;

}
