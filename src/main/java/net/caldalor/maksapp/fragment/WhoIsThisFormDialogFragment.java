/*
 * Collects a contestant's name, surname, email and phone number in a wide dialog and posts them to
 * the server once two consent switches are on. onViewCreated finds the fields, builds the
 * validator over them and attaches click trackers to the buttons. The submit tracker validates the
 * fields, checks consent, and queues a request named PostWhoIsThisGameFormSubmit with this
 * fragment as receiver. onResponse matches that name, then either notifies the listener and closes
 * the dialog or shows the server's message. Builder carries the layout id and the optional
 * listener into newInstance.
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
import unnamed.ContentClickTracker;
import unnamed.FormSubmitListener;
import unnamed.PrinerelDataUtils;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestQueue;
import unnamed.StyleResources;
import unnamed.ViewIds2;

public class WhoIsThisFormDialogFragment extends TransparentDialogFragment {

    /**
     * Used both as the request name given to RequestManager and as the value onResponse compares
     * with parameters.toString(), so both uses must stay the same string.
     */
    private static final String PostWhoIsThisGameFormSubmit = "PostWhoIsThisGameFormSubmit";

    private EditText nameEditText;
    private EditText surnameEditText;
    private EditText emailEditText;
    private EditText phoneNumberEditText;

    private Switch kvkkSwitch;
    private Switch kvkkParticipantSwitch;

    /**
     * Only set in createFormValidator, which onViewCreated calls, so it is null until the view
     * exists.
     */
    private AwesomeValidation formValidator;
    /**
     * Optional and checked for null in onResponse; newInstance sets it directly on the field
     * rather than putting it in the arguments bundle.
     */
    private FormSubmitListener listener;

    private Button positiveButton;
    private Button negativeButton;

    /**
     * Each rule is bound to one of the four EditText instances, so the fields must be found before
     * this runs; COLORATION style marks invalid fields with the accent color set below.
     */
    private void createFormValidator() {
        formValidator = new AwesomeValidation(ValidationStyle.COLORATION);
        formValidator.setColor(getResources().getColor(ColorResources.colorAccent));
        // Each name field gets two rules. The first needs at least one non-space character, and
        // the second allows only ASCII and Turkish letters plus spaces, because the letter rule
        // alone accepts an empty or all-space value. For example "  " fails the first rule, "Ayşe
        // Nur" passes both, and "Ali2" fails the second.
        formValidator.addValidation(nameEditText, "(?m)^\\s*\\S+[\\s\\S]*$", "Adınız boş bırakılamaz");
        formValidator.addValidation(nameEditText, "^[a-zA-ZğüşöçİĞÜŞÖÇı ]*$", "Adınız sadce harflerden oluşmalıdır");
        formValidator.addValidation(surnameEditText, "(?m)^\\s*\\S+[\\s\\S]*$", "Soyadınız boş bırakılamaz");
        formValidator.addValidation(surnameEditText, "^[a-zA-ZğüşöçİĞÜŞÖÇı ]*$", "Soyadınız sadce harflerden oluşmalıdır");
        // Checked against Android's built-in EMAIL_ADDRESS pattern rather than a hand-written
        // expression.
        formValidator.addValidation(emailEditText, Patterns.EMAIL_ADDRESS, "Email adresi doğru formatta olmalıdır");
        // Telefon numarası: tek başına 0 ya da başında 0 olmadan 10 haneli numara.
        formValidator.addValidation(phoneNumberEditText, "^(0|[1-9][0-9]{9})$", "Lütfen telefon numaranızı başında 0 olmadan 10 hane olacak şekilde giriniz (5xxxxxxxxx)\"");
    }

    /**
     * Closes the dialog without sending anything; super.onClick runs first so the tracker base
     * handles the click before dismiss.
     */
    public class CancelButtonListener extends ContentClickTracker {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            WhoIsThisFormDialogFragment.this.dismiss();
        }

        /**
         * All four trackers report this same event name and item_category, so only item_name tells
         * Cancel, KVKK, KVKKParticipant and TAMAM apart.
         */
        @Override
        public String getEventName(View view) {
            return "ButtonTouch_WhoIsThisFormDialog";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_category", "WhoIsThisFormDialog");
            bundle.putString("item_name", "İptal");
            return bundle;
        }

        @Override
        public String getItemName(View view) {
            return "İptal";
        }
    }

    /**
     * Opens the privacy text page through UrlOpener; it does not touch kvkkSwitch, which the user
     * toggles separately.
     */
    public class KvkkButtonListener extends ContentClickTracker {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            UrlOpener.openUrl(WhoIsThisFormDialogFragment.this, "https://www.mediahub.example/gizlilik.php?open_type=internal");
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_WhoIsThisFormDialog";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_category", "WhoIsThisFormDialog");
            bundle.putString("item_name", "KVKK");
            return bundle;
        }

        @Override
        public String getItemName(View view) {
            return "KVKK";
        }
    }

    /**
     * Works like KvkkButtonListener but opens the participation terms page instead.
     */
    public class KvkkParticipantButtonListener extends ContentClickTracker {
        @Override
        public void onClick(View v) {
            super.onClick(v);
            UrlOpener.openUrl(WhoIsThisFormDialogFragment.this, "https://m.mediahub.example/serioyunu/katilimkosullari.php?open_type=internal");
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_WhoIsThisFormDialog";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_category", "WhoIsThisFormDialog");
            bundle.putString("item_name", "KVKKParticipant");
            return bundle;
        }

        @Override
        public String getItemName(View view) {
            return "KVKKParticipant";
        }
    }

    public class SubmitButtonListener extends ContentClickTracker {
        @Override
        public void onClick(View v) {
            super.onClick(v);

            // validate() runs every added rule and returns false if any fails, so nothing is sent
            // then and the invalid fields are left marked.
            if (formValidator.validate()) {
                // Consent is checked only after the fields pass, so a user with an invalid field
                // and an unchecked switch sees the field marking, not this toast; both switches
                // must be on.
                if (!kvkkSwitch.isChecked() || !kvkkParticipantSwitch.isChecked()) {
                    Toast.makeText(getContext(), "Katılım koşullarını kabul etmeniz gerekmektedir!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Values are sent as typed, with no trimming; a name like "Ali " keeps its
                // trailing space, which the letter rule allows.
                final TreeMap<String, String> params = RequestParams.create();
                params.put("name", nameEditText.getText().toString());
                params.put("surname", surnameEditText.getText().toString());
                params.put("email", emailEditText.getText().toString());
                params.put("phone_number", phoneNumberEditText.getText().toString());

                // The fragment is passed as the request's receiver, and the request name is what
                // onResponse later matches on.
                Request request = RequestManager.getInstance().createRequest(PostWhoIsThisGameFormSubmit, params, WhoIsThisFormDialogFragment.this);
                RequestQueue.getInstance().add(request);
            }
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_WhoIsThisFormDialog";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_category", "WhoIsThisFormDialog");
            bundle.putString("item_name", "TAMAM");
            return bundle;
        }

        @Override
        public String getItemName(View view) {
            return "TAMAM";
        }
    }

    /**
     * Stores the layout id in the arguments under "CustomLayoutResourceId" and makes the dialog
     * cancelable, so a back press can close it without submitting.
     */
    public static WhoIsThisFormDialogFragment newInstance(Builder builder) {
        Bundle args = new Bundle();
        args.putInt("CustomLayoutResourceId", builder.layoutResourceId);

        WhoIsThisFormDialogFragment fragment = new WhoIsThisFormDialogFragment();
        fragment.setArguments(args);
        fragment.listener = builder.listener;
        fragment.setCancelable(true);

        return fragment;
    }

    @Override
    public boolean autoScreenViewEnabled() {
        return true;
    }

    /**
     * Builds a plain Dialog with the wide theme instead of calling super, so the theme alone
     * decides the dialog's look and width.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), StyleResources.MaksApp_Theme_Diaglog_Wide);
    }

    /**
     * Calls super first, then acts only on the form-submit request; responses under any other name
     * fall through the switch untouched.
     */
    @Override
    public void onResponse(Object response, Object parameters, Map<String, String> allParams, Map<String, String> putParams) {
        super.onResponse(response, parameters, allParams, putParams);

        final String parameter = parameters.toString();
        switch (parameter) {
            case PostWhoIsThisGameFormSubmit:
                // On success the listener, if set, is called before dismiss.
                if (PrinerelDataUtils.getBoolean("status", response)) {
                    if (listener != null)
                        listener.onFormSuccessSubmit(response);
                    WhoIsThisFormDialogFragment.this.dismiss();
                } else {
                    // A failure with a null or empty message leaves the dialog open with no
                    // feedback, and the user can edit and submit again.
                    final String message = PrinerelDataUtils.getString("message", response);
                    if (message != null && !message.isEmpty())
                        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public int enabledTrackersForScreenView() {
        return 17;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        nameEditText = view.findViewById(ViewIds2.nameEditText);
        surnameEditText = view.findViewById(ViewIds2.surnameEditText);
        emailEditText = view.findViewById(ViewIds2.emailEditText);
        phoneNumberEditText = view.findViewById(ViewIds2.phoneNumberEditText);

        // Must follow the four lookups above, because the validator reads those fields.
        createFormValidator();

        // KVKK ve Katılım Koşulları switch'leri.
        kvkkSwitch = view.findViewById(ViewIds2.kvkkSwitch);
        // The link buttons only open pages; consent itself comes from the two switches, which are
        // read at submit time.
        view.findViewById(ViewIds2.kvkkButton).setOnClickListener(new KvkkButtonListener());

        kvkkParticipantSwitch = view.findViewById(ViewIds2.kvkkParticipantSwitch);
        view.findViewById(ViewIds2.kvkkParticipantButton).setOnClickListener(new KvkkParticipantButtonListener());

        negativeButton = view.findViewById(ViewIds2.negativeButton);
        negativeButton.setOnClickListener(new CancelButtonListener());

        positiveButton = view.findViewById(ViewIds2.positiveButton);
        // The submit tracker uses formValidator and the switches, which are all set above, so this
        // wiring goes last.
        positiveButton.setOnClickListener(new SubmitButtonListener());
    }

    @Override
    public Object screenViewDataForTracker(int tracker, @Nullable Object data) {
        // Returns a screen name string for tracker 1, a Bundle holding item_name for tracker 16,
        // and null for every other tracker id.
        switch (tracker) {
            case 1:
                return "WhoIsThisGameForm";

            case 16:
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "WhoIsThisGameForm");
                return bundle;
        }

        return null;
    }

    /**
     * The layout id goes to the DialogFactory base, and the listener is a public field that
     * setListener also sets.
     */
    public static class Builder extends BaseCustomLayoutDialogFragment.DialogFactory {
        public FormSubmitListener listener;

        public Builder(int layoutResourceId) {
            super(layoutResourceId);
        }

        @Override
        public WhoIsThisFormDialogFragment create() {
            // Every call makes a new fragment from this builder's current layout id and listener.
            return WhoIsThisFormDialogFragment.newInstance(this);
        }

        /**
         * Returns this builder so calls can be chained before create().
         */
        public Builder setListener(FormSubmitListener listener) {
            this.listener = listener;
            return this;
        }
    }
}
