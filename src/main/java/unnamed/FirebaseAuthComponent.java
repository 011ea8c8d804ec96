/*
 * Holds at most one FirebaseAuth instance, stored under the key "default", and builds it lazily
 * from the app info, deferred providers and executors given to the constructor. Token calls go
 * through getFirebaseAuth, which returns a stored instance or creates the default one. Creation is
 * synchronized and throws if the map already holds an instance under another key.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public class FirebaseAuthComponent implements AuthTokenProvider {
    private final AppInfoProvider app;
    /**
     * Instances by name; in this class getOrCreateDefaultAuth only ever inserts under "default".
     */
    private final ConcurrentHashMap<String, FirebaseAuth> instances = new ConcurrentHashMap<>();
    private final DeferredProvider internalAuthProvider;
    private final DeferredProvider appCheckProvider;
    @BlockingQualifier
    private final Executor blockingExecutor;
    @LightweightQualifier
    private final Executor lightweightExecutor;
    @BackgroundQualifier
    private final Executor backgroundExecutor;
    @BackgroundQualifier
    private final ScheduledExecutorService scheduledExecutor;
    @UiQualifier
    private final Executor uiExecutor;
    @Nullable
    private AuthUser currentUser;

    public FirebaseAuthComponent(
            AppInfoProvider app,
            DeferredProvider internalAuthProvider,
            DeferredProvider appCheckProvider,
            Executor blockingExecutor,
            Executor lightweightExecutor,
            Executor backgroundExecutor,
            ScheduledExecutorService scheduledExecutor,
            Executor uiExecutor) {
        this.app = app;
        this.internalAuthProvider = internalAuthProvider;
        this.appCheckProvider = appCheckProvider;
        this.blockingExecutor = blockingExecutor;
        this.lightweightExecutor = lightweightExecutor;
        this.backgroundExecutor = backgroundExecutor;
        this.scheduledExecutor = scheduledExecutor;
        this.uiExecutor = uiExecutor;
    }

    /**
     * Looks the component up in the container by class and casts the result, so a container
     * returning another type causes a ClassCastException.
     */
    public static FirebaseAuthComponent fromContainer(AppInfoProvider container) {
        return (FirebaseAuthComponent) container.get(FirebaseAuthComponent.class);
    }

    @Override
    public void addIdTokenListener(TokenChangeListener idTokenListener) {
        // The instance is resolved first, so the first listener registration can trigger creation
        // of the default instance.
        getFirebaseAuth().a(idTokenListener);
    }

    @Override
    public Task getAccessToken(boolean forceRefresh) {
        return getFirebaseAuth().b(forceRefresh);
    }

    /**
     * Synchronized so that two concurrent first calls cannot both find the map empty and build two
     * instances.
     */
    public final synchronized FirebaseAuth getOrCreateDefaultAuth() {
        if (this.instances.containsKey("default")) {
            FirebaseAuth firebaseAuth = this.instances.get("default");
            if (firebaseAuth != null) {
                return firebaseAuth;
            }
            // If the lookup yields null, the key is removed so that the empty check below can
            // build a fresh default.
            this.instances.remove("default");
        }
        if (this.instances.isEmpty()) {
            DefaultFirebaseAuth defaultAuth = new DefaultFirebaseAuth(app, 
                    internalAuthProvider, 
                    appCheckProvider, 
                    blockingExecutor, 
                    lightweightExecutor, 
                    backgroundExecutor, 
                    scheduledExecutor, 
                    uiExecutor);
            this.instances.put("default", defaultAuth);
            return defaultAuth;
        }
        // Reached only when the map holds an instance under a key other than "default".
        throw new IllegalStateException("FirebaseAuth instance has already been instantiated with different configuration.");
    }

    public final AuthUser getPendingUser() {
        return null;
    }

    public final DeferredProvider getInternalAuthProvider() {
        return this.internalAuthProvider;
    }

    public final DeferredProvider getAppCheckProvider() {
        return this.appCheckProvider;
    }

    public final FirebaseAuth getFirebaseAuth() {
        // Reads without locking and returns the first stored value; an empty map falls through to
        // the synchronized creator.
        if (!this.instances.isEmpty()) {
            return this.instances.values().iterator().next();
        }
        return getOrCreateDefaultAuth();
    }
}
