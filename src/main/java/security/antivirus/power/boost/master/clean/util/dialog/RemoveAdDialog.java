/*
 * Offers monthly and annual ad-removal subscriptions, reading the billing items and existing
 * purchases from the AdRemovalOptions in data. Prices are shown per year and per month. The two
 * radio buttons are kept mutually exclusive by their checked listeners, which also enable the OK
 * button. Purchased subscriptions disable their radio buttons, and owning the annual plan disables
 * both. On OK, a PurchaseReceipt with the selected SKU and the owned SKUs goes to dataCallback,
 * and an analytics event for the chosen plan is logged.
 */
package security.antivirus.power.boost.master.clean.util.dialog;

import android.app.Dialog;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.billing.BillingItem;
import security.antivirus.power.boost.master.clean.util.billing.Purchase;
import security.antivirus.power.boost.master.clean.util.billing.model.PurchaseReceipt;
import security.antivirus.power.boost.master.clean.util.dialog.model.AdRemovalOptions;

public class RemoveAdDialog extends BaseDialog {

	@Override
	public void bindView(View view, final Dialog dialog) {

		final AdRemovalOptions adRemovalOptions = (AdRemovalOptions) data;

		view.findViewById(R.id.google_pay_remove_ad_close_img).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		BillingItem annualSubscription = null;
		BillingItem monthSubscription = null;
		// Items are matched by SKU, so other SKUs are ignored, and if a SKU appears twice the last
		// match wins.
		for (BillingItem billingItem : adRemovalOptions.getBillingItems()) {
			if ("remove_ads_month".equals(billingItem.getSku())) {
				monthSubscription = billingItem;
			} else if ("remove_ads_annually".equals(billingItem.getSku())) {
				annualSubscription = billingItem;
			}
		}

		TextView annualSubscriptionPriceTxt = view.findViewById(R.id.google_pay_remove_ad_annual_subscription_price_txt);
		// Both SKUs must be present in the billing list, because the matched items are used here
		// directly.
		annualSubscriptionPriceTxt.setText(annualSubscription.getPrice() + "/" + DroidApplication.getContext().getString(R.string.google_pay_remove_ad_year));
		TextView monthSubscriptionPriceTxt = view.findViewById(R.id.google_pay_remove_ad_month_subscription_price_txt);
		monthSubscriptionPriceTxt.setText(monthSubscription.getPrice() + "/" + DroidApplication.getContext().getString(R.string.google_pay_remove_ad_month));

		final AppCompatRadioButton annualSubscriptionRadioBtn = view.findViewById(R.id.google_pay_remove_ad_annual_subscription_radio_btn);
		final AppCompatRadioButton monthSubscriptionRadioBtn = view.findViewById(R.id.google_pay_remove_ad_month_subscription_radio_btn);
		final Button okBtn = view.findViewById(R.id.google_pay_remove_ad_ok_btn);

		// The listeners react only to a button becoming checked; unchecking one neither unchecks
		// the other nor disables OK.
		monthSubscriptionRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					// The other button is unchecked only while it is enabled, so a disabled button
					// for an owned plan keeps its state.
					if (annualSubscriptionRadioBtn.isEnabled()) {
						annualSubscriptionRadioBtn.setChecked(false);
					}
					okBtn.setEnabled(true);
				}
			}
		});
		annualSubscriptionRadioBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if (isChecked) {
					if (monthSubscriptionRadioBtn.isEnabled()) {
						monthSubscriptionRadioBtn.setChecked(false);
					}
					okBtn.setEnabled(true);
				}
			}
		});

		List<String> purchaseIds = new ArrayList<>();
		Purchase monthSubScription = null;
		Purchase annualSubScription = null;
		for (Purchase purchase : adRemovalOptions.getPurchases()) {
			// Null entries in the purchase list are skipped.
			if (null == purchase) {
				continue;
			}
			if ("remove_ads_annually".equals(purchase.getSku())) {
				annualSubScription = purchase;
			}
			if ("remove_ads_month".equals(purchase.getSku())) {
				monthSubScription = purchase;
			}
		}
		// Subscriptions already owned cannot be chosen again
		if (null != monthSubScription) {
			monthSubscriptionRadioBtn.setEnabled(false);
			// Only an owned monthly plan is recorded in purchaseIds; an owned annual plan only
			// changes the buttons.
			purchaseIds.add(monthSubScription.getSku());
		}
		// Owning the annual plan disables both choices. Otherwise annual is pre-checked, and its
		// listener then unchecks monthly if that is enabled and turns on OK. Example: with only
		// monthly owned, monthly is disabled, annual is checked, and purchaseIds is
		// [remove_ads_month].
		if (null != annualSubScription) {
			annualSubscriptionRadioBtn.setEnabled(false);
			monthSubscriptionRadioBtn.setEnabled(false);
		} else {
			annualSubscriptionRadioBtn.setChecked(true);
		}

		view.findViewById(R.id.google_pay_remove_ad_ok_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dataCallback != null) {
					// Anything other than a checked annual button counts as monthly, including no
					// selection at all.
					String skuId = annualSubscriptionRadioBtn.isChecked() ? "remove_ads_annually" : "remove_ads_month";
					PurchaseReceipt purchaseReceipt = new PurchaseReceipt();
					purchaseReceipt.setPurchasedSkus(purchaseIds);
					purchaseReceipt.setSku(skuId);
					dataCallback.onDataAction(dialog, purchaseReceipt);
					// The analytics events are sent only when dataCallback is set, and only after
					// the receipt has been handed over.
					if ("remove_ads_month".equals(skuId)) {
						AnalyticsTracker.getUmeng().trackEvent("remove_ad_month_click");
						AnalyticsTracker.getAppsFlyer().trackEvent("去广告点击按月付费");
					} else if ("remove_ads_annually".equals(skuId)) {
						AnalyticsTracker.getUmeng().trackEvent("remove_ad_year_click");
						AnalyticsTracker.getAppsFlyer().trackEvent("去广告点击按年付费");
					}
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.google_pay_remove_ad_dialog;
	}
}
