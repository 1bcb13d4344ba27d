/*
 * Stand-in for the Android Image Cropper library's com.theartofdev.edmodo.cropper.CropImageView
 * (not available here). Only its nested CropResult, which the app reads (getUri, getError).
 */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

public final class CropImageView {

    private CropImageView() {
    }

    /**
     * Only the Uri and the error are kept here, whereas the library's result also has the original
     * Uri, the crop rectangle, the bitmap and isSuccessful.
     */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        /** The cropped image file (a file:// Uri in the app's cache dir); null on error. */
        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
