/*
 * Empty class with no fields or methods.
 */
package com.elvavan.cnmeach.module.personalinfo;

class PlaceholderHolder {
}
