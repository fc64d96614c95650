/*
 * Common response with a code and a message; toString prints both fields.
 */
package com.dorsavik.jugou.bean;

public class BaseBean {
    public int code;
    public String msg;

    @Override
    public String toString() {
        return "BaseBean{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
