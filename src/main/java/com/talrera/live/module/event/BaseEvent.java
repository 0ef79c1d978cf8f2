package com.talrera.live.module.event;

/**
 * Empty common supertype shared by the live and focus-head event classes.
 */
public class BaseEvent {
}
