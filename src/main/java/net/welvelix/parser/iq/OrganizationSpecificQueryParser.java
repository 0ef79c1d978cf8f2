/*
 * Builds one Organization from a detailed IQ reply and sends it, with any error code text, to a
 * GiftListener as a QUERY_SPECT_ORG event. parseIQPackage creates the Organization and three lists
 * for members, honors and VIPs, hands the lists to the organization, and resets the item-routing
 * state before passing itself to startParse. In processResultStartTag, plain value tags are copied
 * onto the organization, while item tags are routed by the stage and visitant fields that earlier
 * section tags set. processEndDocument calls notifyResult once the whole reply is read.
 */
package net.welvelix.parser.iq;

import java.util.ArrayList;

import com.elvavan.cnmeach.common.util.LogUtil2;
import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.common.util.StringUtil;
import net.dalrira.OrgHonor;
import net.dalrira.Organization;
import net.dalrira.OrganizationMember;
import net.calnovan.ALXmppEvent;
import net.calnovan.ALXmppEventType;
import net.calnovan.GiftListener;
import net.calnovan.IqPacketHolder;

public class OrganizationSpecificQueryParser extends IqParserBase implements IqTagDispatcher.IqTagListener{
    private final String parserName = "OrganizationsSpecificQueryParser";
    private Organization organization;
    private ArrayList<OrganizationMember> members;
    private ArrayList<OrgHonor> honors;
    private ArrayList<OrganizationMember> vips;
    /** 1 while reading member items, 2 while reading honor items */
    private int stage;
    private String errorCodeText = null;
    private boolean visitant = false;

    @Override
    public void parseIQPackage(IqPacketHolder iqHolder, String data,GiftListener listener) throws Exception {
        super.parseIQPackage(iqHolder, data, listener);
        iqType = iqHolder.getType();
        this.listener = listener;
        organization = new Organization();
        members = new ArrayList<OrganizationMember>();
        honors = new ArrayList<OrgHonor>();
        vips = new ArrayList<OrganizationMember>();
        organization.setMembers(members);
        organization.setHonors(honors);
        organization.setOrganizationVips(vips);
        // Stage 0 means no section has opened yet, and item tags seen then are dropped unless a
        // visitant tag came first.
        stage = 0;
        errorCodeText = null;
        visitant = false;
        startParse(iqHolder, data, this);
    }

    @Override
    public void processErrorStartTag(String name) {
        if(name.equals("error")){
            errorCodeText = readAttribute("code");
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
        LogUtil2.debug("==========processResultStartTag");
        String value;
        // Each value branch returns after storing its value, so a tag name is handled by at most
        // one branch. visitant is the exception: it carries on through the later checks without
        // matching any of them.
        if(name.equals("id")){
            value = readText();
            
            if(organization != null)
            organization.setId(value);
            return;
        }
        if(name.equals("logo")){
            value = readText();
            if(organization != null)
            organization.setLogo(value);
            return;
        }
        if(name.equals("name")){
            // The name tag carries both a color attribute and the name text, and both are read
            // before either is stored.
            value = readAttribute("color");
            String nameText = readText();
            if(organization != null){
                organization.setNamecolor(value);
                organization.setName(nameText);
            }
            return;
        }
        
        if (name.equals("rank")) {
            value = readText();
            if(organization != null)
            organization.setRank(value);
            return;
        }
        if (name.equals("title")) {
            value = readText();
            if(organization != null)
            organization.setTitle(value);
            return;
        }
        if (name.equals("dateline")) {
            value = readText();
            if(organization != null)
            organization.setDateline(value);
            return;
        }
        if (name.equals("totalgp")) {
            value = readText();
            if(organization != null)
            organization.setTotalgp(value);
            return;
        }
        if (name.equals("weekgp")) {
            value = readText();
            if(organization != null)
            organization.setWeekgp(value);
            return;
        }
        if (name.equals("exp")) {
            value = readAttribute("cur");
             String  next = readAttribute("next");
             String level = readAttribute("level");
             String title = readAttribute("title");
             if(organization != null){
                organization.setExpCur(value);
                organization.setExpNext(next);
                organization.setExpLevel(level);
                organization.setExpTitle(title);
                // Besides the raw strings, level is parsed into an int that falls back to 0:
                // level="7" gives 7, and level="" gives 0.
                organization.setLevel(NumberParseUtil.parseIntOrDefault(level, 0));
             }
            return;
        }
        
        if (name.equals("members")) {
            // Opening members switches item routing to member entries and ends any visitant run.
            stage = 1;
            visitant = false;
             String max = readAttribute("max");
             String cur = readAttribute("cur");
             if(organization != null){
                 // max and cur are set only when present, and they use Integer.parseInt, so
                 // non-numeric text throws NumberFormatException. For example, max="50" cur="12"
                 // sets 50 and 12.
                 if(!StringUtil.isEmpty(max)){
                     organization.setMemberMax(Integer.parseInt(max));
                 }
                 if(!StringUtil.isEmpty(cur)){
                     organization.setMemberCur(Integer.parseInt(cur));
                 }
             }
             return;
        }
     
        if (name.equals("visitant")) {
            // There is no return; visitant stays set until a members or honors section starts, so
            // items until then become VIP entries, whatever the stage.
            visitant = true;
        }
        
        // Routing order matters here. The visitant check comes before the stage checks, so after a
        // members tag followed by a visitant tag, the next items go to vips even though stage is
        // 1.
        if (name.equals("item")) {
            if (visitant) {
                OrganizationMember mem = new OrganizationMember();
                mem.setJid(readAttribute("jid"));
                mem.setAvatar(readAttribute("avatar"));
                mem.setNick(readAttribute("nick"));
                vips.add(mem);
                return;
            }
            
            if (stage == 1) {
             String level = readAttribute("level");
             String jid = readAttribute("jid");
             String avatar = readAttribute("avatar");
             String nick = readAttribute("nick");
                 // A member item without a level is skipped entirely, because OrganizationMember
                 // needs an int level. A non-numeric level throws NumberFormatException.
                 if (StringUtil.isEmpty(level)) {
                     return;
                 }
                 // For example, an item with level="2" jid="a" avatar="b" nick="c" inside the
                 // members section adds a member with level 2.
                 OrganizationMember member = new OrganizationMember(Integer.parseInt(level), jid, avatar, nick);
                 if(members != null) members.add(member);
                 return;
            }
            
            if (stage == 2) {
                value = readAttribute("fileid");
                String lighten = readAttribute("lighten");
                OrgHonor honor = new OrgHonor(value, lighten);
                // fileid2 is set after construction, because the constructor takes only fileid and
                // lighten.
                honor.setFileid2(readAttribute("fileid2"));
                if(honors != null) honors.add(honor);
                return;
            }
            return;
            
        }
        
        if (name.equals("myorg")) {
            // signed comes from an attribute and the myorg value from the text. Each is stored
            // only when non-empty, and the text is parsed strictly with Integer.parseInt.
            value = readAttribute("signed");
            String myorg= readText();
            if (!StringUtil.isEmpty(myorg))
            if(organization != null) organization.setMyorg(Integer.parseInt(myorg));
            if (!StringUtil.isEmpty(value)) {
                if(organization != null) organization.setSigned(value);
            }            
            return;
        }
        
        // sig, largelogo, open, openspeak, openplaza, background and directjoin all skip empty
        // text, so an empty element keeps the Organization's existing value.
        if (name.equals("sig")) {
            String sig= readText();
            if (!StringUtil.isEmpty(sig)) {
                if(organization != null) organization.setSig(sig);
            }
            return;
        }
        
        if (name.equals("largelogo")) {
            value = readText();
            if (!StringUtil.isEmpty(value)) {
                if(organization != null) organization.setLargelogo(value);
            }
            return;
        }
        
        if (name.equals("open")) {
            value = readText();
            if(!StringUtil.isEmpty(value)){
                if(organization != null) organization.setOpen(value);
            }
            return;
        }
        // openspeak and openplaza are stored through setOpenForPost and setOpenForView, not
        // through setters named after their tags.
        if (name.equals("openspeak")) {
            value = readText();
            if (!StringUtil.isEmpty(value)) {
                if (organization != null) organization.setOpenForPost(value);
            }
            return;
        }
        if (name.equals("openplaza")) {
            value = readText();
            if (!StringUtil.isEmpty(value)) {
                if (organization != null)
                    organization.setOpenForView(value);
            }
            return;
        }
        if(name.equals("background")){
            value = readText();
            if(!StringUtil.isEmpty(value)){
                if(organization != null) organization.setBackground(value);
            }
            return;
        }
        
        if (name.equals("honors")) {
            // Opening honors switches item routing to OrgHonor entries and clears visitant, so VIP
            // collection stops here too.
            stage = 2;
            visitant = false;
            return;
        }
        
        if (name.equals("fundgold")) {
            // fundgold and signcount store the text without an emptiness check, so an empty
            // element overwrites any earlier value.
            organization.setFundgold(readText());
            return;
        }
        if(name.equals("directjoin")){
            value = readText();
            if(!StringUtil.isEmpty(value)){
                // directJoin is a field assigned directly rather than through a setter.
                if(organization != null) organization.directJoin = value;
            }
            return;
        }
        if (name.equals("signcount")) {
            LogUtil2.debug("==========signcount");
            organization.setSigncount(readText());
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
        notifyResult();
    }

    @Override
    protected void notifyResult() {
        super.notifyResult();
        if(listener != null){
            ALXmppEvent evt = new ALXmppEvent(ALXmppEventType.QUERY_SPECT_ORG);
            evt.setData(organization);
            // errorCodeText stays null when no error tag appeared, while the organization is sent
            // whenever a listener exists, filled or not.
            evt.setStrData1(errorCodeText);
            listener.onXmppEvent(evt);
        }
    }
    
    
}
