/*
 * Checks how RemoteFileManager stores network_constants.json. A GetRemoteFile request whose answer
 * and checksum succeed writes the server's copy. Any other answer writes the raw resource's copy,
 * unless the server's copy is already stored. request() registers the listener and queues the
 * request with RemoteFileManager.INSTANCE as its handler. The listener adds one "name success
 * source" string per update to updates, which the tests wait on by exact match. stored() reads the
 * file again and parses it. The two copies differ in shape: the server's copy keeps timeoutMs
 * under data, the raw copy at its top level.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import hc.FileManager;
import unnamed.JsonParser;
import unnamed.PrinerelDataUtils;
import unnamed.RemoteFileManager;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.ResourceIds;

/** A constants file replaced by the server's copy, or by its raw resource when that fails. */
@RunWith(RobolectricTestRunner.class)
public class RemoteFileManagerTest extends AppRun {

    /**
     * The stored copy that the tests read back and that one test deletes.
     */
    private final File file = FileManager.getInstance().getFile("network_constants.json", true, false);
    /** What the manager told its listener: name, success, source (0 the server, 1 a fallback). */
    private final List<String> updates = new ArrayList<>();
    /**
     * An update becomes one string, such as "no_such_file true 1" for a fallback that was reported
     * as a success.
     */
    private final RemoteFileManager.ConstantUpdateListener listener = (success, name, source) -> updates.add(name + " " + success + " " + source);

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        // init receives the raw fallback's resource id before any request.
        RemoteFileManager.init(context, ResourceIds.network_constants);
    }

    /** Asks the API for the named file, kept as network_constants.json, with the raw network_constants as its fallback. */
    private void request(String name) {
        // The manager holds listeners through WeakReferences; the final field keeps this one
        // reachable for the whole test.
        RemoteFileManager.INSTANCE.listeners.put(name, new WeakReference<>(listener));
        RequestQueue.getInstance().add(RequestManager.getInstance().createRequest("GetRemoteFile", Map.of("name", name,
                "file_name", "network_constants.json", "check_sum", "true", "recovery_raw_file", "network_constants"),
                RemoteFileManager.INSTANCE));
    }

    private Object stored() throws Exception {
        return JsonParser.parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void theServersCopyWithItsChecksumReplacesTheFile() throws Exception {
        request("network_constants");
        assertTrue(AppRun.runUntil(() -> updates.contains("network_constants true 0")));
        assertEquals(20000, PrinerelDataUtils.getInt("timeoutMs", PrinerelDataUtils.getMap("data", stored())));
    }

    @Test
    public void aFailedRequestOrAWrongChecksumFallsBackToTheRawFileUnlessOneIsStored() throws Exception {
        request("no_such_file");
        assertTrue(AppRun.runUntil(() -> updates.contains("no_such_file true 1")));
        // 15000 at the top level marks the raw copy; the server's copy has 20000 under data.
        assertEquals(15000, PrinerelDataUtils.getInt("timeoutMs", stored()));

        // With the file deleted, the next failing request must write the raw copy again.
        file.delete();
        // A second failing name, which must also end as success with source 1 and the raw copy
        // written.
        request("settings");
        assertTrue(AppRun.runUntil(() -> updates.contains("settings true 1")));
        assertEquals(15000, PrinerelDataUtils.getInt("timeoutMs", stored()));

        request("network_constants");
        assertTrue(AppRun.runUntil(() -> updates.contains("network_constants true 0")));
        // The server's copy is stored now, so this failing request must leave it in place.
        request("no_such_file");
        // Four updates by now; the fourth is this request's.
        assertTrue(AppRun.runUntil(() -> updates.size() == 4));
        assertEquals("no_such_file true 1", updates.get(3));
        // Still 20000 under data: the fallback did not overwrite the server's copy.
        assertEquals(20000, PrinerelDataUtils.getInt("timeoutMs", PrinerelDataUtils.getMap("data", stored())));
    }
}
