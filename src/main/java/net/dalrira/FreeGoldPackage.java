package net.dalrira;

import java.io.Serializable;

public class FreeGoldPackage implements Serializable {

	private static final long serialVersionUID = 1L;

}
