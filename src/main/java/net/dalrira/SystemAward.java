package net.dalrira;

import java.io.Serializable;

public class SystemAward implements Serializable {

	private static final long serialVersionUID = 1L;

}
