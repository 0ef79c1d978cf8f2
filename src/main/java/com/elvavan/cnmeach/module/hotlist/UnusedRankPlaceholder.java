/*
 * Declares an empty package-private class with no members.
 */
package com.elvavan.cnmeach.module.hotlist;

class UnusedRankPlaceholder {
}
