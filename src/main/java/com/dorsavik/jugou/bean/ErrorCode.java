package com.dorsavik.jugou.bean;

/**
 * An error the server sends the whole app (posted on EventBus): 304 the login is no longer
 * valid, 300 a message to show.
 */
public class ErrorCode {

    private int code;
    public String msg;

    public ErrorCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }
}
