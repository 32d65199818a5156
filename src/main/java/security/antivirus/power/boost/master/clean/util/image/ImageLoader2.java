package security.antivirus.power.boost.master.clean.util.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Fluent Fresco loading: new ImageLoadRequest(context, view, uri)...load().
 */
public class ImageLoader2 {

    public static class ImageLoadRequest {
        private final Context context;
        private final SimpleDraweeView view;
        private final String uri;
        private int placeholderRes;
        private ScalingUtils.ScaleType scaleType;
        private ControllerListener<? super ImageInfo> controllerListener;
        private ResizeOptions resizeOptions;

        public ImageLoadRequest(Context context, SimpleDraweeView view, String uri) {
            this.context = context;
            this.view = view;
            this.uri = uri;
        }

        /** A placeholder drawable; 0 keeps the view's own. */
        public ImageLoadRequest setPlaceholder(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public ImageLoadRequest placeholder(int placeholderRes) {
            return setPlaceholder(placeholderRes);
        }

        public ImageLoadRequest setScaleType(ScalingUtils.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        public ImageLoadRequest scaleType(ScalingUtils.ScaleType scaleType) {
            return setScaleType(scaleType);
        }

        public ImageLoadRequest controllerListener(ControllerListener<? super ImageInfo> listener) {
            this.controllerListener = listener;
            return this;
        }

        public ImageLoadRequest resizeOptions(ResizeOptions resizeOptions) {
            this.resizeOptions = resizeOptions;
            return this;
        }

        public void load() {
            if (view == null) {
                return;
            }
            if (placeholderRes != 0) {
                view.getHierarchy().setPlaceholderImage(placeholderRes);
            }
            if (scaleType != null) {
                view.getHierarchy().setActualImageScaleType(scaleType);
            }
            Uri source = TextUtils.isEmpty(uri) ? Uri.EMPTY : Uri.parse(uri);
            ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(source);
            if (resizeOptions != null) {
                builder.setResizeOptions(resizeOptions);
            }
            view.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(builder.build())
                    .setControllerListener(controllerListener)
                    .setOldController(view.getController())
                    .build());
        }
    }
}
