/*
 * Pages through single intruder photos full screen, one page per Photo in an internal list. Each
 * page is inflated on demand, its image loaded from the photo's local file path through
 * ImageLoader, and added to the pager container; destroyItem removes it again. Callers replace or
 * shrink the list with setPhotos and removePhoto, which both trigger a full redraw.
 */
package security.antivirus.power.boost.master.clean.ui.applocker.interloper;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.photo.Photo;
import security.antivirus.power.boost.master.clean.util.image.ImageLoader;

public class IntruderDetailsAdapter extends PagerAdapter {

    private Context context;
    private final LayoutInflater inflater;
    /**
     * The adapter's own list: setPhotos copies entries into it, and getPhotos returns this same
     * list, so edits made through that reference skip notifyDataSetChanged.
     */
    private List<Photo> photos = new ArrayList<>();

    public IntruderDetailsAdapter(Context context) {
        // The application context is kept, while the inflater is built from the context as passed.
        this.context = context.getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos.clear();
        this.photos.addAll(photos);
        notifyDataSetChanged();
    }

    /**
     * The position must lie in 0..size-1, or List.remove throws IndexOutOfBoundsException.
     */
    public void removePhoto(int position) {
        photos.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Returning POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged, so
     * removals and replacements are redrawn, and with no photos the last page is dropped.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Photo photo = photos.get(position);
        View v = inflater.inflate(R.layout.applock_intruders_details_item, container, false);
        SimpleDraweeView draweeView = (SimpleDraweeView) v.findViewById(R.id.app_lock_intruders_details_img);
        // Builds a file-scheme URI from the photo's local path for the loader.
        Uri uri = new Uri.Builder()
                .scheme("file")
                .path(photo.getLocalPath()).build();
        ImageLoader.ImageLoadRequest request = new ImageLoader.ImageLoadRequest();
        request.context = draweeView.getContext().getApplicationContext();
        request.uri = uri.toString();
        request.loadType = 2;
        request.view = draweeView;
        request.dimenRes = R.dimen.layout_dimens_0;
        request.placeholderRes = R.drawable.browser_safe_border_normal_bg;
        request.errorRes = R.drawable.browser_safe_border_normal_bg;
        request.scaleType = ScalingUtils.ScaleType.CENTER_CROP;

        ImageLoader.load(request);

        // The page view itself is the key object, which isViewFromObject compares by identity and
        // destroyItem casts back to a View.
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
