/*
 * A parse entry point whose results go to a GiftListener rather than a JxaEventListener.
 */
package net.welvelix.parser.iq;

import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public interface IqEventParser {
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String packet ,GiftListener listener) throws Exception;
}
