/*
 * Keeps the trust list as Gson JSON under one Tray AppPreferences key. Every operation reads the
 * whole list, changes it in memory, and writes the whole list back. getTrustList, isTrusted and
 * removeTrustItem only delegate to the core methods.
 */
package security.antivirus.power.boost.master.clean.data.trustlist;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.data.trustlist.model.TrustListHolder;

public class TrustListStoreImpl implements TrustListStore {
  private net.grandcentrix.tray.AppPreferences store;
  private Context context;
  private Gson gson;
  private final String KEY_SCAN_TRUST_LIST = "scan_trust_list";

  public TrustListStoreImpl(Context context) {
    // The application context is stored rather than the caller's context, and a null result fails
    // fast with NullPointerException.
    this.context = Preconditions.checkNotNull(context.getApplicationContext());
    this.store = new net.grandcentrix.tray.AppPreferences(this.context);
    gson = new Gson();
  }

  @Override
  public void addEntry(String entry) {
    // There is no duplicate check: adding an existing entry stores it twice, and entries keep
    // insertion order.
    List<String> newList = new ArrayList<>();
    List<String> oldList = getEntries();

    if (oldList != null && oldList.size() > 0) {
      newList.addAll(oldList);
    }

    newList.add(entry);

    saveEntries(newList);
  }

  private void saveEntries(List<String> entries) {
    TrustListHolder holder = new TrustListHolder();
    holder.setEntries(entries);

    String json = gson.toJson(holder);
    store.put(KEY_SCAN_TRUST_LIST, json);
  }

  @Override
  public List<String> getEntries() {
    //Get string holding the trust-list
    String trustListJsonHolder = store.getString(KEY_SCAN_TRUST_LIST, "");

    //Parse string to Trust List holder
    TrustListHolder holder = new TrustListHolder();
    // An empty or missing value keeps the fresh holder, so callers get an empty list instead of
    // null.
    if (!TextUtils.isEmpty(trustListJsonHolder)) {
      holder = gson.fromJson(trustListJsonHolder, TrustListHolder.class);
    }

    return holder.getEntries();
  }

  @Override
  public void removeEntry(String entry) {
    List<String> currList = getEntries();

    if (currList != null) {
      // List.remove deletes only the first equal occurrence, so one copy of a duplicated entry
      // remains.
      currList.remove(entry);
      saveEntries(currList);
    }
  }

  @Override
  public boolean containsEntry(String entry) {

    return getEntries().contains(entry);
  }

  @Override
  public List<String> getTrustList() {
    return getEntries();
  }

  @Override
  public boolean isTrusted(String entry) {
    return containsEntry(entry);
  }

  @Override
  public void removeTrustItem(String entry) {
    removeEntry(entry);
  }
}
