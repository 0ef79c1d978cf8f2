package com.elvavan.cnmeach.common.base;

import net.calnovan.RegisterStepSender;

/**
 * Receives the answer to a registration-step report; the report needs no follow-up.
 */
class RegisterStepResultHandler implements RegisterStepSender.ResultListener {
	final BaseActivity activity;

	RegisterStepResultHandler(BaseActivity activity) {
		this.activity = activity;
	}
}
