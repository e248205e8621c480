/*
 * Reports crashes: uncaughtException formats the throwable and calls a(int, ...), which starts e
 * and then sleeps in 1 ms steps until reportEnded is true. The private a(crash) posts the crash
 * with at most one cached request to /cpi/crash and stores the crash locally when it cannot be
 * sent. The static a(Exception) posts this class's own errors. Afterwards the crash goes to a_3 if
 * it is set, else to the default handler captured at construction.
 */
package com.testin.agent.a;

import android.content.Context;
import android.text.TextUtils;

import com.testin.agent.TestinUncaughtExceptionHandler;
import com.testin.agent.c.n;

import org.json.JSONArray;
import org.json.JSONObject;

public class d implements Thread.UncaughtExceptionHandler {
	volatile boolean reportEnded = false;
	Context context;
	/**
	 * The default handler present when the single instance was built; uncaughtException passes the
	 * crash to it when a_3 is null.
	 */
	private Thread.UncaughtExceptionHandler previousHandler;
	private static d instance;
	public static TestinUncaughtExceptionHandler a_3;
	boolean f = false;

	private d(Context context) {
		this.context = context;
		previousHandler = Thread.getDefaultUncaughtExceptionHandler();
	}

	/**
	 * The first call's context is kept; later calls return the same instance and ignore their
	 * argument.
	 */
	public static d a(Context context) {
		if (instance == null)
			instance = new d(context);
		return instance;
	}

	// 供同包的上报线程调用
	static void access$4800(d handler, com.testin.agent.b.a crash) {
		handler.a(crash);
	}

	/**
	 * Sends one crash together with any cached request. If the network is missing, the wifi-only
	 * rule blocks sending, or the send fails, the crash is stored instead. reportEnded is set on every
	 * path so the loop in a(int, ...) can end.
	 */
	private void a(com.testin.agent.b.a crash) {
		n request = new n();
		com.testin.agent.b.c agentDB = new com.testin.agent.b.c(context);
		n cacheRequest = agentDB.b();
		boolean netIsAvailable = com.testin.agent.e.c.a(context);
		// Sending goes ahead only with a network and when either g.h() is true or wifi-only
		// reporting is off.
		if (!netIsAvailable || !(com.testin.agent.e.g.h() || !h.a.isReportOnlyWifi())) {
			com.testin.agent.e.a.a(context, crash);//无网络或不允许上报，缓存
			reportEnded = true;
			return;
		}

		// Only types 10 and 11 fill the request; any other value leaves it with no action or body.
		switch (Integer.valueOf(crash.c())) {
		case 10:
			request.a("submit");
			request.b(com.testin.agent.e.a.a(crash));
			break;
		case 11:
			request.a("exception");
			request.b(com.testin.agent.e.a.b(crash));
			break;
		}

		JSONArray data = new JSONArray();
		data.put(request.a());
		if (cacheRequest != null) {
			data.put(cacheRequest.a());
		}
		try {
			com.testin.agent.e.g.a((Long) null);
			int appId =com.testin.agent.e.d.f(context);
			String response = j.a(com.testin.agent.e.c.a("/cpi/crash"), data.toString(), "submore",
					appId );
			if (TextUtils.isEmpty(response)) {
				com.testin.agent.e.a.a(context, crash);
				return;
			}
			JSONObject object = new JSONObject(response);
			// An en of 0 counts as accepted and calls agentDB.a(-1) for the cached request; any
			// other code stores the crash again and calls agentDB.b(-1).
			switch (object.getInt("en")) {
			case 0:
				if (cacheRequest != null) {
					agentDB.a(-1);
				}
				break;
			default:
				com.testin.agent.e.a.a(context, crash);//保存当前的crash信息
				if (cacheRequest != null) {
					agentDB.b(-1);
				}
				break;
			}
		} catch (Exception e) {
			com.testin.agent.e.a.a(context, crash);
			a(e);
		} finally {
			reportEnded = true;
		}
	}

	public static void a(Exception e) {
		
		try {
			if (com.testin.agent.e.g.h() || !h.a.isReportOnlyWifi()) {
				JSONObject exObj = new JSONObject();
				exObj.put("et", com.testin.agent.e.g.a(e));
				String exJson = exObj.toString();
				if (com.testin.agent.e.c.a(h.b)) {
					j.a(com.testin.agent.e.c.a("/cpi/crash"), exJson, "sdkcatch",
							30000);
				}
			}
		} catch (Exception e1) {

		}
	}
	
	public void a(int appId, String info, String threadName) {
		if (context == null) {
			a(new Exception("mContext is null"));
		} else {
			com.testin.agent.e.g.a((Long) null);
			new e(this, appId, info, threadName).start();
			// 等待上报线程结束
			while (!reportEnded) {
				try {
					Thread.sleep(1);
				} catch (Exception e) {
					a(e);	
				}
			}
		}
	}
	
	public void b(int appId, String info, String threadName) {
		if (null == context || f) {
			return;
		}
		com.testin.agent.e.g.a((Long) null);
		new f(this, appId, info, threadName).start();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// If an earlier report already finished, the process is killed at once instead of
		// reporting again.
		if (reportEnded) {
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			a(0, com.testin.agent.e.g.a(ex), "");
		}
		// With a_3 set, it waits two seconds and calls a_3, and the earlier handler is not called.
		if (a_3 != null) {
			try {
				Thread.sleep(2000);
			} catch (Exception e) {
				a(e);
			}
			a_3.testinUncaughtException();
		} else if (null != previousHandler) {
			previousHandler.uncaughtException(thread, ex);
		}
	}
}
