package com.yolanda.nohttp.able;

/**
 * Adds no members of its own; everything comes from RequestFinishable.
 */
public interface Requestable extends RequestFinishable {

}
