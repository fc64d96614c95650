package com.dorsavik.jugou.bean;

/**
 * Plain holder. Nothing here checks status, role or subscribeRank against the listed values.
 */
public class GameRestoreMode {
    public String roomId;
    public String machineId;
    public String orderId;
    public String flow;
    public long leftTime;
    public int status;// 游戏状态 status < 3 王国 1-入列中 2-排队中 3-游戏中 4-自动续费中 5-使用中 6-服务到期 status ＞= 3 游戏中
    public String dollName;
    public String dollId;
    public String interactId;
    // 哪个机器在使用中
    // 0 施法中看到还是作战中的状态, 1 施法中, 2 空中, 3 娃娃口
    public int holdMachineType;
    // 中奖后在房间或入列中展示 1:抓手 2:中奖
    public int role;
    // 等待状态展示：>=1: 第 %d 位,  -1: 请稍后
    public int subscribeRank;
}
