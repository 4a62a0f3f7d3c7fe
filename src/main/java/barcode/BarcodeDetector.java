/*
 * Runs barcode detection through a delegate obtained from the loader and returns the results in a
 * SparseArray. A frame's bitmap is sent when present, otherwise its image byte buffer, each
 * wrapped in an ObjectWrapper alongside the same frame metadata. When the loader reports itself
 * not operational, or the remote call throws RemoteException, detection yields an empty result
 * rather than an error. release releases the base detector first and then the loader.
 */
package barcode;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.SparseArray;

import com.google.android.gms.internal.vision.zzn;
import com.google.android.gms.vision.barcode.Barcode;

import i6.DetectorDelegate;
import i6.DynamiteDetector;
import i6.DynamiteDetectorLoader;

import q5.ObjectWrapper;

import v6.Detector;
import v6.Frame;

import java.nio.ByteBuffer;

/**
 * Detects and parses Barcode messages from an image frame.
 */
public final class BarcodeDetector extends Detector<Barcode> {

    public final DynamiteDetectorLoader loader;

    public BarcodeDetector(DynamiteDetectorLoader loader, BarcodeDetectorOptions opts) {
        this.loader = loader;
    }

    @Override
    public final void release() {
        super.release();
        loader.release();
    }

    public final SparseArray<Barcode> detect(Frame frame) {
        Barcode[] barcodes;

        if (frame == null) {
            throw new IllegalArgumentException("No frame supplied.");
        }
        // Metadata is computed before the branch so the bitmap and byte-buffer calls both receive
        // it.
        zzn frameMetadata = zzn.X(frame);
        Bitmap bitmap = frame.bitmap;
        if (bitmap != null) {
            DynamiteDetector detector = this.loader;
            if (!detector.isOperational()) {
                barcodes = new Barcode[0];
            } else {
                try {
                    ObjectWrapper wrapper = new ObjectWrapper<>(bitmap);
                    barcodes = ((DetectorDelegate) detector.getDelegate()).detectBitmap(wrapper, frameMetadata);
                } catch (RemoteException e) {
                    barcodes = new Barcode[0];
                }
            }
            // Only the bitmap path checks for null; the empty arrays from the fallbacks above pass
            // this check.
            if (barcodes == null) {
                throw new IllegalArgumentException("Internal barcode detector error; check logcat output.");
            }
        } else {
            ByteBuffer byteBuffer = frame.getImageData();
            DynamiteDetector detector = this.loader;
            if (!detector.isOperational()) {
                barcodes = new Barcode[0];
            } else {
                try {
                    ObjectWrapper wrapper = new ObjectWrapper<>(byteBuffer);
                    barcodes = ((DetectorDelegate) detector.getDelegate()).detectByteBuffer(wrapper, frameMetadata);
                } catch (RemoteException e) {
                    barcodes = new Barcode[0];
                }
            }
        }
        // Keys are the hash codes of each barcode's b field, and SparseArray.append with an
        // existing key replaces that entry, so barcodes whose b hashes collide keep only the last
        // one.
        SparseArray<Barcode> barcodemap = new SparseArray<>(barcodes.length);
        for (Barcode barcode : barcodes) {
            barcodemap.append(barcode.b.hashCode(), barcode);
        }
        return barcodemap;
    }
}
