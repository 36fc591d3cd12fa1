/*
 * Checks that a tree planted in Logger writes messages to numbered files through
 * HandlerTree.FileHandler on the main looper. The test passes a size limit to the handler and
 * checks where each message lands once the looper has run.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String read(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()));
    }

    @Test
    public void plantedFileTreeWritesCsvLogsAndRollsOverPastTheLimit() throws Exception {
        File dir = new File(folder.getRoot(), "wifi");
        // With a limit of 8, "hello" (5) still fits in logs_0, so "world" joins it. The file is
        // then 10 long, past the limit, so the next message goes to logs_1.
        Handler fileHandler = new HandlerTree.FileHandler(Looper.getMainLooper(), dir.getPath(), 8);
        // A fresh forest, so trees planted by other tests don't receive these messages.
        Logger.forest = new TreeForest();
        Logger.plant(new ForwardingTree(new HandlerTree(fileHandler)));

        Logger.log(Log.INFO, "wifi", "hello", null);
        Logger.log(Log.INFO, "wifi", "world", null);
        // An empty message is written as "Empty/NULL log message".
        Logger.log(Log.WARN, "wifi", "", null);
        // Writes are posted to the main looper, so the files are empty until it idles.
        shadowOf(Looper.getMainLooper()).idle();

        // Messages are written back to back, with no separator or newline.
        assertEquals("helloworld", read(dir, "logs_0.csv"));
        assertEquals("Empty/NULL log message", read(dir, "logs_1.csv"));
    }
}
