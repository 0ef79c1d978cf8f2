/*
 * Parses a list of users under protection into one User per item tag plus a single ProtectInfo
 * summary, and passes them with an error code to onJxaGetMyProtectUserList. parseIQPackage resets
 * the fields and starts the tag walk with this instance as listener. Result start tags fill the
 * list in document order, and processEndDocument leads to onParseEnd. A protect tag sets levels
 * that apply to the item tags read after it, so tag order in the packet matters.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.ProtectInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class MyProtectUserListIQParser extends BaseIQParser implements IqTagListener{
    private final String parserName 	= "ParseGetMyProtectUserList";
    private final String errorTag		= "error";
    
    private ArrayList<User> users       = null;   
    private ProtectInfo protectInfo     = null;
    private int errorCode = 0;
    private int protectLevel 	        = 0;   //守护等级
    private int titleLevel 		        = 0;   //角色名称等级
    
    @Override
    public void parseIQPackage(IqPacketHolder holder, String where,
            JxaEventListener aListener) throws Exception {
        // All per-packet state is reset here. The list and ProtectInfo are new objects because the
        // callback receives these references.
        callback        = aListener;
        errorCode       = 0;
        protectLevel 	= 0;      
        titleLevel		= 0;
        users 	        = null;  
        protectInfo     = null;
        
        users 	        = new ArrayList<User>();  
        protectInfo     = new ProtectInfo();
        
        startParse(holder, where, this);
    }

    @Override
    public void processErrorStartTag(String tag) {
        if(tag.equals(errorTag))
        {
            //error code.
            String code     = readAttribute("code");   
            errorCode       = NumberParseUtil.parseIntOrDefault(code, 0);
        }
    }

    @Override
    public void processSetStartTag(String tag) {
        
    }

    @Override
    public void processGetStartTag(String tag) {
        
    }

    @Override
    public void processResultStartTag(String tag) {
        if(tag.equals("protect"))
        {
            // The single level attribute feeds both titleLevel and protectLevel. A missing or
            // non-numeric value gives 0.
            titleLevel      = NumberParseUtil.parseIntOrDefault(readAttribute("level"), 0);
            protectLevel    = titleLevel;
        }else if(tag.equals("item"))
        {
            User user   = new User();
            user.setJid(readAttribute("username"));
            user.setNick(readAttribute("nick"));
            user.setSex(readAttribute("sex"));
            user.setmAvatar(readAttribute("avatar"));
            user.setFamouslevel(NumberParseUtil.parseIntOrDefault(readAttribute("famouslevel"), 0));
            user.setVauthed(NumberParseUtil.parseIntOrDefault(readAttribute("vauthed"), 0));
            
            user.setViplevel(NumberParseUtil.parseIntOrDefault(readAttribute("viplevel"), 0));
            
            user.setGlobalGlmour(NumberParseUtil.parseIntOrDefault(readAttribute("meililevel"), 0));
            user.setAreaGlobalGlmour(NumberParseUtil.parseIntOrDefault(readAttribute("areameililevel"), 0));
            user.setGlobalGreet(NumberParseUtil.parseIntOrDefault(readAttribute("nvshenlevel"), 0));
            user.setAreaGlobalGreet(NumberParseUtil.parseIntOrDefault(readAttribute("areanvshenlevel"), 0));
            // Days go onto the user's relation object, not onto the User itself.
            user.getRelation().setProtectDays(NumberParseUtil.parseIntOrDefault(readAttribute("days"), 0));
            user.shen = readAttribute("shen");
            
            // titleLevel stays in force for every later item, but protectLevel is cleared after
            // the first one, so only the first item after a protect tag gets a relation level.
            // Example: protect level="3" followed by items A and B gives both A and B title level
            // 3, but only A gets relation level 3.
            user.setTitleLevel(titleLevel);
            // A level of 0 means no level was read, so the relation level keeps the User default.
            if (protectLevel != 0) {
                user.getRelation().setLevel(protectLevel);
                protectLevel    = 0;
            }
            users.add(user);
        }else if(tag.equals("extend"))
        {
            // Only the extend tag fills the summary ProtectInfo. Item tags never touch it.
            protectInfo.setDays(NumberParseUtil.parseIntOrDefault(readAttribute("totaldays"), 0));
            protectInfo.setRank(NumberParseUtil.parseIntOrDefault(readAttribute("rank"), 0));
            protectInfo.setGap(NumberParseUtil.parseIntOrDefault(readAttribute("gap"), 0));
        }
    }

    @Override
    public void processEndTag(String tag) {
    
    }

    @Override
    public void processStartDocument() {
        
    }

    @Override
    public void processEndDocument() {
        onParseEnd();
    }
    
    @Override
    protected void onParseEnd()
    {
        super.onParseEnd();
        // When no error tag appears, the callback gets errorCode 0 together with whatever users
        // were read.
        if (callback != null) 
        {
            callback.onJxaGetMyProtectUserList(errorCode, users, protectInfo);
        }
    }

}
