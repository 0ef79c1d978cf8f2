/*
 * Passes the result string of a finished Qiniu upload, with the message it was built for, to the
 * service's handleUploadResult; failures trigger nothing.
 */
package net.calnovan;

import com.elvavan.cnmeach.common.util.QiniuUtil;

import net.dalrira.Message;

/**
 * 七牛上传完成后，将结果交给服务处理
 */
class UploadCallback implements QiniuUtil.UploadCallback {
	final TalreraService service;
	final Message message;

	UploadCallback(TalreraService service, Message message) {
		this.service = service;
		this.message = message;
	}

	@Override
	public void onSuccess(String result) {
		service.handleUploadResult(message, result);
	}

	@Override
	public void onFailure() {

	}
}
