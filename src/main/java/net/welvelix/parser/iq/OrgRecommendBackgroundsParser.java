/*
 * Builds a list of OrganizationRecommendBackgrouds from the item tags of an IQ result and hands it
 * to onJxaOrganizationRecommendBackgrouds when the document ends. parseIQPackage first runs the
 * base class setup, records the IQ type, stores the listener and creates a fresh list, then starts
 * parsing with itself as tag listener. Error tags are ignored, so an error reply reports an empty
 * list rather than a code.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import net.dalrira.OrganizationRecommendBackgrouds;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class OrgRecommendBackgroundsParser extends BaseIQParser implements IqTagDispatcher.IqTagListener{
    final private String parserName = "OrganizationsRecommendBackgroudsParser";
    private ArrayList<OrganizationRecommendBackgrouds> backgrounds;

    @Override
    public void parseIQPackage(IqPacketHolder iqHolder, String data,JxaEventListener listener) throws Exception {
        super.parseIQPackage(iqHolder, data, listener);
        iqType = iqHolder.getType();
        callback = listener;
        backgrounds = new ArrayList<OrganizationRecommendBackgrouds>();
        startParse(iqHolder, data, this);
    }

    @Override
    public void processErrorStartTag(String name) {
        
    }

    @Override
    public void processSetStartTag(String name) {
        
    }

    @Override
    public void processGetStartTag(String name) {
        
    }

    @Override
    public void processResultStartTag(String name) {
        if(name.equals("item")){
            String id = readAttribute("fileid");
            String largeid = readAttribute("largefileid");
            // fileid and largefileid are passed through as read, with no check for empty values,
            // giving one entry per item in document order.
            OrganizationRecommendBackgrouds recommendbg = new OrganizationRecommendBackgrouds(id, largeid);
            if(backgrounds != null)
                backgrounds.add(recommendbg);
            return;
        }
        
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
    protected void onParseEnd() {
        super.onParseEnd();
        if (callback != null) {
            callback.onJxaOrganizationRecommendBackgrouds(backgrounds);
        }
    }
    
    
}
