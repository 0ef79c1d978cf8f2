/*
 * Empty package-private class with no members, reachable only from this package.
 */
package com.talrera.live.module.gifts.adapter;

class GiftsAdapterStub {
}
