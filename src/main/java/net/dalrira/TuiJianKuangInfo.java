package net.dalrira;

import java.io.Serializable;

public class TuiJianKuangInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String activeName;
	public String activePic;
	public String activeUrl;
}
