/*
 * Turns the subject elements of a result IQ into a numbered list of TiMuInfo questions. At
 * document end it reports them in one XMPP_REQUEST_DATI event, together with any error code.
 * parseIQPackage clears the error code, the counter and the list before startParse, so numbering
 * restarts at 1 for each packet.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import java.util.ArrayList;

import net.dalrira.TiMuInfo;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;
import com.elvavan.cnmeach.common.util.NumberParseUtil;

public class ExamQuestionParser extends IqParserBase implements
		IqTagListener {
	private int questionNum;
	private ArrayList<TiMuInfo> questions;

	public ExamQuestionParser() {
	}

	@Override
	public void parseIQPackage(IqPacketHolder iq, String packageData,
			GiftListener listener) throws Exception {
		errorCode = 0;
		this.listener = listener;
		questionNum = 0;
		questions = new ArrayList<TiMuInfo>();
		startParse(iq, packageData, this);
	}

	@Override
	public void processErrorStartTag(String tagName) {
		if (tagName.equals("error")) {
			// The code attribute of an error element, parsed with 0 as the default, becomes the
			// event's response code.
			errorCode = NumberParseUtil.parseIntOrDefault(
					readAttribute("code"), 0);
		}
	}

	@Override
	public void processSetStartTag(String tagName) {
	}

	@Override
	public void processGetStartTag(String tagName) {
	}

	@Override
	public void processResultStartTag(String tagName) {
		if ("subject".equals(tagName)) {
			TiMuInfo question = new TiMuInfo();
			question.tiMuId = NumberParseUtil
					.parseIntOrDefault(readAttribute("id"), 0);
			question.timuContent = readAttribute("content");
			question.optionA = readAttribute("optiona");
			question.optionB = readAttribute("optionb");
			question.optionC = readAttribute("optionc");
			String answer = readAttribute("answer");
			// A, B and C map to 1, 2 and 3. Anything else, including a missing or lowercase
			// answer, falls through to 1, so "c" gives 1.
			if ("B".equals(answer)) {
				question.answer = 2;
			} else if ("C".equals(answer)) {
				question.answer = 3;
			} else {
				question.answer = 1;
			}

			// Pre-increment numbers questions in document order: the first subject gets 1 and the
			// third gets 3.
			question.timuNum = ++questionNum;

			questions.add(question);
		}
	}

	@Override
	public void processEndTag(String tagName) {
	}

	@Override
	public void processStartDocument() {
	}

	@Override
	public void processEndDocument() {
		notifyResult();
	}

	@Override
	protected void notifyResult() {
		super.notifyResult();
		if (listener != null) {
			ALXmppEvent event = new ALXmppEvent(
					ALXmppEventType.XMPP_REQUEST_DATI);
			event.setResponseCode(errorCode);
			event.setData(questions);
			listener.onXmppEvent(event);
		}
	}
}
