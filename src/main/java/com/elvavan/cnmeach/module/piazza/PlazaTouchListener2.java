/*
 * Never consumes touches: returning false lets every event fall through to the view's own
 * handling.
 */
package com.elvavan.cnmeach.module.piazza;

class PlazaTouchListener2 implements android.view.View.OnTouchListener {
    final PlazaFragment fragment;

    PlazaTouchListener2(PlazaFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public boolean onTouch(android.view.View view, final android.view.MotionEvent event) {
        return false;
    }
}
