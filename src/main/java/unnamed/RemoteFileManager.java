/*
 * Handles network responses for named data files, stores them locally and tells registered
 * listeners how each attempt ended. init builds the single instance once and loads its config from
 * a raw resource. handleResponse may check an MD5 checksum before applyFile writes the content. An
 * error or failed check goes to retryFromRawResource, which reuses an existing local file or falls
 * back to a bundled raw resource. Each of these paths ends in notifyListeners, where source 0
 * marks network content and 1 the local or raw fallback.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;

import hc.FileManager;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteFileManager implements Response.Listener {
   public static RemoteFileManager INSTANCE;
   public Context appContext;
   /**
    * Maps names to weak references to ConstantUpdateListener, so holding a listener here does not
    * keep it alive.
    */
   public ConcurrentHashMap listeners = new ConcurrentHashMap();
   public ItemMap config;

   public static void init(Context context, int resourceId) {
      // Only the first call sets anything up; later calls with another context or resource id are
      // ignored.
      if (INSTANCE == null) {
         INSTANCE = new RemoteFileManager();
         INSTANCE.setContext(context.getApplicationContext());
         INSTANCE.config = PrinerelDataUtils.getMap(null, ResourceManager.getInstance().getRawResourceObject(resourceId));
      }
   }

   public final File getFile(String fileName) {
      return FileManager.getInstance().getFile(fileName, true, true);
   }

   /**
    * A listener that was collected or never registered is not called, and its entry is removed
    * either way. A map entry whose referent has been collected is skipped without throwing.
    */
   public final void notifyListeners(boolean success, String name, int source) {
      if (this.listeners != null && this.listeners.containsKey(name)) {
         RemoteFileManager.ConstantUpdateListener listener = (RemoteFileManager.ConstantUpdateListener)((WeakReference)this.listeners.get(name)).get();
         if (listener != null) {
            listener.constantUpdated(success, name, source);
         }
      }

      this.removeListener(name);
   }

   public final void retryFromRawResource(Map params) {
      String fileName = (String)params.get("file_name");
      String name = (String)params.get("name");
      // A file already on disk counts as success, so nothing is rewritten.
      if (FileManager.getInstance().exists(this.getFile(fileName))) {
         this.notifyListeners(true, name, 1);
         return;
      }

      String rawFile = (String)params.get("recovery_raw_file");
      // Looks the recovery file up by name among this package's raw resources; getIdentifier
      // returns 0 when none matches.
      int identifier = this.appContext.getResources().getIdentifier(rawFile, "raw", this.appContext.getPackageName());
      String content = ResourceManager.getInstance().readRawResourceText(identifier);
      if (content != null) {
         this.applyFile(name, fileName, content, 1);
         return;
      }

      this.notifyListeners(false, name, 1);
   }

   public final void handleResponse(Object response, Map params) {
      ItemMap data = PrinerelDataUtils.getMap("data", response);
      ItemMap metadata = PrinerelDataUtils.getMap("metadata", response);
      // A missing check_sum parameter throws NullPointerException when lowercased.
      boolean checkSum = Boolean.parseBoolean(((String)params.get("check_sum")).toLowerCase());
      String fileName = (String)params.get("file_name");
      String name = (String)params.get("name");
      boolean valid = !checkSum;
      if (checkSum) {
         String expected = PrinerelDataUtils.getString("md5-checksum", metadata);
         // The hash covers only the data part's string form, while the whole response is what gets
         // written; hex digests compare ignoring case, and a null expected value gives false.
         valid = new String(Hex.encodeHex(DigestUtils.md5(data.toString()))).equalsIgnoreCase(expected);
      }

      if (valid) {
         this.applyFile(name, fileName, response.toString(), 0);
         return;
      }

      this.retryFromRawResource(params);
   }

   public final void applyFile(String name, String fileName, String content, int source) {
      boolean installed = this.installFile(fileName, content);
      this.notifyListeners(installed, name, source);
   }

   public final boolean installFile(String fileName, String content) {
      File file = this.getFile(fileName);
      return FileManager.getInstance().write(content, file);
   }

   public final void removeListener(String name) {
      if (this.listeners != null && this.listeners.containsKey(name)) {
         this.listeners.remove(name);
      }

   }

   @Override
   public void onErrorResponse(VolleyError error, Object request, Map headers, Map params) {
      this.retryFromRawResource(params);
   }

   @Override
   public void onResponse(Object response, Object request, Map headers, Map params) {
      this.handleResponse(response, params);
   }

   public void setContext(Context context) {
      this.appContext = context;
   }

   public interface ConstantUpdateListener {
      void constantUpdated(boolean success, String name, int source);
   }
}
