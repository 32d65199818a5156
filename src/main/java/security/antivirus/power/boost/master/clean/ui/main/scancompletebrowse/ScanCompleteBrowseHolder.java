/*
 * Holds the icon and title views of one browse row; ButterKnife.bind fills them when the holder is
 * created, so the adapter can set them directly.
 */
package security.antivirus.power.boost.master.clean.ui.main.scancompletebrowse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import security.antivirus.power.boost.master.clean.R;

public class ScanCompleteBrowseHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_network_icon)
    public ImageView mResultImg;
    @BindView(R.id.tv_network_text)
    public TextView mResultText;


    public ScanCompleteBrowseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
