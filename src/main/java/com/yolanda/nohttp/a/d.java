package com.yolanda.nohttp.a;

/**
 * Adds no members of its own; everything comes from a_2.
 */
public interface d extends a_2 {

}
