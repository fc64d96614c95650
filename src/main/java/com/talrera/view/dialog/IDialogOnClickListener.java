package com.talrera.view.dialog;

import androidx.fragment.app.DialogFragment;

/**
 * 弹窗按钮点击回调，position 为按钮位置
 */
public interface IDialogOnClickListener {
    void onClick(DialogFragment dialogFragment, int position);
}
