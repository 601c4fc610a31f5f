package com.amazon.tv.view.inputmethod;

/**
 * Listener interface for the Wizard main callback to gather the information after a form
 * is submitted/canceled.
 */
public interface WizardListener {

    /**
     * It's invoked the "Send/Finish" keyboard action is triggered and the information associated to
     * the wizard is updated.
     *
     * @return true if the form is completely filled out, false otherwise
     */
    boolean submitForm();

    /**
     * It's invoked during the navigation of a field.
     *
     * @param field the field to be validated
     * @return true if the input field is correct, false otherwise
     */
    boolean validateField(WizardField field);

    /**
     * It's invoked during a field form validation.
     *
     * @param field the field that failed validation
     * @return the string error message to be displayed into the input field.
     */
    String getValidateErrorMessage(WizardField field);

    /**
     * It's invoked any time the user aborts the form.
     */
    void cancelForm();

    /**
     * It's invoked when submitForm returns false.
     *
     * @return the field to show the submit error in, or null for the first field
     */
    WizardField getSubmitErrorField();

    /**
     * It's invoked when submitForm returns false.
     *
     * @return the error message to display in the field from getSubmitErrorField
     */
    String getSubmitErrorMessage();
}
