package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class OrgBoxInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public boolean isGold;
	public String silverkey;
	public String goldkey;
	public String costjindou;
	public String costgold;
	public ArrayList<Props> props = new ArrayList<Props>();
}
