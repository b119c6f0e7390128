/*
 * Starts the system camera so that it writes a full-size photo into a given file, passed as a
 * FileProvider content URI.
 */
package com.renrevex.baselib.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtils {

    /**
     * Opens the camera, which writes the photo into out; the result comes back with requestCode.
     */
    public static void startActionCapture(Activity activity, File out, int requestCode) {
        // The authority must match a provider declared as "<package>.fileprovider", and out must
        // lie under one of its configured paths; otherwise getUriForFile throws
        // IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", out);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app write to, and read, the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }
}
