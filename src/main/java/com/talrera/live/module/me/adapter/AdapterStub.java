/*
 * Empty package-private class with no members or behavior.
 */
package com.talrera.live.module.me.adapter;

class AdapterStub {}
