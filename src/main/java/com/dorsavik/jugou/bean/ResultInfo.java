/*
 * Game result data: doll name and icon, result codes, stage and time left, remaining and extra
 * dolls typed from GameResultIq, goods level, and a flip card result.
 */
package com.dorsavik.jugou.bean;

import java.util.List;

public class ResultInfo {

    public String dollName;
    public String dollIcon;
    public int resultCode;
    public int result;
    public int stage;
    public int leftTime;
    public int pictureResult;
    public List<GameResultIq.LeftLotteryDoll> leftLotteryDolls;
    public List<GameResultIq.ExtraDoll> dollList;
    public String leftCount;
    public GameResultIq.GoodsLevel goodsLevel;
    public int catchType;//0 普通不扭蛋  1,扭蛋
    public FlipCardJCInfo flipCardResultVo;
}
