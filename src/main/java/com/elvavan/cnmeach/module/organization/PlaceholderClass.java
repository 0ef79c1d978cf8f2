/*
 * Empty package-private class that declares no fields or methods.
 */
package com.elvavan.cnmeach.module.organization;

class PlaceholderClass {

}
