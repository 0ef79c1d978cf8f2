/*
 * A parse entry point shaped like IqEventParser's, but its results are reported to a
 * JxaEventListener.
 */
package net.welvelix.parser.iq;

import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public interface IqSimpleParser {
	public void parseIQPackage(IqPacketHolder iqPacketHolder, String packet ,JxaEventListener callback) throws Exception;
}
