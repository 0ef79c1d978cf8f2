/*
 * Empty class with only a no-argument constructor and no state.
 */
package com.elvavan.cnmeach.module.album;

class PhotoPlaceholder {
    PhotoPlaceholder() {
    }
}
