// Stand-in for the Obsalio push SDK's FCM provider component (an obfuscated class of the SDK's FCM
// module, not in the tree). There is no FCM token service here: a token reaches the SDK only through
// the FCM service's onNewToken. It tells the SDK's pushes by their "_nm" data.
package b;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.obsalio.NMProvider;
import com.obsalio.PushManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class d_2 implements NMProvider {

    private final Context context;

    public d_2(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void getDeviceToken(String senderId, Function2<? super String, ? super String, Unit> callback) {
        callback.invoke(null, "No FCM token service here");
    }

    @Override
    public boolean isObsalioRemoteMsg(Object message) {
        return message instanceof RemoteMessage && ((RemoteMessage) message).getData().containsKey(PushManager.KEY_PUSH_DATA);
    }

    @Override
    public String getMarketUrl() {
        return "market://details?id=";
    }
}
