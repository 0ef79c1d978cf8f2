/*
 * Declares a package-private class with no members, holding no state.
 */
package com.elvavan.cnmeach.module.chat;

class EmptyPlaceholder {
}
