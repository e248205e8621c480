/*
 * Holds x, y and zoomScale as strings, all three set together by the constructor.
 */
package com.lanrerio.xiangce.zdev.entities;

public class Zoom {
	public String x;
	public String y;
	public String zoomScale;
	
	public Zoom(String x, String y, String zoomScale) {
		this.x = x;
		this.y = y;
		this.zoomScale = zoomScale;
	}

}
