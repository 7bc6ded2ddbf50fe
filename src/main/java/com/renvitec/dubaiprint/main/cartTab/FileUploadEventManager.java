/*
 * Relays file upload events and cart add events from whoever calls the notify methods to a single
 * listener. listenUploadEvents installs that listener, replacing any earlier one, and
 * removeFileUploadListener clears it.
 */
package com.renvitec.dubaiprint.main.cartTab;

public class FileUploadEventManager {

    private FileUploadEventListener listener;

    public interface FileUploadEventListener {
        void onFileUploadStart(int cartId);

        void onFileUploadFinish(int cartId);

        void onFileUploadFail(int cartId);

        void onCartAdd();
    }

    void listenUploadEvents(FileUploadEventListener listener) {
        this.listener = listener;
    }

    /**
     * Each notify method calls the listener directly, so one must be installed first; with no
     * listener set, the call throws a NullPointerException.
     */
    public void notifyFileUploadStart(int cartId) {
        listener.onFileUploadStart(cartId);
    }

    public void notifyFileUploadFail(int cartId) {
        listener.onFileUploadFail(cartId);
    }

    public void notifyFileUploadFinished(int cartId) {
        listener.onFileUploadFinish(cartId);
    }

    public void notifyCartAdd() {
        listener.onCartAdd();
    }

    void removeFileUploadListener() {
        listener = null;
    }

}
