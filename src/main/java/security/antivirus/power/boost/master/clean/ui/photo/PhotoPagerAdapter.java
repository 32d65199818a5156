/*
 * Backs a ViewPager with one zoomable PhotoView page per file, loading each image from the file's
 * path. The adapter keeps its own list: setPhotos replaces it and removeItem shrinks it, and both
 * then call notifyDataSetChanged. Because getItemPosition answers POSITION_NONE, the pager then
 * rebuilds every page through destroyItem and instantiateItem. Taps on any page go to the one
 * PagerListener, if one is set.
 */
package security.antivirus.power.boost.master.clean.ui.photo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.storagesource.model.CategoryFile;
import security.antivirus.power.boost.master.clean.widget.photoview.PhotoView;
import security.antivirus.power.boost.master.clean.widget.photoview.PhotoViewAttacher;

public class PhotoPagerAdapter extends PagerAdapter {

  /**
   * setPhotos copies into this list, so the caller's list is not kept. getPhotos returns this live
   * list, and editing it directly skips notifyDataSetChanged.
   */
  private List<CategoryFile> files = new ArrayList<>();
  private Context context;
  private final LayoutInflater inflater;

  public PhotoPagerAdapter(Context context) {
    // Only the application context is kept. The inflater is built from the context that was passed
    // in, so pages inflate with that context's theme.
    this.context = context.getApplicationContext();
    inflater = LayoutInflater.from(context);
  }

  public List<CategoryFile> getPhotos() {
    return files;
  }

  public void setPhotos(List<CategoryFile> fileList) {
    files.clear();
    files.addAll(fileList);
    notifyDataSetChanged();
  }

  /**
   * position must lie in 0..size-1, or ArrayList throws IndexOutOfBoundsException. For example,
   * removing position 1 of three files shifts the third file to position 1.
   */
  public void removeItem(int position) {
    files.remove(position);
    notifyDataSetChanged();
  }

  // Forces the pager to rebuild its pages whenever the data changes.
  @Override
  public int getItemPosition(Object object) {
    // An empty list included, so the last removed page is dropped too.
    return POSITION_NONE;
  }

  @Override
  public int getCount() {
    // An empty list gives zero pages.
    return files == null ? 0 : files.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    // The page at position p always shows files.get(p) at the moment the page is built, because
    // every page is rebuilt after each change.
    CategoryFile file = files.get(position);
    View view = inflater.inflate(R.layout.layout_photo_details_item, container, false);

    PhotoView imageView = (PhotoView) view.findViewById(R.id.private_photo_details_img);
    // A new attacher per page adds zoom and tap handling. The tap callback reads listener when the
    // tap happens, so a listener set after the page was built still receives it.
    PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
    attacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
      @Override
      public void onViewTap(View view, float x, float y) {
        if (listener != null) listener.onTap();
      }
    });
    imageView.setImageUriLocal(new File(file.getPath()));
    // The page must be added to the container and returned, because isViewFromObject matches pages
    // to their keys by identity.
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  /**
   * When listener is null, taps are ignored.
   */
  public PagerListener listener;

  public void setPagerListener(PagerListener pagerListener) {
    this.listener = pagerListener;
  }

  public interface PagerListener {
    void onTap();
  }
}
