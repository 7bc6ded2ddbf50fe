package com.renvitec.dubaiprint.main.cartTab;

/**
 * The state of the upload of the files attached to a cart row
 */
public enum CartFileUploadProcess {
    STARTED,
    FAILED,
    FINISHED
}
