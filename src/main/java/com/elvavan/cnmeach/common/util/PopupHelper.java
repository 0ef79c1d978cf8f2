package com.elvavan.cnmeach.common.util;

/**
 * Name under which callers of this package reach the popup helpers of the listener package.
 */
public class PopupHelper extends com.elvavan.cnmeach.common.util.listener.PopupHelper {
}
