/*
 * Hands out realtime database references. init makes the single instance, and getInstance returns
 * null before init has run.
 */
package unnamed;

import android.content.res.Resources;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Gives references into the app's realtime databases. init is called once by the Application.
 */
public class DatabaseProvider {

    public enum Database {
        DEFAULT
    }

    private static DatabaseProvider instance;

    public static void init(Resources resources) {
        if (instance == null) {
            instance = new DatabaseProvider();
        }
    }

    public static DatabaseProvider getInstance() {
        return instance;
    }

    /**
     * The Database argument does not change the result: every path resolves in the default
     * FirebaseDatabase instance.
     */
    public DatabaseReference getReference(Database database, String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }
}
