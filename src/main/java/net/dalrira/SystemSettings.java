package net.dalrira;

import java.io.Serializable;

public class SystemSettings implements Serializable {

	private static final long serialVersionUID = 1L;

	private String isInDndState;
	private String startTime;
	private String endTime;
	private boolean shield;
	private boolean visit;
	private boolean newvoice;
	private boolean ringState;
	private boolean vibrateState;
	private boolean showDistanceState;
	private boolean bgmState;
	private boolean silentPeriodState;
	private boolean needCleanCache;
	private boolean sendShowShield;
	private boolean strangerShowShield;
	private boolean showPicState;
	private boolean enableGpsState;

	public String getIsInDndState() {
		return isInDndState;
	}

	public void setIsInDndState(String isInDndState) {
		this.isInDndState = isInDndState;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public boolean isShield() {
		return shield;
	}

	public void setShield(boolean shield) {
		this.shield = shield;
	}

	public boolean isVisit() {
		return visit;
	}

	public void setVisit(boolean visit) {
		this.visit = visit;
	}

	public boolean isNewvoice() {
		return newvoice;
	}

	public boolean isRingOn() {
		return ringState;
	}

	public void setRingState(boolean ringState) {
		this.ringState = ringState;
	}

	public boolean isVibrateOn() {
		return vibrateState;
	}

	public void setVibrateState(boolean vibrateState) {
		this.vibrateState = vibrateState;
	}

	public boolean isShowDistance() {
		return showDistanceState;
	}

	public void setShowDistanceState(boolean showDistanceState) {
		this.showDistanceState = showDistanceState;
	}

	public boolean isBgmOn() {
		return bgmState;
	}

	public void setBgmState(boolean bgmState) {
		this.bgmState = bgmState;
	}

	public boolean isSilentPeriodOn() {
		return silentPeriodState;
	}

	public void setSilentPeriodState(boolean silentPeriodState) {
		this.silentPeriodState = silentPeriodState;
	}

	public boolean isNeedCleanCache() {
		return needCleanCache;
	}

	public void setNeedCleanCache(boolean needCleanCache) {
		this.needCleanCache = needCleanCache;
	}

	public boolean isSendShowShield() {
		return sendShowShield;
	}

	public void setSendShowShield(boolean sendShowShield) {
		this.sendShowShield = sendShowShield;
	}

	public boolean isStrangerShowShield() {
		return strangerShowShield;
	}

	public void setStrangerShowShield(boolean strangerShowShield) {
		this.strangerShowShield = strangerShowShield;
	}

	public boolean isShowPic() {
		return showPicState;
	}

	public void setShowPicState(boolean showPicState) {
		this.showPicState = showPicState;
	}

	public boolean isNeedEnableGpsModule() {
		return enableGpsState;
	}

	public void setEnableGpsState(boolean enableGpsState) {
		this.enableGpsState = enableGpsState;
	}

}
