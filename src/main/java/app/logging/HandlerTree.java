package app.logging;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Hands each message to a Handler, so the file write runs on that handler's looper thread, not the
 * caller's.
 */
public class HandlerTree implements LogPrinter {


	/**
	 * the handler
	 */
	@NonNull public final Handler handler;


	/**
	 * Create a new <tt> HandlerTree </tt> object that passes each message
	 * to the given handler.
	 * @param handler
	 */
	public HandlerTree(@NonNull Handler handler) {
		super();
		this.handler = LogUtils.requireNonNull(handler);

	}

	@Override
	public void log(int priority, @Nullable String tag, @NonNull String message) {

		// A null message fails here on the calling thread, before anything is queued.
		LogUtils.requireNonNull(message);

		// send the message to handelr
		handler.sendMessage(handler.obtainMessage(priority, message));
	}

	/**
	 *  It printlns to a log file.
	 */
	public static class  FileHandler extends Handler {

		@NonNull public final String tag;
		public final int maxFileSize ;


		public FileHandler(@NonNull Looper looper, @NonNull String tag, int maxFileSize) {
			super(looper);
			LogUtils.requireNonNull(looper);
			this.tag = LogUtils.requireNonNull(tag);

			this.maxFileSize = maxFileSize;
		}

	
		/**
		 * Gets a File for the logs to be appended to.
		 *
		 * @param directory the directory that holds the log files
		 * @param baseName the base of the file name
		 * @return a File
		 */
		@NonNull
		public final File getLogFile(@NonNull String directory, @NonNull String baseName) {
			LogUtils.requireNonNull(directory);

			LogUtils.requireNonNull(baseName);

			File logFile;
			File oldLogFile = null;

			File logFileDir = new File(directory);

			if (!logFileDir.exists()) {
				logFileDir.mkdirs();
			}

			// Scans logs_0.csv, logs_1.csv and so on, stopping at the first name not on disk.
			int i = 0;

			logFile =
					new File(logFileDir, String.format("%s_%s.csv", baseName, Integer.valueOf(i)));

			while (logFile.exists()) {
				i++;
				oldLogFile = logFile;

				logFile =
						new File(logFileDir, String.format("%s_%s.csv", baseName, Integer.valueOf(i)));
			}

			// keep appending to the last existing file until it reaches the size limit
			if (oldLogFile != null) {
				// The last existing file is reused while under maxFileSize; with logs_0 and logs_1
				// present, logs_1 is returned if small enough, else logs_2.
				if (oldLogFile.length() < maxFileSize) {
					logFile = oldLogFile;
				}
			}

			return logFile;
		}

		public final void appendLine(@NonNull FileWriter fileWriter, @NonNull String logLine) throws IOException {
			LogUtils.requireNonNull(fileWriter);
			LogUtils.requireNonNull(logLine);
			// No line separator is added, so the caller must include one.
			fileWriter.append(logLine);
	
		}


		@Override
		public void handleMessage(@NonNull Message msg) {
			String message = (String) msg.obj;


			// The tag is the directory and "logs" the file base, giving tag/logs_N.csv.
			File outFile = getLogFile(tag, "logs");

			FileWriter fileWriter = null;
			try {
				fileWriter = new FileWriter(outFile, true);
				appendLine(fileWriter, message);
				fileWriter.flush();

				fileWriter.close();
			} catch (IOException e) {

				// On failure the writer is closed quietly and the message is dropped.
				if (fileWriter != null) {
					try {
						fileWriter.flush();
						fileWriter.close();
					} catch (IOException ignore) {

					}
				}
			}
		}
	}

}
