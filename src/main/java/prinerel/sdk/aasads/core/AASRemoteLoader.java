/*
 * Downloads a URL on a shared background thread pool and gives the listener either a decoded
 * Bitmap or the raw bytes. get creates one DownloaderTask per call and starts it on the
 * singleton's executor. doInBackground opens the stream and converts it through DownloadResult
 * according to the type string. onPostExecute then runs on the main thread and calls onError if
 * opening the stream failed, otherwise onResponse. Each task reports once and then drops its
 * listener.
 */
package prinerel.sdk.aasads.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AASRemoteLoader {

    private final ThreadPoolExecutor executor;
    /**
     * Created lazily by getInstance; every task's go reads the pool through this instance.
     */
    private static AASRemoteLoader instance;

    private AASRemoteLoader() {
        // The queue is bounded at 20. ThreadPoolExecutor first fills the 10 core threads, then
        // queues up to 20 waiting tasks, and only then starts extra threads, up to 50.
        final LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(20);
        final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
        int minThreadCount = 10;
        int maxThreadCount = 50;
        // Threads above the core count that stay idle for 10 seconds are ended.
        long keepAliveTime = 10L;
        executor = new ThreadPoolExecutor(minThreadCount, maxThreadCount, keepAliveTime, keepAliveUnit, queue);
    }

    public static AASRemoteLoader getInstance() {
        if (instance == null) {
            instance = new AASRemoteLoader();
        }
        return instance;
    }

    /**
     * These strings choose the conversion in DownloadResult; any other type yields a result with
     * neither bitmap nor bytes set.
     */
    public static final String FILE_TYPE_BITMAP = "bitmap";
    public static final String FILE_TYPE_BYTES = "bytes";

    public void get(final android.content.Context ctx,
                    final String remoteUrl, final String type, final DownloadResponseListener l) {

        // A null URL is reported at once on the caller's thread, and no task is created.
        if (remoteUrl == null) {
            l.onError("RemoteLoader URL is null..!");
            return;
        }

        try {
            final DownloaderTask dt = new DownloaderTask(l);
            dt.go(ctx, remoteUrl, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

    public interface DownloadResponseListener {
        void onResponse( final DownloadResult result );

        void onError( final String message );
    }

    public static class DownloadResult {

        private Bitmap bitmap;

        private byte[] bytes;

        /**
         * Only the conversion matching type runs. The stream is read fully here, inside
         * doInBackground, before the try-with-resources closes it.
         */
        public DownloadResult(InputStream inputStream, String type) {
            if (FILE_TYPE_BITMAP.equals(type)) {
                convertBitmap(inputStream);
            } else if (FILE_TYPE_BYTES.equals(type)) {
                convertByteArray(inputStream);
            }
        }

        private void convertBitmap(InputStream is) {
            Bitmap bmp;
            try {
                // decodeStream returns null for data it cannot decode, so bitmap stays null and no
                // error is reported.
                bmp = BitmapFactory.decodeStream(is);
                bitmap = bmp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private void convertByteArray(InputStream is) {
            int nRead;
            // Reads in 16 KB chunks until read returns -1 at end of stream. A read failure is
            // caught here, so bytes stays null and the failure never reaches the task's
            // errorMessage.
            byte[] data = new byte[16384];
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                while ((nRead = is.read(data, 0, data.length)) != -1) {
                    buffer.write(data, 0, nRead);
                }
                bytes = buffer.toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public byte[] getByteArray() {
            return bytes;
        }
    }

    public static class DownloaderTask extends AsyncTask<String, Void, DownloadResult> {
        private DownloadResponseListener loaderResponse;
        private String errorMessage;

        public DownloaderTask(DownloadResponseListener l) {
            loaderResponse = l;
        }

        @Override
        public DownloadResult doInBackground(String... strings) {
            // go passes its params through as (url, type), in that order.
            final String remoteUrl = strings[0];
            final String type = strings[1];
            DownloadResult downloadResult = null;
            try {
                // The stream is closed after conversion.
                try (InputStream inputStream = FirebasePerfUrlConnection.openStream(new URL(remoteUrl))) {
                    downloadResult = new DownloadResult(inputStream, type);
                }
            } catch (Exception e) {
                // Setting errorMessage makes onPostExecute call onError instead of onResponse;
                // downloadResult stays null.
                errorMessage = "RemoteLoader Error downloading file : " + e.getMessage();
                e.printStackTrace();
            }
            return downloadResult;
        }

        public void go(final Context ctx, String... params) {
            if (AASRemoteLoader.getInstance().getExecutor() != null) {
                // executeOnExecutor runs downloads in parallel on the shared pool instead of
                // AsyncTask's default serial executor.
                executeOnExecutor(AASRemoteLoader.getInstance().getExecutor(), params);
            } else {
                execute(params);
            }
        }

        @Override
        public void onPostExecute(DownloadResult downloadResult) {
            // This runs on the main thread. A set errorMessage takes precedence over any result.
            DownloadResponseListener tmp = loaderResponse;
            if (tmp != null) {
                if (errorMessage != null) {
                    tmp.onError(errorMessage);
                } else {
                    tmp.onResponse(downloadResult);
                }
            }
            // Clearing the listener releases the reference once it has been told of the outcome.
            loaderResponse = null;
            errorMessage = null;
        }
    }
}
