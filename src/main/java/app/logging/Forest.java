package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Holds the planted trees and fans each log call out to them.
 */
public interface Forest {

	/**
	 * Add a logging tree.
	 */
	void plant(@NonNull LogTree tree);


	/**
	 * Logs data.
	 */
	void log(int priority,
								@Nullable String tag, @Nullable String message, @Nullable Throwable t);

}
