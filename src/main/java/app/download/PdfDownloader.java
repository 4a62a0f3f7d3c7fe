/*
 * Downloads a file from a URI into memory, writes bytes into the app's external Downloads
 * directory, registers the result with DownloadManager and, for PDFs, opens it in a viewer.
 * saveFromUri reads on a background thread and passes the bytes to saveBytes, which direct callers
 * can also use. Both methods use the context and downloadManager fields, which must be set first.
 */
package app.download;

import kotlin.io.FilesKt;
import org.apache.commons.lang3.StringUtils;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import at.melnemex.mbanking.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

import org.slf4j.Logger;

public class PdfDownloader implements FileSaver {
    public static final Logger logger = org.slf4j.LoggerFactory.getLogger(PdfDownloader.class);
    public DownloadManager downloadManager;
    public Context context;

    public PdfDownloader() {
        new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
    }

    @Override
    public void saveFromUri(final Uri uri, final String filename, final String parentView) {
        // The read runs on AsyncTask's shared executor, so saveBytes and any viewer launch also
        // happen off the main thread.
        AsyncTask.execute(() -> {
            try (InputStream is = new BufferedInputStream(new URL(uri.toString()).openStream());
                 ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                final int bufferSize = 1024;
                final byte[] buffer = new byte[bufferSize];
                int len;

                // Data is copied in 1024-byte chunks until read returns -1, and the whole file is
                // held in memory before anything is written.
                while ((len = is.read(buffer, 0, buffer.length)) != -1) {
                    byteArrayOutputStream.write(buffer, 0, len);
                }

                byte[] byteArray = byteArrayOutputStream.toByteArray();

                // The MIME type goes in the parentView slot, which saveBytes uses as the
                // DownloadManager and intent type.
                saveBytes(filename, byteArray, true, "application/pdf", true);
            } catch (Exception e) {
                // Any failure, including one thrown by saveBytes, shows the failure toast; it is
                // posted to the main looper because this catch runs on the background thread.
                new Handler(context.getMainLooper())
                        .post(() -> Toast.makeText(context, R.string.transfer_download_failed, Toast.LENGTH_LONG).show());
            }
        });
    }

    @Override
    public String saveBytes(final String filename, final byte[] byteArray, final boolean downloadCompleted, final String parentView, final boolean isPdf) {
        File parentFile = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);

        File saveFile = new File(parentFile, filename);

        try {
            FilesKt.writeBytes(saveFile, byteArray);
        } catch (Exception ignored) {
        }

        // Built by string concatenation, this path names the same file as saveFile and is what the
        // method returns.
        String filePath = parentFile.getAbsolutePath() + "/" + filename;

        if(downloadCompleted) {
            // Title and description are both the filename; the entry can be picked up by the media
            // scanner, shows a notification and reports saveFile.length() as its size.
            downloadManager.addCompletedDownload(filename, filename, true, parentView, filePath, saveFile.length(), true);

            if(isPdf) {
                String pdfPath = filePath;
                if(StringUtils.substring(filePath, 0, 7).matches("file://")) {
                    pdfPath = StringUtils.substring(filePath, 7);
                }

                File savedPdf = new File(pdfPath);

                // The authority is the package name plus ".provider"; a FileProvider with that
                // authority and a path covering this directory must be declared, or this call
                // throws.
                Uri savedPdfUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", savedPdf);

                Intent savedPdfIntent = new Intent(Intent.ACTION_VIEW);
                savedPdfIntent.setDataAndType(savedPdfUri, parentView);
                savedPdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // NEW_TASK is set because the context need not be an Activity, and the read grant
                // lets the viewer open the content URI.
                savedPdfIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    // A missing viewer or any other launch failure is ignored, and the saved path
                    // is still returned.
                    context.startActivity(savedPdfIntent);
                } catch (Exception ignored) {
                }
            }
        }

        return filePath;
    }

}
