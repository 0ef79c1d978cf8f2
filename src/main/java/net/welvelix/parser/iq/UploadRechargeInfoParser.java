package net.welvelix.parser.iq;

import net.calnovan.IQType;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

/**
 * The answer to an uploaded recharge order (jabber:iq:moblove:upload:recharge:info): a result lets
 * the payment go on; an error is left to the caller's timeout.
 */
public class UploadRechargeInfoParser implements IqSimpleParser {

	@Override
	public void parseIQPackage(IqPacketHolder holder, String packet, JxaEventListener callback) throws Exception {
		if (callback != null && holder.getType() == IQType.RESULT) {
			callback.onJxaGetUploadRechargeInfoSuccessEvent();
		}
	}
}
