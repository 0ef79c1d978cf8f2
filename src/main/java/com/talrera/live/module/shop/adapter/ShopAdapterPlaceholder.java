/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.talrera.live.module.shop.adapter;

class ShopAdapterPlaceholder {
}
