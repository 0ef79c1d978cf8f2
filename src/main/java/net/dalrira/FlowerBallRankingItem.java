package net.dalrira;

import java.io.Serializable;

public class FlowerBallRankingItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean num;
	private String jid;
	private String avatar;
	private String nick;
	private String count;
	private String gold;

	public boolean isNum() {
		return num;
	}

	public void setNum(boolean num) {
		this.num = num;
	}

	public String getJid() {
		return jid;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getNick() {
		return nick;
	}

	public String getCount() {
		return count;
	}

	public String getGold() {
		return gold;
	}

	public FlowerBallRankingItem() {
	}

	public FlowerBallRankingItem(String jid, String nick, String avatar, int count) {
		this.jid = jid;
		this.nick = nick;
		this.avatar = avatar;
		this.count = String.valueOf(count);
	}

	public FlowerBallRankingItem(String jid, String nick, String avatar, String gold) {
		this.jid = jid;
		this.nick = nick;
		this.avatar = avatar;
		this.gold = gold;
	}

}
