/*
 * Marked deprecated; extends BaseResult with a list of Serializable goods entries whose fields,
 * price and size included, are all strings.
 */
package com.lanrerio.xiangce.zdev.api.results;

import com.lanrerio.xiangce.zdev.base.BaseResult;

import java.io.Serializable;
import java.util.List;

@Deprecated
public class GoodsListResult extends BaseResult {

	public List<Data> data;

	public static class Data implements Serializable {
		public String id;
		public String g_name;
		public String photo;
		public String price;
		public String packing_mode;
		public String size;
		public String tabName;
	}
}
