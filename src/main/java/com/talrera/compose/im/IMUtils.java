/*
 * Converts between XML strings and objects with one shared simple-xml Persister. Both directions
 * return null on null input, and on any exception after logging it.
 */
package com.talrera.compose.im;

import com.talrera.compose.util.LogUtil;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

import java.io.StringWriter;

/**
 * IM 报文与对象互转（simple-xml）。toXml 输出单行，不带 xml 声明。
 */
public class IMUtils {
    /**
     * Format(0) means no indentation, giving the single-line output that IMClient's line framing
     * expects.
     */
    private static final Serializer SERIALIZER = new Persister(new Format(0));

    public static String toXml(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            StringWriter writer = new StringWriter();
            SERIALIZER.write(obj, writer);
            return writer.toString();
        } catch (Exception e) {
            LogUtil.e("IM报文生成失败:" + e.getMessage());
            return null;
        }
    }

    /**
     * 解析失败返回 null；未知的元素和属性忽略。
     */
    public static <T> T parseXml(String xml, Class<T> clazz) {
        if (xml == null) {
            return null;
        }
        try {
            // The false argument turns off strict mode, which is what lets unknown elements and
            // attributes pass.
            return SERIALIZER.read(clazz, xml, false);
        } catch (Exception e) {
            LogUtil.e("IM报文解析失败:" + e.getMessage());
            return null;
        }
    }
}
