/*
 * Chooses a NotifyConfig for a notification id and forwards lifecycle calls to the NotifyStyle
 * that StyleLookup.find returns for that id. pickStyle takes the list from StyleCatalog and
 * indexes it either by the NotifyStyle's weight or by the number of five-day periods since
 * install. The other methods return 0 or false, or do nothing, when no NotifyStyle is found.
 */
package security.antivirus.power.boost.master.clean.util.notification.style;

import java.util.List;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.util.AppIconLoader;
import security.antivirus.power.boost.master.clean.util.TimeUtils;
import security.antivirus.power.boost.master.clean.util.analytics.AnalyticsTracker;
import security.antivirus.power.boost.master.clean.util.notification.style.state.NotifyStyle;
import security.antivirus.power.boost.master.clean.util.notification.style.state.StyleLookup;

public class StyleSelector {

    /**
     * 获取工具使用天数，每5天变换样式
     *
     * @return 天数/5
     */
    private int getRotationIndex() {
        // For example, an install 12 days ago gives 12 / 5 = 2.
        return TimeUtils.toDays(System.currentTimeMillis() -
                AppIconLoader.getInstallTime(DroidApplication.getAppContext())) / 5;
    }

    private NotifyConfig pickRotating(List<NotifyConfig> styles) {
        int size = styles.size();
        int index = getRotationIndex();
        // A clock set before the install time gives a negative index, which is clamped so the
        // modulo below never yields a negative position.
        if (index < 0) {
            index = 0;
        }
        // With four styles and index 6 this picks position 2. An empty list would fail here, which
        // pickStyle rules out.
        return styles.get(index % size);
    }

    public NotifyConfig pickStyle(int notifyId) {
        List<NotifyConfig> styles = StyleCatalog.getStyles(notifyId);
        if (styles == null || styles.isEmpty()) {
            // Callers must handle a null config.
            return null;
        }
        switch (notifyId) {
            case 900001: // cpu高温提醒,按权重给样式
            case 900003: // 电池电量低提醒,按权重
            case 900005: // WiFi加速，按权重
                int size = styles.size();
                // Weight 5 with a two-entry list picks position 1.
                return styles.get(getWeight(notifyId) % size);
            case 900002: // CPU 冷却状态栏
            case 900004: // 充电状态栏
            case 400001: // 内存加速提醒
            case 400002: // 后台运行，按天轮换
                return pickRotating(styles);
        }
        return null;
    }

    public void dismiss(int notifyId) {
        int type = getType(notifyId);
        // A count of 3 resets the NotifyStyle first. type still holds the value read earlier, so
        // the report below sees 3.
        if (type == 3) {
            reset(notifyId);
        }
        reportCancel(type, notifyId);
        NotifyStyle notify = StyleLookup.find(notifyId);
        if (notify != null) {
            notify.dismiss();
        }
    }

    private void reportCancel(int type, int notifyId) {
        // Cancel events go out only for a count of exactly 5 on these three ids, one event to each
        // analytics tracker.
        if (type == 5) {
            switch (notifyId) {
                case 900003: //电量不足提醒
                    AnalyticsTracker.getUmeng()
                            .trackEvent("notify_battery_low_cancel");
                    AnalyticsTracker.getAppsFlyer()
                            .trackEvent("5\u6b21\u4e0d\u70b9\u51fb\u53d6\u6d88\u6389\u7535\u6c60\u7535\u91cf\u63d0\u9192");
                    break;
                case 900001:// cpu高温，温度高
                    AnalyticsTracker.getUmeng()
                            .trackEvent("notify_cpu_cooler_cancel");
                    AnalyticsTracker.getAppsFlyer()
                            .trackEvent("5\u6b21\u4e0d\u70b9\u51fb\u53d6\u6d88\u6389CPU\u9ad8\u6e29\u63d0\u9192");
                    break;
                case 900005:// WiFi加速提醒
                    AnalyticsTracker.getUmeng()
                            .trackEvent("notify_wifi_boost_cancel");
                    AnalyticsTracker.getAppsFlyer()
                            .trackEvent("5\u6b21\u4e0d\u70b9\u51fb\u53d6\u6d88\u6389WiFi\u52a0\u901f\u63d0\u9192");
                    break;
            }
        }
    }

    public int getType(int notifyId) {
        NotifyStyle notify = StyleLookup.find(notifyId);
        if (notify != null) {
            // dismiss compares this count with 3 and 5.
            return notify.getCount();
        }
        return 0;
    }

    public void execute(int notifyId) {
        NotifyStyle notify = StyleLookup.find(notifyId);
        if (notify != null) {
            notify.execute();
        }
    }

    public boolean isEnabled(int notifyId) {
        NotifyStyle notify = StyleLookup.find(notifyId);
        if (notify != null) {
            return notify.isEnabled();
        }
        return false;
    }

    public void reset(int notifyId) {
        NotifyStyle notify = StyleLookup.find(notifyId);
        if (notify != null) {
            notify.reset();
        }
    }

    /**
     * 返回权重
     */
    public int getWeight(int notifyType) {
        NotifyStyle notify = StyleLookup.find(notifyType);
        if (notify != null) {
            return notify.getWeight();
        }
        return 0;
    }

}
