/*
 * Turns a vertical drag into a damped offset by dividing it by 2.5; computeTop adds the start Y
 * and computeMargin does not.
 */
package com.elvavan.cnmeach.common.view.pathscroll;

public class PathCurve {
	// 开始点x\y坐标，超出点x\y坐标
	private int startX, startY, endX, endY;

	public PathCurve(int startX, int startY, int endX, int endY) {
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
	}

	public int computeTop(float currentOverScrollY) {
		return (int) (startY + currentOverScrollY / 2.5f);
	}

	public int computeMargin(float currentOverScrollY) {
		return (int) (currentOverScrollY/ 2.5f);
	}

}
