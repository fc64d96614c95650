package com.dorsavik.jugou.bean;

/**
 * The welfare banner of the home screen: its picture and link.
 */
public class UserConversionInfo {
    public String image;
    public String url;
}
