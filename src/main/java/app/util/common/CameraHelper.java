package app.util.common;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;

/**
 * The back camera behind the main screen's SurfaceView: opens it, shows its preview, switches the
 * torch and hands each preview frame (NV21) to the FrameCallback while one is set.
 */
public class CameraHelper implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public interface FrameCallback {
        void onFrame(byte[] nv21, int width, int height);
    }

    public Activity activity;
    public SurfaceView surfaceView;
    public SurfaceHolder holder;
    public Camera camera;
    public FrameCallback frameCallback;
    /** Preview frame size, read when the camera opens. */
    public int previewWidth, previewHeight;
    /** True between surfaceCreated and surfaceDestroyed. */
    public boolean surfaceReady;
    /** True while the preview should be running (started and not stopped since). */
    public boolean previewing;

    public CameraHelper(Activity activity, SurfaceView surfaceView) {
        this.activity = activity;
        this.surfaceView = surfaceView;
        holder = surfaceView.getHolder();
        // Registering here lets surfaceReady follow the surface from the start, so openCamera
        // knows whether it can attach the display.
        holder.addCallback(this);
    }

    /**
     * Opens the back camera (with the CAMERA permission, when not open yet) and starts its preview.
     * The preview display is set now if the surface exists, otherwise in surfaceCreated.
     */
    public void openCamera() {
        // A second call while this instance holds the camera does nothing, instead of opening it
        // again.
        if (camera != null) {
            return;
        }
        // Without the permission nothing opens; callers must ask for it and call again once it is
        // granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Camera.open() takes the first back-facing camera and returns null on a device
            // without one.
            camera = Camera.open();
        } catch (RuntimeException e) {
            // The camera is in use by another app or disabled.
            Log.e("CameraHelper", "openCamera: " + e.getMessage());
            camera = null;
        }
        if (camera == null) {
            return;
        }
        // This turns only the on-screen preview for portrait; frames still arrive in the sensor's
        // orientation.
        camera.setDisplayOrientation(90);
        // This is read before any frame arrives, because onPreviewFrame passes these numbers with
        // every frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        // Before surfaceCreated there is no surface to attach, so surfaceCreated attaches it
        // later.
        if (surfaceReady) {
            setPreviewDisplay(holder);
        }
        // The preview starts even without a display; surfaceCreated restarts it once the surface
        // exists.
        resumePreview();
    }

    /** Stops the preview and frees the camera. */
    public void releaseCamera() {
        if (camera == null) {
            return;
        }
        // The callback is cleared first so no frame reaches it during or after release.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        previewing = false;
    }

    public void stopPreview() {
        if (camera == null) {
            return;
        }
        // The camera stays open and the callback stays registered; resumePreview registers it
        // again anyway.
        camera.stopPreview();
        previewing = false;
    }

    /** Starts the preview again when the camera is open. */
    public void resumePreview() {
        if (camera == null) {
            return;
        }
        // The callback is registered on every start, because releaseCamera clears it.
        camera.setPreviewCallback(this);
        camera.startPreview();
        previewing = true;
    }

    public void turnOnFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOffFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    /**
     * Sets the flash mode when the camera has a flash. Some cameras list only auto/on/off but still
     * take the torch mode; one that refuses it throws from setParameters, which is logged.
     */
    public void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // No listed modes means no flash unit. The call is also skipped when the mode is already
        // set, which saves a setParameters round.
        if (modes == null || modes.isEmpty() || mode.equals(parameters.getFlashMode())) {
            return;
        }
        parameters.setFlashMode(mode);
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            Log.e("CameraHelper", "setFlashMode " + mode + ": " + e.getMessage());
        }
    }

    /** Frames go to the callback while it is set; null stops them. */
    public void setFrameCallback(FrameCallback callback) {
        frameCallback = callback;
    }

    /** Shows the preview on the given holder; null detaches it. */
    public void setPreviewDisplay(SurfaceHolder surfaceHolder) {
        // Call this only with an open camera; camera is not checked here.
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            Log.e("CameraHelper", "setPreviewDisplay: " + e.getMessage());
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // A null frame is dropped; the frame size passed along is the one read when the camera
        // opened.
        if (frameCallback != null && data != null) {
            frameCallback.onFrame(data, previewWidth, previewHeight);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // This is set before the display is attached, so a later openCamera also sees it.
        surfaceReady = true;
        if (camera != null) {
            setPreviewDisplay(holder);
            if (previewing) {
                // A preview started without a display only shows once it is started with one.
                camera.stopPreview();
                resumePreview();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // This is cleared first so that openCamera does not attach a surface that is going away.
        surfaceReady = false;
        if (camera != null) {
            // The display is going away; previewing is kept so the preview comes back with the
            // surface.
            camera.stopPreview();
            setPreviewDisplay(null);
        }
    }
}
