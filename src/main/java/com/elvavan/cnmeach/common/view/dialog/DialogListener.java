package com.elvavan.cnmeach.common.view.dialog;

/**
 * Name under which callers reach the show and dismiss events of the listener package.
 */
public interface DialogListener extends com.elvavan.cnmeach.common.view.listener.DialogListener {
}
