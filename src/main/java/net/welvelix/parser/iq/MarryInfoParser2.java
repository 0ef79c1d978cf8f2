/*
 * Extracts only an error code from an IQ reply and passes it to onJxaGetInvicationResult on the
 * JxaEventListener when the document ends. The result, set and get callbacks ignore every tag, so
 * any reply without a matching error tag reports 0.
 */
package net.welvelix.parser.iq;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class MarryInfoParser2 extends BaseIQParser implements IqTagDispatcher.IqTagListener{
    private final String parserName = "PraseMarryInfo";
    private int resultCode;
    private final String errorName = "error";

    @Override
    public void parseIQPackage(IqPacketHolder iqHolder, String data,JxaEventListener listener) throws Exception {
        callback = listener;
        resultCode = 0;
        startParse(iqHolder, data, this);
    }

    @Override
    public void processErrorStartTag(String name) {
        if(name.equals(errorName)){
            String code = readAttribute("code");
            // A missing or non-numeric code attribute also yields 0, so such a reply reports the
            // same as one with no error tag.
            resultCode = NumberParseUtil.parseIntOrDefault(code, 0);
            return;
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
        onParseEnd();
        
    }

    @Override
    protected void onParseEnd(){
        super.onParseEnd();
        if(callback != null){
            callback.onJxaGetInvicationResult(resultCode);
        }
    }
}
