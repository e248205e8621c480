package com.lanrerio.xiangce.utils;

public class Constants {
	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
	
	public static final int ERROR = 1001;
	
	/**
	 * The route codes run contiguously from 2000 to 2005, and the no-result case comes last.
	 */
	public static final int ROUTE_START_SEARCH = 2000;
	public static final int ROUTE_END_SEARCH = 2001;
	public static final int ROUTE_BUS_RESULT = 2002;	//路线
	public static final int ROUTE_DRIVING_RESULT = 2003;
	public static final int ROUTE_WALK_RESULT = 2004;
    public static final int ROUTE_NO_RESULT = 2005;

    public static final int GEOCODER_RESULT = 3000;	//地理编码
    public static final int GEOCODER_NO_RESULT = 3001;
    
    public static final int POISEARCH = 4000; //POI兴趣点
    public static final int POISEARCH_NO_RESULT = 4001;
    
    public static final int POISEARCH_NEXT = 5000; //POI下页
    
    public static final int BUSLINE_LINE_RESULT = 6001; //公交线路查询
    public static final int BUSLINE_id_RESULT = 6002; 
    public static final int BUSLINE_NO_RESULT = 6003; 
    
    /**
     * ACTION and ACTION_SEND_ADD_FRIEND_INFO are Strings, while ACTION_SEND_HANDLE and
     * ACTION_SEND_HANDLENAME are ints, so comparisons must match the type.
     */
    public static final String ACTION = "4";
    public static final int ACTION_SEND_HANDLE = 2;  //发送处理
    public static final int ACTION_SEND_HANDLENAME = 3;  //发送处理
    public static final String ACTION_SEND_ADD_FRIEND_INFO = "5"; //发送添加好友请求信息
    
    public static class ShowMsgActivity {
		public static final String STitle = "showmsg_title";
		public static final String SMessage = "showmsg_message";
		public static final String BAThumbData = "showmsg_thumb_data";
	}
}
