/*
 * Keeps a camera preview in step with its TextureView surface. When the surface becomes available
 * or changes size, the new width and height are stored as the preview's current surface size, and
 * the preview is asked to start if it is ready. Frame updates are ignored.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

import at.privatra.sdk.ui.libraries.com.journeyapps.barcodescanner.Lib__CameraPreview;
import at.privatra.sdk.ui.libraries.com.journeyapps.barcodescanner.Lib__Size;

/**
 * Listens for TextureView surface state changes
 */
public class CameraSurfaceListener implements TextureView.SurfaceTextureListener {

    public final Lib__CameraPreview preview;

    public CameraSurfaceListener(Lib__CameraPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        preview.currentSurfaceSize = new Lib__Size(width, height);
        preview.startPreviewIfReady();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        preview.currentSurfaceSize = new Lib__Size(width, height);
        preview.startPreviewIfReady();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning false leaves releasing the SurfaceTexture to its owner instead of the
        // TextureView.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }
}
