/*
 * Defines the presenter and view pair for a memory list screen. The presenter extends Lifecycle
 * and exposes load, kill and stored-percent calls, while the view receives it through Callback and
 * shows app items or package names.
 */
package security.antivirus.power.boost.master.clean.memory;

import java.util.List;

import com.fast.android.boostlibrary.model.AppInfo;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

public interface MemoryContract2 {


	interface Presenter extends Lifecycle {
		void cleanSelected();

		boolean hasSelection();

		void loadItems();

		void removeItems(List<AppInfo> selected);

		int getSelectedCount();

		void loadNames();

		int getTotalSize();

		void setSortType(int type);
	}

	interface View2 extends Callback<Presenter> {

		void showItems(List<AppInfo> items);

		void showNames(List<String> names);
	}
}
