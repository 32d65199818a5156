/*
 * Feeds a RecyclerView with hot word entries, each shown as a title, a cover image and a click
 * target. setData copies the given list into the adapter's own list and asks for a full rebind.
 * onBindViewHolder puts the entry on the row view's tag, and the holder reads it back to fill the
 * row. The text color and click listener live on the adapter and are read only when a row is bound
 * or clicked, so rows already on screen keep what they had until they are bound again.
 */
package security.antivirus.power.boost.master.clean.ui.browser.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.util.image.ImageLoader;

public class HotWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private Context context;
    /**
     * Owned by the adapter and never replaced, only cleared and refilled, so a caller's list can
     * change later without affecting the rows shown.
     */
    private List<HotWord> items = new ArrayList<>();
    private HotWordClickListener clickListener = null;
    /**
     * Zero means no override: bind applies this color only when it is nonzero, otherwise the
     * layout's own text color stays.
     */
    private int textColor;

    public HotWordAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces every entry rather than appending, then rebinds all rows; a null list makes addAll
     * throw a NullPointerException after the old entries are already cleared.
     */
    public void setData(List<HotWord> data){
        this.items.clear();
        this.items.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(HotWordClickListener listener){
        this.clickListener = listener;
    }

    /**
     * Calls no notify method, so only rows bound after this call pick up the new color.
     */
    public void setTextColor(int color){
        this.textColor = color;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotWordHolder(inflater.inflate(R.layout.browser_safe_hot_word_item,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotWordHolder hwh = (HotWordHolder)holder;
        HotWord item = items.get(position);
        View itemView = holder.itemView;
        // The tag must be set before bind, because bind takes its entry from the tag and not from
        // the position.
        itemView.setTag(item);
        hwh.bind(itemView);
    }

    @Override
    public int getItemCount() {
        return null == items ? 0 : items.size();
    }

    private class HotWordHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView iconView;
        TextView titleView;
        FrameLayout container;

        public HotWordHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.browser_safe_hot_word_title_tv);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.browser_safe_hot_word_icon_img);
            container = (FrameLayout) itemView.findViewById(R.id.browser_safe_hot_word_layout);
        }

        void bind(View itemView){
            final HotWord item = (HotWord)itemView.getTag();
            titleView.setText(item.getTitle());
            if (textColor != 0){
                titleView.setTextColor(textColor);
            }
            ImageLoader.ImageLoadRequest loadRequest = new ImageLoader.ImageLoadRequest();
            loadRequest.context = context;
            loadRequest.url = item.getCoverImageUrl();
            loadRequest.target = iconView;
            loadRequest.borderColorRes = R.color.browser_safe_border_color;
            loadRequest.borderWidthRes = R.dimen.layout_dimens_1;
            loadRequest.failureImageRes = R.drawable.browser_safe_border_normal_bg;
            loadRequest.placeholderImageRes = R.drawable.browser_safe_border_normal_bg;
            loadRequest.scaleType = ScalingUtils.ScaleType.CENTER_CROP;
            ImageLoader.load(loadRequest);
            // A fresh listener is attached on every bind, so a recycled row reports the entry it
            // currently shows; clickListener is read at click time, so a listener set after
            // binding still gets the clicks.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null){
                        clickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    /**
     * Receives the entry behind the row container that was tapped.
     */
    public interface HotWordClickListener {
        void onItemClick(HotWord item);
    }
}
