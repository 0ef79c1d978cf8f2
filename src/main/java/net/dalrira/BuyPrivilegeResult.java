package net.dalrira;

public class BuyPrivilegeResult extends HttpResultWrap {

	private static final long serialVersionUID = 1L;

	private ConsumePackage packageValue;

	public ConsumePackage getPackage() {
		return packageValue;
	}

	public void setPackage(ConsumePackage packageValue) {
		this.packageValue = packageValue;
	}

}
