package net.dalrira;

import java.io.Serializable;
import java.util.ArrayList;

public class Props implements Serializable {

	private static final long serialVersionUID = 1L;

	public String fileid;
	private String propsType;
	private String propsName;
	private ArrayList<Prop> propitems = new ArrayList<Prop>();

	public String getPropsType() {
		return propsType;
	}

	public void setPropsType(String propsType) {
		this.propsType = propsType;
	}

	public String getPropsName() {
		return propsName;
	}

	public void setPropsName(String propsName) {
		this.propsName = propsName;
	}

	public ArrayList<Prop> getPropitems() {
		return propitems;
	}

}
