/*
 * Runnable whose run does nothing, for use wherever a Runnable is required but no work is wanted.
 */
package com.elvavan.cnmeach.module.personalinfo;

/**
 * 空实现的Runnable
 */
class NoOpRunnable implements Runnable {

	final NewPersonInfo personInfo;

	NoOpRunnable(NewPersonInfo personInfo) {
		this.personInfo = personInfo;
	}

	@Override
	public void run() {
	}
}
