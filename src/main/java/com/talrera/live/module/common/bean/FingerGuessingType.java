/*
 * Rock-paper-scissors move that a user plays, with a fixed int code for each move.
 */
package com.talrera.live.module.common.bean;

/**
 * 游戏（剪刀石头布）中用户出的哪种类型
 */
public enum FingerGuessingType {
    /**
     * 0 rocks, 1 scissors, 2 papers
     */
    rocks(0), papers(2), scissors(1);

    private int value;

    FingerGuessingType(int value) {
        this.value = value;
    }

    /**
     * The 0/1/2 code differs from ordinal(). For example, papers is declared second (ordinal 1),
     * but value() returns 2.
     */
    public int value() {
        return value;
    }
}
