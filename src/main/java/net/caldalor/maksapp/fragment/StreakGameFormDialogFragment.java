/*
 * Shows a cancellable form dialog that collects a name, surname, e-mail and phone number plus two
 * consent switches, and submits them as a network request. A Builder carries the layout id and a
 * StreakGameFormListener into newInstance. onViewCreated then binds the fields, builds the
 * validator and attaches a tracked click listener to each button. Submitting validates the fields,
 * requires both switches to be on, and queues a request tagged with StreakGameFormSubmit whose
 * reply comes back to onResponse. A successful reply notifies the listener and dismisses the
 * dialog; a failed one shows the server message and leaves the form open.
 */
package net.caldalor.maksapp.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.fragment.dialog.transparent.TransparentDialogFragment;
import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;

import unnamed.UrlOpener;
import unnamed.ColorResources;
import unnamed.CompetitionManager;
import unnamed.ContentClickTracker;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.PrinerelDataUtils;
import unnamed.StreakGameFormListener;
import unnamed.StyleResources;
import unnamed.ViewIds2;

/**
 * Yarışmalara katılmak için gerekli olan bilgilerin
 * toplandığı DialogFragment
 */
public class StreakGameFormDialogFragment extends TransparentDialogFragment
{
    /**
     * Serves both as the request name given to createRequest and as the case label in onResponse,
     * so the reply is matched to the submit only while the two stay the same value.
     */
    private static final String StreakGameFormSubmit = "PostStreakGameFormSubmit";

    /**
     * Collects the construction options; create delegates to newInstance, which reads the layout
     * id given to the constructor back as layoutResourceId.
     */
    public static class Builder extends BaseCustomLayoutDialogFragment.DialogFactory
    {
        public StreakGameFormListener listener;

        public Builder(int layoutResourceId)
        {
            super(layoutResourceId);
        }

        @Override
        public StreakGameFormDialogFragment create()
        {
            return StreakGameFormDialogFragment.newInstance(this);
        }

        public Builder setListener(StreakGameFormListener listener)
        {
            this.listener = listener;
            return this;
        }
    }

    private StreakGameFormListener listener;

    private EditText nameEditText;
    private EditText surnameEditText;
    private EditText emailEditText;
    private EditText phoneNumberEditText;

    private Switch kvkkSwitch;
    private Switch kvkkParticipantSwitch;

    private Button negativeButton;
    private Button positiveButton;

    private AwesomeValidation formValidator;

    /**
     * Only the layout id goes into the arguments Bundle, which Android restores when it recreates
     * the fragment. The listener is copied into a plain field and is not restored.
     */
    public static StreakGameFormDialogFragment newInstance(Builder builder)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("CustomLayoutResourceId", builder.layoutResourceId);

        StreakGameFormDialogFragment dialog = new StreakGameFormDialogFragment();
        dialog.setArguments(bundle);
        dialog.listener = builder.listener;
        dialog.setCancelable(true);

        return dialog;
    }

    @Override
    public boolean autoScreenViewEnabled()
    {
        return true;
    }

    @Override
    public int enabledTrackersForScreenView()
    {
        return 17;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        return new Dialog(getContext(), StyleResources.MaksApp_Theme_Diaglog_Wide);
    }

    /**
     * Calls the base handler first, then acts only on the submit tag; replies with any other tag
     * pass through without effect here.
     */
    @Override
    public void onResponse(Object response, Object tag, Map<String, String> requestHeaders, Map<String, String> responseHeaders)
    {
        super.onResponse(response, tag, requestHeaders, responseHeaders);

        switch(tag.toString())
        {
            case StreakGameFormSubmit:
            {
                // The listener, set through Builder.setListener, is notified before the dialog
                // closes; it is null after the dialog is recreated.
                boolean success = PrinerelDataUtils.getBoolean("success", response);
                if(success)
                {
                    if(listener != null)
                    {
                        listener.onFormSuccessSubmit();
                    }
                    dismiss();
                }
                else
                {
                    response.toString();
                    String errorMessage = PrinerelDataUtils.getString("message", response);
                    // A failure reply with no message, or an empty one, leaves the dialog open
                    // with no feedback.
                    if(errorMessage != null && !errorMessage.isEmpty())
                    {
                        Toast.makeText(getContext(), errorMessage, Toast.LENGTH_LONG).show();
                    }
                }
            }
            break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // form fields

        nameEditText    = view.findViewById(ViewIds2.nameEditText);
        surnameEditText = view.findViewById(ViewIds2.surnameEditText);
        emailEditText   = view.findViewById(ViewIds2.emailEditText);
        phoneNumberEditText = view.findViewById(ViewIds2.phoneNumberEditText);

        // Must run after the four EditText lookups above, because each validation rule is
        // registered against the field object itself; calling it earlier would register rules
        // against null fields.
        createFormValidator();

        // kvkk

        kvkkSwitch = view.findViewById(ViewIds2.kvkkSwitch);
        // Each consent switch has a separate button that only opens its terms page; the switch
        // states are read later, at submit time.
        view.findViewById(ViewIds2.kvkkButton).setOnClickListener(new KvkkClickListener());

        kvkkParticipantSwitch = view.findViewById(ViewIds2.kvkkParticipantSwitch);
        view.findViewById(ViewIds2.kvkkParticipantButton).setOnClickListener(new KvkkParticipantClickListener());

        // buttons

        negativeButton = view.findViewById(ViewIds2.negativeButton);
        // Cancel dismisses without calling the listener, so only a successful submit reaches it.
        negativeButton.setOnClickListener(new CancelClickListener());

        positiveButton = view.findViewById(ViewIds2.positiveButton);
        positiveButton.setOnClickListener(new SubmitClickListener());
    }

    @Override
    public Object screenViewDataForTracker(int type, @Nullable Object previousData)
    {
        // Tracker type 1 receives the screen name as a plain String and type 16 a Bundle with
        // item_name; every other type gets null.
        switch(type)
        {
            case 1:
            {
                return "StreakGameForm";
            }

            case 16:
            {
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "StreakGameForm");
                return bundle;
            }
        }
        return null;
    }

    /**
     * Registers every rule on one AwesomeValidation instance, so a single validate call checks all
     * fields, and a field with two rules must pass both. The phone rule matches either the single
     * character 0 or exactly ten digits whose first digit is 1 to 9, so 5123456789 passes and
     * 05123456789 fails.
     */
    private void createFormValidator()
    {
        // COLORATION marks failing fields with the color set below, taken from the accent color
        // resource.
        formValidator = new AwesomeValidation(ValidationStyle.COLORATION);

        // set validation color

        int validationColor = getResources().getColor(ColorResources.colorAccent);
        formValidator.setColor(validationColor);

        // name

        formValidator.addValidation(nameEditText, "(?m)^\\s*\\S+[\\s\\S]*$", "Adınız boş bırakılamaz");
        formValidator.addValidation(nameEditText, "^[a-zA-ZğüşöçİĞÜŞÖÇı ]*$", "Adınız sadce harflerden oluşmalıdır");

        // surname

        formValidator.addValidation(surnameEditText, "(?m)^\\s*\\S+[\\s\\S]*$", "Soyadınız boş bırakılamaz");
        formValidator.addValidation(surnameEditText, "^[a-zA-ZğüşöçİĞÜŞÖÇı ]*$", "Soyadınız sadce harflerden oluşmalıdır");

        // e-mail

        formValidator.addValidation(emailEditText, android.util.Patterns.EMAIL_ADDRESS,
                "Email adresi doğru formatta olmalıdır");

        // phone number

        formValidator.addValidation(phoneNumberEditText, "^(0|[1-9][0-9]{9})$",
                "Lütfen telefon numaranızı başında 0 olmadan 10 hane olacak şekilde giriniz (5xxxxxxxxx)\"");
    }

    /**
     * kvkk covered area button click
     */
    private class KvkkClickListener extends ContentClickTracker
    {
        /**
         * All four listeners report the same event name and category; only the item name tells the
         * buttons apart.
         */
        @Override
        public String getEventName(View view)
        {
            return "ButtonTouch_StreakGameFormDialog";
        }

        @Override
        public String getItemName(View view)
        {
            return "KVKK";
        }

        @Override
        public Bundle getEventParams(View view)
        {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "KVKK");
            bundle.putString("item_category", "StreakGameFormDialog");
            return bundle;
        }

        @Override
        public void onClick(View v)
        {
            // The base ContentClickTracker handling runs first, then the page opens with this
            // fragment as the host.
            super.onClick(v);
            UrlOpener.openUrl(StreakGameFormDialogFragment.this, "https://www.sports-portal.example/gizlilik.php?open_type=internal");
        }
    }

    /**
     * kvkk participant button click
     */
    private class KvkkParticipantClickListener extends ContentClickTracker
    {
        @Override
        public String getEventName(View view)
        {
            return "ButtonTouch_StreakGameFormDialog";
        }

        @Override
        public String getItemName(View view)
        {
            return "KVKKParticipant";
        }

        @Override
        public Bundle getEventParams(View view)
        {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "KVKKParticipant");
            bundle.putString("item_category", "StreakGameFormDialog");
            return bundle;
        }

        @Override
        public void onClick(View v)
        {
            super.onClick(v);
            UrlOpener.openUrl(StreakGameFormDialogFragment.this, "https://m.sports-portal.example/serioyunu/katilimkosullari.php?open_type=internal");
        }
    }

    /**
     * cancel button click
     */
    private class CancelClickListener extends ContentClickTracker
    {
        @Override
        public String getEventName(View view)
        {
            return "ButtonTouch_StreakGameFormDialog";
        }

        @Override
        public String getItemName(View view)
        {
            return "Hayır";
        }

        @Override
        public Bundle getEventParams(View view)
        {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Hayır");
            bundle.putString("item_category", "StreakGameFormDialog");
            return bundle;
        }

        @Override
        public void onClick(View v)
        {
            super.onClick(v);

            // Refers to the outer fragment explicitly because this code runs inside the inner
            // listener class.
            StreakGameFormDialogFragment.this.dismiss();
        }
    }

    /**
     * submit button click
     */
    private class SubmitClickListener extends ContentClickTracker
    {
        @Override
        public String getEventName(View view)
        {
            return "ButtonTouch_StreakGameFormDialog";
        }

        @Override
        public String getItemName(View view)
        {
            return "TAMAM";
        }

        @Override
        public Bundle getEventParams(View view)
        {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "TAMAM");
            bundle.putString("item_category", "StreakGameFormDialog");
            return bundle;
        }

        @Override
        public void onClick(View v)
        {
            super.onClick(v);

            // Field validation runs before the consent check, so invalid fields are colored even
            // when a switch is off, and the consent toast appears only once every field passes.
            if(formValidator.validate())
            {
                if(kvkkSwitch.isChecked() && kvkkParticipantSwitch.isChecked())
                {
                    // try register user form info

                    TreeMap<String, String> params = CompetitionManager.getInstance().getRequestParameters();

                    // The form values are added to the base parameters from CompetitionManager; a
                    // base entry with the same key would be replaced.
                    params.put("name", nameEditText.getText().toString());
                    params.put("surname", surnameEditText.getText().toString());
                    params.put("email", emailEditText.getText().toString());
                    params.put("phone_number", phoneNumberEditText.getText().toString());

                    // This fragment is the response callback, so the reply arrives in onResponse
                    // under StreakGameFormSubmit; the dialog stays open until then.
                    Request request = RequestManager.getInstance().createRequest(StreakGameFormSubmit, params, StreakGameFormDialogFragment.this);
                    RequestQueue.getInstance().add(request);
                }
                else
                {
                    // Shown when either consent switch is off; nothing is sent.
                    Toast.makeText(getContext(), "Katılım koşullarını kabul etmeniz gerekmektedir!", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
