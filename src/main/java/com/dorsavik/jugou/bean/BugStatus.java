/*
 * Empty class with no fields or methods.
 */
package com.dorsavik.jugou.bean;

public class BugStatus {
}
