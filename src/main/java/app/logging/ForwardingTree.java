/*
 * A LogTree that accepts every priority and tag and passes each message unchanged to the LogSink
 * given at construction.
 */
package app.logging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * @description: 处理接收后的日志消息
 */
public class ForwardingTree implements LogTree {
	@NonNull public final LogSink target;

	public ForwardingTree(@NonNull LogSink target) {
		// A null target fails here with NullPointerException, not later at the first log call.
		this.target = LogUtils.requireNonNull(target);
	}

	@Override
	public boolean isLoggable(int priority, @Nullable String tag) {
		return true;
	}
	@Override
	public void log(int priority, @Nullable String tag, @NonNull String message) {

		target.log(priority, tag, message);
	}
}
