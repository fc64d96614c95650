/*
 * Describes one room: its id, icon, price string, doll name and int doll id.
 */
package com.dorsavik.jugou.bean;

public class FreeRoomInfo {
    public String roomId;
    public String icon;
    public String price;
    public String dollName;
    public int dollId;
}
