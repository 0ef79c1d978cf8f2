/*
 * Fills one PlazaPriceList from an IQ reply and passes it to onJxaOrganizationPlazaPriceList when
 * the document ends. parseIQPackage runs base setup, records the IQ type, stores the callback and
 * creates a fresh PlazaPriceList, then hands itself to startParse with the packageId string as the
 * data. The same eight price tags are accepted in both set and result replies with identical
 * handling, and result replies also accept two voice tags that carry a money_type attribute. Error
 * tags are ignored, so an error reply still reports the freshly created list.
 */
package net.welvelix.parser.iq;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.StringUtil;
import com.elvavan.cnmeach.module.piazza.PlazaPriceList;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class PlazaPriceListParser extends BaseIQParser implements IqTagDispatcher.IqTagListener{
    private PlazaPriceList priceList;

    @Override
    public void parseIQPackage(IqPacketHolder iqHolder, String packageId,
            JxaEventListener listener) throws Exception {
        super.parseIQPackage(iqHolder, packageId, listener);
        iqType = iqHolder.getType();
        callback = listener;
        
        priceList = new PlazaPriceList();
        
        startParse(iqHolder, packageId, this);
    }

    @Override
    public void processErrorStartTag(String name) {
        
    }

    @Override
    public void processSetStartTag(String name) {
        String value;
        // Any change to the tag handling here has a twin in processResultStartTag, which repeats
        // these eight branches.
        if(name.equals("normal")){
            // normal, color, topmost and colorandtop store the text as read, even when it is
            // empty.
            value = readText();
            if(priceList != null){
                priceList.setNormal(value);
            }
            return;
        }
        if(name.equals("color")){
            value = readText();
            if(priceList != null){
                priceList.setColor(value);
            }
            return;
        }
        if(name.equals("topmost")){
            value = readText();
            if(priceList != null){
                priceList.setTopmost(value);
            }
            return;
        }
        if(name.equals("colorandtop")){
            value = readText();
            if(priceList != null){
                priceList.setColorandtop(value);
            }
            return;
        }
        if (name.equals("njd")) {
            value = readText();
            if(priceList != null){
                long longValue = 0L;
                // njd and tjd become longs, with empty text giving 0: "120" gives 120L and ""
                // gives 0L. Non-numeric text throws NumberFormatException from Long.parseLong.
                if(!StringUtil.isEmpty(value))
                longValue = Long.parseLong(value);
                priceList.setNjd(longValue);
            }
            return;
        }
        if (name.equals("tjd")) {
            value = readText();
            if(priceList != null){
                long longValue = 0L;
                if(!StringUtil.isEmpty(value))
                longValue = Long.parseLong(value);
                priceList.setTjd(longValue);
            }
            return;
        }
        if (name.equals("voice")) {
            value = readText();
            // voice and othernjd are stored only when non-empty, so an empty element keeps the
            // list's existing value.
            if(priceList != null && !TextUtils.isEmpty(value)){
                priceList.setVoice(value);
            }
            return;
        }
        if (name.equals("othernjd")) {
            value = readText();
            if(priceList != null && !TextUtils.isEmpty(value)){
                priceList.setOthernjd(value);
            }
            return;
        }
    }

    @Override
    public void processGetStartTag(String name) {
        
    }

    @Override
    public void processResultStartTag(String name) {
     String value;
        // These are the same eight branches as in processSetStartTag. Keep the two in step when
        // adding or changing a price tag.
        if(name.equals("normal")){
            value = readText();
            if(priceList != null){
                priceList.setNormal(value);
            }
            return;
        }
        if(name.equals("color")){
            value = readText();
            if(priceList != null){
                priceList.setColor(value);
            }
            return;
        }
        if(name.equals("topmost")){
            value = readText();
            if(priceList != null){
                priceList.setTopmost(value);
            }
            return;
        }
        if(name.equals("colorandtop")){
            value = readText();
            if(priceList != null){
                priceList.setColorandtop(value);
            }
            return;
        }
        if (name.equals("njd")) {
            value = readText();
            if(priceList != null){
                long longValue = 0L;
                if(!StringUtil.isEmpty(value))
                longValue = Long.parseLong(value);
                priceList.setNjd(longValue);
            }
            return;
        }
        if (name.equals("tjd")) {
            value = readText();
            if(priceList != null){
                long longValue = 0L;
                if(!StringUtil.isEmpty(value))
                longValue = Long.parseLong(value);
                priceList.setTjd(longValue);
            }
            return;
        }
        if (name.equals("voice")) {
            value = readText();
            // As in the set handler, TextUtils.isEmpty treats both null and zero-length text as
            // empty.
            if(priceList != null && !TextUtils.isEmpty(value)){
                priceList.setVoice(value);
            }
            return;
        }
        if (name.equals("othernjd")) {
            value = readText();
            if(priceList != null && !TextUtils.isEmpty(value)){
                priceList.setOthernjd(value);
            }
            return;
        }
        if (name.equals("voice_normal")) {
            // voice_normal and voice_top are handled only in result replies, and each stores both
            // the money_type attribute and the price text. In each case the attribute is read
            // before readText.
            String moneytype = readAttribute("money_type");
            priceList.setVoiceNormalMoneyType(moneytype);
            priceList.setVoice_nomal(readText());
            return;
        }
        if (name.equals("voice_top")) {
            String moneytype = readAttribute("money_type");
            priceList.setVoice_top(readText());
            priceList.setVoiceTopMoneyType(moneytype);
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
        // onParseEnd runs at the end of the document, and that is when the callback is made.
        onParseEnd();
    }

    @Override
    protected void onParseEnd() {
        super.onParseEnd();
        // The callback receives the PlazaPriceList object itself, filled by whichever tags
        // arrived. Fields for absent tags keep the values the new object started with.
        if (callback != null) {
            callback.onJxaOrganizationPlazaPriceList(priceList);
        }
    }

}
