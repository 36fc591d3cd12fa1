/*
 * Hands the command-line words to HostSession through a system property and runs that class as a
 * JUnit test. It then prints every failure's trace and exits with 0 on success and 1 otherwise.
 */
package app.run;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: Robolectric plays the host, creates the application from the manifest and
 * runs the steps given as arguments (see HostSession and the README).
 */
public class AppRunner {

    public static void main(String[] args) {
        // Joining with newlines matches the split on newlines in HostSession.run, so each argument
        // stays one word.
        System.setProperty(HostSession.STEPS, String.join("\n", args));
        Result result = JUnitCore.runClasses(HostSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
