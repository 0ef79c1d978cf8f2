package net.dalrira;

import android.graphics.Bitmap;
import java.io.Serializable;

public class Car implements Serializable {

	private static final long serialVersionUID = 1L;

	private String jid;
	private String rank;
	private String avatar;
	private String nick;
	private String nickColor;
	private String cName;
	private String cLevel;
	private String cSpeed;
	private String cMileage;
	private String cLight;
	private String cRunning;
	private String famouslevel;
	private String cBase;
	private String cFamadd;
	private String cExpadd;
	private String cGasadd;
	private String cStatus;
	private String vicejid;
	private String viceavatar;
	private String vicenick;
	private String viceFamouslevel;
	private String cId;
	private String fileid;
	private String carid;
	private String is_copilot;
	private String score;
	private String cNextLevel;
	private boolean nullValue;
	private transient Bitmap icon;

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getNickColor() {
		return nickColor;
	}

	public void setNickColor(String nickColor) {
		this.nickColor = nickColor;
	}

	public String getcName() {
		return cName;
	}

	public void setcName(String cName) {
		this.cName = cName;
	}

	public String getcLevel() {
		return cLevel;
	}

	public void setcLevel(String cLevel) {
		this.cLevel = cLevel;
	}

	public String getcSpeed() {
		return cSpeed;
	}

	public void setcSpeed(String cSpeed) {
		this.cSpeed = cSpeed;
	}

	public String getcMileage() {
		return cMileage;
	}

	public void setcMileage(String cMileage) {
		this.cMileage = cMileage;
	}

	public String getcLight() {
		return cLight;
	}

	public void setcLight(String cLight) {
		this.cLight = cLight;
	}

	public String getcRunning() {
		return cRunning;
	}

	public void setcRunning(String cRunning) {
		this.cRunning = cRunning;
	}

	public String getFamouslevel() {
		return famouslevel;
	}

	public void setFamouslevel(String famouslevel) {
		this.famouslevel = famouslevel;
	}

	public String getcBase() {
		return cBase;
	}

	public void setcBase(String cBase) {
		this.cBase = cBase;
	}

	public String getcFamadd() {
		return cFamadd;
	}

	public void setcFamadd(String cFamadd) {
		this.cFamadd = cFamadd;
	}

	public String getcExpadd() {
		return cExpadd;
	}

	public void setcExpadd(String cExpadd) {
		this.cExpadd = cExpadd;
	}

	public String getcGasadd() {
		return cGasadd;
	}

	public void setcGasadd(String cGasadd) {
		this.cGasadd = cGasadd;
	}

	public String getcStatus() {
		return cStatus;
	}

	public void setcStatus(String cStatus) {
		this.cStatus = cStatus;
	}

	public String getVicejid() {
		return vicejid;
	}

	public void setVicejid(String vicejid) {
		this.vicejid = vicejid;
	}

	public String getViceavatar() {
		return viceavatar;
	}

	public void setViceavatar(String viceavatar) {
		this.viceavatar = viceavatar;
	}

	public String getVicenick() {
		return vicenick;
	}

	public void setVicenick(String vicenick) {
		this.vicenick = vicenick;
	}

	public String getViceFamouslevel() {
		return viceFamouslevel;
	}

	public void setViceFamouslevel(String viceFamouslevel) {
		this.viceFamouslevel = viceFamouslevel;
	}

	public void setcId(String cId) {
		this.cId = cId;
	}

	public void setFileid(String fileid) {
		this.fileid = fileid;
	}

	public void setCarid(String carid) {
		this.carid = carid;
	}

	public void setIs_copilot(String is_copilot) {
		this.is_copilot = is_copilot;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getcNextLevel() {
		return cNextLevel;
	}

	public boolean isNull() {
		return nullValue;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public Car() {
	}

	/** A car with only a name; the flag marks the empty placeholder row. */
	public Car(String cName, Boolean nullValue) {
		this.cName = cName;
		this.nullValue = nullValue != null && nullValue;
	}

	/** Cars are the same car when their names are. */
	@Override
	public boolean equals(Object o) {
		return o instanceof Car && (cName == null ? ((Car) o).cName == null : cName.equals(((Car) o).cName));
	}

	@Override
	public int hashCode() {
		return cName == null ? 0 : cName.hashCode();
	}
}
