/*
 * Maps a template id to a new NotifyContent subclass and wraps it in a NotifyManager. Callers then
 * pass data to it with withData and post it. Each call creates a fresh instance, so style and data
 * never carry over between calls.
 */
package security.antivirus.power.boost.master.clean.util.notification;

/**
 * Notification Factory
 *
 * @desc 根据 id 对应不同的类型去创建通知
 */
public class NotifyFactory {

    public static NotifyManager create(int notificationId) {

        BaseNotify notifyContent;
        // Ids 900001, 900002, 900003 and 900006 fall through the outer default into a second
        // switch, together with any id that is not listed.
        switch (notificationId) {
            case 100001:
                notifyContent = new MessageRemindNotify();
                break;
            case 400001:
                notifyContent = new ProgressPercentNotify();
                break;
            case 400002:
                notifyContent = new AppIconsNotify();
                break;
            case 800001:
                notifyContent = new MemoryNotification();
                break;
            case 200001:
                notifyContent = new WifiScanNotification();
                break;
            case 300001:
                notifyContent = new VirusSafeNotification();
                break;
            case 500001:
                notifyContent = new StyleNotification();
                break;
            case 900004:
                notifyContent = new SafeBarNotification();
                break;
            case 600001:
                notifyContent = new VirusUpdateNotification();
                break;
            case 600002:
                notifyContent = new VirusDangerNotification();
                break;
            case 900005:
                notifyContent = new RiskyScanNotification();
                break;
            case 900007:
                notifyContent = new AppLockNotification();
                break;
            case 900001:
            case 900002:
            case 900003:
            case 900006:
            default:
                // The inner default sets notifyContent to null for an id that no case matches, and
                // that null is handed to NotifyManager.
                ScanStatusNotify scanStatusNotify = null;
                switch (notificationId) {
                    case 900001:
                        scanStatusNotify = new ScanStatusNotify();
                        notifyContent = scanStatusNotify;
                        // This early return builds the same kind of NotifyManager as the shared
                        // return below.
                        return new NotifyManager(notifyContent);
                    case 900002:
                        notifyContent = new ScanCountNotify();
                        break;
                    case 900003:
                        notifyContent = new ScanProgressNotify();
                        break;
                    case 900006:
                        notifyContent = new JunkSizeNotify();
                        break;
                    default:
                        notifyContent = null;
                }
        }

        return new NotifyManager(notifyContent);
    }
}
