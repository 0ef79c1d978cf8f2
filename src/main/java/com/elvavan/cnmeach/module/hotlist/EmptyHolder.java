/*
 * Declares a package-private class that has no fields and no methods.
 */
package com.elvavan.cnmeach.module.hotlist;

class EmptyHolder {

}
