/*
 * Repeats LogSink's log signature unchanged, so any LogPrinter can be used wherever a LogSink is
 * expected.
 */
package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 *
 *
 * 每一个Tree单独记录日志，参与日志的输出
 */

public interface LogPrinter extends LogSink {


	void log(int priority, @Nullable String tag, @NonNull String message);

}
