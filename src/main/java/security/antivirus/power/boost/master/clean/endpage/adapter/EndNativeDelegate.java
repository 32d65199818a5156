/*
 * Binds a type-2 list row that holds a nested three-column grid of hot words taken from an
 * AppListModel. Each bind builds a fresh HotWordAdapter, gives it the model's entries and a text
 * color, and sends word taps to the listener set through setOnNativeClickListener.
 */
package security.antivirus.power.boost.master.clean.endpage.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.AppListModel;
import security.antivirus.power.boost.master.clean.data.endviewsource.model.TypedModel;
import security.antivirus.power.boost.master.clean.data.search2.model.HotWord;
import security.antivirus.power.boost.master.clean.ui.browser.main.HotWordAdapter;

public class EndNativeDelegate implements ItemViewDelegate<TypedModel> {

    public interface OnNativeClickListener {
        void onNativeClick(HotWord item);
    }

    private OnNativeClickListener listener;

    @Override
    public boolean isForViewType(TypedModel typedModel, int i) {
        // Type 2 routes AppListModel rows to this delegate within EndPageAdapter.
        return typedModel.getType() == 2;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.end_native_hot_word_item;
    }

    @Override
    public void convert(ViewHolder holder, TypedModel item, int position) {
        // Any other model type returns without touching the nested list.
        if (item == null || !(item instanceof AppListModel)) {
            return;
        }
        AppListModel hotWordItem = (AppListModel) item;
        // The application context, not the row's own context, builds both the adapter and the
        // layout manager.
        Context context = DroidApplication.getAppContext();
        //热词
        RecyclerView mRecyclerHotWord = (RecyclerView) holder.getView(R.id.end_native_hot_word_recycler);
        //热词适配器
        HotWordAdapter hotWordAdapter = new HotWordAdapter(context);
        //一行三列
        mRecyclerHotWord.setLayoutManager(new GridLayoutManager(context, 3));
        mRecyclerHotWord.setAdapter(hotWordAdapter);
        //更新热词数据
        hotWordAdapter.setData(hotWordItem.getEntries());
        //设置热词颜色
        hotWordAdapter.setTextColor(Color.parseColor("#cdffffff"));
        //处理点击监听
        hotWordAdapter.setOnItemClickListener(new HotWordAdapter.HotWordClickListener() {
            @Override
            public void onItemClick(HotWord hotWord) {
                // The listener is read at tap time, so it may be null until the setter below is
                // called.
                if (listener != null) {
                    listener.onNativeClick(hotWord);
                }
            }
        });
    }

    /**
     * Fluent setter; returns this for chaining.
     */
    public EndNativeDelegate setOnNativeClickListener(OnNativeClickListener listener) {
        this.listener = listener;
        return this;
    }

}
