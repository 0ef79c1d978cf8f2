/*
 * Holds one hall-of-fame entry as a serializable bean: profile strings, medal and milestone lists,
 * two flags and several integer rank fields, each read and written through a plain getter and
 * setter. Identity rests on jid alone, because equals and hashCode ignore every other field. So
 * entries with the same jid collapse into one as HashSet members or HashMap keys, even when their
 * other fields differ.
 */
package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 名人堂的名人
 */
public class ALCelebrity implements Serializable {

	private static final long serialVersionUID = -1499136005980306159L;
	/**
	 * Fixed tier codes running from 0 to 5; no setter in this class checks that a value lies in
	 * this range.
	 */
	public static final int NONE_MINGREN = 0;
	public static final int PUTONG_MINGREN = 1;
	public static final int CHAOJI_MINGREN = 2;
	public static final int ZHIZUN_MINGREN = 3;
	public static final int GUOWANG_MINGREN = 4;
	public static final int WANGHOU_MINGREN = 5;
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public int getFamouslevel() {
		return famouslevel;
	}

	public void setFamouslevel(int famouslevel) {
		this.famouslevel = famouslevel;
	}

	public String getSig() {
		return sig;
	}

	public void setSig(String sig) {
		this.sig = sig;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	/**
	 * Returns the stored list itself, so items a caller adds or removes change this celebrity's
	 * medals directly.
	 */
	public ArrayList<ALMedal> getMedals() {
		return medals;
	}

	/**
	 * Keeps the given reference; passing null replaces the starting empty list, after which
	 * getMedals returns null.
	 */
	public void setMedals(ArrayList<ALMedal> medals) {
		this.medals = medals;
	}

	public ArrayList<ALMilestone> getMilestones() {
		return milestones;
	}

	public void setMilestones(ArrayList<ALMilestone> milestones) {
		this.milestones = milestones;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getPhoto() {
		return photo;
	}

	public void setGlory(String glory) {
		this.glory = glory;
	}

	public String getGlory() {
		return glory;
	}

	public void setGolden(boolean isGolden) {
		this.isGolden = isGolden;
	}

	public boolean isGolden() {
		return isGolden;
	}

	public String getMedalnum() {
		return medalnum;
	}

	public void setMedalnum(String medalnum) {
		this.medalnum = medalnum;
	}

	public void setFake(boolean isFake) {
		this.isFake = isFake;
	}

	public boolean isFake() {
		return isFake;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	public void setGroup(String group) {
		this.group = group;
	}
	
	public void setLevel(String level) {
		this.level = level;
	}

	public String getGroup() {
		return group;
	}
	
	public String getLevel() {
		return level;
	}

	private String jid;
	private String nick;
	private String introduction;
	private String avatar;
	/**
	 * Both lists start empty, so their getters return a non-null list until a setter stores null.
	 */
	private ArrayList<ALMedal> medals = new ArrayList<ALMedal>();
	private String sig;
	private ArrayList<ALMilestone> milestones = new ArrayList<ALMilestone>();
	private String photo;
	/**
	 * glory is kept as text and starts as "0".
	 */
	private String glory = "0";
	private boolean isGolden = false;
	private boolean isFake = false;
	private int num;
	private String group;
	private String level;
	private String medalnum;
	private int star = 0;
	private int famouslevel;
	private int index;

	/**
	 * Hashes only jid so that it stays consistent with equals; a null jid gives 31 * 1 + 0 = 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((jid == null) ? 0 : jid.hashCode());
		return result;
	}

	/**
	 * Compares exact runtime classes, so a subclass instance never equals an ALCelebrity; two null
	 * jids count as equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ALCelebrity other = (ALCelebrity) obj;
		if (jid == null) {
			if (other.jid != null)
				return false;
		} else if (!jid.equals(other.jid))
			return false;
		return true;
	}

	/**
	 * Prints every field except medalnum; the medal and milestone lists appear through the list's
	 * own toString.
	 */
	@Override
	public String toString() {
		return "ALCelebrity [jid=" + jid + ", nick=" + nick
				+ ", introduction=" + introduction + ", avatar=" + avatar + ", medals=" + medals + ", sig="
				+ sig + ", milestones=" + milestones + ", photo=" + photo
				+ ", glory=" + glory + ", isGolden=" + isGolden + ", isFake="
				+ isFake + ", num=" + num + ", group=" + group + ", level=" + level + ", star=" + star + ", famouslevel=" + famouslevel + ", index=" + index + "]";
		
	}
}
