/*
 * Declares an empty package-private class with no members of its own.
 */
package com.elvavan.cnmeach.module.marry;

class MarryPlaceholder {
}
