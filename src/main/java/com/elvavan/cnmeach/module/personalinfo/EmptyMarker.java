/*
 * Empty package-private class with no fields, methods or behaviour.
 */
package com.elvavan.cnmeach.module.personalinfo;

class EmptyMarker {

}
