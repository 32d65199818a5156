package security.antivirus.power.boost.master.clean.util.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;

/**
 * Loads images into Fresco SimpleDraweeViews (Fresco is initialised by DroidApplication).
 */
public class ImageLoader {

    /** loadType of a request whose address is a local file (a path or a file: URI). */
    private static final int LOAD_TYPE_LOCAL_FILE = 2;

    /**
     * What to load and how to show it. url/uri, target/view, placeholderImageRes/placeholderRes
     * and failureImageRes/errorRes are two names for the same setting; a resource id of 0 means
     * none. dimenRes is the corner radius; borderColorRes and borderWidthRes draw a border.
     */
    public static class ImageLoadRequest {
        public Context context;
        public String url;
        public String uri;
        public SimpleDraweeView target;
        public SimpleDraweeView view;
        public ScalingUtils.ScaleType scaleType;
        public int placeholderImageRes;
        public int placeholderRes;
        public int failureImageRes;
        public int errorRes;
        public int borderColorRes;
        public int borderWidthRes;
        public int dimenRes;
        public int loadType;
    }

    public static void load(ImageLoadRequest request) {
        load(null, 0, 0, request);
    }

    /**
     * Loads the request's image decoded at about width x height (when both are above 0). A
     * non-null uri argument replaces the request's address.
     */
    public static void load(Uri uri, int width, int height, ImageLoadRequest request) {
        if (request == null) {
            return;
        }
        SimpleDraweeView view = request.target != null ? request.target : request.view;
        if (view == null) {
            return;
        }
        Uri source = uri != null ? uri : parse(request.url != null ? request.url : request.uri, request.loadType);
        applyHierarchy(view, request);
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(source == null ? Uri.EMPTY : source);
        if (width > 0 && height > 0) {
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(builder.build())
                .setOldController(view.getController())
                .build();
        view.setController(controller);
    }

    /**
     * A grid photo: the view is sized itemSize square and the image decoded at imageSize.
     */
    public static void loadPhoto(Uri uri, SimpleDraweeView view, int itemSize, int imageSize) {
        loadSquare(uri, view, itemSize, imageSize);
    }

    /**
     * A folder's cover photo, sized like loadPhoto.
     */
    public static void loadFolderCover(Uri uri, SimpleDraweeView view, int itemSize, int imageSize) {
        loadSquare(uri, view, itemSize, imageSize);
    }

    private static void loadSquare(Uri uri, SimpleDraweeView view, int itemSize, int imageSize) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null && itemSize > 0 && (params.width != itemSize || params.height != itemSize)) {
            params.width = itemSize;
            params.height = itemSize;
            view.setLayoutParams(params);
        }
        view.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri == null ? Uri.EMPTY : uri);
        if (imageSize > 0) {
            builder.setResizeOptions(new ResizeOptions(imageSize, imageSize));
        }
        view.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(builder.build())
                .setOldController(view.getController())
                .build());
    }

    private static Uri parse(String address, int loadType) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        Uri parsed = Uri.parse(address);
        if (loadType == LOAD_TYPE_LOCAL_FILE && parsed.getScheme() == null) {
            return Uri.fromFile(new File(address));
        }
        return parsed;
    }

    private static void applyHierarchy(SimpleDraweeView view, ImageLoadRequest request) {
        Context context = request.context != null ? request.context : view.getContext();
        GenericDraweeHierarchy hierarchy = view.getHierarchy();
        int placeholder = request.placeholderImageRes != 0 ? request.placeholderImageRes : request.placeholderRes;
        int failure = request.failureImageRes != 0 ? request.failureImageRes : request.errorRes;
        if (placeholder != 0) {
            hierarchy.setPlaceholderImage(placeholder);
        }
        if (failure != 0) {
            hierarchy.setFailureImage(failure);
        }
        if (request.scaleType != null) {
            hierarchy.setActualImageScaleType(request.scaleType);
        }
        float radius = request.dimenRes != 0 ? context.getResources().getDimension(request.dimenRes) : 0f;
        if (radius > 0 || request.borderWidthRes != 0) {
            RoundingParams rounding = RoundingParams.fromCornersRadius(radius);
            if (request.borderWidthRes != 0 && request.borderColorRes != 0) {
                rounding.setBorder(context.getResources().getColor(request.borderColorRes),
                        context.getResources().getDimension(request.borderWidthRes));
            }
            hierarchy.setRoundingParams(rounding);
        }
    }
}
