/*
 * Banner entry: id, title, image and link.
 */
package com.dorsavik.jugou.bean;

public class BannerInfo {

    public int id;
    public String title;
    public String image;
    public String link;
}
