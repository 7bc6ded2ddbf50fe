/*
 * Wraps Android runtime permission checks for phone calls and external storage and reports
 * outcomes through listener interfaces. Each ask method stores its listener, then either calls
 * back at once when the permission is already held or issues a request through the Activity. The
 * answer to a request only reaches this object if the host forwards its own permission result to
 * onRequestWritePermissionsResult (storage codes) or onRequestPermissionsResult (call and
 * image-picker codes). The stored listeners are shared state, so an ask method must run before its
 * matching result method.
 */
package com.renvitec.dubaiprint.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class PermissionUtil {

    /**
     * Activity used to request permissions and show dialogs; when built from a Fragment that is
     * not attached, getActivity() leaves this null.
     */
    private Activity target;
    /**
     * Used for checkSelfPermission in the call and storage checks; the Activity constructor stores
     * the application context.
     */
    private Context context;
    /**
     * Request codes matched in the result methods; askExternalStoragePermission takes its code
     * from the caller, and only 45 or 46 are routed by onRequestWritePermissionsResult.
     */
    private static final int REQUEST_IMAGE_PIKER = 34;
    private static final int REQUEST_CALL = 35;
    private static final int REQUEST_DP_WRITE_EXTERNAL_STORAGE = 45;
    private static final int REQUEST_GD_WRITE_EXTERNAL_STORAGE = 46;

    /**
     * Order matters: onRequestPermissionsResult reads grantResults[0] as write and grantResults[1]
     * as read.
     */
    private static String[] PERMISSION_IMAGE_PIKER = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    };


    /**
     * Shared by the call and image-picker flows; each ask method overwrites it, so only the most
     * recent listener gets results.
     */
    private MultiplePermissionsResultListener multiplePermissionsResultListener;
    private WriteExternalStoragePermissionListener writeExternalStoragePermissionListener;


    public interface MultiplePermissionsResultListener {
        void onPermissionsGranted();

        void onPermissionDenied();
    }

    public interface WriteExternalStoragePermissionListener {
        void onDPWriteExternalStorageGranted();

        void onGDWriteExternalStorageGranted();

        void onWriteExternalStorageDenied();
    }


    public PermissionUtil(Activity target) {
        this.target = target;
        this.context = target.getApplicationContext();
    }

    public PermissionUtil(Fragment target) {
        this.target = target.getActivity();
        this.context = target.getContext();
    }


    /**
     * When CALL_PHONE is already held, the callback fires synchronously. Otherwise the answer
     * arrives only through onRequestPermissionsResult with code 35, which calls back on a grant
     * and stays silent on a denial.
     */
    public void checkAndAskForCallPermission(MultiplePermissionsResultListener multiplePermissionsResultListener) {
        this.multiplePermissionsResultListener = multiplePermissionsResultListener;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
            multiplePermissionsResultListener.onPermissionsGranted();
        } else {
            target.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
        }
    }

    /**
     * The request code decides which granted callback fires, both here and in
     * onRequestWritePermissionsResult. For example, when the permission is already held, code 46
     * calls onGDWriteExternalStorageGranted, while 45 or any other number calls
     * onDPWriteExternalStorageGranted.
     */
    public void askExternalStoragePermission(int requestCode, WriteExternalStoragePermissionListener writeExternalStoragePermissionListener) {
        this.writeExternalStoragePermissionListener = writeExternalStoragePermissionListener;

        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);


        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            // A rationale is shown when the user denied the permission before without choosing
            // "don't ask again".
            if (target.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Show an explanation to the user *asynchronously* -- don't block
                // this thread waiting for the user's response! After the user
                // sees the explanation, try again to request the permission.
                showExplanationDialog(requestCode);
            } else {
                // No explanation needed, we can request the permission.
                target.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);

            }
        } else {
            if (requestCode == REQUEST_GD_WRITE_EXTERNAL_STORAGE) {
                this.writeExternalStoragePermissionListener.onGDWriteExternalStorageGranted();
            } else {
                this.writeExternalStoragePermissionListener.onDPWriteExternalStorageGranted();
            }

        }
    }

    /**
     * OK re-requests the permission with the same code; Cancel only closes the dialog, and no
     * listener method is called.
     */
    private void showExplanationDialog(int code) {
        new AlertDialog.Builder(target)
                .setMessage("This app requires storage access to download and upload files.")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        target.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, code);
                    }
                }).setNegativeButton("Cancel", null).create().show();
    }

    /**
     * Only grantResults[0] is checked because each storage request asks for one permission. An
     * empty array, as after a cancelled request, counts as denied, and request codes other than 45
     * and 46 are ignored.
     */
    public void onRequestWritePermissionsResult(int requestCode, String permissions[],
                                                int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DP_WRITE_EXTERNAL_STORAGE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    writeExternalStoragePermissionListener.onDPWriteExternalStorageGranted();
                } else {
                    writeExternalStoragePermissionListener.onWriteExternalStorageDenied();
                }
                return;
            }

            case REQUEST_GD_WRITE_EXTERNAL_STORAGE: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    writeExternalStoragePermissionListener.onGDWriteExternalStorageGranted();
                } else {
                    writeExternalStoragePermissionListener.onWriteExternalStorageDenied();
                }
                return;
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {

        // Nothing can be checked or requested without an Activity, so the result is dropped.
        if (target == null) {
            return;
        }

        if (requestCode == REQUEST_IMAGE_PIKER) {

            // A result with fewer than two entries, such as one from an interrupted request, is
            // dropped without a callback.
            if (multiplePermissionsResultListener == null || grantResults.length < PERMISSION_IMAGE_PIKER.length) {
                return;
            }
            boolean writeGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (writeGranted && readGranted) {
                /*
                 * if PERMISSION GRANTED
                 * */
                multiplePermissionsResultListener.onPermissionsGranted();
            } else {
                /*
                 * if PERMISSION DENIED, unless "don't ask again" was chosen
                 * */
                boolean writeCanAskAgain = writeGranted
                        || target.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean readCanAskAgain = readGranted
                        || target.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (writeCanAskAgain && readCanAskAgain) {
                    multiplePermissionsResultListener.onPermissionDenied();
                }

            }

        } else if (requestCode == REQUEST_CALL) {
            /*
             * if REQUEST_CALL GRANTED
             * */
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // A denied call request produces no callback.
                multiplePermissionsResultListener.onPermissionsGranted();
            }
        }
    }

    /**
     * Uses the given activity rather than target to check and request; the result still has to
     * reach this instance's onRequestPermissionsResult with code 34. A null listener is tolerated
     * only on the already-granted path.
     */
    public void showPickedImagePermissionCheck(Activity activity, MultiplePermissionsResultListener multiplePermissionsResultListener) {
        this.multiplePermissionsResultListener = multiplePermissionsResultListener;
        int permissionWrite = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int permissionRead = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permissionWrite == PackageManager.PERMISSION_GRANTED && permissionRead == PackageManager.PERMISSION_GRANTED) {
             /*
             * If permission already granted
             * */
            if (multiplePermissionsResultListener != null) {
                multiplePermissionsResultListener.onPermissionsGranted();
            }
        } else {
            /*
             * If permission not granted
             * */
            activity.requestPermissions(PERMISSION_IMAGE_PIKER, REQUEST_IMAGE_PIKER);
        }
    }

}
