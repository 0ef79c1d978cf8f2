/*
 * An empty package-private class with no members, so it holds no behavior.
 */
package com.talrera.live.ui.adapter;

class AdapterPlaceholder {

}
