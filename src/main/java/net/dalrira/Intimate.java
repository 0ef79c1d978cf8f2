/*
 * Serializable holder of string fields, one int flag and a list of Fellow objects, set and read
 * through plain getters and setters that do no checks. Three boolean checks are derived from the
 * raw strings: isAgree compares action to "agree", isAddNewMember parses isaddnew as an integer,
 * and isModinfo compares isModinfo to "1". id and jid start as empty strings and fellows as an
 * empty list. Every other field starts as null, or 0 for isMeJoin, until its setter is called.
 */
package net.dalrira;

import android.text.TextUtils;

import com.elvavan.cnmeach.common.util.NumberParseUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class Intimate implements Serializable {

    /**
     * A fixed serial version means a changed class still reads stored instances as long as the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -6672525317842596378L;
    private String id = "";
    private String name;
    private String jid = "";
    
    public String getJid() {
        return jid;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }
    private String status;
    /**
     * Starts as an empty list, but setFellows stores whatever reference it is given, null
     * included, so getFellows can return null after such a call.
     */
    private ArrayList<Fellow> fellows = new ArrayList<Fellow>();

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;
    private String totempic;

    public String getTotempic() {
        return totempic;
    }

    public void setTotempic(String totempic) {
        this.totempic = totempic;
    }

    /**
     * 错误码
     */
    private String errorCode;
    /**
     * 等级
     */
    private String level;
    /**
     * 等级名称
     */
    private String levelName;
    /**
     * 当前要完成的任务
     */
    private String tache;
    /**
     * 下一个阶段任务
     */
    private String upTache;
    private String launch;
    /**
     * 操作名称(agree同意加入家族)
     */
    private String action;
    private String callName;//家族名称
    
    private String isaddnew;
    
    /**
     * Kept as a raw int; none of the shown methods derive a boolean from it.
     */
    private int isMeJoin;//是否是我加入的群
    
    /**
     * 是否修改过资料信息标记，可能值为“null”、“0”、“1”
     */
    private String isModinfo;
    
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<Fellow> getFellows() {
        return fellows;
    }

    public void setFellows(ArrayList<Fellow> fellows) {
        this.fellows = fellows;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getTache() {
        return tache;
    }

    public void setTache(String tache) {
        this.tache = tache;
    }

    public String getUpTache() {
        return upTache;
    }

    public void setUpTache(String upTache) {
        this.upTache = upTache;
    }

    public String getLaunch() {
        return launch;
    }

    public void setLaunch(String launch) {
        this.launch = launch;
    }

    /**
     * 获得操作名称
     */
    public String getAction() {
        return action;
    }

    /**
     * 设置操作名称
     */
    public void setAction(String action) {
        this.action = action;
    }

    /**
     * 判断是否进来的群
     */
    public boolean isAgree() {
        // TextUtils.equals matches case-sensitively, so "agree" gives true, while "Agree" or a
        // null action gives false.
        if (TextUtils.equals(action, "agree")) {
            return true;
        }
        return false;
    }

	public void setCallName(String callName) {
		this.callName = callName;
	}

	public String getCallName() {
		return callName;
	}

	public String getIsaddnew() {
		return isaddnew;
	}

	public void setIsaddnew(String isaddnew) {
		this.isaddnew = isaddnew;
	}

	public int getIsMeJoin() {
		return isMeJoin;
	}

	public void setIsMeJoin(int isMeJoin) {
		this.isMeJoin = isMeJoin;
	}

	public boolean isAddNewMember() {
		// Only the == 1 test decides the result: "1" gives true, while "0" or "2" gives false, and
		// so does any text that parseIntOrDefault replaces with the default 0.
		if (NumberParseUtil.parseIntOrDefault(isaddnew, 0) != 0
				&& NumberParseUtil.parseIntOrDefault(isaddnew, 0) == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the raw text; use isModinfo() for the derived true or false flag.
	 */
	public String getIsModinfo() {
		return isModinfo;
	}

	public boolean isModinfo() {
		// Putting the literal first keeps a null field from throwing. Only "1" gives true; "0",
		// "null" and null all give false.
		return "1".equals(isModinfo);
	}

	public void setIsModinfo(String isModinfo) {
		this.isModinfo = isModinfo;
	}
    
    
}
