/*
 * Callbacks a RecyclerView item animator can fire when an item's remove or add animation starts,
 * with variants that also pass a ViewPropertyAnimatorListener.
 */
package security.antivirus.power.boost.master.clean.widget.itemanim;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;

public interface ItemAnimatorListener {
  void animateRemoveStart(RecyclerView.ViewHolder holder);

  void animateRemoveStartWithListener(RecyclerView.ViewHolder holder,
      ViewPropertyAnimatorListener listener);

  void animateAddStart(RecyclerView.ViewHolder holder);

  void animateAddStartWithListener(RecyclerView.ViewHolder holder,
      ViewPropertyAnimatorListener listener);
}
