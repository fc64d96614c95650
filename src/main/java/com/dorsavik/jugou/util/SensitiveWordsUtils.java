package com.dorsavik.jugou.util;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Sensitive words of the room chat. The list is kept in MMKV under
 * MyConstants.SAVE_SENSITIVE_WORLD, one word a line or comma-separated. A text contains a word
 * when the word appears in it with blanks removed and letters in either case.
 */
public class SensitiveWordsUtils {

    private static String loadedList;
    private static Set<String> words = new HashSet<>();

    public static boolean contains(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String plain = text.replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
        for (String word : words()) {
            if (plain.contains(word)) {
                return true;
            }
        }
        return false;
    }

    private static synchronized Set<String> words() {
        String list = MMKV.defaultMMKV().decodeString(MyConstants.SAVE_SENSITIVE_WORLD, "");
        if (!TextUtils.equals(list, loadedList)) {
            Set<String> set = new HashSet<>();
            if (list != null) {
                for (String word : list.split("[,，\\n]")) {
                    String w = word.replaceAll("\\s+", "").toLowerCase(Locale.ROOT);
                    if (!w.isEmpty()) {
                        set.add(w);
                    }
                }
            }
            words = set;
            loadedList = list;
        }
        return words;
    }
}
