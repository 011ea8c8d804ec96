/*
 * Keeps one shared profile for the signed-in user by combining the FirebaseAuth user with a
 * MemberInfo record stored under members/<uid> in the realtime database. getInstance creates the
 * object and runs init, which prepares the listener list and starts an asynchronous load. Sign-in,
 * sign-out and profile writes go through setMemberInfo and notifyLoginStatusChanged, which call
 * back weakly held listeners. getUserField is the common read path, taking some fields from the
 * auth user and the rest from the cached memberInfo. Each member-info change also queues a
 * login-hash request, and each login-status change sends an Obsalio event.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AdditionalUserInfo;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserProfileChangeRequest;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.UploadTask;
import com.obsalio.Obsalio;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import net.caldalor.maksapp.fcm.obsalio.ObsalioLoginStatusChanged;
import net.caldalor.maksapp.fragment.front.membership.BaseMembershipFragment;

public class MemberProfileData {

    /**
     * Each constant records where its value lives, and getUserField matches this: FB_AUTH fields
     * are read from the FirebaseUser, and FB_REALTIME_DB fields from the cached memberInfo.
     */
    public enum ProfileField {
        uID(StoreLocation.FB_AUTH),
        EMAIL(StoreLocation.FB_AUTH),
        IS_EMAIL_VERIFIED(StoreLocation.FB_AUTH),

        PHONE_NUMBER(StoreLocation.FB_REALTIME_DB),

        PHOTO_URL(StoreLocation.FB_AUTH),
        PHOTO_UPDATED(StoreLocation.FB_REALTIME_DB),

        DISPLAY_NAME(StoreLocation.FB_AUTH),
        NICKNAME(StoreLocation.FB_REALTIME_DB),
        IS_NICKNAME_EDITABLE(StoreLocation.FB_REALTIME_DB),
        NAME(StoreLocation.FB_REALTIME_DB),
        SURNAME(StoreLocation.FB_REALTIME_DB),

        PROVIDER_ID(StoreLocation.FB_REALTIME_DB),
        LAST_EMAIL_VERIFICATION_LINK_SENT_TIME(StoreLocation.FB_REALTIME_DB);

        private final StoreLocation storeLocation;

        ProfileField(StoreLocation storeLocation) {
            this.storeLocation = storeLocation;
        }

        public StoreLocation getStoreLocation() {
            return storeLocation;
        }

        /**
         * Six fields are always editable. NICKNAME follows the stored IS_NICKNAME_EDITABLE flag
         * and counts as false when that lookup returns null, which happens with no user, with no
         * memberInfo, or with a value that is not a Boolean. Every other field is never editable.
         */
        public boolean isEditable(MemberProfileData memberProfileData) {
            switch (this) {
                case SURNAME:
                case NAME:
                case PHOTO_URL:
                case PHONE_NUMBER:
                case DISPLAY_NAME:
                case EMAIL:
                    return true;
                case NICKNAME:
                    Boolean nicknameEditable = (Boolean) memberProfileData.getUserField(IS_NICKNAME_EDITABLE, Boolean.class);
                    return nicknameEditable != null ? nicknameEditable : false;
                default:
                    return false;
            }
        }
    }

    /**
     * Derived only from the current auth user and its email-verification flag; see getLoginStatus.
     */
    public enum LoginStatus {
        SIGNED_OUT,
        SIGNED_IN_BUT_NO_EMAIL_VERIFICATION,
        SIGNED_IN
    }

    public enum StoreLocation {
        FB_AUTH,
        FB_REALTIME_DB
    }

    public interface PhotoUpdateCallback {
        void onResult(boolean success);
    }

    public interface UniquenessCallback {
        void onResult(boolean success);
    }

    public static MemberProfileData instance;

    public FirebaseAuth firebaseAuth;
    public MemberInfo memberInfo;

    /**
     * Holds weak references, so registration does not keep a listener alive. Cleared references
     * stay in the list and are skipped when notifying. The list must exist, through
     * ensureListenerList, before any add, remove or notify.
     */
    public List<WeakReference<MemberStatusListener>> listeners;

    /**
     * init runs once, right after the first construction. An object made directly with new skips
     * init and has a null listener list until ensureListenerList is called.
     */
    public static MemberProfileData getInstance() {
        if (instance == null) {
            instance = new MemberProfileData();
            instance.init();
        }
        return instance;
    }

    public FirebaseAuth getFirebaseAuth() {
        if (firebaseAuth == null) {
            firebaseAuth = FirebaseAuth.getInstance();
        }
        return firebaseAuth;
    }

    /**
     * Reads the auth user afresh on each call. For example, a present but unverified user gives
     * SIGNED_IN_BUT_NO_EMAIL_VERIFICATION, and no user gives SIGNED_OUT.
     */
    public LoginStatus getLoginStatus() {

        LoginStatus status = LoginStatus.SIGNED_OUT;
        if (getCurrentUser() != null) {
            if (getCurrentUser().isEmailVerified()) {
                status = LoginStatus.SIGNED_IN;
            } else {
                status = LoginStatus.SIGNED_IN_BUT_NO_EMAIL_VERIFICATION;
            }
        }
        return status;
    }

    public FirebaseUser getCurrentUser() {
        return getFirebaseAuth().getCurrentUser();
    }

    public MemberInfo getMemberInfo() {
        return memberInfo;
    }

    /**
     * Returns null when there is no user, when the backing value is absent, or when the value is
     * not an instance of fieldValueClass. For example, PHOTO_URL asked for with String.class gives
     * null because getPhotoUrl returns a Uri, and IS_EMAIL_VERIFIED is boxed, so it must be asked
     * for with Boolean.class. Database-backed fields need both a user and a loaded memberInfo.
     */
    public Object getUserField(ProfileField field, Class fieldValueClass) {
        FirebaseUser user = getCurrentUser();
        Object fieldValue = null;
        if (user != null) {
            switch (field) {
                case uID:
                    fieldValue = user.getUid();
                    break;
                case EMAIL:
                    fieldValue = user.getEmail();
                    break;
                case IS_EMAIL_VERIFIED:
                    fieldValue = user.isEmailVerified();
                    break;
                case PHONE_NUMBER:
                    if (memberInfo != null) {
                        fieldValue = memberInfo.phoneNumber;
                    }
                    break;
                case PHOTO_URL:
                    fieldValue = user.getPhotoUrl();
                    break;
                case PHOTO_UPDATED:
                    if (memberInfo != null) {
                        fieldValue = memberInfo.photoUpdated;
                    }
                    break;
                case DISPLAY_NAME:
                    fieldValue = user.getDisplayName();
                    break;
                case NICKNAME:
                    if (memberInfo != null) {
                        fieldValue = memberInfo.nickname;
                    }
                    break;
                case IS_NICKNAME_EDITABLE:
                    if (memberInfo != null) {
                        fieldValue = memberInfo.isNicknameEditable;
                    }
                    break;
                case NAME:
                    if (memberInfo != null) {
                        fieldValue = memberInfo.name;
                    }
                    break;
                case SURNAME:
                    if (memberInfo != null) {
                        fieldValue = memberInfo.surname;
                    }
                    break;
                case PROVIDER_ID:
                    if (memberInfo != null) {
                        fieldValue = memberInfo.providerId;
                    }
                    break;
                case LAST_EMAIL_VERIFICATION_LINK_SENT_TIME:
                    if (memberInfo != null) {
                        fieldValue = memberInfo.lastEmailVerificationLinkSentTime;
                    }
                    break;
            }
        }

        if (fieldValueClass.isInstance(fieldValue)) {
            return fieldValueClass.cast(fieldValue);
        }

        return null;
    }

    /**
     * Allowed in either signed-in state, including unverified. The callback is attached only on
     * the direct updateEmail path; with verifyBeforeUpdate it is not attached.
     */
    public void updateEmail(String newEmail, boolean verifyBeforeUpdate, OnCompleteListener<Void> callback) {
        LoginStatus loginStatus = getLoginStatus();
        if(loginStatus != LoginStatus.SIGNED_IN_BUT_NO_EMAIL_VERIFICATION && loginStatus != LoginStatus.SIGNED_IN)
            return;

        FirebaseUser user = getCurrentUser();
        if (user != null) {
            if (verifyBeforeUpdate) {
                user.verifyBeforeUpdateEmail(newEmail);
            } else {
                user.updateEmail(newEmail).addOnCompleteListener(callback);
            }
        }
    }

    /**
     * Requires the stricter SIGNED_IN state, meaning a verified email. Otherwise nothing happens
     * and the callback never runs.
     */
    public void updatePassword(String newPassword, OnCompleteListener<Void> callback) {
        if (isSignedIn()) {
            FirebaseUser user = getCurrentUser();
            if (user != null) {
                user.updatePassword(newPassword).addOnCompleteListener(callback);
            }
        }
    }

    /**
     * With no current user this does nothing and the callback is not called.
     */
    public void reloadUserData(OnCompleteListener<Void> callback) {
        FirebaseUser user = getCurrentUser();
        if (user != null) {
            user.reload().addOnCompleteListener(callback);
        }
    }

    /**
     * Stamps the time in whole seconds, for example 12,345 ms becomes 12, on the object passed in.
     * saveMemberInfo writes the cached field instead, so the stamp reaches the database only when
     * the passed object is the cached one.
     */
    public void sendVerificationEmail(MemberInfo memberInfo, boolean reloadMemberInfo, OnCompleteListener<Void> callback) {
        FirebaseUser user = getCurrentUser();
        if (user != null) {
            memberInfo.lastEmailVerificationLinkSentTime = System.currentTimeMillis() / 1000L;
            if (reloadMemberInfo)
                saveMemberInfo(null);
            user.sendEmailVerification().addOnCompleteListener(callback);
        }
    }

    /**
     * Needs no signed-in user, only the email address.
     */
    public void sendPasswordResetEmail(String email, OnCompleteListener<Void> callback) {
        FirebaseAuth auth = getFirebaseAuth();
        if (auth != null)
            auth.sendPasswordResetEmail(email).addOnCompleteListener(callback);
    }

    /**
     * Accepts null, as signOut relies on, and always notifies listeners afterwards.
     */
    public final void setMemberInfo(MemberInfo memberInfo) {
        this.memberInfo = memberInfo;
        notifyMemberInfoChanged();
    }

    /**
     * When info.isNewUser() holds, a fresh MemberInfo is built, cached and written. Otherwise the stored
     * one is loaded asynchronously, so listeners hear the login change before that load completes.
     */
    public void handleSignInResult(AuthResult authResult) {
        AdditionalUserInfo info = authResult.getAdditionalUserInfo();
        if (info != null) {
            if (info.isNewUser()) {
                MemberInfo newMemberInfo = buildMemberInfo(authResult);
                if (newMemberInfo != null) {
                    setMemberInfo(newMemberInfo);
                    saveMemberInfo(null);
                }
            } else {
                loadMemberInfo();
            }
        }
        // Runs even when getAdditionalUserInfo is null, in which case memberInfo is left as it
        // was.
        notifyLoginStatusChanged();
    }

    /**
     * Auth sign-out comes first, so listeners notified through setMemberInfo(null) already see
     * SIGNED_OUT, and the login-hash request reports signOut with a null uid.
     */
    public void signOut() {
        getFirebaseAuth().signOut();
        setMemberInfo(null);
        notifyLoginStatusChanged();
    }

    /**
     * Overwrites the whole record at members/<uid> with the cached object. It does nothing, and
     * the callback never runs, when memberInfo is null, the uid is null or empty, or no reference
     * is returned.
     */
    public void saveMemberInfo(OnCompleteListener<Void> callback) {
        if (memberInfo != null) {
            String uID = (String) getUserField(ProfileField.uID, String.class);
            if (uID != null && !uID.isEmpty()) {

                DatabaseReference dbRef = DatabaseProvider.getInstance().getReference(
                        DatabaseProvider.Database.DEFAULT, "members");
                if (dbRef != null) {
                    dbRef.child(uID).setValue(memberInfo).addOnCompleteListener(callback);
                }
            }
        }
    }

    /**
     * The isDeleted flag must be written successfully before delete() and signOut run; on failure the
     * user stays signed in.
     */
    public void markMemberDeleted(BaseMembershipFragment fragment) {

        if (isSignedIn()) {
            String uID = (String) getUserField(ProfileField.uID, String.class);
            if (uID != null) {
                DatabaseReference dbRef = DatabaseProvider.getInstance().getReference(
                        DatabaseProvider.Database.DEFAULT, "members");
                if (dbRef != null) {
                    dbRef.child(uID).child("isDeleted").setValue(true).addOnCompleteListener(
                            new OnCompleteListener() {
                                @Override
                                public void onComplete(Task task) {
                                    if (task.isSuccessful()) {
                                        FirebaseUser firebaseUser = getCurrentUser();
                                        if (firebaseUser != null) {
                                            // Account deletion is attempted only after the flag
                                            // write succeeds, and signOut runs only after the
                                            // deletion succeeds.
                                            firebaseUser.delete().addOnCompleteListener(deleteTask -> {
                                                if (deleteTask.isSuccessful()) {
                                                    signOut();
                                                }
                                            });
                                        }
                                    } else {
                                        String error = task.getException().getLocalizedMessage();
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * The caller's callback hears the result first. On success, listeners are notified before
     * photoUpdated is set, so they still see the old flag value, and the record is then saved.
     */
    public final void onPhotoUpdated(PhotoUpdateCallback callback, Task<Void> task) {

        callback.onResult(task.isSuccessful());
        if (task.isSuccessful()) {
            notifyMemberInfoChanged();
            getMemberInfo().photoUpdated = true;
            saveMemberInfo(null);
        }
    }

    /**
     * Matches the child whose key equals the uid, which is at most one record. When none exists,
     * or the read is cancelled, memberInfo stays unchanged and no notification is sent.
     */
    public final void loadMemberInfo() {

        LoginStatus loginStatus = getLoginStatus();
        if(loginStatus != LoginStatus.SIGNED_IN_BUT_NO_EMAIL_VERIFICATION && loginStatus != LoginStatus.SIGNED_IN)
            return;

        String uID = (String) getUserField(ProfileField.uID, String.class);
        if (uID != null) {
            Query dbRef = DatabaseProvider.getInstance().getReference(
                    DatabaseProvider.Database.DEFAULT, "members");
            if (dbRef != null) {
                dbRef.orderByKey().equalTo(uID).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot result) {

                        if (result.exists()) {
                            if (result.hasChildren()) {
                                Iterable<DataSnapshot> dataSnapshotIterator = result.getChildren();
                                dataSnapshotIterator.forEach((dataSnapshot) -> {
                                    MemberInfo mi = dataSnapshot.getValue(MemberInfo.class);
                                    setMemberInfo(mi);
                                });
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });
            }
        }
    }

    /**
     * The listener list must exist before loading, because a completed load calls setMemberInfo,
     * which iterates the listeners.
     */
    public final void init() {
        ensureListenerList();
        loadMemberInfo();
    }

    /**
     * providerId defaults to "password" when info.getProviderId() is null or empty. The nickname starts as the
     * value getUserField returns for uID. Returns null without AdditionalUserInfo or a user.
     */
    public final MemberInfo buildMemberInfo(AuthResult authResult) {
        MemberInfo memberInfo = null;

        AdditionalUserInfo info = authResult.getAdditionalUserInfo();
        if (info != null) {
            String providerId = "password";
            if (info.getProviderId() != null && !info.getProviderId().isEmpty()) {
                providerId = info.getProviderId();
            }

            FirebaseUser newUser = authResult.getUser();
            if (newUser != null) {
                memberInfo = new MemberInfo();
                memberInfo.providerId = providerId;
                memberInfo.nickname = newUser.getUid();
                if (!newUser.isEmailVerified()) {
                    // Passes the new object so its link-sent time is stamped before
                    // handleSignInResult caches and saves it. reloadMemberInfo is false because
                    // the cached memberInfo is not this object yet.
                    sendVerificationEmail(memberInfo, false, null);
                }
                // Profile keys differ by provider: facebook.com fills name from first_name and
                // surname from last_name, twitter.com fills only name from name, and google.com
                // uses given_name and family_name. password and any other provider leave both
                // unset.
                switch (providerId) {
                    case "facebook.com":
                        if (info.getProfile() != null) {
                            Object firstNameObj = info.getProfile().get("first_name");
                            if (firstNameObj != null) {
                                memberInfo.name = firstNameObj.toString();
                            }
                            Object lastNameObj = info.getProfile().get("last_name");
                            if (lastNameObj != null) {
                                memberInfo.surname = lastNameObj.toString();
                            }
                        }
                        break;
                    case "twitter.com":
                        if (info.getProfile() != null) {
                            Object nameObj = info.getProfile().get("name");
                            if (nameObj != null) {
                                memberInfo.name = nameObj.toString();
                            }
                        }
                        break;
                    case "google.com":
                        if (info.getProfile() != null) {
                            Object givenNameObj = info.getProfile().get("given_name");
                            if (givenNameObj != null) {
                                memberInfo.name = givenNameObj.toString();
                            }
                            Object familyNameObj = info.getProfile().get("family_name");
                            if (familyNameObj != null) {
                                memberInfo.surname = familyNameObj.toString();
                            }
                        }
                        break;
                }
            }
        }

        return memberInfo;
    }

    /**
     * Tracking runs first, then each live listener gets the current login status, and the hook
     * runs last. The size is read once, so a listener added during a callback is not notified in
     * that round.
     */
    public void notifyMemberInfoChanged() {

        trackMemberChanged();

        int listenerListSize = listeners.size();
        for (int i = 0; i < listenerListSize; i++) {
            MemberStatusListener listener = listeners.get(i).get();
            if (listener != null) {
                listener.onMemberCustomInfoChangedListener(getLoginStatus());
            }
        }

        afterMemberInfoChanged();
    }

    public final void trackMemberChanged() {
        logLoginHashEvent();
        logCompetitionLogin();

    }

    /**
     * Queues the request only when PrinerelSettings is enabled and a CompetitionManager instance
     * exists.
     */
    public void logCompetitionLogin() {
        if(PrinerelSettings.getInstance().isEnabled()) {
            CompetitionManager competitionManager = CompetitionManager.getInstance();
            if (competitionManager != null) {
                TreeMap params = competitionManager.getRequestParameters();
                Request request = RequestManager.getInstance().createRequest("PostCompetitionLogin", params, null);
                RequestQueue.getInstance().add(request);
            }
        }
    }

    /**
     * Reports signIn only for SIGNED_IN; an unverified user is reported as signOut. The uid entry
     * is null when no one is signed in.
     */
    public final void logLoginHashEvent() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("uid", getUserField(ProfileField.uID, String.class));
        params.put("status", getLoginStatus() == LoginStatus.SIGNED_IN ? "signIn" : "signOut");
        Request request = RequestManager.getInstance().createRequest("PostLoginHash", params, null);
        RequestQueue.getInstance().add(request);
    }

    public final void afterMemberInfoChanged() {

    }

    public final void beforeLoginStatusChanged() {

    }

    /**
     * Reports logged in only with a verified email, following isSignedIn.
     */
    public final void sendObsalioLoginEvent() {
        ObsalioLoginStatusChanged loginStatusChanged = new ObsalioLoginStatusChanged();
        loginStatusChanged.setIsLoggedIn(isSignedIn());
        Obsalio.sendEvent(loginStatusChanged);
    }

    /**
     * Follows the same loop as notifyMemberInfoChanged, but calls onLoginStatusChangedListener and
     * sends the Obsalio event instead of queuing tracking requests.
     */
    public final void notifyLoginStatusChanged() {
        beforeLoginStatusChanged();
        int listenerListSize = listeners.size();
        for (int i = 0; i < listenerListSize; i++) {
            MemberStatusListener listener = listeners.get(i).get();
            if (listener != null) {
                listener.onLoginStatusChangedListener(getLoginStatus());
            }
        }

        sendObsalioLoginEvent();
    }

    /**
     * Changes only the photo URI on the auth profile, and the outcome is passed to onPhotoUpdated.
     * With no user, the callback is never called.
     */
    public final void updatePhotoUrl(Uri photoUri, PhotoUpdateCallback callback) {
        FirebaseUser user = getCurrentUser();
        if (user != null) {
            user.updateProfile(new UserProfileChangeRequest.Builder().setPhotoUri(photoUri).build()).
                    addOnCompleteListener(task -> MemberProfileData.this.onPhotoUpdated(callback, task));
        }
    }

    /**
     * Uploads as JPEG to the AUTH_MEMBER_PHOTOS folder under the name <uid>.jpeg, so each user
     * always uses the same file name.
     */
    public final void uploadMemberPhoto(Context context, Uri uri, UploadCallback callback) {
        StorageProvider storageManager = StorageProvider.getInstance();
        String path = storageManager.buildPath(null, ListUtils.listOf(StorageProvider.Folder.AUTH_MEMBER_PHOTOS),
                getUserField(ProfileField.uID, String.class) + ".jpeg");
        StorageMetadata.Builder metaDataBuilder = new StorageMetadata.Builder().setContentType("image/jpeg");
        storageManager.upload(context, uri, path, metaDataBuilder.build(), true, callback);
    }

    /**
     * Progress and failure are ignored, so photoUpdateCallback is reached only after a successful
     * upload, whose result is cast to the Uri given to updatePhotoUrl.
     */
    public void uploadAndUpdatePhoto(Context context, Uri uri, PhotoUpdateCallback photoUpdateCallback) {
        uploadMemberPhoto(context, uri, new UploadCallback() {
            @Override
            public void onProgress(UploadTask.TaskSnapshot taskSnapshot) {
            }

            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onSuccess(Task task) {
                if (task.isSuccessful()) {
                    updatePhotoUrl((Uri) task.getResult(), photoUpdateCallback);
                }
            }
        });
    }


    /**
     * Skips the listener when a live entry is already equal to it, so the same listener is
     * registered at most once.
     */
    public void addListener(MemberStatusListener listener) {
        boolean exists = false;
        int listenerListSize = listeners.size();
        WeakReference<MemberStatusListener> listenerW = new WeakReference<>(listener);
        for (int i = 0; i < listenerListSize; i++) {
            MemberStatusListener iterWeak = listeners.get(i).get();
            if (iterWeak != null && iterWeak.equals(listener)) {
                exists = true;
                break;
            }
        }

        if (!exists) {
            listeners.add(listenerW);
        }
    }

    /**
     * Removes only the first live entry equal to the listener; cleared references are left in
     * place.
     */
    public void removeListener(MemberStatusListener listener) {
        WeakReference<MemberStatusListener> listenerW = null;
        for (WeakReference<MemberStatusListener> listenerWeak : listeners) {
            MemberStatusListener iterWeak = listenerWeak.get();
            if (iterWeak != null && iterWeak.equals(listener)) {
                listenerW = listenerWeak;
                break;
            }
        }

        if (listenerW != null) {
            listeners.remove(listenerW);
        }
    }

    public final void ensureListenerList() {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
    }

    /**
     * The result arrives only through the callback, and the returned value is always false. Any
     * matching record counts, including the user's own: if the current user already owns nickname
     * abc, asking about abc reports false. The callback never runs without memberInfo, without a
     * reference, or on cancellation.
     */
    public boolean checkFieldUnique(String fieldName, String fieldValue, UniquenessCallback callback) {
        if (memberInfo != null) {
            Query dbRef = DatabaseProvider.getInstance().getReference(
                    DatabaseProvider.Database.DEFAULT, "members");
            if (dbRef != null) {
                dbRef.orderByChild(fieldName).equalTo(fieldValue).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot result) {
                        boolean isUnique = true;
                        if (result.exists()) {
                            if (result.hasChildren()) {
                                isUnique = false;
                            }
                        }
                        callback.onResult(isUnique);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {

                    }
                });
            }
        }
        return false;
    }

    /**
     * Only the verified SIGNED_IN state counts; an unverified user is not signed in here.
     */
    public boolean isSignedIn() {
        return getLoginStatus() == MemberProfileData.LoginStatus.SIGNED_IN;
    }
}
