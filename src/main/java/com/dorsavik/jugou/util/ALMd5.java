package com.dorsavik.jugou.util;

import java.util.Locale;

/**
 * MD5 signature of the H5 pages: 32 uppercase hex digits.
 */
public class ALMd5 {

    public static String encode(String text) {
        return Md5.encode(text).toUpperCase(Locale.ROOT);
    }
}
