/*
 * Checks AppUtils.isValidGuaKaInput: a single number and numbers joined by '+' pass, while a
 * trailing plus, a leading plus or a comma separator fail.
 */
package com.dorsavik.jugou.moudle.guaka;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsavik.jugou.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pick-number dialog sends only numbers joined by '+'. */
@RunWith(RobolectricTestRunner.class)
public class GuaKaInputTest {

    @Test
    public void numbersJoinedByPlusPassAndLooseSignsDoNot() {
        assertTrue(AppUtils.isValidGuaKaInput("7"));
        assertTrue(AppUtils.isValidGuaKaInput("12+15+3"));
        assertFalse(AppUtils.isValidGuaKaInput("12+"));
        assertFalse(AppUtils.isValidGuaKaInput("+12"));
        assertFalse(AppUtils.isValidGuaKaInput("1,8"));
    }
}
