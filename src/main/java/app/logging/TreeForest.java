/*
 * Keeps planted trees in the order they were added. log builds the final message once and offers
 * it to each tree whose isLoggable accepts the priority and tag. Both methods lock the instance,
 * so planting never overlaps a pass over the list.
 */
package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class TreeForest implements Forest {

	public final List<LogTree> trees;

	public TreeForest() {
		// created and discarded; no per-thread tag is kept
		new ThreadLocal<>();
		trees = new ArrayList<>();
	}

	@Override
	public synchronized void plant(@NonNull LogTree tree) {
		trees.add(LogUtils.requireNonNull(tree));
	}


	@Override
	public synchronized void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable t) {

		// For example, message "fail" with an IOException becomes "fail : " followed by the trace.
		// If the trace is empty because of an UnknownHostException cause, the result is "fail : ".
		if (t != null && message != null) {
			message += " : " + LogUtils.stackTraceToString(t);
		}
		if (t != null && message == null) {
			message = LogUtils.stackTraceToString(t);
		}
		// Null or empty text is replaced so that every tree receives the non-null message its log
		// method requires.
		if (LogUtils.isEmptyText(message)) {
			message = "Empty/NULL log message";
		}

		for (LogTree tree : trees) {
			if (tree.isLoggable(priority, tag)) {
				tree.log(priority, tag, message);
			}
		}
	}
}
