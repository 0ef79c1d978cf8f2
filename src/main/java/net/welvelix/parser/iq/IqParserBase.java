/*
 * Shared base for the IQ parsers. startParse wraps the packet XML in an XmlIqParserHandler, which
 * feeds tags to an IqTagDispatcher that calls back the subclass's IqTagListener methods.
 * readAttribute and readText read from that handler, so they work only while startParse is
 * running. Subclasses override parseIQPackage to reset their state and call startParse, and
 * override notifyResult to report results.
 */
package net.welvelix.parser.iq;

import java.io.IOException;

import net.calnovan.GiftListener;
import net.calnovan.IQType;
import net.calnovan.IqPacketHolder;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 所有页面解析类基类 requestIQ 解析类的公共部分抽出来
 * 
 */
public class IqParserBase extends IqPlaceholder implements IqEventParser {

	private final String parserName = "IQParser";
	protected IQType iqType = IQType.RESULT;
	protected GiftListener listener;
	protected XmlIqParserHandler xmlReader;
	protected final String errorTag = "error";

	protected int errorCode = 0;

	protected int code;

	public IqParserBase() {

	}

	@Override
	public void parseIQPackage(IqPacketHolder holder, String data,
			GiftListener callbackListener) throws Exception {
	}

	protected void startParse(IqPacketHolder holder, String data,
			IqTagDispatcher.IqTagListener callbackListener) {

		// Any exception from building or running the handler is printed and swallowed here, so it
		// never reaches the caller of parseIQPackage.
		try {
			xmlReader = new XmlIqParserHandler(data, holder.getType(),
					callbackListener);
			xmlReader.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected String readText() {
		// Stays null if reading the element text throws.
		String val = null;
		try {
			val = this.xmlReader.nextText();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return val;
	}

	protected String readAttribute(String name) {
		return this.xmlReader.getAttribute(name);
	}

	protected class XmlIqParserHandler extends net.dorroria.IntParser {
		protected IQType type;

		private IqTagDispatcher.IqTagListener handler;

		protected XmlIqParserHandler(String xml, IQType xmlType,
				IqTagDispatcher.IqTagListener callbackListener) throws XmlPullParserException {
			this.type = xmlType;
			this.handler = callbackListener;
			setInput(xml);

		}

		protected void start() throws XmlPullParserException, IOException {
			IqTagDispatcher iqTag = new IqTagDispatcher(
					this, this.type, this.handler);
			parse(iqTag);
			iqTag.flush();
		}

	}

	/**
	 * notify iq result to the package listener
	 */
	protected void notifyResult() {
	}

}
