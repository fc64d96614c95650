/*
 * Ad constants: a Home value of -1, an app code, and the enums for ad positions and scenes.
 */
package com.dorsavik.jugou.bean;

public class AdLiteral {
    public static final int Home = -1;
    public static final String app = "hj";

    public enum Position {
        Room, Charge, Coupon, Invite, CatchRecord, AppealRecord, ConvertPoint, OrderDetail, Person
    }

    public enum Scene {
        None, Page, CatchFail
    }
}
