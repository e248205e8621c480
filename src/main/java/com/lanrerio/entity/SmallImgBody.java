/*
 * Holds one URL string, set once and exposed only through a getter.
 */
package com.lanrerio.entity;

public class SmallImgBody {

	
	private String url;

	public SmallImgBody(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
	
}
