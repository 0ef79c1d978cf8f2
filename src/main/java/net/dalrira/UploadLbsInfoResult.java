package net.dalrira;

public class UploadLbsInfoResult extends HttpResultWrap {

	private static final long serialVersionUID = 1L;

}
