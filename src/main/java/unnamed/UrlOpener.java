/*
 * Routes a link string to one of three places in a fixed order: app menu links first, then links
 * that ContentHelper maps to an activity class, then the outside browser. The one-argument
 * overloads lead to the three-argument method with openInBrowser true. A null activity, as a
 * detached fragment gives, or a null url makes it do nothing. A missing class or handler is
 * swallowed, so callers get no signal of failure.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.karakartal.R;

import net.caldalor.maksapp.activity.ContainerActivity;
import net.caldalor.mframework.helper.content.ContentHelper;

/**
 * Opens a link: an app menu link ("<app scheme>://menu/<Tag>#<tab>") in ContainerActivity, a link
 * with a content row in that row's activity, any other link in the browser.
 */
public class UrlOpener {

    public static final String CONTENT_DETAIL_KEY = "content_detail";

    /**
     * Read from the app's string resources; compared with the link's scheme ignoring case.
     */
    public static String getAppScheme(Context context) {
        return context.getString(R.string.app_scheme);
    }

    public static void openUrl(Fragment fragment, String url) {
        openUrl(fragment.getActivity(), url);
    }

    public static void openUrl(Activity activity, String url) {
        openUrl(activity, url, true);
    }

    /**
     * With openInBrowser false a link that has no activity in the app is not opened.
     */
    public static void openUrl(Activity activity, String url, boolean openInBrowser) {
        if (activity == null || url == null) {
            return;
        }

        Uri uri = Uri.parse(url);

        // Scheme and host match ignoring case; the path and fragment are left for
        // ContainerActivity to read from the intent data.
        if (getAppScheme(activity).equalsIgnoreCase(uri.getScheme()) && "menu".equalsIgnoreCase(uri.getHost())) {
            Intent intent = new Intent(activity, ContainerActivity.class);
            intent.setData(uri);
            // An open ContainerActivity gets the link in onNewIntent.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            return;
        }

        ContentHelper contentHelper = ContentHelper.getInstance();
        // With no ContentHelper instance no content row is looked up and the link falls through to
        // the browser step.
        ContentHelper.ContentDetail contentDetail = contentHelper != null ? contentHelper.findContentDetail(url) : null;
        if (contentDetail != null && contentDetail.className != null && !contentDetail.className.isEmpty()) {
            try {
                // The row names its activity by full class name, and the whole detail travels
                // along as an extra under CONTENT_DETAIL_KEY.
                Intent intent = new Intent(activity, Class.forName(contentDetail.className));
                intent.putExtra(CONTENT_DETAIL_KEY, contentDetail);
                activity.startActivity(intent);
                return;
            } catch (ClassNotFoundException e) {
                // no such activity in the app: treated as an outside link
            }
        }

        // The browser is tried only when allowed; with no app able to handle the link it is
        // silently dropped.
        if (openInBrowser) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                // nothing can open the link
            }
        }
    }
}
