/*
 * Singleton that covers a locked package with a full-screen overlay window, inflating and binding
 * a fresh layout on each show and offering either a four-dot digit pad or a pattern grid. Both
 * input views report finished input back here, and checkPassword verifies it and dismisses the
 * overlay on success. Each failure counts toward failLimit; on reaching it, the camera opened when
 * the preview surface appeared takes a picture. That picture is rotated, saved, shown in the photo
 * layout, drawn into a snapshot and posted on the event bus as a Photo. Back, cancel and ad clicks
 * send the user home or tear the overlay down through dismiss.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.graphics.Palette;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.screenlocklibrary.ad.loader.NativeAdManager;
import com.tencent.bugly.crashreport.CrashReport;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSource;
import security.antivirus.power.boost.master.clean.data.ad.LockAdSourceImpl;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSource;
import security.antivirus.power.boost.master.clean.data.configsource.ConfigSourceImpl;
import security.antivirus.power.boost.master.clean.data.search.GestureUtil;
import security.antivirus.power.boost.master.clean.data.photo.Photo;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.BitmapLoader;
import security.antivirus.power.boost.master.clean.util.CameraCapture;
import security.antivirus.power.boost.master.clean.util.DateUtil;
import security.antivirus.power.boost.master.clean.util.DensityUtil;
import security.antivirus.power.boost.master.clean.util.FileUtil;
import security.antivirus.power.boost.master.clean.util.OverlayUtils;
import security.antivirus.power.boost.master.clean.util.SpanUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.bus.EventBus;
import security.antivirus.power.boost.master.clean.util.image.ImageLoader2;
import security.antivirus.power.boost.master.clean.util.scheduling.AppSchedulers;

public class AppLockerViewManager implements SurfaceHolder.Callback,
        AppLockLayout.OnClickBackListener,
        NumberLockView.OnPasswordInputListener,
        PatternLockView.OnPatternListener {

    /**
     * Application context taken in the constructor, so the long-lived singleton keeps no reference
     * to the caller's context.
     */
    private Context appContext;
    private LayoutInflater inflater;
    /**
     * Overlay root, recreated on every show and set to null in dismiss, so the bound view fields
     * always refer to the latest inflation.
     */
    private AppLockLayout lockLayout;

    /**
     * Camera preview surface; its holder callbacks drive opening and releasing the camera.
     */
    @BindView(R.id.service_app_lock_surfaceview)
    SurfaceView mCameraSurfaceView;


    /**
     * Card with the intruder photo, app icon, stamp text and time; once the photo has loaded it is
     * drawn into a bitmap.
     */
    @BindView(R.id.service_app_lock_photo_layout)
    View mPhotoLayout;
    @BindView(R.id.share_photo_img)
    SimpleDraweeView mPhotoImg;
    @BindView(R.id.share_icon_img)
    ImageView mPhotoIconImg;
    @BindView(R.id.share_title_tv)
    TextView mPhotoTitleTv;
    @BindView(R.id.share_sub_tv)
    TextView mPhotoSubTv;

    @BindView(R.id.status_bar_view)
    View mStatusView;

    private LockAdSource appSettings;
    private ConfigSource configSource;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    @BindView(R.id.applock_pattern_lockview)
    PatternLockView mPatternLockView;

    @BindView(R.id.service_applock_screen_llyt)
    LinearLayout mScreenLlyt;
    @BindView(R.id.applock_number_lockview)
    NumberLockView mNumberLockView;
    @BindView(R.id.applock_number_llyt)
    LinearLayout mNumberLlyt;
    @BindView(R.id.applock_service_ad_ps_llyt)
    LinearLayout mAdPsLlyt;

    /**
     * The digit-screen and pattern-screen ads each have their own loader, created once with
     * different ad id sets and reused across shows.
     */
    private NativeAdManager numberAdManager;
    private NativeAdManager patternAdManager;

    // 锁定四位数字的LinearLayout
    @BindView(R.id.applock_digit_linear)
    LinearLayout mDigitLinear;
    @BindView(R.id.service_applock_screen_label_txt)
    TextView mAppLockTxt;
    @BindView(R.id.service_applock_screen_img)
    ImageView mAppLockImg;

    @BindView(R.id.service_applock_lock_app_icon)
    ImageView mServiceLockAppIconImg;
    @BindView(R.id.service_applock_lock_app_title)
    TextView mServiceLockAppTitle;
    @BindView(R.id.applock_service_ad_contain_rlyt)
    RelativeLayout mAdContainRlytView;
    @BindView(R.id.applock_service_fragment_root_all)
    LinearLayout mApplockServiceFragmentRootAll;

    /**
     * Pending camera-open job, kept so that a new surface or dismiss can cancel it.
     */
    private Subscription loadSubscription;
    private static AppLockerViewManager instance;
    /**
     * Package being locked; reset to empty in dismiss, and used in saved file names and in the
     * photo stamp.
     */
    private String lockedPackage = "";
    /**
     * Guards show, so a second call while an overlay is attached is ignored.
     */
    private boolean isShown;
    private boolean isPatternAdShown;//是否显示九宫格广告
    private boolean isNumberAdShown;//是否显示四位密码广告
    private OnDismissListener dismissListener;

    // 拍照所需要的变量
    private boolean captureOnFail; // 是否需要拍照
    /**
     * Wrong entries since the last dismiss; only dismiss resets it to zero.
     */
    private int failCount;
    /**
     * Failure count that triggers a picture; it is compared with ==, so with a limit of 3 the
     * third failure takes a picture and the fourth does not.
     */
    private int failLimit;

    /**
     * Camera helper, created by the surfaceCreated job and cleared by stopCapture.
     */
    private CameraCapture screenCapture;

    /**
     * Lazily creates the single manager; only the first caller's context is used, and later
     * contexts are ignored.
     */
    public static AppLockerViewManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockerViewManager.class) {
                if (instance == null) {
                    instance = new AppLockerViewManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Builds the ad loaders, inflater, window manager and overlay params once; no views exist
     * until show inflates them.
     */
    private AppLockerViewManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.appSettings = new LockAdSourceImpl(appContext);
        this.configSource = new ConfigSourceImpl(appContext);

        //加载广告
        numberAdManager = NativeAdManager.create(appContext, appSettings.getNativeAdIds(8192));
        patternAdManager = NativeAdManager.create(appContext, appSettings.getNativeAdIds(8193));
        inflater = LayoutInflater.from(appContext);
        windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        layoutParams = OverlayUtils.createOverlayParams();
    }

    /**
     * Registers this manager for surface events; setType asks for push buffers, which older
     * platforms need for a camera preview surface.
     */
    private void setupSurfaceHolder() {
        SurfaceHolder holder = mCameraSurfaceView.getHolder();
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        holder.addCallback(this);
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        unsubscribe(loadSubscription);

        loadSubscription = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                screenCapture = new CameraCapture(appContext);
                screenCapture.enableOrientationListener();
                screenCapture.openCamera();
                screenCapture.initPreview(holder);
                screenCapture.setCallback(new CameraCapture.BitmapCallback() {
                    @Override
                    public void onBitmap(Bitmap bitmap) {
                        showCapturedPhoto(bitmap);
                    }
                });

                subscriber.onNext("");
                subscriber.onCompleted();
            }
        }).subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CrashReport.postCatchedException(throwable);
                    }
                });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The surface is torn down when the overlay leaves the window, so the camera is released here
     * as well as in dismiss.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        stopCapture();
    }

    /**
     * Counts a wrong entry. When capture is enabled and the count equals the limit, it asks the
     * open camera for one picture; with no camera the count still advances but nothing is taken.
     */
    private void onFailedAttempt() {
        failCount++;

        if (captureOnFail && failCount == failLimit) {
            if (screenCapture != null) {
                screenCapture.takePicture();
            }
        }
    }

    /**
     * Clears the picture callback before releasing the camera, then drops the helper so later
     * failed attempts skip the picture.
     */
    private void stopCapture() {
        if (screenCapture != null) {
            screenCapture.disableOrientationListener();
            screenCapture.setCallback(null);
            screenCapture.releaseCamera();
            screenCapture = null;
        }
    }

    /**
     * Fills the photo card: the saved file is loaded at the target size with center crop, the
     * locked app's icon is set, and the stamp string gets the app name enlarged and in the danger
     * colour. The current time goes underneath, and the listener hears when the final image is in
     * place.
     */
    private void loadIntruderPhoto(String imagePath, int photoWidth, int photoHeight, ControllerListener listener) {
        long currentTimestamp = System.currentTimeMillis();
        String appLabel = AppIconLoader.getAppName(lockedPackage);

        CharSequence htmlSpannable = SpanUtils.highlightText(
                appContext.getString(R.string.applock_intruders_photo_stamp, appLabel),
                appLabel,
                appContext.getResources().getDimensionPixelSize(R.dimen.common_txt_big_size),
                ContextCompat.getColor(appContext, R.color.common_danger_color),
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // Wraps the local path in a file-scheme URI so the image loader reads it from disk.
        Uri photoUri = new Uri.Builder().scheme("file").path(imagePath).build();

        new ImageLoader2.ImageLoadRequest(appContext, mPhotoImg, photoUri.toString())
                .controllerListener(listener)
                .placeholder(0)
                .scaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .resizeOptions(new ResizeOptions(photoWidth, photoHeight))
                .load();

        mPhotoIconImg.setImageDrawable(AppIconLoader.getAppIcon(lockedPackage));
        mPhotoTitleTv.setText(htmlSpannable);
        mPhotoSubTv.setText(DateUtil.formatDateTime(currentTimestamp));
    }

    // show photo directly
    private void showCapturedPhoto(Bitmap bitmap) {
        // Keeps the camera bitmap's pixel config so the card snapshot uses the same one.
        final Bitmap.Config config = bitmap.getConfig();
        final float width = DensityUtil.getScreenWidth(appContext);
        final float height = DensityUtil.getScreenHeight(appContext) * 0.777f;
        final String path = saveBitmapToFile(bitmap);

        loadIntruderPhoto(path, (int) width, (int) height, new ControllerListener() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, Object callerContext, Animatable animatable) {
                // The snapshot is taken only after the final image is set, so the photo is already
                // drawn in the card; the other callbacks ignore progress and failure, so no record
                // is saved when loading fails.
                Bitmap layoutBitmap = Bitmap.createBitmap((int) width, (int) height, config);
                Canvas layoutCanvas = new Canvas(layoutBitmap);
                mPhotoLayout.draw(layoutCanvas);

                // save bitmap
                saveIntruderRecord(layoutBitmap, path);
            }

            @Override
            public void onIntermediateImageSet(String id, Object callerContext) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        });
    }

    /**
     * Rotates the frame by the helper's current orientation and writes it as full-quality JPEG
     * bytes named package + "_" + millis + "small.png", returning the path that FileUtil reports.
     * The rotated copy is recycled once its bytes are written; the input bitmap is left as it is.
     */
    private String saveBitmapToFile(Bitmap bitmap) {
        final long currentTimestamp = System.currentTimeMillis();
        final String filename = lockedPackage + "_" + currentTimestamp + "small.png";

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(screenCapture.getOrientation());
        Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        String path = FileUtil.saveBytes(appContext, byteArrayOutputStream.toByteArray(), filename);
        rotatedBitmap.recycle();

        return path;
    }

    /**
     * After a one-second delay, the main thread writes the snapshot twice under the same file
     * name: once as JPEG bytes and once through FileUtil.saveBitmap. It then recycles the snapshot
     * and posts the record. The package is copied into a final local because dismiss may clear
     * lockedPackage before the delay ends. A new call cancels any save still pending.
     */
    private void saveIntruderRecord(Bitmap bitmap, final String photoPath) {
        final long currentTimestamp = System.currentTimeMillis();
        final String filename = lockedPackage + "_" + currentTimestamp + ".png";
        final String pkgName = lockedPackage;

        unsubscribe(captureSubscription);

        captureSubscription = Observable.just(bitmap)
                .delay(1000L, TimeUnit.MILLISECONDS)
                .subscribeOn(AppSchedulers.getInstance().computation())
                .observeOn(AppSchedulers.getInstance().mainThread())
                .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);

                        String bytePath = FileUtil.saveBytes(appContext, byteArrayOutputStream.toByteArray(), filename);
                        String bitmapPath = FileUtil.saveBitmap(appContext, bitmap, filename);
                        bitmap.recycle();

                        persistIntruder(currentTimestamp, photoPath, bytePath, bitmapPath, pkgName);
                    }
                });
    }

    /**
     * Argument order matters: the rotated camera file becomes the small path, the byte-written
     * snapshot the local path, and the saveBitmap result the photo path. The record is marked new
     * and handed to event-bus subscribers.
     */
    private void persistIntruder(long time, String localSmallPath, String localPath, String photoPath,
                                 String pkgName) {
        Photo photo = new Photo.Builder()
                .time(time)
                .localSmallPath(localSmallPath)
                .localPath(localPath)
                .photoPath(photoPath)
                .pkgName(pkgName)
                .isNew(true)
                .build();

        EventBus.getDefault().post(photo);
    }

    /**
     * Inflates a fresh overlay, binds the annotated fields to it and attaches the camera surface
     * callback. It also sizes the status-bar spacer, hides the ad area until showAd decides, and
     * wires both lock views and the Back key to this manager. A null parent is used because the
     * root is later added straight to the window manager.
     */
    private void inflateLockView() {
        lockLayout = (AppLockLayout) inflater.inflate(R.layout.applock_service_fragment, null);

        ButterKnife.bind(this, lockLayout);

        setupSurfaceHolder();
        //设置状态栏高度
        mStatusView.getLayoutParams().height = AppIconLoader.getStatusBarHeight(appContext);
        // Setting the same params object again makes the view lay out again with the new height.
        mStatusView.setLayoutParams(mStatusView.getLayoutParams());

        mAdContainRlytView.setVisibility(View.GONE);

        mPatternLockView.setOnDrawFinishedListener(this);
        mNumberLockView.setOnDrawFinishedListener(this);
        mNumberLockView.setLockApp(true);

        lockLayout.setOnClickBackListener(this);
    }

    /**
     * Pending delayed save of the intruder snapshot; replaced on each save.
     */
    private Subscription captureSubscription;

    /**
     * Ignored while an overlay is up. Stores the package, capture flag and limit, inflates, then
     * picks the input by type: 1 shows the digit pad, 2 the pattern grid, and any other value
     * leaves both as inflated. The header and ad follow, and isShown is set only after addView
     * returns.
     */
    public void show(String pkg, Integer type, boolean capture, int limit) {
        if (isShown) {
            return;
        }
        this.lockedPackage = pkg;
        this.captureOnFail = capture;
        this.failLimit = limit;

        inflateLockView();

        if (lockLayout != null) {
            if (type.intValue() == 1) {
                showDigitLock();
            } else if (type.intValue() == 2) {
                showPatternLock();
            }
            //设置title的title内容
            bindAppHeader(pkg);
            //设置自定义广告数据
            showAd(pkg);
            // Adding the root as an overlay window places it above the locked app.
            windowManager.addView(lockLayout, layoutParams);
            isShown = true;
        }
    }

    /**
     * On every call this cancels a pending camera open, resets the fail count, releases the camera
     * and notifies the listener, even when nothing is shown. Only with an attached overlay does it
     * destroy the ads shown on it, detach the surface callback, remove the window and clear the
     * package and the shown flag.
     */
    public void dismiss() {
        unsubscribe(loadSubscription);

        failCount = 0;
        stopCapture();

        if (dismissListener != null) {
            dismissListener.onDismiss();
        }

        if (isShown && lockLayout != null) {
            if (patternAdManager != null && isPatternAdShown) {
                patternAdManager.destroy();
            }

            if (numberAdManager != null && isNumberAdShown) {
                numberAdManager.destroy();
            }

            // The callback is removed before removeView, so surface teardown no longer calls back
            // into this manager after stopCapture has already run.
            mCameraSurfaceView.getHolder().removeCallback(this);
            windowManager.removeView(lockLayout);
            lockLayout = null;
            isShown = false;
            lockedPackage = "";
        }
    }

    @Override
    public void onDigitAdded(int index) {
        LockScreenInputView inputView = (LockScreenInputView) mDigitLinear.getChildAt(index);
        inputView.setLockApp(true);
        inputView.updateTheme(true);
        inputView.playPulseAnimation();
    }

    @Override
    public void onDigitRemoved(int index) {
        LockScreenInputView inputView = (LockScreenInputView) mDigitLinear.getChildAt(index);
        inputView.setLockApp(false);
    }

    //点击Back键
    @Override
    public void onBackKeyClicked() {
        // Back on the digit pad behaves the same as Back on the layout: go home and dismiss.
        onClickBack();
    }

    //停留100ms重置
    @Override
    public boolean onPasswordComplete(List<Integer> password) {
        boolean passed = checkPassword(password);
        if (!passed) {
            onFailedAttempt();
            // RESET
            mNumberLockView.postDelayed(this::resetDigits, 100L);
        }

        return passed;
    }

    //重置数字密码
    private void resetDigits() {
        // reset digits inputs
        rebuildDigitInputs();

        // shake view
        GestureUtil.shake(mDigitLinear);
    }

    //停留300ms重置
    @Override
    public boolean checkPattern(List<Integer> password) {
        // Same flow for the pattern grid: the result goes back to the view, and a failure counts
        // toward the capture limit before the grid is cleared.
        boolean passed = checkPassword(password);

        if (!passed) {
            onFailedAttempt();
            // RESET
            mPatternLockView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPatternLockView.reset();
                }
            }, 300L);
        }
        return passed;
    }

    @Override
    public void onCancel() {
        // Cancelling the pattern is treated like Back.
        onClickBack();
    }

    //返回输入密码是否成功
    private boolean checkPassword(List<Integer> password) {

        // Both input types verify the same list of integers through GestureUtil. A match records
        // two analytics events and dismisses the overlay before the result returns to the view.
        boolean passed = GestureUtil.verifyGesture(appContext, password);
        if (passed) {
            //统计 打开解锁应用
            AnalyticsTracker.getUmeng().trackEvent("app_lock_open_lock_app");
            AnalyticsTracker.getAppsFlyer().trackEvent("打开解锁应用");
            dismiss();
        }

        return passed;
    }

    @Override
    public void onClickBack() {
        try {
            Intent homeIntent = new Intent(Intent.ACTION_MAIN);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            homeIntent.addCategory(Intent.CATEGORY_HOME);
            appContext.startActivity(homeIntent);
            dismiss();
        } catch (ActivityNotFoundException e) {
        }
    }


    /**
     * Shows the app's name and icon and tints the whole root with the icon's vibrant palette
     * colour, falling back to the primary colour when the palette finds none. The palette is
     * generated synchronously on the caller's thread.
     */
    private void bindAppHeader(String pkg) {
        mAppLockTxt.setText(AppIconLoader.getAppName(pkg));
        Drawable drawable = AppIconLoader.getAppIcon(pkg);
        mAppLockImg.setImageDrawable(drawable);
        int defaultColor = appContext.getResources().getColor(R.color.common_primary_color);
        Bitmap bitmap = BitmapLoader.toBitmap(drawable);
        //设置根布局的背景色
        int color = new Palette.Builder(bitmap).generate().getVibrantColor(defaultColor);
        mApplockServiceFragmentRootAll.setBackgroundColor(color);
    }

    /**
     * Fills the small app header inside the ad card; it is called only when an ad replaces the
     * large header.
     */
    private void bindLockedAppInfo(String pkg) {
        mServiceLockAppIconImg.setImageDrawable(AppIconLoader.getAppIcon(pkg));
        mServiceLockAppTitle.setText(AppIconLoader.getAppName(pkg));
    }

    /**
     * Shows at most one ad per call, preferring the digit ad: it takes the first loaded ad not
     * already flagged as shown, reveals the ad area, hides the large header and fills the small
     * one. If the other type is still flagged from earlier, that type is reloaded, which clears
     * its flag. Flags survive dismiss, so a type shown before is skipped until a reload resets its
     * flag. With neither ad ready, the ad area stays hidden.
     */
    private void showAd(String pkg) {
        if (numberAdManager.isAdLoaded() && !isNumberAdShown) { //四位数字广告
            isNumberAdShown = true;
            mAdContainRlytView.setVisibility(View.VISIBLE);
            mAdPsLlyt.setVisibility(View.VISIBLE);
            numberAdManager.showAd(R.layout.applock_ad_item, mAdPsLlyt); //设置广告布局和广告容器
            //统计 app lock ads show
            AnalyticsTracker.getUmeng().trackEvent("app_lock_ads_show");
            AnalyticsTracker.getAppsFlyer().trackEvent("应用锁广告展示");
            mScreenLlyt.setVisibility(View.GONE);
            bindLockedAppInfo(pkg);

            if (isPatternAdShown) {
                loadPatternAd();
            }
        } else if (patternAdManager.isAdLoaded() && !isPatternAdShown) { //九位位数字广告
            isPatternAdShown = true;
            mAdContainRlytView.setVisibility(View.VISIBLE);
            mAdPsLlyt.setVisibility(View.VISIBLE);
            patternAdManager.showAd(R.layout.applock_ad_item, mAdPsLlyt); //设置广告布局和广告容器
            //统计 app lock ads show
            AnalyticsTracker.getUmeng().trackEvent("app_lock_ads_show");
            AnalyticsTracker.getAppsFlyer().trackEvent("应用锁广告展示");
            mScreenLlyt.setVisibility(View.GONE);
            bindLockedAppInfo(pkg);

            if (isNumberAdShown) {
                loadNumberAd();
            }
        }
    }

    /**
     * 加载九位密码广告
     */
    public void loadPatternAd() {
        if (patternAdManager == null) {
            return;
        }

        patternAdManager.loadAd(new NativeAdManager.AdListener() {
            @Override
            public void onAdLoaded() {
                if (patternAdManager.isAdLoaded()) {
                    isPatternAdShown = false;
                } else {
                    loadPatternAd();
                }
            }

            @Override
            public void onAdClicked() {
                dismiss();
            }

            @Override
            public void onAdFailed(String type) {

            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClosed() {

            }
        });

        isPatternAdShown = false;
    }

    /**
     * 加载四位密码广告
     */
    public void loadNumberAd() {
        if (numberAdManager == null) {
            return;
        }
        isNumberAdShown = false;
        numberAdManager.loadAd(new NativeAdManager.AdListener() {
            @Override
            public void onAdLoaded() {
                if (numberAdManager.isAdLoaded()) {
                    isNumberAdShown = false;
                } else {
                    loadNumberAd();
                }
            }

            @Override
            public void onAdClicked() {
                dismiss();
            }

            @Override
            public void onAdFailed(String type) {

            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClosed() {

            }
        });

    }

    /**
     * Replaces the digit row with four fresh, empty dots appended in order, giving indices 0 to 3
     * for onDigitAdded and onDigitRemoved; it also runs after every wrong digit entry.
     */
    public void rebuildDigitInputs() {
        mDigitLinear.removeAllViews();

        int insertIndex = 0;
        int digitCount = 4;

        for (int i = 0; i < digitCount; i += 1) {
            LockScreenInputView inputView = new LockScreenInputView(appContext);
            inputView.updateTheme(true);
            mDigitLinear.addView(inputView, insertIndex++);
        }
    }

    /**
     * Hides the pattern grid, clears any digits typed on the pad and shows the digit area with
     * fresh dots.
     */
    private void showDigitLock() {
        //设置四个小圆点的数字
        rebuildDigitInputs();

        mPatternLockView.setVisibility(View.GONE);
        mNumberLockView.clearPassword();
        mNumberLlyt.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the digit area and shows a cleared pattern grid in its app-lock mode.
     */
    private void showPatternLock() {
        mNumberLlyt.setVisibility(View.GONE);
        mPatternLockView.reset();
        mPatternLockView.setVisibility(View.VISIBLE);
        mPatternLockView.setLockApp(true);
    }

    /**
     * Cancels a subscription only if one exists and is still active, so callers can pass null or
     * an already finished subscription.
     */
    private void unsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    public void setOnDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Notified on every dismiss call, before the window is removed.
     */
    public static interface OnDismissListener {
        public void onDismiss();
    }
}
