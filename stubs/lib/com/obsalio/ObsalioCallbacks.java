// Stand-in for the Obsalio push SDK's network answer handler (the SDK's core classes are not in the
// tree): a started session's id is kept, the queued requests that waited for it go out and the push
// opened before the session is handled (and then forgotten, as an open with a session forgets it);
// a failed request is logged.
package com.obsalio;

public class ObsalioCallbacks {

    public void onNetworkResponse(RequestBase request, ResponseBase response, ObsalioError error) {
        if (error != null) {
            NMSDKModule.getLogger().e(request.getClass().getSimpleName() + " failed: " + error.getMessage());
        } else if (response instanceof ResponseSessionInit) {
            NMSDKModule.getStateManager().setSessionId(((ResponseSessionInit) response).getSessionId());
            NMSDKModule.getRequestSender().resumeQueue();
            NMSDKModule.getPushManager().handleWaitingPushObject(NMMainModule.getContext());
            NMSDKModule.getStateManager().clearWaitingPushObjectDelayedOneSec();
        }
    }
}
