package com.amazon.gallery.framework.kindle.ftue;

/**
 * Hands the manager's contact info to a GetContactInfoCallback.
 */
final class ContactInfoCallbackRunnable implements Runnable {
    final AddPhotosManager.GetContactInfoCallback callback;
    final AddPhotosManager manager;
    /**
     *
     * @param manager
     *          the AddPhotosManager holding the contact info
     * @param callback
     *          the getContactInfoCallback to be called
     */
    ContactInfoCallbackRunnable(final AddPhotosManager manager, final AddPhotosManager.GetContactInfoCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Reads manager.contactInfo when the runnable runs, not when it is built, so the callback
        // sees the value current at that time.
        callback.getContactInfoCallback(manager.contactInfo);
    }
}
