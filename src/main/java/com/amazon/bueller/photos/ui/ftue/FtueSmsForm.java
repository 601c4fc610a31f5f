/*
 * Builds a one-field wizard form inside the given parent for entering a phone number. The manager
 * supplies the field label and the default action label, and it acts as the wizard listener. The
 * layout matches the email form, differing only in field type, hint and label sources.
 */
package com.amazon.bueller.photos.ui.ftue;

import android.content.Context;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.tv.view.inputmethod.WizardField;
import com.amazon.tv.view.inputmethod.WizardForm;
import com.amazon.tv.view.inputmethod.WizardListener;

public final class FtueSmsForm {
    private final Context context;
    public final WizardForm wizardForm;
    public final WizardField smsField;

    public FtueSmsForm(ViewGroup parent, final FtueSmsFormManager smsFormManager) {
        context = parent.getContext();
        wizardForm = new WizardForm(parent, context);
        // Field type for phone number input
        smsField = new WizardField(6);
        smsField.setHint(context.getString(R.string.ftue_sms_hint));
        smsField.setLabel(smsFormManager.getSmsFieldDescription());
        wizardForm.setWizardListener(smsFormManager);
        wizardForm.setFirstField(smsField);
        wizardForm.setDefaultActionLabel(smsFormManager.getDefaultActionLabel());
    }

    /**
     * Serves as both the text source and the wizard event listener for the SMS form.
     */
    public static interface FtueSmsFormManager extends WizardListener {
        public String getSmsFieldDescription();
        public String getDefaultActionLabel();
    }
}
