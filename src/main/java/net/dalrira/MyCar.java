package net.dalrira;

import java.io.Serializable;

public class MyCar implements Serializable {

	private static final long serialVersionUID = 1L;

	private String rank;
	private String cName;
	private String cId;
	private int cLevel;
	private String cSpeed;
	private String cMileage;
	private String score;
	private int cRunning;
	private String cLight;
	private int cStatus;
	private String cGastye;
	private String leftgas;
	private String timed;
	private int uNext;
	private String uMoneyType;
	private String uMoneyCount;

	public String getRank() {
		return rank;
	}

	public void setRank(String rank) {
		this.rank = rank;
	}

	public String getcName() {
		return cName;
	}

	public void setcName(String cName) {
		this.cName = cName;
	}

	public String getcId() {
		return cId;
	}

	public void setcId(String cId) {
		this.cId = cId;
	}

	public int getcLevel() {
		return cLevel;
	}

	public void setcLevel(int cLevel) {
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

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public int getcRunning() {
		return cRunning;
	}

	public void setcRunning(int cRunning) {
		this.cRunning = cRunning;
	}

	public String getcLight() {
		return cLight;
	}

	public void setcLight(String cLight) {
		this.cLight = cLight;
	}

	public int getcStatus() {
		return cStatus;
	}

	public void setcStatus(int cStatus) {
		this.cStatus = cStatus;
	}

	public String getcGastye() {
		return cGastye;
	}

	public void setcGastye(String cGastye) {
		this.cGastye = cGastye;
	}

	public String getLeftgas() {
		return leftgas;
	}

	public void setLeftgas(String leftgas) {
		this.leftgas = leftgas;
	}

	public String getTimed() {
		return timed;
	}

	public void setTimed(String timed) {
		this.timed = timed;
	}

	public int getuNext() {
		return uNext;
	}

	public void setuNext(int uNext) {
		this.uNext = uNext;
	}

	public String getuMoneyType() {
		return uMoneyType;
	}

	public void setuMoneyType(String uMoneyType) {
		this.uMoneyType = uMoneyType;
	}

	public String getuMoneyCount() {
		return uMoneyCount;
	}

	public void setuMoneyCount(String uMoneyCount) {
		this.uMoneyCount = uMoneyCount;
	}

}
