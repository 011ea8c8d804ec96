/*
 * Base screen for showing one piece of content. It takes a ContentDetail or a content id from the
 * launching intent, and setting either one calls fetchActivityData. JSON responses whose request
 * name is listed by getDetailJsonRequestApiNames are each reduced to one ItemMap and kept in
 * fetchedDetailDataStorage, where getFetchedDetailData reads them. It also pads the content view
 * for the system bars and shows a back arrow that finishes the activity. An optional share menu
 * item sends getShareActionUrl as plain text. When isStaticContent returns true, the intent extras
 * are skipped and data is fetched at once.
 */
package net.caldalor.maksapp.activity.dedicated;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.caldalor.maksapp.activity.detail.CommentsActivity;
import net.caldalor.mframework.helper.content.ContentHelper.ContentDetail;

import unnamed.DrawableResources;
import androidx.core.graphics.Insets;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.MenuIds;
import unnamed.ViewIds2;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public abstract class DetailActivity extends BottomSheetActivity {

    /**
     * Intent extra keys: a String id under content_id, which startReadCommentsActivity also
     * writes, and a ContentDetail object under content_detail.
     */
    public static final String CONTENT_ID_KEY = "content_id";
    public static final String CONTENT_DETAIL_KEY = "content_detail";

    protected ContentDetail contentDetail;
    protected String contentId;

    /**
     * Keyed by request API name and created on the first matching response, so it stays null until
     * then and getFetchedDetailData returns null.
     */
    protected Map<String, Object> fetchedDetailDataStorage;

    /**
     * The extra is applied only when it is a ContentDetail; any other value under the key is
     * ignored and the field keeps its value.
     */
    private void updateContentDetailFromIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle intentBundle = intent.getExtras();
            if (intentBundle != null && !intentBundle.isEmpty()) {
                Object contentDetail = intentBundle.get(CONTENT_DETAIL_KEY);
                if (contentDetail != null && contentDetail instanceof ContentDetail) {
                    setContentDetail((ContentDetail) contentDetail);
                }
            }
        }
    }

    /**
     * A missing id still writes null into contentId, but only a non-empty id reaches setContentId
     * and starts a fetch.
     */
    private void updateContentIdFromIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle intentBundle = intent.getExtras();
            if (intentBundle != null && !intentBundle.isEmpty()) {
                contentId = intentBundle.getString(CONTENT_ID_KEY);
                if (contentId != null && !contentId.isEmpty()) {
                    setContentId(contentId);
                }
            }
        }
    }

    /**
     * Drops only the detail: contentId and fetched data are kept, and no fetch is started.
     */
    public void clearContentDetail() {
        contentDetail = null;
    }

    public ContentDetail getContentDetail() {
        return contentDetail;
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * onCreateOptionsMenu treats Integer.MIN_VALUE as no menu, so an override can return it to
     * keep the share menu out.
     */
    public int getDefaultShareMenuResourceId() {
        return MenuIds.default_activity_detail;
    }

    /**
     * Returns the names of the json requests whose responses feed the fetched detail data storage
     */
    public List<String> getDetailJsonRequestApiNames() {
        return null;
    }

    /**
     * Returns null when nothing has been stored yet, when the name is absent, or when the stored
     * response gave no usable map.
     */
    public Object getFetchedDetailData(@NonNull String name) {
        if (fetchedDetailDataStorage == null || fetchedDetailDataStorage.isEmpty()) {
            return null;
        }
        return fetchedDetailDataStorage.get(name);
    }

    public int getHomeAsUpIndicatorResourceId() {
        return DrawableResources.ic_menu_action_back;
    }

    public String getShareActionUrl() {
        return null;
    }

    /**
     * The default false keeps the share menu uninflated and makes share() do nothing; sharing
     * needs this to return true and getShareActionUrl to return a non-empty URL.
     */
    public boolean isShareActionEnabled() {
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up once after super.onCreate, so the spacer must be in the layout by then; when
        // it exists it takes the bottom inset, and the bottom padding stays 0.
        final boolean hasNavigationBarSpacer = findViewById(ViewIds2.navigationBarSpacer) != null;
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(android.R.id.content), (view, windowInsets) -> {
            // Uses system-bar and display-cutout insets together for the left, right and bottom
            // padding; top padding is always 0, and the insets are returned as received.
            final Insets insets_or = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() |
                    WindowInsetsCompat.Type.displayCutout());
            final int bottomInset = hasNavigationBarSpacer ? 0 : insets_or.bottom;
            findViewById(android.R.id.content).setPadding(insets_or.left, 0, insets_or.right, bottomInset);
            return windowInsets;
        });
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(getHomeAsUpIndicatorResourceId());
        }
        // Each extra that is present calls fetchActivityData through its setter, so an intent
        // carrying both a detail and an id starts two fetches; static screens fetch once without
        // reading extras.
        if (isStaticContent() == false) {
            updateContentDetailFromIntentExtras();
            updateContentIdFromIntentExtras();
        } else {
            fetchActivityData();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The result becomes true only when the share menu is inflated; otherwise the superclass
        // result is kept.
        boolean result = super.onCreateOptionsMenu(menu);
        if (isShareActionEnabled() == true) {
            int defaultShareMenuResourceId = getDefaultShareMenuResourceId();
            if (defaultShareMenuResourceId != Integer.MIN_VALUE) {
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(defaultShareMenuResourceId, menu);
                result = true;
            }
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = super.onOptionsItemSelected(item);
        int itemId = item.getItemId();
        // Home and share are claimed here whatever the superclass returned; home finishes this
        // activity.
        if (itemId == android.R.id.home) {
            finish();
            result = true;
        } else if (itemId == ViewIds2.action_share) {
            share();
            result = true;
        }
        return result;
    }

    @Override
    public void onResponse(Object jsonResponse, Object jsonRequestApiName, Map<String, String> requestHeaders, Map<String, String> responseHeaders) {
        super.onResponse(jsonResponse, jsonRequestApiName, requestHeaders, responseHeaders);
        // Responses are stored only for non-empty String names found in
        // getDetailJsonRequestApiNames; with the default null list, nothing is stored.
        if (jsonRequestApiName instanceof String && ((String) jsonRequestApiName).isEmpty() == false) {
            List<String> detailJsonRequestApiNames = getDetailJsonRequestApiNames();
            if (detailJsonRequestApiNames != null && detailJsonRequestApiNames.isEmpty() == false && detailJsonRequestApiNames.contains(jsonRequestApiName)) {
                if (fetchedDetailDataStorage == null) {
                    fetchedDetailDataStorage = new HashMap<>();
                }
                // Example: a list response [a, b] stores a under its name, while an empty list or
                // any other response type stores null. The first list element must be an ItemMap
                // for the cast to succeed.
                ItemMap map = null;
                if (jsonResponse instanceof ItemMap) {
                    map = (ItemMap) jsonResponse;
                } else if (jsonResponse instanceof ItemList) {
                    ItemList list = (ItemList) jsonResponse;
                    if (list.isEmpty() == false) {
                        map = (ItemMap) list.get(0);
                    }
                }
                fetchedDetailDataStorage.put((String) jsonRequestApiName, map);
            }
        }
    }

    /**
     * Sets the content detail for the activity and fetches the activity data
     */
    public void setContentDetail(ContentDetail contentDetail) {
        this.contentDetail = contentDetail;
        // Runs on every call, even when the detail is null or unchanged.
        fetchActivityData();
    }

    /**
     * Sets the content id for the activity and fetches the activity data
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
        fetchActivityData();
    }

    public void share() {
        if (isShareActionEnabled() == true) {
            String shareActionUrl = getShareActionUrl();
            if (shareActionUrl != null && shareActionUrl.isEmpty() == false) {
                shareAction(this, shareActionUrl);
            }
        }
    }

    /**
     * Static, so any FragmentActivity can share a URL. The URL goes as EXTRA_TEXT in a text/plain
     * ACTION_SEND intent wrapped in a chooser, so the user picks the receiving app.
     */
    public static void shareAction(FragmentActivity activity, String url) {
        final Intent intent_send_ = new Intent(Intent.ACTION_SEND);
        intent_send_.setType("text/plain");
        String shareBody_ = url;
        intent_send_.putExtra(Intent.EXTRA_TEXT, shareBody_);
        activity.startActivity(Intent.createChooser(intent_send_, "Payla\u015f"));
    }

    public void startReadCommentsActivity(String contentDetailId) {
        // Skipped when this screen is itself a CommentsActivity, so comments never open on top of
        // a comments screen, and skipped when the id is null or empty. The id travels under
        // CONTENT_ID_KEY, the key updateContentIdFromIntentExtras reads.
        if (this instanceof CommentsActivity == false && contentDetailId != null && contentDetailId.isEmpty() == false) {
            Intent intent = new Intent(this, CommentsActivity.class);
            intent.putExtra(CONTENT_ID_KEY, contentDetailId);
            startActivity(intent);
        }
    }
}
