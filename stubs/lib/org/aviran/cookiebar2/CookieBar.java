// Stand-in for CookieBar2 (org.aviran.cookiebar2:cookiebar2), which no registry here serves: a bar
// with a title, a message and an icon, shown over the activity at the top or the bottom and taken
// away when its duration ends. A custom layout names its views tv_title, tv_message and iv_icon, as
// the library's own layout does. Only the members the app calls.
package org.aviran.cookiebar2;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CookieBar {

    private CookieBar() {
    }

    public static Builder build(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {

        private final Activity activity;
        private String title;
        private String message;
        private int iconResId;
        private int customViewResId;
        private long duration = 2000L;
        private int cookiePosition = Gravity.TOP;

        private Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setIcon(int iconResId) {
            this.iconResId = iconResId;
            return this;
        }

        public Builder setCustomView(int customViewResId) {
            this.customViewResId = customViewResId;
            return this;
        }

        public Builder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public Builder setCookiePosition(int cookiePosition) {
            this.cookiePosition = cookiePosition;
            return this;
        }

        public CookieBar show() {
            final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            final View cookieView;
            if (customViewResId != 0) {
                cookieView = LayoutInflater.from(activity).inflate(customViewResId, decorView, false);
            } else {
                // The bar built here has only two plain text views and no icon, and it finds them
                // by the app's tv_title and tv_message ids; the library inflates its own styled
                // layout.
                LinearLayout layout = new LinearLayout(activity);
                layout.setOrientation(LinearLayout.VERTICAL);
                TextView titleView = new TextView(activity);
                titleView.setId(viewId("tv_title"));
                layout.addView(titleView);
                TextView messageView = new TextView(activity);
                messageView.setId(viewId("tv_message"));
                layout.addView(messageView);
                cookieView = layout;
            }
            bindText(cookieView, "tv_title", title);
            bindText(cookieView, "tv_message", message);
            View iconView = find(cookieView, "iv_icon");
            if (iconView instanceof ImageView) {
                if (iconResId != 0) {
                    ((ImageView) iconView).setImageResource(iconResId);
                } else {
                    iconView.setVisibility(View.GONE);
                }
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    cookiePosition == Gravity.BOTTOM ? Gravity.BOTTOM : Gravity.TOP);
            // This stub adds the bar and later removes it at once, with no animation; the
            // library's CookieBar slides the bar in and out.
            decorView.addView(cookieView, layoutParams);
            cookieView.postDelayed(() -> decorView.removeView(cookieView), duration);
            return new CookieBar();
        }

        private void bindText(View cookieView, String idName, String text) {
            View view = find(cookieView, idName);
            if (view instanceof TextView) {
                if (text != null && !text.isEmpty()) {
                    ((TextView) view).setText(text);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        }

        private View find(View cookieView, String idName) {
            int id = viewId(idName);
            return id != 0 ? cookieView.findViewById(id) : null;
        }

        private int viewId(String idName) {
            return activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        }
    }
}
