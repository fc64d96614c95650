package com.dorsavik.jugou.bean;

public class PlayTypeEntity {
    public String bigGuideImg;
    public String smallGuideImg;
    public String describe;
    public int playTypeId;
}
