/*
 * Declares a package-private class that has no members or behavior.
 */
package com.elvavan.cnmeach.module.personalinfo;

class EmptyPlaceholder {
}
