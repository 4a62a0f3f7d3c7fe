/*
 * Runs a camera scanner whose focus and scan areas come from the on-screen positions of two views,
 * so setup waits until those views have been laid out. The first global layout pass after
 * inflation calls initScanner, which sets both rectangles, turns on autofocus, starts the camera
 * and marks the scanner as initialised. onPause detaches the result handler and stops the camera;
 * onResume reattaches it and restarts the camera only once initialisation has happened. A helper
 * can also produce a grayscale copy of a bitmap.
 */
package app.screens;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.uielements.IbanScannerView;

import app.lzma.JsonUtil;

import app.databinding2.IbanScannerBinding;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Fragment containing the iban scanner
 */

public class IbanScannerFragment extends BaseFragment implements IbanScannerView.ResultHandler {

    public Logger logger = LoggerFactory.getLogger(IbanScannerFragment.class);

    public IbanScannerBinding binding;

    /**
     * Stays false until initScanner has run for the current view, so onResume cannot start the
     * camera before the rectangles exist.
     */
    private boolean scannerInitialized;

    /**
     * Returns a new instance of this fragment.
     */
    public static IbanScannerFragment newInstance() {
        // The bundle is empty; it is attached so the fragment can be recreated through its
        // no-argument constructor.
        Bundle args = new Bundle();
        IbanScannerFragment fragment = new IbanScannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public IbanScannerFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_iban_scanner, container,
                false);
        // Reset for every new binding, because its views have not been laid out yet.
        scannerInitialized = false;
        final IbanScannerFragment scannerFragment = this;
        // Before layout, getLeft, getTop and the other bounds return 0, so the rectangles can only
        // be read in this callback.
        binding.rightIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scannerFragment.initScanner();
                // Removing the listener after the first pass makes initScanner run once per
                // created view rather than on every relayout.
                binding.rightIcon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The handler is cleared before scanning stops so that no result reaches a paused
        // fragment; onResume sets it again and restarts scanning once the scanner is initialised.
        binding.scannerView.setResultHandler(null);
        binding.scannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The handler is set on every resume, even before initialisation, so results from the
        // camera started in initScanner still reach this fragment.
        binding.scannerView.setResultHandler(this);
        if (scannerInitialized) {
            binding.scannerView.startCamera();
        }
    }

    private void initScanner() {
        // The bounds come from getLeft, getTop, getRight and getBottom, which are positions
        // relative to each view's parent.
        Rect innerRect = new Rect(binding.scannerView.getLeft(), binding.scannerView.getTop(), binding.scannerView.getRight(),
                binding.scannerView.getBottom());
        Rect scannerRect = new Rect(binding.rightIcon.getLeft(), binding.rightIcon.getTop(), binding.rightIcon.getRight(),
                binding.rightIcon.getBottom());
        // looser aspect tolerance on Huawei and Honor devices
        if (JsonUtil.isManufacturer("huawei") || JsonUtil.isManufacturer("honor")) {
            binding.scannerView.setAspectTolerance(0.5f);
        }

        binding.scannerView.focusRect = innerRect;
        binding.scannerView.scanRect = scannerRect;
        binding.scannerView.setAutoFocus(true);
        binding.scannerView.startCamera();
        // Set after the camera starts so that a later onResume restarts it.
        scannerInitialized = true;
    }

    /**
     * Returns a grayscale copy of the bitmap (the preview of what the recogniser is given).
     */
    public Bitmap toGrayscale(Bitmap bitmap) {
        // Setting the saturation to 0 turns each pixel into a weighted gray of its colour channels
        // while it is drawn into a new ARGB_8888 bitmap of the same size; the input bitmap is left
        // unchanged.
        Bitmap grayscale = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(grayscale).drawBitmap(bitmap, 0, 0, paint);
        return grayscale;
    }
}
