/*
 * Reads an IQ reply only for its error code and reports it through the default EventBus. While
 * startParse walks the packet, an error-section start tag named error has its code attribute
 * converted to an int and stored in code. At document end, a CopilotCheckEvent carrying that code
 * is posted. Every other callback does nothing.
 */
package net.calnovan;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import de.greenrobot.event.EventBus;
import net.welvelix.parser.iq.IqParserBase;
import net.welvelix.parser.iq.IqTagDispatcher;

public class CopilotCheck extends IqParserBase implements IqTagDispatcher.IqTagListener {


    @Override
    public void parseIQPackage(IqPacketHolder holder, String xmlns, GiftListener listener) throws Exception {
        startParse(holder, xmlns, this);
        code = 0;
    }

    @Override
    public void processErrorStartTag(String name) {
        if ("error".equals(name)) {
            String codeAttr = readAttribute("code");
            // The raw attribute text goes to parseIntOrDefault with 601 as the default argument.
            code = NumberParseUtil.parseIntOrDefault(codeAttr, 601);
        }
    }

    @Override
    public void processSetStartTag(String name) {

    }

    @Override
    public void processGetStartTag(String name) {

    }

    @Override
    public void processResultStartTag(String name) {

    }

    @Override
    public void processEndTag(String name) {

    }

    @Override
    public void processStartDocument() {

    }

    @Override
    public void processEndDocument() {
        CopilotCheckEvent event = new CopilotCheckEvent();
        event.code = code;
        EventBus.getDefault().post(event);
    }

    public static class CopilotCheckEvent {
        /**
         * Starts at 0; only the value copied in from the parser at document end changes it.
         */
        public int  code    = 0;

    }
}
