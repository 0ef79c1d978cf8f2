/*
 * Empty class, declaring no fields or methods; only the type exists.
 */
package com.talrera.live.module.main.bean;

public class Compartment {
}
