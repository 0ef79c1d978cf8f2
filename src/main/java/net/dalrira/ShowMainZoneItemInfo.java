package net.dalrira;

import java.io.Serializable;

public class ShowMainZoneItemInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String showRoomId;
	public String mcId;
	public String mcName;
	public boolean mcIsOnline;
	public String showRoomLevel;
	public String mcAvatar;
	public String showRoomNum;
	public String showRommTag;
	public String showHost;
	public String showPort;
	public int vip;
	public int famouslevel;
	public String supports;
	public String largeavatar;
	public String roomName;
	public String shot;
	public String gift;
}
