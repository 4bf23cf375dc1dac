/*
 * Shows a camera preview on a surface and decodes single preview frames with ZXing until one
 * yields a code. The camera opens only when both the surface exists and camera permission is
 * granted, whichever of resume, surface creation or the permission reply comes last. It closes on
 * pause or when the surface is lost. Each frame is requested with a one-shot callback and tried
 * first as delivered, then turned a quarter turn. On failure the callback is re-requested, so only
 * one frame is handled at a time.
 */
package com.lanbevio.yinyu.activity.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lanbevio.yinyu.R;
import com.lanbevio.yinyu.activity.BaseActivity;

/**
 * Barcode scanner: decodes the camera preview with ZXing and returns the first code read as the
 * String extra "barcode" with result code 500. Back returns nothing.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private static final int CAMERA_REQUEST = 1;

    ImageView iv_back;
    TextView tv_title;
    SurfaceView sv_preview;

    private SurfaceHolder holder;
    private Camera camera;
    /**
     * One reader serves every decode attempt; decode resets it after each attempt, whether it
     * succeeded or failed.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    public void setContentLayout() {
        setContentView(R.layout.activity_capture);
    }

    @Override
    public void dealLogicBeforeInitView() {
        // Permission is requested only when not yet granted. The reply arrives in
        // onRequestPermissionsResult, which opens the camera if permission was granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST);
        }
    }

    @Override
    public void initView() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTypeface(heiti);
        sv_preview = (SurfaceView) findViewById(R.id.sv_preview);
        // The surface callbacks set and clear holder, and openCamera cannot start without it.
        sv_preview.getHolder().addCallback(this);
    }

    @Override
    public void dealLogicAfterInitView() {
    }

    @Override
    public void onClickEvent(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                showToast("请允许使用相机");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the surface does not exist yet, this call stops at the guard and surfaceCreated opens
        // the camera instead.
        openCamera();
    }

    @Override
    public void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        holder = null;
        closeCamera();
    }

    private void openCamera() {
        // The guard makes repeated calls harmless: an already open camera is kept, and nothing
        // happens without a surface or permission.
        if (camera != null || holder == null
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            camera.setOneShotPreviewCallback(this);
        } catch (Exception e) {
            // If the camera opened but a later step threw, this releases it. If Camera.open itself
            // threw, camera is still null and closeCamera does nothing. A null return from
            // Camera.open fails on the next line and lands here too.
            closeCamera();
            showToast("无法打开相机");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping the preview. Setting camera to null lets
            // openCamera reopen it later.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // A queued frame can still arrive after closeCamera; the null check drops it.
        if (camera == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        int w = size.width, h = size.height;
        Result result = decode(data, w, h);
        if (result == null) {
            // the preview is shown turned by 90 degrees, so a code held level on screen lies upright here
            byte[] turned = new byte[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Only the first w*h bytes, the luminance plane, are copied. Pixel (x, y)
                    // moves to row x, column h-1-y of an image h wide. With w=4 and h=3, pixel
                    // (0,0) lands at index 2, the end of the first row.
                    turned[x * h + h - 1 - y] = data[y * w + x];
                }
            }
            result = decode(turned, h, w);
        }
        if (result == null) {
            // Re-arms the one-shot callback so the next preview frame gets a try.
            cam.setOneShotPreviewCallback(this);
            return;
        }
        // The camera is closed before finishing, so no more frames are delivered.
        closeCamera();
        Intent intent = new Intent();
        intent.putExtra("barcode", result.getText());
        setResult(500, intent);
        finish();
    }

    private Result decode(byte[] data, int width, int height) {
        try {
            // The luminance source reads the first width*height bytes as grey values, so the
            // colour data stored after them is ignored.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false))));
        } catch (ReaderException e) {
            // A frame with no readable code throws. That is turned into null so the caller can
            // rotate the frame or wait for the next one.
            return null;
        } finally {
            reader.reset();
        }
    }
}
