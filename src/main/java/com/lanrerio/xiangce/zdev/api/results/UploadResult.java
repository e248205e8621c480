/*
 * Extends BaseResult with an album_id and a LinkedList of entries, each holding a p_id, a p_url
 * and an int p_order.
 */
package com.lanrerio.xiangce.zdev.api.results;

import com.lanrerio.xiangce.zdev.base.BaseResult;

import java.util.LinkedList;

public class UploadResult extends BaseResult {
	public String album_id;
	public LinkedList<Data> data;
	public class Data {
	    public String p_id;
	    public String p_url;
	    public int p_order;
	}
}
