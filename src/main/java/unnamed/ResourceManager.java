/*
 * Process-wide holder of a Context that reads raw resources as text and parses them with
 * JsonParser. init must run before getInstance returns anything but null. A read goes name, then
 * getRawResourceId, openRawResource, readStream and JsonParser.parse, and each step turns failure
 * into null instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.minidev.json.parser.ParseException;

public class ResourceManager {

    public Context context;
    public static ResourceManager instance = null;

    public static ResourceManager getInstance(){
        // Returns null both before init and when the stored context is null, so callers must check
        // the result.
        if(instance == null || instance.getContext() == null){
            return null;
        }

        return instance;
    }

    public static void init(Context context) {
        // Only the first call has any effect, and later contexts are ignored; the application
        // context is stored rather than the one passed in.
        if(instance == null) {
            instance = new ResourceManager();
            instance.setContext(context.getApplicationContext());
        }
        return;
    }

    public final Context getContext(){
        return context;
    }

    public Object getRawResourceObject(int resId){
         String content = readRawResourceText(resId);
         // Null content means the resource was missing or unreadable; a parse failure also yields
         // null.
         if(content != null){
             try{
                 return JsonParser.parse(content);
             }catch(ParseException e){
                 e.printStackTrace();
                 return null;
             }
         }else{
             return null;
         }
    }

    public Object getRawResourceObjectByName(String name){
         int resId = getRawResourceId(name);
         // getIdentifier yields 0 when no raw resource has that name, so 0 maps to null.
         if(resId != 0){
             return getRawResourceObject(resId);
         }else{
             return null;
         }
    }

    public final int getRawResourceId(String name){
         return getContext().getResources().getIdentifier(name, "raw", getContext().getPackageName());
    }

    public final InputStream openRawResource(int resId) {
         try{
             return getContext().getResources().openRawResource(resId);
         }catch(Resources.NotFoundException e){
             e.printStackTrace();
             return null;
         }
    }

    public final String readStream(InputStream is, String charsetName, Integer bufferSize) throws IOException {
         if (is != null) {
             // A null charset falls back to UTF-8 and a null buffer size to 3*1024 chars.
             charsetName = charsetName == null ? "UTF-8" : charsetName;
             bufferSize = bufferSize != null ? bufferSize : 3*1024;
             BufferedReader reader = new BufferedReader(new InputStreamReader(is, charsetName), bufferSize);
             String line;
             StringBuilder content = new StringBuilder();
             // readLine strips line terminators, so lines are joined with nothing between them:
             // "a\nb" becomes "ab".
             while ((line = reader.readLine()) != null) {
                 content.append(line);
             }
             String result = content.toString();

             reader.close();
             is.close();

             return result;
         } else {
             return null;
         }
    }

    public String readRawResourceText(int resId){
         try{
             InputStream is = openRawResource(resId);
             return readStream(is, "UTF-8", 3*1024);
         }catch (IOException e){
             e.printStackTrace();
             return null;
         }
    }

    public final void setContext(Context context){
        this.context = context;
    }
}
