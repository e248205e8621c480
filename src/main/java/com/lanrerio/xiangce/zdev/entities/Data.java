/*
 * Plain record of position, size and font fields, with a toString that lists all eight.
 */
package com.lanrerio.xiangce.zdev.entities;

public class Data {
	public float x;
	public float y;
	public float width;
	public float height;
	public float font_size;
	public String font_color;
	/**
	 * Defaults to -99 rather than 0, so an alignment that was never set can be told apart from an
	 * alignment of 0.
	 */
	public int font_align = -99;
	public String vertical;
	@Override
	public String toString() {
		return "Data{x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ", font_size=" + font_size + ", font_color='" + font_color + "', font_align=" + font_align + ", vertical='" + vertical + "'}";
	}
}
