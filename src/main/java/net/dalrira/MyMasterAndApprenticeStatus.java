package net.dalrira;

import com.elvavan.cnmeach.module.personalinfo.User;
import java.io.Serializable;
import java.util.ArrayList;

public class MyMasterAndApprenticeStatus implements Serializable {

	private static final long serialVersionUID = 1L;

	private ApprenticeStatus myApprenticeStatus;
	private String masterName;
	private String masterTitle;
	private String myMinApprenticeCount;
	private String myApprenticeCount;
	private String masterNextTitle;
	private String myNextApprenticeCount;
	private int myMasterProgress;
	private int apprenticeLevel;
	private int apprenticeGoalLevel;
	private int apprenticeGlamour;
	private int apprenticeGoalGlamour;
	private int apprenticeSpend;
	private int apprenticeGoalSpend;
	private String masterJid;
	private String masterIcon;
	private ArrayList<User> brotherList = new ArrayList<User>();
	private String brotherCount;
	private ArrayList<User> apprenticeList = new ArrayList<User>();
	private String apprenticeCount;
	private boolean topMaster;
	private int myLevel;

	public ApprenticeStatus getMyApprenticeStatus() {
		return myApprenticeStatus;
	}

	public String getMasterName() {
		return masterName;
	}

	public String getMasterTitle() {
		return masterTitle;
	}

	public String getMyMinApprenticeCount() {
		return myMinApprenticeCount;
	}

	public String getMyApprenticeCount() {
		return myApprenticeCount;
	}

	public String getMasterNextTitle() {
		return masterNextTitle;
	}

	public String getMyNextApprenticeCount() {
		return myNextApprenticeCount;
	}

	public int getMyMasterProgress() {
		return myMasterProgress;
	}

	public int getApprenticeLevel() {
		return apprenticeLevel;
	}

	public int getApprenticeGoalLevel() {
		return apprenticeGoalLevel;
	}

	public int getApprenticeGlamour() {
		return apprenticeGlamour;
	}

	public int getApprenticeGoalGlamour() {
		return apprenticeGoalGlamour;
	}

	public int getApprenticeSpend() {
		return apprenticeSpend;
	}

	public int getApprenticeGoalSpend() {
		return apprenticeGoalSpend;
	}

	public String getMasterJid() {
		return masterJid;
	}

	public String getMasterIcon() {
		return masterIcon;
	}

	public ArrayList<User> getBrotherList() {
		return brotherList;
	}

	public String getBrotherCount() {
		return brotherCount;
	}

	public ArrayList<User> getApprenticeList() {
		return apprenticeList;
	}

	public String getApprenticeCount() {
		return apprenticeCount;
	}

	public boolean isTopMaster() {
		return topMaster;
	}

	public int getMyLevel() {
		return myLevel;
	}

	public void setMyApprenticeStatus(ApprenticeStatus myApprenticeStatus) {
		this.myApprenticeStatus = myApprenticeStatus;
	}

	public void setMasterName(String masterName) {
		this.masterName = masterName;
	}

	public void setMasterTitle(String masterTitle) {
		this.masterTitle = masterTitle;
	}

	public void setMyMinApprenticeCount(String myMinApprenticeCount) {
		this.myMinApprenticeCount = myMinApprenticeCount;
	}

	public void setMyApprenticeCount(String myApprenticeCount) {
		this.myApprenticeCount = myApprenticeCount;
	}

	public void setMasterNextTitle(String masterNextTitle) {
		this.masterNextTitle = masterNextTitle;
	}

	public void setMyNextApprenticeCount(String myNextApprenticeCount) {
		this.myNextApprenticeCount = myNextApprenticeCount;
	}

	public void setMyMasterProgress(int myMasterProgress) {
		this.myMasterProgress = myMasterProgress;
	}

	public void setApprenticeLevel(int apprenticeLevel) {
		this.apprenticeLevel = apprenticeLevel;
	}

	public void setApprenticeGoalLevel(int apprenticeGoalLevel) {
		this.apprenticeGoalLevel = apprenticeGoalLevel;
	}

	public void setApprenticeGlamour(int apprenticeGlamour) {
		this.apprenticeGlamour = apprenticeGlamour;
	}

	public void setApprenticeGoalGlamour(int apprenticeGoalGlamour) {
		this.apprenticeGoalGlamour = apprenticeGoalGlamour;
	}

	public void setApprenticeSpend(int apprenticeSpend) {
		this.apprenticeSpend = apprenticeSpend;
	}

	public void setApprenticeGoalSpend(int apprenticeGoalSpend) {
		this.apprenticeGoalSpend = apprenticeGoalSpend;
	}

	public void setMasterJid(String masterJid) {
		this.masterJid = masterJid;
	}

	public void setMasterIcon(String masterIcon) {
		this.masterIcon = masterIcon;
	}

	public void setBrotherCount(String brotherCount) {
		this.brotherCount = brotherCount;
	}

	public void setApprenticeCount(String apprenticeCount) {
		this.apprenticeCount = apprenticeCount;
	}

	public void setTopMaster(boolean topMaster) {
		this.topMaster = topMaster;
	}

	public void setMyLevel(int myLevel) {
		this.myLevel = myLevel;
	}

}
