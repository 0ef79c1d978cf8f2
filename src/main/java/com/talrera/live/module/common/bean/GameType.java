/*
 * Game kinds, each mapped to a fixed string that value() returns. The constant names differ from
 * those strings.
 */
package com.talrera.live.module.common.bean;

/**
 * 游戏类型
 */
public enum GameType {

    GAME_SEZI("dice"),
    GAME_CAIQUAN("fingerguessing");

    private String value;

    GameType(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
