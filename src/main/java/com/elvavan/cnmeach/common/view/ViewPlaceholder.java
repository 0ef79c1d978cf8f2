/*
 * Declares a public class with no fields and only an empty public constructor.
 */
package com.elvavan.cnmeach.common.view;

public class ViewPlaceholder {
    public ViewPlaceholder() {
    }
}
