/*
 * Lets the user pick one billing item from a two-column grid and reports the chosen index. data
 * must be a List<BillingItem>. The RecyclerView tag stores the selected position, starting at 0,
 * and each tap updates that tag and every item's checked flag. The OK button passes the tag value
 * to clickListener and the close button calls neutralCallback, and each of them then cancels the
 * dialog.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import java.util.List;

import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.ui.station.developer.DeveloperItemBinder;
import security.antivirus.power.boost.master.clean.ui.station.developer.DeveloperListAdapter;
import security.antivirus.power.boost.master.clean.util.billing.BillingItem;

public class GooglePayDeveloperDialog extends BaseDialog {

	@Override
	public void bindView(View dialogLayout, Dialog dialog) {

		final List<BillingItem> items = (List<BillingItem>) data;

		final RecyclerView recyclerView = dialogLayout.findViewById(R.id.google_pay_developer_content_rv);
		// The tag holds the currently selected position
		recyclerView.setTag(0);
		recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
		recyclerView.setAdapter(new DeveloperListAdapter(context, items, new DeveloperItemBinder.OnDeveloperClickListener() {

			@Override
			public void onDeveloperClick(BillingItem billingItem, int postion) {
				recyclerView.setTag(postion);
				// Every item's checked flag is updated so that rows bound later show the right
				// state. Only rows currently laid out get their radio button changed directly,
				// because findViewHolderForAdapterPosition returns null for the others. Example:
				// tapping position 3 of 6 checks item 3 and unchecks items 0, 1, 2, 4 and 5.
				for (int i = 0; i < items.size(); i++) {
					RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
					boolean checked = postion == i;
					items.get(i).setChecked(checked);
					if (null != viewHolder) {
						// The cast relies on each row's item view being a RadioButton.
						RadioButton radioButton = (RadioButton) viewHolder.itemView;
						radioButton.setChecked(checked);
					}
				}
			}
		}));

		dialogLayout.findViewById(R.id.google_pay_developer_dialog_close_img).setOnClickListener(view -> {
			onCloseClicked(dialog, view);
		});
		dialogLayout.findViewById(R.id.google_pay_developer_dialog_ok_btn).setOnClickListener(view -> {
			onOkClicked(dialog, recyclerView, view);
		});
	}

	private void onCloseClicked(Dialog dialog, View view) {
		if (null != neutralCallback) {
			neutralCallback.onAction(dialog);
		}
		dialog.cancel();
	}

	private void onOkClicked(Dialog dialog, RecyclerView recyclerView, View view) {
		if (null != clickListener) {
			// If nothing was tapped, the tag still holds its initial 0, so the first item is
			// reported.
			clickListener.onClick(dialog, (Integer) recyclerView.getTag());
		}
		dialog.cancel();
	}

	@Override
	public int getLayoutId() {
		return R.layout.google_pay_developer_dialog;
	}
}
