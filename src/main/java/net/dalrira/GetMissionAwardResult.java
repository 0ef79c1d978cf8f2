package net.dalrira;

import com.elvavan.cnmeach.module.personalinfo.User;
import java.util.ArrayList;

public class GetMissionAwardResult extends HttpResultWrap {

	private static final long serialVersionUID = 1L;

	public ArrayList<User> userList = new ArrayList<User>();
	private String gold;
	private String jindou;
	private String glamour;
	private String exp;

	public String getGold() {
		return gold;
	}

	public void setGold(String gold) {
		this.gold = gold;
	}

	public String getJindou() {
		return jindou;
	}

	public void setJindou(String jindou) {
		this.jindou = jindou;
	}

	public String getGlamour() {
		return glamour;
	}

	public void setGlamour(String glamour) {
		this.glamour = glamour;
	}

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}

}
