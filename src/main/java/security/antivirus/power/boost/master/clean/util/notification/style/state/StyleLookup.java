package security.antivirus.power.boost.master.clean.util.notification.style.state;

import android.util.SparseArray;

import security.antivirus.power.boost.master.clean.DroidApplication;

/**
 * The NotifyStyle of each rich notification id (the ids StyleCatalog has looks for); null for
 * any other id.
 */
public class StyleLookup {
    private static final int[] IDS = {900001, 900002, 900003, 900004, 900005, 400001, 400002};
    private static final SparseArray<NotifyStyle> styles = new SparseArray<>();

    public static synchronized NotifyStyle find(int notifyId) {
        NotifyStyle style = styles.get(notifyId);
        if (style == null && isKnown(notifyId)) {
            style = new NotifyStyle(DroidApplication.getAppContext(), notifyId);
            styles.put(notifyId, style);
        }
        return style;
    }

    private static boolean isKnown(int notifyId) {
        for (int id : IDS) {
            if (id == notifyId) {
                return true;
            }
        }
        return false;
    }
}
