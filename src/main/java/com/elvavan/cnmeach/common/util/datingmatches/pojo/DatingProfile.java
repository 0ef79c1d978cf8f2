package com.elvavan.cnmeach.common.util.datingmatches.pojo;

import java.io.Serializable;

public class DatingProfile implements Serializable {

	private static final long serialVersionUID = 1L;

	private String myHeight;
	private String expectHeight;
	private String myBodySize;
	private String expectBodySize;
	private String myNature;
	private String expectNature;
	private String myFoodTaste;
	private String expectFoodTaste;
	private String myCharmPart;
	private String expectCharmPart;

	public String getMyHeight() {
		return myHeight;
	}

	public void setMyHeight(String myHeight) {
		this.myHeight = myHeight;
	}

	public String getExpectHeight() {
		return expectHeight;
	}

	public void setExpectHeight(String expectHeight) {
		this.expectHeight = expectHeight;
	}

	public String getMyBodySize() {
		return myBodySize;
	}

	public void setMyBodySize(String myBodySize) {
		this.myBodySize = myBodySize;
	}

	public String getExpectBodySize() {
		return expectBodySize;
	}

	public void setExpectBodySize(String expectBodySize) {
		this.expectBodySize = expectBodySize;
	}

	public void setMyWareStyle(String myWareStyle) {
		setMyCharmPart(myWareStyle);
	}

	public void setExpectWareStyle(String expectWareStyle) {
		setExpectCharmPart(expectWareStyle);
	}

	public String getMyNature() {
		return myNature;
	}

	public void setMyNature(String myNature) {
		this.myNature = myNature;
	}

	public String getExpectNature() {
		return expectNature;
	}

	public void setExpectNature(String expectNature) {
		this.expectNature = expectNature;
	}

	public String getMyFoodTaste() {
		return myFoodTaste;
	}

	public void setMyFoodTaste(String myFoodTaste) {
		this.myFoodTaste = myFoodTaste;
	}

	public String getExpectFoodTaste() {
		return expectFoodTaste;
	}

	public void setExpectFoodTaste(String expectFoodTaste) {
		this.expectFoodTaste = expectFoodTaste;
	}

	public String getMyCharmPart() {
		return myCharmPart;
	}

	public void setMyCharmPart(String myCharmPart) {
		this.myCharmPart = myCharmPart;
	}

	public String getExpectCharmPart() {
		return expectCharmPart;
	}

	public void setExpectCharmPart(String expectCharmPart) {
		this.expectCharmPart = expectCharmPart;
	}

}
