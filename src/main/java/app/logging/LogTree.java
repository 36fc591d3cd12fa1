package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @description: A {@link LogTree} is a logging output that receives messages from the {@link Forest}.
 */
public interface LogTree {
	/**
	 * Determine whether output the log.
	 *
	 * @param priority the priority level
	 * @param tag the TAG
	 */
	boolean isLoggable(int priority, @Nullable String tag);

	/**
	 * disposes the message.
	 *
	 * @param priority the priority level.
	 * @param message the logging data
	 */
	void log(int priority, @Nullable String tag, @NonNull String message);
}
