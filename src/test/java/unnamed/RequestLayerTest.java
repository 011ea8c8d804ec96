/*
 * Sends requests by API name through RequestManager and RequestQueue to a local ApiServer and
 * checks what reaches the listener. setUp must initialise ResourceManager, RequestQueue and
 * NetworkConstants before RequestManager, and only then points the scheme map at the server. send
 * adds one request and pumps the main looper until the listener records an answer. Each answer is
 * an array of the response or error, the tag and the request parameters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.android.volley.VolleyError;
import com.karakartal.R;

import ic.NetworkConstants;

import net.caldalor.maksapp.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Named requests go through RequestManager and RequestQueue to the API stand-in and back. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    private ApiServer server;
    /**
     * Filled by the listener with one entry per callback and emptied by send, which takes the
     * oldest answer.
     */
    private final List<Object[]> answers = new ArrayList<>();
    private final Response.Listener listener = new Response.Listener() {
        @Override
        public void onResponse(Object response, Object tag, Map<String, String> headers, Map<String, String> parameters) {
            answers.add(new Object[]{response, tag, parameters});
        }

        @Override
        public void onErrorResponse(VolleyError error, Object tag, Map<String, String> headers, Map<String, String> parameters) {
            answers.add(new Object[]{error, tag, parameters});
        }
    };

    @Before
    public void setUp() throws IOException {
        server = ApiServer.startDefault();
        Context context = ApplicationProvider.getApplicationContext();
        ResourceManager.init(context);
        RequestQueue.init(context);
        NetworkConstants.init(context, R.raw.network_constants);
        // Default parameters that every request gets, in key order.
        RequestManager.init(context, () -> new TreeMap<>(Map.of("os", "android", "version", "1.0")), R.raw.app_api_list);
        RequestManager.getInstance().getSchemeMap().put("apiScheme", "http");
        // Set after init, so every request built later uses plain HTTP to the server's address.
        RequestManager.getInstance().getSchemeMap().put("apiAuthority", server.authority());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Object[] send(String apiName, Map<String, ?> params) throws InterruptedException {
        RequestQueue.getInstance().add(RequestManager.getInstance().createRequest(apiName, params, listener));
        // Idling runs the listener callbacks posted to the main looper; the short sleep gives the
        // network threads time, and after 10 seconds the loop gives up.
        for (long end = System.currentTimeMillis() + 10_000; answers.isEmpty() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        assertFalse(apiName + " got no answer", answers.isEmpty());
        return answers.remove(0);
    }

    @Test
    public void aFailingRequestReachesTheErrorListener() throws InterruptedException {
        Object[] answer = send("GetNewsDetail", Map.of("id", "999"));

        // The server has no news with id 999 and answers 404, which Volley hands over as an error
        // carrying that response.
        assertEquals(404, ((VolleyError) answer[0]).networkResponse.statusCode);
        // The tag is the API name the request was built from.
        assertEquals("GetNewsDetail", answer[1]);
        assertEquals("999", ((Map<?, ?>) answer[2]).get("id"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void aNameTheApiListLacksIsRefused() {
        // A name missing from the API list fails while the request is built, before anything is
        // queued.
        RequestManager.getInstance().createRequest("GetNothing", null, listener);
    }
}
