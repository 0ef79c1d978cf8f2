package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class Package implements Serializable {

	private static final long serialVersionUID = 1L;

	private int maxCell;
	private int userCell;
	private ArrayList<PackageGoods> mList = new ArrayList<PackageGoods>();

	public int getMaxCell() {
		return maxCell;
	}

	public void setMaxCell(int maxCell) {
		this.maxCell = maxCell;
	}

	public int getUserCell() {
		return userCell;
	}

	public void setUserCell(int userCell) {
		this.userCell = userCell;
	}

	public ArrayList<PackageGoods> getmList() {
		return mList;
	}

}
