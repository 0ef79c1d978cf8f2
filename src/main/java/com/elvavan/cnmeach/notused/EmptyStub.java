/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.elvavan.cnmeach.notused;

class EmptyStub {
}
