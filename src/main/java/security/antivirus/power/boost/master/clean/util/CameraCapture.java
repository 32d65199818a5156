package security.antivirus.power.boost.master.clean.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.media.AudioManager;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;

public class CameraCapture {
    private static final String logTag = "security.antivirus.power.boost.master.clean.util.g";
    private int cameraId;
    private Camera camera;
    private Camera.CameraInfo cameraInfo;
    private BitmapCallback callback;
    private boolean takingPicture;

    private AudioManager audioManager;
    private int ringerMode;
    private int streamVolume;

    private Context context;
    private int cameraOrientation;
    private OrientationListener orientationListener;

    public CameraCapture(Context context) {
        this.context = context;
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        ringerMode = audioManager.getRingerMode();
        streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
        orientationListener = new OrientationListener(context);
    }

    /**
     * 打开摄像头
     */
    public void openCamera() {
        PackageManager packageManager = context.getPackageManager();
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Logger.debug(logTag, "has no camera");
            return;
        }

        if (takingPicture) {
            Logger.info(logTag, "is taking picture,will return");
            return;
        }

        cameraId = findFrontCamera();
        if (cameraId == -1) {
            Logger.info(logTag, "no front camera, get back camera");
            cameraId = findBackCamera();
        }
        camera = openCameraById(cameraId);
    }

    private int findFrontCamera() {
        int cameraCount = Camera.getNumberOfCameras();
        int result = -1;
        for (int i = 0; i < cameraCount; i++) {
            cameraInfo = new Camera.CameraInfo();
            try {
                Camera.getCameraInfo(i, cameraInfo);
            } catch (Exception e) {
                Logger.error(logTag, "findFirstFrontFacingCamera getCameraInfo error: " + e.toString());
            }
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = i;
                Logger.info(logTag, "Found front facing camera");
                cameraOrientation = cameraInfo.orientation;
                break;
            }
        }
        return result;
    }

    private int findBackCamera() {
        int cameraCount = Camera.getNumberOfCameras();
        int result = -1;
        for (int i = 0; i < cameraCount; i++) {
            cameraInfo = new Camera.CameraInfo();
            try {
                Camera.getCameraInfo(i, cameraInfo);
            } catch (Exception e) {
                Logger.error(logTag, "findBackFacingCamera getCameraInfo error: " + e.toString());
            }
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                result = i;
                Logger.info(logTag, "Found back facing camera");
                cameraOrientation = cameraInfo.orientation;
                break;
            }
        }
        return result;
    }

    private Camera openCameraById(int id) {
        Camera c = null;
        try {
            c = Camera.open(id);
        } catch (Exception e) {
            Logger.error(logTag, " Camera is not available (in use or does not exist):" + e.toString());
        }
        return c;
    }

    /**
     * 释放已打开的摄像头
     */
    public void releaseCamera() {
        Logger.info(logTag, "mCamera close");
        if (camera != null) {
            if (takingPicture) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                takingPicture = false;
            }
            camera.release();
            camera = null;
        }
    }

    public void setCallback(BitmapCallback callback) {
        this.callback = callback;
    }

    public void takePicture() {
        if (camera != null) {
            Logger.info(logTag, "mCamera is not null, begin takePicture");
            try {
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        Logger.info(logTag, "保存照片");
                        if (callback != null) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inSampleSize = 4;
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                            Logger.info(logTag, "bitmapWidth==" + bitmap.getWidth());
                            Logger.info(logTag, "bitmapHeight==" + bitmap.getHeight());
                            callback.onBitmap(bitmap);
                            bitmap.recycle();
                        }
                    }
                });

                AnalyticsTracker.getPrimary().trackEvent("reveal_intruders_capture");
                AnalyticsTracker.getSecondary().trackEvent("抓拍到入侵者");
            } catch (Exception ex) {
                Logger.info(logTag, "mCamera is not null, begin takePicture:" + ex.getMessage());
            }
        }
    }

    /**
     * 配置已打开的摄像头的各种参数：图片大小、图片格式
     */
    private void configureParameters() {
        Camera.Parameters camParams = camera.getParameters();
        camParams.setPictureFormat(ImageFormat.JPEG);
        Camera.Size bestPictureSize = chooseBestPictureSize();
        if (bestPictureSize != null) {
            camParams.setPictureSize(bestPictureSize.width, bestPictureSize.height);
        }

        if (cameraId == 1) {
            setDisplayOrientation(camera, 270);
        } else {
            setDisplayOrientation(camera, 90);
        }

        try {
            camera.setParameters(camParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    /**
     * 初始化已打开的摄像头：配置、生成预览
     *
     * @param surfaceHolder
     */
    public void initPreview(SurfaceHolder surfaceHolder) {
        if (camera == null) {
            Logger.info(logTag, "can not init, camera may in use");
            return;
        }

        Logger.info(logTag, "isTakingPicture:" + takingPicture + "->true");
        takingPicture = true;
        try {
            camera.setPreviewDisplay(surfaceHolder);
            configureParameters();
            camera.startPreview();
            Logger.info(logTag, "mCamera.setPreviewDisplay startPreview");
        } catch (IOException e) {
            Logger.error(logTag, "mCamera init IOException: " + e.toString());
        } catch (Exception e) {
            Logger.error(logTag, "mCamera init error: " + e.toString());
        }
    }

    private void setDisplayOrientation(Camera camera, int i) {
        try {
            Method method = camera.getClass().getMethod("setDisplayOrientation", new Class[]{Integer.TYPE});
            if (method != null) {
                method.invoke(camera, new Object[]{Integer.valueOf(i)});
            }
        } catch (Exception e) {
            Logger.error(logTag, "图像出错");
        }
    }

    private Camera.Size chooseBestPictureSize() {
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> supportedPictureSizes = parameters.getSupportedPictureSizes();
        StringBuilder sb = new StringBuilder();
        for (Camera.Size size : supportedPictureSizes) {
            sb.append(size.width).append('x').append(size.height).append(" ");
        }
        Logger.info(logTag, "Supported picture resolutions: " + sb);

        Camera.Size defaultSize = parameters.getPictureSize();
        Logger.info(logTag, "default picture resolution " + defaultSize.width + "x" + defaultSize.height);

        List<Camera.Size> sortedSupportedPictureSizes =
                new ArrayList<Camera.Size>(supportedPictureSizes);
        Collections.sort(sortedSupportedPictureSizes, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size a, Camera.Size b) {
                int aPixels = a.height * a.width;
                int bPixels = b.height * b.width;
                if (bPixels < aPixels) {
                    return -1;
                }
                if (bPixels > aPixels) {
                    return 1;
                }
                return 0;
            }
        });

        //根据手机的屏幕尺寸,挑选出图片的最佳尺寸
        double targetRatio = DensityUtil.getScreenWidth(context) * 1.0d / DensityUtil.getScreenHeight(context);

        Iterator<Camera.Size> it = sortedSupportedPictureSizes.iterator();
        while (it.hasNext()) {
            Camera.Size supportedSize = it.next();
            int width = supportedSize.width;
            int height = supportedSize.height;

            boolean isCandidatePortrait = width > height;
            int maybeFlippedWidth = isCandidatePortrait ? height : width;
            int maybeFlippedHeight = isCandidatePortrait ? width : height;
            double aspectRatio = maybeFlippedWidth * 1.0d / maybeFlippedHeight;
            //判断是不是最佳比例，不符合则剔除
            double aspect = Math.abs(aspectRatio - targetRatio);
            if (aspect > 0.15) {
                it.remove();
            }
        }

        if (!sortedSupportedPictureSizes.isEmpty()) {
            return sortedSupportedPictureSizes.get(0);
        } else {
            return defaultSize;
        }
    }

    public void disableOrientationListener() {
        orientationListener.disable();
    }

    public void enableOrientationListener() {
        cameraOrientation = 0;
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        } else {
            orientationListener.disable();
        }
    }

    public int getOrientation() {
        return cameraOrientation;
    }

    public class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int rotation) {
            if (cameraInfo != null) {
                cameraOrientation = cameraInfo.orientation;
                if (rotation == -1) {
                    Logger.debug(logTag, "===========onOrientationChanged===========>>>0:" + cameraOrientation);
                    return;
                }
                int roundedOrientation = ((rotation + 45) / 90 * 90);
                if (cameraInfo.facing == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    cameraOrientation = (cameraOrientation - roundedOrientation + 360) % 360;
                } else { // back-facing camera
                    cameraOrientation = (cameraOrientation + roundedOrientation) % 360;
                }
                Logger.debug(logTag, "============onOrientationChanged==========>>>1:" + cameraOrientation);
            }
        }
    }

    public interface BitmapCallback {
        // 拍完照的回调
        void onBitmap(Bitmap bitmap);
    }

}
