/*
 * Abstract callbacks for phone-number verification with Firebase Authentication: subclasses handle
 * a completed credential, a failure, a sent code with its resend token, and an auto-retrieval
 * timeout.
 */
package unnamed;

import com.google.android.gms.common.logging.Logger;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider.ForceResendingToken;

public abstract class PhoneVerificationCallbacks  {

        /**
         * One logger shared by every instance, tagged with the provider name.
         */
        private static final Logger logger = new Logger("PhoneAuthProvider");

    public abstract void onVerificationCompleted(PhoneAuthCredential credential);

    public abstract void onVerificationFailed(FirebaseException exception);

    public abstract void onCodeSent(String s, ForceResendingToken forceResendingToken);

    public abstract void onCodeAutoRetrievalTimeOut(String s);
}
