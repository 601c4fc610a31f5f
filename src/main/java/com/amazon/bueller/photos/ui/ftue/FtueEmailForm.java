/*
 * Builds a one-field wizard form inside the given parent for entering an email address. The
 * manager supplies the field label and the default action label, and it also receives the form's
 * wizard events as its listener. The form and field are public so the caller can display it and
 * read the entered value.
 */
package com.amazon.bueller.photos.ui.ftue;

import android.content.Context;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.tv.view.inputmethod.WizardField;
import com.amazon.tv.view.inputmethod.WizardForm;
import com.amazon.tv.view.inputmethod.WizardListener;

public final class FtueEmailForm {
    private final Context context;
    public final WizardForm wizardForm;
    public final WizardField emailField;

    public FtueEmailForm(ViewGroup parent, final FtueEmailFormManager emailFormManager) {
        context = parent.getContext();
        wizardForm = new WizardForm(parent, context);
        // Field type for e-mail input
        emailField = new WizardField(2);
        emailField.setHint(context.getString(R.string.ftue_email_hint));
        emailField.setLabel(emailFormManager.getEmailFieldDescription());
        wizardForm.setWizardListener(emailFormManager);
        wizardForm.setFirstField(emailField);
        wizardForm.setDefaultActionLabel(emailFormManager.getDefaultActionLabel());
    }

    /**
     * Callers implement this to provide the form's texts and to handle the wizard's callbacks in
     * one object.
     */
    public static interface FtueEmailFormManager extends WizardListener {
        public String getEmailFieldDescription();
        public String getDefaultActionLabel();
    }
}
