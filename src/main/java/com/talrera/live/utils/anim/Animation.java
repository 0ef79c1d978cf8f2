package com.talrera.live.utils.anim;

import android.view.View;

/**
 * 作用在一个 View 上的动画
 */
public abstract class Animation {

    protected View view;

    public abstract void animate();
}
