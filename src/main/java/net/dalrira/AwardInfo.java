package net.dalrira;

import java.io.Serializable;

public class AwardInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public int meiLiPercent;
	private int keepDays;
	private int baseSeliver;
	private int gradeSeliver;
	private int limitSeliver;
	private int baseGlamour;
	private int gradeGlamour;
	private int limitGlamour;
	private int todaySeliver;
	private int todayGlamour;
	private int vipPercent;
	private int vipLevel;
	private boolean vip;

	public int getKeepDays() {
		return keepDays;
	}

	public void setKeepDays(int keepDays) {
		this.keepDays = keepDays;
	}

	public int getBaseSeliver() {
		return baseSeliver;
	}

	public void setBaseSeliver(int baseSeliver) {
		this.baseSeliver = baseSeliver;
	}

	public int getGradeSeliver() {
		return gradeSeliver;
	}

	public void setGradeSeliver(int gradeSeliver) {
		this.gradeSeliver = gradeSeliver;
	}

	public int getLimitSeliver() {
		return limitSeliver;
	}

	public void setLimitSeliver(int limitSeliver) {
		this.limitSeliver = limitSeliver;
	}

	public int getBaseGlamour() {
		return baseGlamour;
	}

	public void setBaseGlamour(int baseGlamour) {
		this.baseGlamour = baseGlamour;
	}

	public int getGradeGlamour() {
		return gradeGlamour;
	}

	public void setGradeGlamour(int gradeGlamour) {
		this.gradeGlamour = gradeGlamour;
	}

	public int getLimitGlamour() {
		return limitGlamour;
	}

	public void setLimitGlamour(int limitGlamour) {
		this.limitGlamour = limitGlamour;
	}

	public int getTodaySeliver() {
		return todaySeliver;
	}

	public void setTodaySeliver(int todaySeliver) {
		this.todaySeliver = todaySeliver;
	}

	public int getTodayGlamour() {
		return todayGlamour;
	}

	public void setTodayGlamour(int todayGlamour) {
		this.todayGlamour = todayGlamour;
	}

	public int getVipPercent() {
		return vipPercent;
	}

	public void setVipPercent(int vipPercent) {
		this.vipPercent = vipPercent;
	}

	public void setVipLevel(int vipLevel) {
		this.vipLevel = vipLevel;
	}

	public boolean isVip() {
		return vip;
	}

	public void setVip(boolean vip) {
		this.vip = vip;
	}

}
