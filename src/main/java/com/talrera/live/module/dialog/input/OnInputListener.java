package com.talrera.live.module.dialog.input;

/**
 * 输入框发送的文字
 */
public interface OnInputListener {
    void onInput(String input);
}
