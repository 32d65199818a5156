/*
 * Shows the Security items of one browse screen as rows with an icon and a title, using one row
 * layout for all items. The icon depends on the browse type given at construction (0 search, 1
 * browser), and each row's view is tagged with its position at bind time. The adapter itself is
 * the click listener for every row and turns a click into the tagged position for an
 * OnItemClickListener, if one is set.
 */
package security.antivirus.power.boost.master.clean.ui.main.scancompletebrowse;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.Security;

public class ScanCompleteBrowseAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private static final String TAG = "a";
    private Context context;
    private final LayoutInflater inflater;
    /**
     * Always 0, so getItemViewType gives every row the same type and one holder layout.
     */
    private int viewType = 0;
    private ArrayList<Security> items = new ArrayList<Security>();
    private int browseType;

    private OnItemClickListener listener = null;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScanCompleteBrowseHolder scanHolder = (ScanCompleteBrowseHolder) holder;
        bindItem(scanHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    public ScanCompleteBrowseAdapter(Context context, ArrayList<Security> results, int browseType) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // Keeps the caller's list reference; a null list makes getItemCount throw
        // NullPointerException.
        this.items = results;
        this.browseType = browseType;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public void bindItem(final ScanCompleteBrowseHolder holder, int position) {
        final Security securityItem = items.get(position);

        if (browseType == 0) {
            holder.mResultImg.setImageResource(R.mipmap.search_history);
        } else if (browseType == 1) {
            holder.mResultImg.setImageResource(R.mipmap.browser_history);
        }

        holder.mResultText.setText(securityItem.getDisplayTitle());
        // The tag is rewritten on each bind, so a recycled row reports its current position when
        // clicked.
        holder.itemView.setTag(position);
    }

    public ScanCompleteBrowseHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.scan_complete_browse_item, parent, false);
        ScanCompleteBrowseHolder holder = new ScanCompleteBrowseHolder(view);
        // Attach a click listener to the view we are configuring
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onClick(View v) {
        // Clicks are dropped while no listener is set.
        if (listener != null) {
            listener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

}
