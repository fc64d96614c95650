/*
 * Checks SensitiveWordsUtils.contains against a word list stored in MMKV under
 * MyConstants.SAVE_SENSITIVE_WORLD. The last check shows that the list is read again on each call.
 */
package com.dorsavik.jugou.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The room chat refuses a message with a saved sensitive word. */
@RunWith(RobolectricTestRunner.class)
public class SensitiveWordsUtilsTest {

    @Test
    public void wordsMatchAcrossBlanksAndCaseAndFollowTheSavedList() {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        // The stored list separates its words with a full-width comma and a newline; the next two
        // checks show that matching ignores case and blanks between letters.
        MMKV.defaultMMKV().encode(MyConstants.SAVE_SENSITIVE_WORLD, "badword，外挂\nspam");
        assertTrue(SensitiveWordsUtils.contains("this is a BAD word"));
        assertTrue(SensitiveWordsUtils.contains("有外 挂吗"));
        assertFalse(SensitiveWordsUtils.contains("好玩的娃娃"));
        MMKV.defaultMMKV().encode(MyConstants.SAVE_SENSITIVE_WORLD, "spam");
        assertFalse(SensitiveWordsUtils.contains("badword"));
    }
}
