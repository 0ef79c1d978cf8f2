/*
 * Declares a package-private class with no members or behaviour.
 */
package com.elvavan.cnmeach.module.account;

class EmptyPlaceholder {

}
