/*
 * Declares an empty package-private class with no members.
 */
package com.elvavan.cnmeach.common.dialog;

class EmptyPlaceholder {
}
