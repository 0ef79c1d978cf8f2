package com.elvavan.cnmeach.common.entity.slidmenu;

/**
 * Slide-menu setting of a title-bar screen: RIGHT is the default, NON turns the menus and their
 * badges off.
 */
public enum SligConfig {
	NON, RIGHT
}
