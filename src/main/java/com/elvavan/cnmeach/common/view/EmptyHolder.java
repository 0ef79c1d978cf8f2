/*
 * Declares a class with no fields and only an empty constructor.
 */
package com.elvavan.cnmeach.common.view;

class EmptyHolder {
    EmptyHolder() {
    }
}
