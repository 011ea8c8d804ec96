/*
 * Shows a contact form whose name, email and message are sent, along with a device description, as
 * one "SendContactUs" request, and refuses a new send for 30 minutes after the time stored under
 * LAST_SUCCESS_CONTACT_TIME_KEY. makeContentViewConnections binds the views and attaches the two
 * listeners. A submit tap runs validateForm, which fills errorMessage, and then either queues the
 * request or shows errorMessage in a dialog. onResponse and onErrorResponse each show a dialog and
 * store the current time in SettingsStore, and validateReSubmissionTime reads that time on the
 * next submit. A long press on the logo fills the three fields with the install's identifiers.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.obsalio.NMUser;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.fragment.dedicated.front.FrontFragment;
import net.caldalor.mframework.manager.dialog.custom.NotificationDialogFragment;

import unnamed.AppConfig;
import unnamed.AppInstanceInfo;
import unnamed.ContentClickTracker;
import unnamed.PrinerelDataUtils;
import unnamed.DialogShower;
import unnamed.DrawableResources;
import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.SettingsStore;
import unnamed.ViewIds2;

public class ContactUsFragment extends FrontFragment
{
    private Button                                      submit;
    private EditText                                    nameAndSurname;
    private EditText                                    email;
    private EditText                                    message;
    private TextView                                    supportEmail;
    private TextView release;
    /**
     * Collects the validation messages. clearFormErrors resets it to "" at the start of each
     * validateForm, so it is null only before the first submit.
     */
    private String                                      errorMessage;
    private ImageButton contactUsLogo;
    /**
     * Kept for the fragment's life. submitForm also calls this listener for the iid and the app
     * instance id, so it must exist before any submit.
     */
    private DeviceIdLongClickListener contactUsLogoLongClickListener;

    /**
     * Wait in milliseconds, compared against the stored epoch-millis timestamp: 1800000 ms is 30
     * minutes, as the refusal says.
     */
    private static final Long                           MIN_WAIT_TIME_TO_RESEND = 1800000L;
    /**
     * SettingsStore key for the last send time, held as a decimal string of epoch milliseconds.
     */
    private static final String                         LAST_SUCCESS_CONTACT_TIME_KEY = "lastSuccessContactTimeKey";

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                                                    //
    //    Public Methods                                                                                                                  //
    //                                                                                                                                    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public int getContentViewResId()
    {
        return LayoutResIds.frg_contact_us;
    }

    @Override
    public void makeContentViewConnections()
    {
        super.makeContentViewConnections();

        // The listener is created only on the first call. It is set up before the submit listener
        // is attached below, so a submit tap never meets a null contactUsLogoLongClickListener.
        contactUsLogo   = this.getView().findViewById(ViewIds2.contactUsLogo);
        if (contactUsLogoLongClickListener == null) {
            contactUsLogoLongClickListener = new DeviceIdLongClickListener();
            contactUsLogo.setOnLongClickListener(contactUsLogoLongClickListener);
        }

        supportEmail    = this.getView().findViewById(ViewIds2.supportEmail);
        // The support address comes from AppConfig, not from the layout.
        supportEmail.setText(AppConfig.getInstance().getSupportEmail());

        release = this.getView().findViewById(ViewIds2.release);
        // This is the same version text that submitForm appends to deviceData.
        release.setText("4.2609.144 (713)");

        nameAndSurname  = this.getView().findViewById(ViewIds2.nameAndSurname);
        email           = this.getView().findViewById(ViewIds2.email);
        message         = this.getView().findViewById(ViewIds2.message);
        submit          = this.getView().findViewById(ViewIds2.submit);
        submit.setOnClickListener(new SubmitClickListener());
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String adZoneId) {
        // Reports every ad zone id as disabled for this fragment, whatever the id.
        return false;
    }

    @Override
    public void onErrorResponse(VolleyError error, Object requestName, Map<String, String> parameters, Map<String, String> resourceTypes)
    {
        super.onErrorResponse(error, requestName, parameters, resourceTypes);

        // The same fixed dialog is shown for any failed send, whatever the VolleyError holds.
        NotificationDialogFragment.Builder builder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog );
        builder.setNotificationIconDrawable(DrawableResources.ic_alert)
               .setTitleText("Hata")
               .setMessageText("Sistemsel bir hata yüzünden mesajınız iletilemedi. Daha sonra lütfen tekrar deneyiniz.")
               .setPositiveButtonText("Tamam");
        DialogShower.show(this.getActivity(), builder);

        updateLastSuccessContactTime();
    }

    @Override
    public void onResponse(Object data, Object requestName, Map<String, String> parameters, Map<String, String> resourceTypes)
    {
        super.onResponse(data, requestName, parameters, resourceTypes);

        // The dialog text is the reply's "success" string. Without it no dialog is shown, but the
        // time is still stored and the form is still cleared.
        String message = PrinerelDataUtils.getString("success", data);

        if (message != null)
        {
            NotificationDialogFragment.Builder builder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog );
            builder.setNotificationIconDrawable(DrawableResources.ic_information)
                   .setTitleText("Bilgilendirme")
                   .setMessageText(message)
                   .setPositiveButtonText("Tamam");
            DialogShower.show(this.getActivity(), builder);
        }

        updateLastSuccessContactTime();
        // The time is stored before the form is cleared, so the next submit fails on the wait
        // check and never reaches the empty-field check.
        clearForm();
    }

    /**
     * Stores the current epoch millis as a decimal string, which validateReSubmissionTime parses
     * back with Long.parseLong.
     */
    public void updateLastSuccessContactTime() {
        Long timeStamp = System.currentTimeMillis();
        SettingsStore.getInstance().putString(LAST_SUCCESS_CONTACT_TIME_KEY, timeStamp.toString(), 0);
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                                                    //
    //    Private Methods                                                                                                                 //
    //                                                                                                                                    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private void submitForm()
    {
        // validateForm resets and then refills errorMessage, so the else branch below shows only
        // this submit's errors.
        if (validateForm())
        {
            // Names are upper-cased with the Turkish locale, so a lower-case i becomes a dotted
            // capital İ. For example, manufacturer "abc" and model "x1" give "Device: ABC X1 ",
            // and the Android part follows.
            String info = "Device: " +
                    Build.MANUFACTURER.toUpperCase(new Locale("tr","TR")) +
                    " " + Build.MODEL.toUpperCase(new Locale("tr","TR")) + " ";

            info += "Android: " + Build.VERSION.RELEASE + " App Version: 4.2609.144 (713)";

            // Add iid info if it is not null or empty
            String iid = contactUsLogoLongClickListener.getIid(true);
            if ((iid != null) && !iid.isEmpty()) {
                info += " iid: " + iid + " ";
            }

            // Add AppInstanceId info if it is not null or empty
            String appInstanceId = contactUsLogoLongClickListener.getAppInstanceId();
            if ((appInstanceId != null) && !appInstanceId.isEmpty()) {
                info += " appInstanceId: " + appInstanceId + " ";
            }

            // A TreeMap keeps the four keys sorted by name: deviceData, email, firstName, suggest.
            Map<String, String> queryParameters = new TreeMap<String, String>();
            queryParameters.put("firstName", nameAndSurname.getText().toString());
            queryParameters.put("email", email.getText().toString());
            queryParameters.put("suggest", message.getText().toString());

            queryParameters.put("deviceData", info);

            // This fragment is passed as the listener, so the reply comes back through onResponse
            // or onErrorResponse above.
            Request request = RequestManager.getInstance().createRequest("SendContactUs", queryParameters, this);
            RequestQueue.getInstance().add(request);
        }
        else
        {
            NotificationDialogFragment.Builder builder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog );
            builder.setNotificationIconDrawable(DrawableResources.ic_alert)
                   .setTitleText("Hata")
                   .setMessageText(errorMessage)
                   .setPositiveButtonText("Tamam");
            DialogShower.show(this.getActivity(), builder);
        }
    }

    /**
     * Setting null text empties each field, and errorMessage is reset as well.
     */
    private void clearForm()
    {
        nameAndSurname.setText(null);
        email.setText(null);
        message.setText(null);

        clearFormErrors();
    }

    private void clearFormErrors()
    {
        errorMessage = "";
    }

    /**
     * Runs the wait check first and the field checks only if the wait check passed, so the two
     * kinds of message never appear together. Returns true only when errorMessage is still empty.
     * For example, a send stored ten minutes ago yields only the wait message, even if every field
     * is blank.
     */
    private Boolean validateForm()
    {
        clearFormErrors();

        validateReSubmissionTime();

        if (errorMessage.equalsIgnoreCase(""))
        {
            validateFormEditTexts();
        }

        return errorMessage.equalsIgnoreCase("");
    }

    /**
     * Lists each empty field by its hint, one line per field, then adds the closing line only if
     * any field was listed. For example, a blank name and a blank message give "- <name hint>\n-
     * <message hint>\n" followed by the closing line. Text that is only spaces counts as filled.
     */
    private void validateFormEditTexts()
    {
        if (nameAndSurname.getText().toString().isEmpty())
        {
            errorMessage += "- " + nameAndSurname.getHint().toString() + "\n";
        }

        if (email.getText().toString().isEmpty())
        {
            errorMessage += "- " + email.getHint().toString() + "\n";
        }

        if (message.getText().toString().isEmpty())
        {
            errorMessage += "- " + message.getHint().toString() + "\n";
        }

        if (!errorMessage.isEmpty())
        {
            errorMessage += "Boş olamaz.\n";
        }
    }

    private void validateReSubmissionTime() {
        String timeStamp = SettingsStore.getInstance().getString(LAST_SUCCESS_CONTACT_TIME_KEY, null);
        // A stored timestamp blocks resubmission while it plus MIN_WAIT_TIME_TO_RESEND is still at
        // or after now. For example, a value of 1000000 blocks until the clock passes 2800000.
        // With no stored value nothing is blocked.
        if ((timeStamp != null) && ((Long.parseLong(timeStamp) + MIN_WAIT_TIME_TO_RESEND) >= System.currentTimeMillis())) {
            errorMessage += "30 dakikadan daha kısa aralıklarla bize ulaşınını kullanamazsınız.";
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                                                    //
    //    Device Id Long Click Listener                                                                                                   //
    //                                                                                                                                    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public class DeviceIdLongClickListener implements View.OnLongClickListener {
        /**
         * Returns the iid, possibly empty, or null when AppInstanceInfo has no instance. Obsalio
         * is identified only for a non-empty iid, and only when identifyObsalio is true.
         */
        public String getIid(boolean identifyObsalio) {
            // Reads the iid and, if requested, identifies the Obsalio user with it
            AppInstanceInfo appInstanceInfoInstance = AppInstanceInfo.getInstance();
            if(appInstanceInfoInstance != null) {
                String iid = appInstanceInfoInstance.getIid();

                if ((iid != null) && !iid.isEmpty()) {
                    if (identifyObsalio) {
                        NMUser nmUser = new NMUser();
                        nmUser.setUserId(iid);

                        identifyObsalioUser(nmUser, null);
                    }
                }

                return iid;
            }

            return null;
        }

        /**
         * Returns null when AppInstanceInfo has no instance. Otherwise it returns whatever that
         * instance holds, which may be null or empty, so callers check for both.
         */
        public String getAppInstanceId() {
            String appInstanceId = null;
            AppInstanceInfo appInstanceInfoInstance = AppInstanceInfo.getInstance();
            if(appInstanceInfoInstance != null) {
                appInstanceId = appInstanceInfoInstance.getAppInstanceId();
            }

            return appInstanceId;
        }

        @Override
        public boolean onLongClick(View view) {
            // Each field is overwritten only when its identifier is non-empty, so a missing
            // identifier leaves the user's text in place. For example, with no uID the email field
            // keeps what was typed.
            String iID = this.getIid(true);
            if ((iID != null) && !iID.isEmpty()) {
                nameAndSurname.setText(MessageFormat.format("iID: {0}", iID));
            }

            MemberProfileData memberProfileData = MemberProfileData.getInstance();
            if (memberProfileData != null) {
                String uID = (String) memberProfileData.getUserField(MemberProfileData.ProfileField.uID, String.class);
                if ((uID != null) && !uID.isEmpty()) {
                    email.setText(MessageFormat.format("uID: {0}", uID));
                }
            }

            String appInstanceId = this.getAppInstanceId();
            if ((appInstanceId != null) && !appInstanceId.isEmpty()) {
                message.setText(MessageFormat.format("AppInstanceID:\n{0}", appInstanceId));
            }

            // Returning true tells Android the long press was handled, so no further long-click
            // handling follows.
            return true;
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //                                                                                                                                    //
    //    Submit Click Listener                                                                                                           //
    //                                                                                                                                    //
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////

    public class SubmitClickListener extends ContentClickTracker
    {

        /**
         * These three overrides give ContentClickTracker fixed names for this button, the same on
         * every click.
         */
        @Override
        public String getEventName(View view)
        {
            return "ButtonTouch_ContactUs";
        }

        @Override
        public String getItemName(View view)
        {
            return "Submit";
        }

        @Override
        public Bundle getEventParams(View view)
        {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Submit");
            bundle.putString("item_category", "ContactUs");
            return bundle;
        }

        @Override
        public void onClick(View view)
        {
            // super.onClick runs first, so the tracker's handling happens before validation,
            // whether or not the form is then sent.
            super.onClick(view);

            ContactUsFragment.this.submitForm();

        }


    }
}
