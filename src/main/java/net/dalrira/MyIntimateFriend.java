package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class MyIntimateFriend implements Serializable {

	private static final long serialVersionUID = 1L;

	private boolean more;
	private Intimate intimate;
	private ArrayList<Fellow> fellows = new ArrayList<Fellow>();
	private String startIndex;
	private String count;

	public boolean isMore() {
		return more;
	}

	public void setMore(boolean more) {
		this.more = more;
	}

	public Intimate getIntimate() {
		return intimate;
	}

	public void setIntimate(Intimate intimate) {
		this.intimate = intimate;
	}

	public ArrayList<Fellow> getFellows() {
		return fellows;
	}

	public void setStartIndex(String startIndex) {
		this.startIndex = startIndex;
	}

	public void setCount(String count) {
		this.count = count;
	}

}
