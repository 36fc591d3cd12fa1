package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Abstracted logging output.
 */
public interface LogSink {

	/**
	 * Sends log msg to the log output
	 *
	 * @param priority the priority level.
	 * @param tag 	  tag is the identification
	 * @param message  to be logged.
	 */
	void log(int priority, @Nullable String tag, @NonNull String message);

}
