// Stand-in for the Obsalio push SDK's API client (the SDK's core classes are not in the tree): a
// request is POSTed as its JSON, with the SDK's headers, to the URL made of the push server's address
// and the request's path (OkHttp).
package com.obsalio;

import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class NMApiInterface {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient();

    public Call createRequestCall(String url, Map<String, String> headers, RequestBase request) {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(GsonUtil.getGson().toJson(request), JSON));
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        return client.newCall(builder.build());
    }
}
