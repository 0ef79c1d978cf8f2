/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.elvavan.cnmeach.module.wallet;

class WalletPlaceholderTwo {
}
