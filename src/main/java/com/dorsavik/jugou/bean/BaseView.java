/*
 * Marker interface with no members.
 */
package com.dorsavik.jugou.bean;

public interface BaseView {
}
