/*
 * Pairs an ip string with an ipv6 flag, which defaults to false.
 */
package com.dorsavik.jugou.bean;

public class IPV6Info {
    public String ip;
    public boolean ipv6;
}
