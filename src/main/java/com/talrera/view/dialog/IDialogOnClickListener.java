/*
 * One callback serves all of a dialog's buttons, and code tells them apart.
 */
package com.talrera.view.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * 弹窗按钮点击，code 为按钮的编号
 */
public interface IDialogOnClickListener {

    void onClick(DialogFragment dialogFragment, int code);
}
