/*
 * Two-button callback contract where each click reports a type code and the clicked
 * DialogFragment.
 */
package com.dorsavik.jugou.moudle.room;

import androidx.fragment.app.DialogFragment;

public interface ITwoBtnClickListener {
    void onClickLeftBtn(int type, DialogFragment dialog);

    void onClickRightBtn(int type, DialogFragment dialog);
}
