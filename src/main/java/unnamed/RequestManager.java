/*
 * init must run before getInstance, which otherwise returns null. init reads the raw API list once
 * and keeps its "schemes" and "feeds" maps, which every later createRequest consults.
 * createRequest resolves a URL from an API entry and merges default and caller parameters into one
 * sorted map. It returns a Request tagged with the API name and carrying the network constants'
 * timeout and retries.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;

import ic.NetworkConstants;

import net.caldalor.maksapp.fragment.front.StagingDomainsFragment;

import java.util.Map;
import java.util.TreeMap;

/**
 * Makes the app's requests by name. The API list (raw app_api_list) gives each name the keys of
 * its scheme and authority, its paths and its method (GET unless "POST"); the scheme map gives
 * each key its value, so a host can be set at run time. Every request also carries the default
 * parameters. The requests on the staging authority go to the staging domain that a member of the
 * team has chosen (StagingDomainsFragment).
 */
public class RequestManager {

    public interface Listener {
        TreeMap<String, String> getDefaultParams();
    }

    private static RequestManager instance;
    private final Listener listener;
    private final ItemMap schemeMap;
    private final ItemMap staticFeedApis;

    private RequestManager(Listener listener, ItemMap schemeMap, ItemMap staticFeedApis) {
        this.listener = listener;
        this.schemeMap = schemeMap;
        this.staticFeedApis = staticFeedApis;
    }

    public static void init(Context context, Listener listener, int apiListResId) {
        Object apiList = ResourceManager.getInstance().getRawResourceObject(apiListResId);
        instance = new RequestManager(listener, PrinerelDataUtils.getMap("schemes", apiList),
                PrinerelDataUtils.getMap("feeds", apiList));
    }

    public static RequestManager getInstance() {
        return instance;
    }

    public ItemMap getSchemeMap() {
        return schemeMap;
    }

    public ItemMap getStaticFeedApis() {
        return staticFeedApis;
    }

    public Request createRequest(String apiName, Map<String, ?> params, Response.Listener listener) {
        // The scheme is found in two steps: the entry's schemeKey names a key, and schemeMap holds
        // the real scheme under that key.
        Object api = staticFeedApis.get(apiName);
        String scheme = PrinerelDataUtils.getString(PrinerelDataUtils.getString("schemeKey", api), schemeMap);
        String authorityKey = PrinerelDataUtils.getString("authorityKey", api);
        String stagingAuthority = getStagingAuthority(authorityKey);
        // A chosen staging domain replaces the configured authority only for the staging authority
        // key.
        String authority = stagingAuthority != null ? stagingAuthority : PrinerelDataUtils.getString(authorityKey, schemeMap);
        // An unknown name, or an entry whose keys resolve to nothing, fails here instead of
        // producing a URL without a scheme or host.
        if (scheme == null || authority == null) {
            throw new IllegalArgumentException("No API named " + apiName);
        }
        Uri.Builder uri = new Uri.Builder().scheme(scheme).encodedAuthority(authority);
        ItemList paths = PrinerelDataUtils.getList("paths", api);
        if (paths != null) {
            for (Object path : paths) {
                // appendPath encodes each segment, so entries ["v1", "games"] give /v1/games, and
                // a slash inside one entry is escaped.
                uri.appendPath(String.valueOf(path));
            }
        }
        TreeMap<String, String> parameters = new TreeMap<>();
        if (this.listener != null) {
            putValues(this.listener.getDefaultParams(), parameters);
        }
        // Caller params are put after the defaults, so a caller value replaces a default of the
        // same name.
        putValues(params, parameters);
        boolean post = "POST".equalsIgnoreCase(PrinerelDataUtils.getString("method", api));
        if (!post) {
            // Example: defaults {installId: i} and params {page: 2} give the query
            // installId=i&page=2, in the TreeMap's key order.
            for (Map.Entry<String, String> parameter : parameters.entrySet()) {
                uri.appendQueryParameter(parameter.getKey(), parameter.getValue());
            }
        }
        // No error listener is passed, so errors are delivered only through the Response.Listener
        // set next.
        Request request = new Request(post ? Request.Method.POST : Request.Method.GET, uri.build().toString(), null);
        request.listener = listener;
        // The parameters are stored for GET too, so the response listener always gets them back.
        request.parameters.putAll(parameters);
        request.setTag(apiName);
        request.setRetryPolicy(new DefaultRetryPolicy(NetworkConstants.getTimeoutMs(), NetworkConstants.getMaxRetries(),
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return request;
    }

    /**
     * The staging domain that the member chose on the staging domains screen ("subdomain.host"),
     * for the requests on the staging authority (Remote Config's staging authority key); null for
     * other requests or when none is chosen.
     */
    private static String getStagingAuthority(String authorityKey) {
        SettingsStore settingsStore = SettingsStore.getInstance();
        // Returns null early when there is no key, no settings store yet, or a key other than
        // PrinerelSettings' staging authority key.
        if (authorityKey == null || settingsStore == null
                || !authorityKey.equals(PrinerelSettings.getInstance().getStagingAuthorityKey())) {
            return null;
        }
        String selectedDomain = settingsStore.getString(StagingDomainsFragment.SELECTED_DOMAIN_DATA_KEY, null);
        // The stored selection is a JSON object holding the host and an optional subdomain.
        Object domain = selectedDomain != null ? JsonUtils.parseOrNull(selectedDomain) : null;
        String host = PrinerelDataUtils.getString("host", domain);
        String subdomain = PrinerelDataUtils.getString("subdomain", domain);
        if (host == null) {
            return null;
        }
        // Example: subdomain "qa" and host "h" give "qa.h"; without a subdomain the bare host is
        // used.
        return subdomain != null ? subdomain + "." + host : host;
    }

    private static void putValues(Map<String, ?> from, Map<String, String> to) {
        if (from != null) {
            for (Map.Entry<String, ?> entry : from.entrySet()) {
                // Null values are skipped, so they neither appear in the URL nor clear an earlier
                // default.
                if (entry.getValue() != null) {
                    to.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
    }
}
