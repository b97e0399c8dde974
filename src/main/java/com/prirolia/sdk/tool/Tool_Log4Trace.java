/*
 * Static logging helpers that send text to Android's Log under one fixed tag, all gated by a
 * single static switch that setIsOpen changes for every caller. show prefixes the object's text
 * with a source class, method and line and writes everything at Info level. The other helpers
 * write at one fixed level each. Also formats an exception's frames as text and writes a string to
 * a file.
 */
package com.prirolia.sdk.tool;

import android.annotation.SuppressLint;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Tool_Log4Trace {
	static boolean isOpen = true; // To turn off logging
	public static final String MyTag = "Prirolia";
	static final String CLASS_METHOD_LINE_FORMAT = "%s.%s()  Line:%d";

	public static void setIsOpen(boolean IsOpen) {
		isOpen = IsOpen;
	}

	public static void show(Object object) {
		if (isOpen) {
			// Takes the stack frame at fixed index 3 as the source to report; which method that is
			// depends on how many frames the runtime places above show.
			StackTraceElement log = Thread.currentThread().getStackTrace()[3];
			showInformation("信息来自:" + String.format(CLASS_METHOD_LINE_FORMAT, log.getClassName(), log.getMethodName(), log.getLineNumber()));
			showInformation(String.valueOf(object));
			showInformation(" ");
		}
	}

	public static void showPrint(String msg) {
		if (isOpen) {
			Log.v(MyTag, msg);
		}
	}

	/** Debug log Debug level */
	public static void showDebug(String msg) {
		if (isOpen) {
			Log.d(MyTag, msg);
		}
	}

	/**
	 * Information log Info level
	 */
	public static void showInformation(String message) {
		if (isOpen) {
			Log.i(MyTag, message);
		}
	}

	/**
	 * Warning log Warn level
	 */
	public static void showWarning(String message) {
		if (isOpen) {
			Log.w(MyTag, message);
		}
	}

	/**
	 * Error log Error level
	 */
	public static void showError(String message) {
		if (isOpen) {
			Log.e(MyTag, message);
		}
	}

	/**
	 * Output Error All
	 */
	public static String getExceptionAllInformation(Exception ex) {
		// Each frame becomes a tab-indented "at" line ending in CRLF; the exception's type and
		// message are not included, and isOpen is not checked.
		StackTraceElement[] arr = ex.getStackTrace();
		StringBuffer sb = new StringBuffer();
		for (StackTraceElement stackTraceElement : arr) {
			sb.append("\tat ").append(stackTraceElement).append("\r\n");
		}
		return sb.toString();
	}

	/**
	 * Output file to txt
	 */
	@SuppressLint("SdCardPath")
	public static boolean outputToTxt(String content) {
		FileOutputStream fos = null;
		try {
			// Opening without append mode replaces earlier content on every call.
			File file = new File("/sdcard/log_output.txt");
			fos = new FileOutputStream(file);
			fos.write(content.getBytes("UTF-8"));

			// The finally block still runs first; a flush or close error is only logged, so the
			// result stays true.
			return true;
		} catch (Exception e) {
			// Errors go through show, so they are silent while logging is off.
			show(e);
		} finally {
			if (fos != null) {
				try {
					fos.flush();
				} catch (IOException e1) {
					show(e1);
				}
				try {
					fos.close();
				} catch (IOException e) {
					show(e);
				}
			}
		}
		return false;
	}

}
