/*
 * Catch type codes as int constants; no constant has the value 5.
 */
package com.dorsavik.jugou.bean;

public interface CatchType {
    int Normal = 1;
    int CoinPacket = 2;
    int GiftBox = 3;
    int ChooseStyle = 4;
    int Fanshang = 6;
    int Chip = 7;
}
