package net.dalrira;

import java.io.Serializable;

public class SceneInfo implements Serializable {

	private static final long serialVersionUID = 1L;

}
