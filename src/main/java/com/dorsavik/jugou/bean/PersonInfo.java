/*
 * Plain holder of a person's name, phone, icon and user id.
 */
package com.dorsavik.jugou.bean;

public class PersonInfo {

    public String name;
    public String phone;
    public String icon;
    public String userId;

}
