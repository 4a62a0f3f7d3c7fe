/*
 * Contract for saving content, either from an in-memory byte array or by reading a URI.
 */
package app.download;

import android.net.Uri;

public interface FileSaver {

    String saveBytes(String filename, byte[] byteArray, boolean downloadCompleted, String parentView, boolean isPdf);
    void saveFromUri(Uri uri, String filename, String parentView);

}
