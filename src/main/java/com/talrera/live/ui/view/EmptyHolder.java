/*
 * Declares an empty package-private class with no members.
 */
package com.talrera.live.ui.view;

class EmptyHolder {
}
