package com.elvavan.cnmeach.common.view;

/**
 * A picture of the gallery that a crop screen works on.
 */
public interface IImage {
}
