package com.talrera.compose.bean;

/**
 * 接口返回的统一外壳：code 为服务器状态码（200 成功），msg 为提示，data 为数据。
 */
public class BaseEntity<T> {
    public int code;
    public String msg;
    public T data;
}
