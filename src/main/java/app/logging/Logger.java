/*
 * A static entry point that forwards plant and log to one shared Forest, a TreeForest by default.
 * The field is public and not final, so the Forest can be swapped.
 */
package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Logger {

	// root 对象
	@NonNull public static Forest forest = new TreeForest();


	/**
	 * Add a new logging tree.
	 */
	public static void plant(@NonNull LogTree tree) {
		// A null tree is rejected here before it reaches the forest.
		forest.plant(LogUtils.requireNonNull(tree));
	}


	public static void log(int priority, @Nullable String tag, @Nullable String message, @Nullable Throwable t) {
		forest.log(priority, tag, message, t);
	}


}
