/*
 * Empty package-private class with no members or behaviour.
 */
package com.elvavan.cnmeach.notused;

class NotUsedPlaceholderTwo {

}
