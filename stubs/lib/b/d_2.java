// Stand-in for the Obsalio push SDK's FCM provider component (an obfuscated class of the SDK's FCM
// module, not in the tree). There is no FCM here: it only keeps the application context.
package b;

import android.content.Context;

public class d_2 {

    private final Context context;

    public d_2(Context context) {
        this.context = context.getApplicationContext();
    }
}
