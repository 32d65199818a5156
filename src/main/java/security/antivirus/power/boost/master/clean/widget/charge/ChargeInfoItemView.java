/*
 * Inflates a layout holding a title and a content text view into this RelativeLayout and lets
 * callers set either text.
 */
package security.antivirus.power.boost.master.clean.widget.charge;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import security.antivirus.power.boost.master.clean.R;

public class ChargeInfoItemView extends RelativeLayout {

  private TextView contentText;

  private TextView titleText;

  public ChargeInfoItemView(Context context) {
    this(context, null);
  }

  public ChargeInfoItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ChargeInfoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflate(context, R.layout.charge_info_item_view, this);
    titleText = (TextView) findViewById(R.id.charge_info_title_txt);
    contentText = (TextView) findViewById(R.id.charge_info_content_txt);
  }

  /**
   * A null or empty value is ignored, so the previous text stays instead of being cleared;
   * setTitle follows the same rule.
   */
  public void setContent(String value) {
    if (!TextUtils.isEmpty(value)) {
      contentText.setText(value);
    }
  }

  public void setTitle(String value) {
    if (!TextUtils.isEmpty(value)) {
      titleText.setText(value);
    }
  }
}
