/*
 * Wraps Android logging so that each call goes to android.util.Log, or to standard output for
 * SystemOut, only while the static debuglog flag is true. The overloads without a tag log under
 * "debug", and the overloads that take a Throwable pass it on for its stack trace.
 */
package im.thebot.business.util;

import android.util.Log;

 public class TLog {

	 /**
	  * Checked by every method; as a static boolean it starts as false until something assigns it.
	  */
	 private static boolean debuglog;
	 private static final String TAG = "debug";

	 /**
	  * Any exception thrown while printing is caught and its stack trace printed, so it never
	  * reaches the caller.
	  */
	 public static void SystemOut(String msg) {
		 try {
			 if (debuglog) {
				 System.out.println(msg);
			 }
		 } catch (Exception exception) {
			 exception.printStackTrace();
		 }
	 }

	 public static void v(String tag, String msg) {
		 if (debuglog) {
			 Log.v(tag, msg);
		 }
	 }

	 public static void d(String tag, String msg) {
		 if (debuglog) {
			 Log.d(tag, msg);
		 }
	 }

	 public static void i(String tag, String msg) {
		 if (debuglog) {
			 Log.i(tag, msg);
		 }
	 }

	 public static void w(String tag, String msg) {
		 if (debuglog) {
			 Log.w(tag, msg);
		 }
	 }

	 public static void w(String tag, String msg, Throwable tr) {
		 if (debuglog) {
			 Log.w(tag, msg, tr);
		 }
	 }

	 public static void e(String tag, String msg) {
		 if (debuglog) {
			 Log.e(tag, msg);
		 }
	 }

	 public static void e(String tag, String msg, Throwable tr) {
		 if (debuglog) {
			 Log.e(tag, msg, tr);
		 }

	 }

	 public static void e(String msg) {
		 if (debuglog) {
			 Log.e(TAG, msg);
		 }
	 }

	 public static void i(String msg) {
		 if (debuglog) {
			 Log.i(TAG, msg);
		 }
	 }

	 public static void d(String msg) {
		 if (debuglog) {
			 Log.d(TAG, msg);
		 }
	 }

	 public static void v(String msg) {
		 if (debuglog) {
			 Log.v(TAG, msg);
		 }
	 }

	 public static void w(String msg) {
		 if (debuglog) {
			 Log.w(TAG, msg);
		 }
	 }

 }
