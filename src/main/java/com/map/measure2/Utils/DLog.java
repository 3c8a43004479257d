/*
 * Wraps android.util.Log so that every call is gated by the SHOW_LOG flag; while that flag is
 * false, each method returns without logging anything.
 */
package com.map.measure2.Utils;

import android.util.Log;

public class DLog {
	/**
	 * This is a final false constant, so every method below does nothing; set it to true to send
	 * output to logcat.
	 */
	private final boolean SHOW_LOG = false;
	private final String DEBUG = "DEBUG";

	public DLog() {
	}

	public void i(String msg) {
		// The empty-string prefix makes a null message print as the text null.
		if (SHOW_LOG)
			Log.i(DEBUG, "" + msg);
	}
	public void i(String title, String msg) {
		if (SHOW_LOG)
			Log.i(title,msg);
	}

	public void d(String title, String msg) {
		if (SHOW_LOG)
			Log.d(title,msg);
	}
	public void e(String msg) {
		if (SHOW_LOG)
			Log.e(DEBUG, "" + msg);
	}
	public void error(String msg) {
		if (SHOW_LOG)
			Log.e(DEBUG,msg);
	}
	
	public void v(String title, String msg) {
		if (SHOW_LOG)
			Log.v(title,msg);	
	}
	
	public void w(String title, String msg) {
		if (SHOW_LOG)
			Log.w(title,msg);	
	}
	
	public void e(String title, String msg) {
		if (SHOW_LOG)
			Log.e(title,msg);	
	}
	
	public void error(String title, String msg) {
		if (SHOW_LOG)
			Log.e(title,msg);	
	}
	
}
