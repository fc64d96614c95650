/*
 * Plain fields for a third-party login profile.
 */
package com.talrera.compose.bean;

/**
 * 第三方登录的用户信息
 */
public class ThirdPartyUser {
    public String nick;
    public String sex;
    public String avatar;
    public String unionId;
    public String openId;
    public String accessToken;
    public String country;
    public String province;
    public String city;

    @Override
    public String toString() {
        // Prints only nick, unionId and openId; the token and location fields stay out of the
        // text.
        return "ThirdPartyUser{nick='" + nick + "', unionId='" + unionId + "', openId='" + openId + "'}";
    }
}
