package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class ALMedal implements Serializable {

	private static final long serialVersionUID = 1L;

	public int medalType;
	public int medalProcess;
	private String id;
	private String name;
	private String condition;
	private String exp;
	private String glmour;
	private String avatar;
	private String avatar2;
	private String curfileid;
	private boolean actived;
	private boolean canLight;
	private boolean update;
	private boolean conditionMet;
	private String curlevel;
	private ArrayList<MedalLevel> levelList;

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

	public String getCondition() {
		return condition;
	}

	public void setCondition(String condition) {
		this.condition = condition;
	}

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

	public String getGlmour() {
		return glmour;
	}

	public void setGlmour(String glmour) {
		this.glmour = glmour;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAvatar2() {
		return avatar2;
	}

	public void setAvatar2(String avatar2) {
		this.avatar2 = avatar2;
	}

	public String getCurfileid() {
		return curfileid;
	}

	public void setCurfileid(String curfileid) {
		this.curfileid = curfileid;
	}

	public boolean isActived() {
		return actived;
	}

	public void setActived(boolean actived) {
		this.actived = actived;
	}

	public boolean isCanLight() {
		return canLight;
	}

	public void setCanLight(boolean canLight) {
		this.canLight = canLight;
	}

	public boolean isUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public boolean isConditionMet() {
		return conditionMet;
	}

	public void setConditionMet(boolean conditionMet) {
		this.conditionMet = conditionMet;
	}

	public String getCurlevel() {
		return curlevel;
	}

	public void setCurlevel(String curlevel) {
		this.curlevel = curlevel;
	}

	public ArrayList<MedalLevel> getLevelList() {
		return levelList;
	}

	public void setLevelList(ArrayList<MedalLevel> levelList) {
		this.levelList = levelList;
	}

	/** Medals are the same medal when their ids are (the medal wall finds a lit medal by its id). */
	@Override
	public boolean equals(Object o) {
		return o instanceof ALMedal && (id == null ? ((ALMedal) o).id == null : id.equals(((ALMedal) o).id));
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

}
