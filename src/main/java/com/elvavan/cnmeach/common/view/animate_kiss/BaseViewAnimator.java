package com.elvavan.cnmeach.common.view.animate_kiss;

/**
 * The project's animators of this package build on AndroidViewAnimations' BaseViewAnimator.
 */
public abstract class BaseViewAnimator extends com.daimajia.androidanimations.library.BaseViewAnimator {
}
