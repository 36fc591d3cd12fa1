/*
 * Static helpers for the logging classes: a null check that throws, text comparison, stack-trace
 * formatting, an emptiness test and names for Android log priorities.
 */
package app.logging;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public final class LogUtils {
	@NonNull
	public static <T> T requireNonNull(@Nullable T obj) {

		if (obj == null) throw new NullPointerException();

		return obj;
	}


	/**
	 * Returns true for the same reference, including two nulls, and false if only one is null or
	 * the lengths differ. Two Strings are compared with equals, and other types character by
	 * character; for example "ab" and a StringBuilder holding "ab" are equal.
	 */
	public static boolean contentEquals(CharSequence first, CharSequence second) {
		if (first == second) {
			return true;
		} else if (first != null && second != null) {
			int length = first.length();
			if (length != second.length()) {
				return false;
			} else if (first instanceof String && second instanceof String) {
				return first.equals(second);
			} else {
				for(int index = 0; index < length; ++index) {
					if (first.charAt(index) != second.charAt(index)) {
						return false;
					}
				}

				return true;
			}
		} else {
			return false;
		}
	}

	public static String stackTraceToString(Throwable t) {
		// A null throwable gives an empty string, the same result as an UnknownHostException
		// cause.
		if (t == null) {
			return "";
		}

		// an UnknownHostException anywhere in the cause chain yields an empty string
		Throwable throwable = t;
		while (throwable != null) {

			if (throwable instanceof UnknownHostException) {
				return "";
			}

			throwable = throwable.getCause();
		}


		final StringWriter sw = new StringWriter();
		final PrintWriter pw = new PrintWriter(sw);
		// printStackTrace also writes the cause chain, so the string holds the full trace.
		t.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}

	public static boolean isEmptyText(CharSequence cs) {
		if (cs == null || cs.length() == 0)
			return true;
		else
			return false;
	}

	/**
	 * Maps the android.util.Log constants to names; any other value, for example 1, gives
	 * "UNKNOWN".
	 */
	public static String priorityName(int priority) {
		switch (priority) {
			case Log.VERBOSE:
				return "VERBOSE";
			case Log.DEBUG:
				return "DEBUG";
			case Log.INFO:
				return "INFO";
			case Log.WARN:
				return "WARN";
			case Log.ERROR:
				return "ERROR";
			case Log.ASSERT:
				return "ASSERT";
		}

		return "UNKNOWN";
	}
}
