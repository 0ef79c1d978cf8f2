package net.dalrira;

import com.elvavan.cnmeach.module.personalinfo.User;
import java.io.Serializable;
import java.util.ArrayList;

public class HomeData implements Serializable {

	private static final long serialVersionUID = 1L;

	public String broadcastNick;
	public String broadcastContent;
	public ShowMainZoneItemInfo itemInfos;
	public ArrayList<AdInfo> adInfos = new ArrayList<AdInfo>();
	public ArrayList<User> nearUsers = new ArrayList<User>();
	public ArrayList<User> newUsers = new ArrayList<User>();
	public ArrayList<User> recommendUsers = new ArrayList<User>();
	public ArrayList<User> vauthUsers = new ArrayList<User>();
	public ArrayList<PointsGood> malls = new ArrayList<PointsGood>();
	public OrganizationItem orgs;
}
