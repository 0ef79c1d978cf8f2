/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.elvavan.cnmeach.module.friendliness;

class Placeholder {
}
