package net.dalrira;

import java.io.Serializable;

public class GoldEgg implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean isForShow;
	private boolean goingUp;
	private String desc;
	private int group;
	private String pic;
	private int seconds;
	private GoldEgg.EGGTYPE type;
	private String gold;
	private String yinbi;
	private String exp;
	private String glamour;
	private String giftid;
	private String egg;
	private String egg_b;
	private String hit;
	private String soundhit;
	private String soundbroken;
	private String ani;

	public boolean isGoingUp() {
		return goingUp;
	}

	public String getDesc() {
		return desc;
	}

	public int getGroup() {
		return group;
	}

	public String getPic() {
		return pic;
	}

	public int getSeconds() {
		return seconds;
	}

	public GoldEgg.EGGTYPE getType() {
		return type;
	}

	public String getGold() {
		return gold;
	}

	public String getYinbi() {
		return yinbi;
	}

	public String getExp() {
		return exp;
	}

	public String getGlamour() {
		return glamour;
	}

	public String getGiftid() {
		return giftid;
	}

	public String getEgg() {
		return egg;
	}

	public String getEgg_b() {
		return egg_b;
	}

	public String getHit() {
		return hit;
	}

	public String getSoundhit() {
		return soundhit;
	}

	public String getSoundbroken() {
		return soundbroken;
	}

	public String getAni() {
		return ani;
	}

	public enum EGGTYPE {
		GOLDEGG, REDPACKET, GOLDEGG_GOLD, GOLDEGG_JINDOU, GOLDEGG_GIFT, GOLDEGG_EXP, GOLDEGG_GLAMOUR, GOLDEGG_BADGE
	}
}
