/*
 * Empty package-private class with no fields or methods.
 */
package com.elvavan.cnmeach.module.hotlist;

class MeachPlaceholder {
}
