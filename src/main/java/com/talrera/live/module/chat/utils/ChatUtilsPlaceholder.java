/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.talrera.live.module.chat.utils;

class ChatUtilsPlaceholder {
}
