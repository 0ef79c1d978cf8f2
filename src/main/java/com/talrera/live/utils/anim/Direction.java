/*
 * Four screen directions that AnimationUtils maps to slide codes 1 to 4.
 */
package com.talrera.live.utils.anim;

/**
 * 方向
 */

public enum Direction {
    DIRECTION_LEFT,

    /**
     * 朝下
     */
    DIRECTION_DOWN,

    /**
     * 朝右
     */
    DIRECTION_RIGHT,

    /**
     * 朝上
     */
    DIRECTION_UP,
}
