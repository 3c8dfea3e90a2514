/*
 * Runs the whole task against a local HTTP server that serves the jar built from the stubs module
 * as the wrapper, so download, process launch and result are checked without outside network
 * access. Console output is captured because the stub build logger prints there, including each
 * line the wrapper writes. run saves a valid URL and an awkward token, overlays the given
 * key-value pairs and returns the task state.
 */
package com.beldevan;

import com.atlassian.bamboo.configuration.ConfigurationMap;
import com.atlassian.bamboo.process.ProcessService;
import com.atlassian.bamboo.task.TaskContext;
import com.atlassian.bamboo.task.TaskException;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import static com.beldevan.MergebaseConstants.*;
import static org.junit.Assert.*;

public class MergebaseTaskTest
{
    @Rule
    public TemporaryFolder build = new TemporaryFolder();
    private HttpServer server;
    private File root;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private final PrintStream console = System.out;

    @Before
    public void serveWrapper() throws Exception
    {
        // The stubs module must be packaged first; its jar contains scanner.Wrapper, whose output
        // the assertions expect.
        final byte[] jar = Files.readAllBytes(Paths.get("stubs/target/bamboo-stubs-1.0.jar"));
        // Port 0 lets the system choose a free port, which is read back below to build the
        // download URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wrapper.jar", exchange -> {
            exchange.sendResponseHeaders(200, jar.length);
            exchange.getResponseBody().write(jar);
            exchange.close();
        });
        server.start();
        // Points ToolDownloader at the local server; @Before sets this again for each test,
        // undoing the change made by failedDownloadFailsTask.
        System.setProperty("mb.wrapper.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/wrapper.jar");
        System.setOut(new PrintStream(log, true));
        // Creates root/src and takes its parent, so the workspace holds src/App.java, the one file
        // the wrapper should count.
        root = build.newFolder("root", "src").getParentFile();
        new File(root, "src/App.java").createNewFile();
    }

    @After
    public void stop()
    {
        System.setOut(console);
        server.stop(0);
    }

    private String run(String... settings) throws Exception
    {
        // The token holds a space, a backslash and a double quote, so the test shows it reaches
        // the wrapper unchanged.
        final Map<String, String> saved = new HashMap<>(Map.of(DASHBOARD_URL, "https://acme.beldevan.com", CUSTOMER_TOKEN, "t0 \\k\"3n"));
        // Settings are read as key, value pairs, so the count must be even.
        for (int i = 0; i < settings.length; i += 2)
        {
            saved.put(settings[i], settings[i + 1]);
        }
        return new MergebaseTask(new ProcessService()).execute(new TaskContext(root, root, new ConfigurationMap(saved))).getTaskState();
    }

    @Test
    public void scanRunsDownloadedWrapperWithSavedSettings() throws Exception
    {
        assertEquals("SUCCESS", run(PROJECT_NAME, "shop", FILE_PATH, "src", DEBUG_MODE, "true", SCAN_ALL, "true", JSON_OUTPUT, "true"));
        // The URL is logged with a trailing slash added, and the path src comes last, after the
        // flags, which is where the wrapper reads it.
        assertTrue(log.toString().contains("customer t0 \\k\"3n, url https://acme.beldevan.com/\n"
            + "arguments --debug --all --json --exitZero --name=shop src\nfiles found: 1"));
        // No "=t0" appears anywhere in the log, including the logged command line, so the token is
        // never passed there in key=value form.
        assertFalse(log.toString().contains("=t0"));
    }

    @Test
    public void missingScanPathFailsTaskOnlyWhenKillingBuildAndWrapperIsReused() throws Exception
    {
        // Without --exitZero the wrapper exits 1 for the missing path, which fails the task; this
        // run also stores the downloaded jar.
        assertEquals("FAILED", run(KILL_BUILD, "true", FILE_PATH, "nowhere"));
        // With the server stopped, a second download would fail, so a success here shows the saved
        // jar is reused.
        server.stop(0);
        assertEquals("SUCCESS", run(KILL_BUILD, "false", FILE_PATH, "nowhere"));
    }

    @Test
    public void failedDownloadFailsTask()
    {
        // The server answers 404 for the unregistered /missing.jar, so openStream throws and the
        // task must report a TaskException.
        System.setProperty("mb.wrapper.url", System.getProperty("mb.wrapper.url").replace("wrapper", "missing"));
        assertThrows(TaskException.class, () -> run());
    }
}
