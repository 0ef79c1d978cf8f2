package net.dalrira;

public class ChatScene extends BaseScene {

	private static final long serialVersionUID = 1L;

}
