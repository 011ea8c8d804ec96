// Stand-in for the Prinerel ad SDK's helpers (the SDK's base classes are not in the tree).
package prinerel.sdk.base;

import android.content.Context;
import android.content.pm.PackageInfo;

public class PrineRelUtil {

    private PrineRelUtil() {
    }

    /**
     * The app's version name, with its version code in brackets when asked; "" when unknown.
     */
    public static String appVersion(Context context, boolean withVersionCode) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String name = info.versionName != null ? info.versionName : "";
            return withVersionCode ? name + " (" + info.versionCode + ")" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The text as it may stand between the quotes of a JSON string.
     */
    public static String escapeJSONString(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder();
        for (char c : text.toCharArray()) {
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }
}
