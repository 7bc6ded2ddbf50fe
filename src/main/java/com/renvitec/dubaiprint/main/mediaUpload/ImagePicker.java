package com.renvitec.dubaiprint.main.mediaUpload;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images with the system picker and hands each one back as a local copy
 */
public class ImagePicker {
    /**
     * A folder inside the app's cache dir. The system may delete cache files when storage runs
     * low.
     */
    private static final String PICKED_FILES_DIR = "picked";

    private Context context;
    /**
     * Stays 0 when the picker is built with only a context and pickImage is never called.
     * getPickedUris then keeps no clip item.
     */
    private int count;
    private OnImageSelectedListener listener;

    public ImagePicker(Context context) {
        this.context = context;
    }

    /**
     * A picker whose result may come to handleActivityResult before pickImage is called on it,
     * as when the screen is recreated while the system picker is open
     *
     * @param count    how many images may be picked at once
     * @param listener gets the picked images
     */
    public ImagePicker(Context context, int count, OnImageSelectedListener listener) {
        this(context);
        this.count = count;
        this.listener = listener;
    }

    /**
     * Open the system image picker; its result comes back to the activity's onActivityResult,
     * which must pass it on to handleActivityResult
     *
     * @param count       how many images may be picked at once
     * @param requestCode the request code of the result
     * @param listener    gets the picked images
     * @param activity    the activity that gets the result
     */
    public void pickImage(int count, int requestCode, OnImageSelectedListener listener, Activity activity) {
        this.count = count;
        this.listener = listener;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Only a hint to the picker, which may still return more than count. getPickedUris trims
        // the extra.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Copy each picked image into a local file and hand it to the listener
     *
     * @param data the picker's result
     */
    public void handleActivityResult(Intent data) {
        // listener must already be set, by pickImage or by the three-argument constructor.
        List<Uri> uris = getPickedUris(data);
        // A cancelled pick or a result with no uri gives exactly one error call.
        if (uris.isEmpty()) {
            listener.onImageSelectError();
            return;
        }
        // Each image is handled on its own. One failed copy reports an error and the rest still
        // arrive, so one pick can produce both callbacks.
        for (Uri uri : uris) {
            try {
                listener.onImageSelected(copyToLocalFile(uri));
            } catch (IOException e) {
                listener.onImageSelectError();
            }
        }
    }

    private List<Uri> getPickedUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        // Multiple picks come as ClipData, and some pickers use it even for one image. So ClipData
        // is checked before getData.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            // Keeps at most count uris. With count 3 and five images picked, only the first three
            // are used.
            for (int i = 0; i < clipData.getItemCount() && i < count; i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private PickedMedia copyToLocalFile(Uri uri) throws IOException {
        ContentResolver contentResolver = context.getContentResolver();
        String fileName = getFileName(uri);
        File dir = new File(context.getCacheDir(), PICKED_FILES_DIR);
        // The result is ignored. If the folder cannot be made, FileOutputStream throws
        // FileNotFoundException, which reaches the listener as an error.
        dir.mkdirs();
        // The millisecond prefix keeps two picks with the same name from overwriting each other,
        // as in <millis>_photo.jpg.
        File file = new File(dir, System.currentTimeMillis() + "_" + fileName);
        try (InputStream in = contentResolver.openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // openInputStream may return null. That is treated like a missing file, so the caller
            // reports an error.
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
        // getType may return null when the provider does not know the type.
        return new PickedMedia(file, fileName, contentResolver.getType(uri));
    }

    /**
     * @return the name the picker shows for the file, or the last part of its uri
     */
    private String getFileName(Uri uri) {
        // query may return null. try-with-resources allows a null resource and then closes
        // nothing.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        // A uri with no path gives null here.
        return uri.getLastPathSegment();
    }

    public interface OnImageSelectedListener {
        void onImageSelected(PickedMedia pickedMedia);

        void onImageSelectError();
    }
}
