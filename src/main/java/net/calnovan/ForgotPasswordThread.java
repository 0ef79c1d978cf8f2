/*
 * Runs the forgot-password mail request on a worker thread. It reports through onSuccess a Bundle
 * whose boolean "isfind" holds HttpDataHelper.forgotPasswordMail's result for the email.
 */
package net.calnovan;

import android.os.Bundle;

import net.calnovan.HttpDataAsynHelper.ResultCallback;

/**
 * 获取密码线程类
 * 
 */
final class ForgotPasswordThread extends Thread {
    final String email;
	final ResultCallback callback;

	/**
	 * 构造函数
	 * @param aEmail  查找邮箱
	 * @param aCallBack  查询回调结果
	 */
	ForgotPasswordThread(String aEmail, ResultCallback aCallBack) {
		super();
		this.email = aEmail;
		this.callback = aCallBack;
	}

	@Override
	public void run() {
		boolean isFind = HttpDataHelper.forgotPasswordMail(email);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isfind", isFind);
		// The callback is called without a null check, so one must be supplied.
		callback.onSuccess(bundle);
	}
}
