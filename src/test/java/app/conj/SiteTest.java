/*
 * Gives each test its own page site. Before each test a PageServer serves a fresh temporary folder
 * and conj.site points the app at it, and after the test the server stops. Tests write pages with
 * page, then block with waitFor until the background fetches have published on the main looper.
 */
package app.conj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import site.PageServer;

/** Serves the pages a test writes on loopback and points the app's site setting at them. */
@RunWith(RobolectricTestRunner.class)
public abstract class SiteTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private PageServer server;

    @Before
    public void startSite() throws IOException {
        // A new server over a new TemporaryFolder root for every test keeps the pages of one test
        // out of the next.
        server = new PageServer(folder.getRoot().toPath(), 0);
        System.setProperty("conj.site", server.baseUrl());
    }

    @After
    public void stopSite() {
        server.stop();
    }

    /**
     * Wraps body in html and body tags, creates any missing folders and returns the URL, so
     * page("synm/casa", ...) gives the base URL followed by synm/casa. The path must match the one
     * the fetcher builds from the word.
     */
    protected String page(String path, String body) throws IOException {
        Path file = folder.getRoot().toPath().resolve(path);
        Files.createDirectories(file.getParent());
        Files.write(file, ("<html><body>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8));
        return server.baseUrl() + path;
    }

    /** Runs the main looper until the condition holds, so the fetch tasks can finish. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each of up to 1000 rounds runs the pending main-looper work and then sleeps 10 ms,
        // giving the background thread at least ten seconds in all.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so one that never held fails the test
        // instead of letting it go on with null data.
        assertTrue("timed out waiting for the fetch", condition.getAsBoolean());
    }
}
