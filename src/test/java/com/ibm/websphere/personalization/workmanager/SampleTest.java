/*
 * Runs the Sample program in two separate JVMs at the same time. One has only the program's
 * classes on its classpath; the other also has the location of the asynchbeans WorkManager
 * classes, where naming binds com.ibm.wps.WorkManager. Each run must exit with 0 within 30 s,
 * print the running line twice and end with the join and DONE lines.
 */
package com.ibm.websphere.personalization.workmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.asynchbeans.WorkManager;
import com.ibm.websphere.personalization.workmanager.sample.Sample;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** The program, run as its README runs it, without and with the stand-in server. */
public class SampleTest {

    /**
     * Turns the class's code-source URL into a directory or jar path for the classpath; going
     * through toURI decodes escapes such as %20.
     */
    private static String location(Class<?> type) throws Exception {
        return new File(type.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    }

    private static Process run(String classpath) throws Exception {
        String java = System.getProperty("java.home") + "/bin/java";
        // Merges stderr into the output that is read later, so a stack trace appears in the
        // assertion messages.
        return new ProcessBuilder(java, "-cp", classpath, Sample.class.getName())
                .redirectErrorStream(true).start();
    }

    @Test
    public void printsItsLinesAndEndsOnPlainThreadsAndOnTheServer() throws Exception {
        String classes = location(Sample.class);
        Process plain = run(classes);
        // Both processes start before either is waited on, so they run concurrently.
        Process server = run(classes + File.pathSeparator + location(WorkManager.class));
        for (Process process : new Process[] {plain, server}) {
            assertTrue("the JVM did not end", process.waitFor(30, TimeUnit.SECONDS));
            String out = new String(process.getInputStream().readAllBytes());
            assertEquals(out, 0, process.exitValue());
            // With limit -1, split keeps trailing empty pieces, so the number of pieces minus one
            // is the count of the phrase even when it ends the text.
            assertEquals(out, 2, out.split("I am running !!", -1).length - 1);
            assertTrue(out, out.endsWith("joined two\n\nDONE!\n"));
        }
    }
}
