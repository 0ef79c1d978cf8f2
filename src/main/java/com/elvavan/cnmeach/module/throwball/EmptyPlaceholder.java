/*
 * Declares a package-private class with no fields, methods or behavior.
 */
package com.elvavan.cnmeach.module.throwball;

class EmptyPlaceholder {
}
