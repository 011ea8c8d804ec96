/*
 * Checks that the SDK's collector and sender jobs, scheduled by a broadcast to JobStarter, store a
 * device row and upload it to a local HTTP server. setUp starts that server, installs a fresh
 * WorkManager for the Robolectric application context, marks the active network as validated and
 * saves the server's URL in the SDK config. Each test may then save more config before sending the
 * broadcast. The tests share state with the jobs only through the SDK Database: every helper opens
 * it, acts and closes it again. Because the jobs run in the background, each outcome is awaited
 * with AppRun.runUntil rather than checked at once.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quatenia.tdsdk.Config;
import com.quatenia.tdsdk.DataObject;
import com.quatenia.tdsdk.Database;
import com.sun.net.httpserver.HttpServer;

import net.caldalor.maksapp.stub.TelemetryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.stream.Collectors;

/** The TD SDK's jobs: JobStarter's broadcast schedules them, and the sender uploads what the collector stored. */
@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {

    /**
     * Started anew for each test; its received() list of upload bodies is what the assertions
     * read, first upload at index 0.
     */
    private TelemetryServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = TelemetryServer.start();
        context = ApplicationProvider.getApplicationContext();
        // as Android does for an app without android:process (WorkManager runs work only in the default process)
        context.getApplicationInfo().processName = context.getPackageName();
        // WorkManager as the manifest's startup provider starts it on a device (Robolectric creates no provider), made
        // anew for each test as work-testing's helper does (not served at 2.7.1): its singletons outlive a test
        Configuration configuration = new Configuration.Builder().build();
        // The executor wraps the configuration's own task executor, so work runs off the test
        // thread; that is why the tests poll for results instead of checking right after the
        // broadcast.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        // the device is online (the sender waits for a validated network)
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // The capabilities are attached to whatever network Robolectric reports as active, so a
        // lookup of the active network's capabilities finds VALIDATED.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        // the SDK's telemetry address is a setting of its config
        Config config = new Config();
        config.setServer_api_url(server.url());
        // Later tests save configs that set only the delay and still expect uploads to reach this
        // server, so the merge must keep this URL.
        saveConfig(config);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void jobStarterBroadcastSendsTheCollectedRows() throws Exception {
        JsonObject row = collectAndSend().getAsJsonArray("dataObjects").get(0).getAsJsonObject();
        assertEquals("device", row.get("name").getAsString());
        // The row's value is JSON held as a string, so it is parsed a second time before the model
        // is read; Build.MODEL is Robolectric's value.
        assertEquals(Build.MODEL, JsonParser.parseString(row.get("value").getAsString()).getAsJsonObject().get("model").getAsString());
    }

    @Test
    public void senderFollowsARelativeRedirect() throws Exception {
        Config config = new Config();
        config.setServer_api_url(server.url() + "v1/data");
        saveConfig(config);
        // The server answers the configured path with a redirect to a path alone, such as /v2; a
        // row arrives only if the sender resolves it against the server's address and sends again.
        server.moved("/v1/data", "/v2");

        JsonObject row = collectAndSend().getAsJsonArray("dataObjects").get(0).getAsJsonObject();
        assertEquals("device", row.get("name").getAsString());
    }

    @Test
    public void aRowStoredWhileASendRunsIsKeptForTheNextSend() throws Exception {
        // a telemetry server that, as it takes the upload, sees the collector store another row
        HttpServer busy = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        // Reading the body first and saving before the response means the late row exists while
        // the sender is still waiting on this upload.
        busy.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            saveRow("late");
            // The length 2 matches the two bytes of the body written below.
            exchange.sendResponseHeaders(200, 2);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("{}".getBytes());
            }
        });
        busy.start();
        try {
            saveRow("early");
            Config config = new Config();
            // Port 0 let the system choose a free port, so it is read back from the started
            // server.
            config.setServer_api_url("http://127.0.0.1:" + busy.getAddress().getPort() + "/");
            config.setSend_initial_delay(0);
            saveConfig(config);
            sendJobStarterBroadcast();
            // The early row is gone once the sender has treated its upload as done.
            assertTrue(AppRun.runUntil(() -> !storedNames().contains("early")));
            // The late row surviving shows the sender deletes only the rows it uploaded, not every
            // row present when the answer came.
            assertTrue(storedNames().contains("late"));
        } finally {
            // A delay of 0 stops the server at once, without waiting for open exchanges.
            busy.stop(0);
        }
    }

    /** The jobs scheduled by JobStarter's broadcast: the collector's row, then the sender's first upload. */
    private JsonObject collectAndSend() throws Exception {
        // the collector starts at once, the sender after its initial delay: JobScheduler's to keep
        sendJobStarterBroadcast();
        // The collector has stored its row by now, but nothing was uploaded, because the sender is
        // still inside its initial delay.
        assertTrue(AppRun.runUntil(() -> storedRows() > 0));
        assertTrue(server.received().isEmpty());

        // a config without the delay, as a server may send, and the jobs scheduled again
        Config config = new Config();
        config.setSend_initial_delay(0);
        saveConfig(config);
        // Sending the broadcast again schedules the jobs anew, now reading the delay of 0.
        sendJobStarterBroadcast();

        assertTrue(AppRun.runUntil(() -> !server.received().isEmpty()));
        return JsonParser.parseString(server.received().get(0)).getAsJsonObject();
    }

    private void sendJobStarterBroadcast() {
        // The intent names the receiver class explicitly, so it reaches only the SDK's JobStarter.
        context.sendBroadcast(new Intent().setClassName(context, "com.quatenia.tdsdk.JobStarter"));
    }

    private void saveConfig(Config config) {
        Database db = Database.Companion.getInstance(context);
        Config.Companion.mergeAndSave(config, db);
        // Closing after each use means no connection stays open while a job uses the same
        // database.
        db.close();
    }

    private void saveRow(String name) {
        Database db = Database.Companion.getInstance(context);
        // A row with the current time, the given name and no value.
        db.saveDataObject(new DataObject(Database.Companion.now(), name, null));
        db.close();
    }

    private List<String> storedNames() {
        Database db = Database.Companion.getInstance(context);
        try {
            // Only the names are kept; the database is closed even when the load throws.
            return db.loadDataObjects("").stream().map(DataObject::getName).collect(Collectors.toList());
        } finally {
            db.close();
        }
    }

    private int storedRows() {
        Database db = Database.Companion.getInstance(context);
        try {
            return db.loadDataObjects("").size();
        } finally {
            db.close();
        }
    }
}
