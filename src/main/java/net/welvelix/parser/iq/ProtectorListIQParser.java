/*
 * Parses a user's protector list. Item tags become Users, an extend tag fills a ProtectInfo
 * summary and the mineprotect flag, and a protect tag sets levels for the items read after it. At
 * end of document onJxaGetProtectorList receives the error code, the flag, the users and the
 * summary. The fields carry state between tag callbacks and are reset on every parseIQPackage
 * call.
 */
package net.welvelix.parser.iq;

import net.welvelix.parser.iq.IqTagDispatcher.IqTagListener;

import com.elvavan.cnmeach.common.util.NumberParseUtil;
import com.elvavan.cnmeach.module.personalinfo.User;

import java.util.ArrayList;

import net.dalrira.ProtectInfo;
import net.calnovan.IqPacketHolder;
import net.calnovan.JxaEventListener;

public class ProtectorListIQParser extends BaseIQParser implements IqTagListener{
    private final String parserName 	= "ParseGetProtectorList";
    private final String errorTag		= "error";
    
    private ArrayList<User> users       = null;
    private ProtectInfo protectInfo     = null;
    private int errorCode = 0;
    private int protectLevel 	        = 0;   //守护等级
    private int titleLevel 		        = 0;   //角色名称等级
    /**
     * This is true only when the extend tag's mineprotect attribute is exactly "true". It stays
     * false when no extend tag arrives.
     */
    private boolean mineProtect         = false;
    
    @Override
    public void parseIQPackage(IqPacketHolder holder, String where,
            JxaEventListener aListener) throws Exception {
        callback        = aListener;
        errorCode       = 0;
        protectLevel 	= 0;      
        titleLevel		= 0;
        users 	        = null;  
        protectInfo     = null;
        
        // A new list and ProtectInfo are made on each call because the callback keeps these
        // references.
        users 	        = new ArrayList<User>();  
        mineProtect     = false;
        protectInfo 	= new ProtectInfo();
        
        startParse(holder, where, this);
    }

    @Override
    public void processErrorStartTag(String tag) {
        if(tag.equals(errorTag))
        {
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
            // One level attribute sets both levels. A missing or non-numeric value gives 0.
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
            // Days go onto the user's relation object.
            user.getRelation().setProtectDays(NumberParseUtil.parseIntOrDefault(readAttribute("days"), 0));
            user.shen = readAttribute("shen");
            
            // Here both levels stay in force for every later item. Example: protect level="2"
            // followed by items A and B gives both A and B title level 2 and relation level 2.
            user.setTitleLevel(titleLevel);
            // A level of 0 leaves the relation level at the User default.
            if (protectLevel != 0) {
                user.getRelation().setLevel(protectLevel);
            }
            users.add(user);
        }else if(tag.equals("extend"))
        {
            // Only the exact text "true" counts. Any other value gives false.
            if(readAttribute("mineprotect").equals("true"))
            {
                mineProtect = true;
            }else
            {
                mineProtect = false;
            }
            // The totaldays attribute is stored as days on the summary.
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
        if (callback != null) 
        {
            callback.onJxaGetProtectorList(errorCode, mineProtect, users, protectInfo);
        }
    }
    
}
