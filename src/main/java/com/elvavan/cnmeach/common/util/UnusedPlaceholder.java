/*
 * Package-private class with no fields, methods or constructors declared.
 */
package com.elvavan.cnmeach.common.util;

class UnusedPlaceholder {
}
