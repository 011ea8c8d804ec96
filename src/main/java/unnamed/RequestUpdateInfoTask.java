/*
 * Performs one update-info request against the connected service when the task runs. execute
 * fetches the service interface from the client's connection and calls requestUpdateInfo with the
 * client's package name, parameters built for the requested package, and a RequestInfoCallback
 * holding the separate completion source.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestUpdateInfoTask extends TaskOperation {
    final IntegrityClient client;
    final String requestedPackage;
    final TaskCompletionSource taskSource;

    public RequestUpdateInfoTask(IntegrityClient client, TaskCompletionSource task, String packageName, TaskCompletionSource separateTask) {
        super(task);
        this.client = client;
        this.requestedPackage = packageName;
        this.taskSource = separateTask;
    }

    @Override
    public final void execute() {
        try {
            IInterface service = this.client.serviceConnection.getService();
            ((UpdateService) service).requestUpdateInfo(IntegrityClient.getPackageName(this.client), IntegrityClient.createRequestParams(this.client, this.requestedPackage), new RequestInfoCallback(this.client, this.taskSource, this.requestedPackage));
        }
        catch(RemoteException e) {
            IntegrityClient.getLogger().error(e, "requestUpdateInfo(%s)", new Object[]{this.requestedPackage});
            // trySetException does not throw if the source was already completed, and the
            // RemoteException is kept as the cause.
            this.taskSource.trySetException(new RuntimeException(e));
        }
    }
}
