/*
 * Declares an empty package-private class with no members.
 */
package com.talrera.live.module.dialog.adapter;

class EmptyAdapterMarker {
}
