package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class JieYiInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String dateLine;
	public String desc;
	public String nickS;
	public String jieyiId;
	public String jieyiName;
	public int jieyiLev;
	public String jieyiLevName;
	public String jieyiTache;
	public String jieyiUpTache;
	public ArrayList<Fellow> fellowList = new ArrayList<Fellow>();
}
