/*
 * Holds a fixed table of notification looks keyed by notification id. A static initializer fills
 * seven lists once, when the class is first loaded, and getStyles returns the list for an id. In
 * every list the value passed to setStyle equals the entry's position, so an entry picked by index
 * reports that same index from getStyle, which StyleNotification switches on. The two-entry lists
 * serve the ids StyleSelector picks by weight. The four-entry lists serve the ids it rotates
 * through by install age.
 */
package security.antivirus.power.boost.master.clean.util.notification.style;

import java.util.ArrayList;
import java.util.List;

import security.antivirus.power.boost.master.clean.R;

/**
 * Button background and page background are always paired the same way: green and blue buttons sit
 * on the default background, orange on the second background colour, red on the third. New entries
 * should keep this pairing.
 */
public class StyleCatalog {
    /**
     * Two entries, returned for id 900001. StyleSelector picks one by that id's weight modulo 2,
     * so weight 3 gives the orange style-1 entry.
     */
    private static final List<NotifyConfig> cpuStyles = new ArrayList<>();
    /**
     * Two entries for id 900003, chosen by weight like cpuStyles. The second uses the
     * notify_battery_three icon, which chargingStyles also uses.
     */
    private static final List<NotifyConfig> batteryStyles = new ArrayList<>();
    /**
     * Two entries for id 900005, the id StyleNotification reports. Both use the
     * memory_over_eighty_button text, and the second is the only entry anywhere with the fourth
     * title colour.
     */
    private static final List<NotifyConfig> wifiStyles = new ArrayList<>();
    /**
     * Four entries for id 400001, picked by install-age rotation. Entries 0 and 2 share one title
     * and subtitle pair and entries 1 and 3 another, so successive rotations alternate the
     * wording.
     */
    private static final List<NotifyConfig> memoryStyles = new ArrayList<>();
    /**
     * Four entries for id 900004, rotated by install age. None of them calls setSubtitle or
     * setDescriptionColor, so only title, icon, button and colours vary.
     */
    private static final List<NotifyConfig> chargingStyles = new ArrayList<>();
    /**
     * Four entries for id 900002, rotated by install age. All share the same title, title content,
     * subtitle and button text and differ only in icon, button background and colours.
     */
    private static final List<NotifyConfig> cpuTitleStyles = new ArrayList<>();
    /**
     * Four entries for id 400002, rotated by install age. Entries 0 and 3 set title content
     * without a subtitle; entries 1 and 2 set a subtitle and description colour without title
     * content.
     */
    private static final List<NotifyConfig> runningAppStyles = new ArrayList<>();

    static {
        // CPU提醒 通知栏样式对应
        cpuStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.notify_cpu_one)
                .setTitle(R.string.notify_cpu_high_title_one)
                .setSubtitle(R.string.cpu_notify_content)
                .setButtonText(R.string.cpu_start_cool)
                .setButtonBackground(R.drawable.common_open_btn_green_bg)
                .setBackgroundColor(R.color.notify_bg_style_default_color)
                .setTitleColor(R.color.notify_style_title_one_color)
                .setDescriptionColor(R.color.notify_style_desc_one_color)
                .setStyle(0)
                .build());
        // Style 1 of cpuStyles has an orange button on the second background and its own subtitle
        // string instead of cpu_notify_content.
        cpuStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.notify_cpu_two)
                .setTitle(R.string.notify_cpu_high_title_two)
                .setSubtitle(R.string.notify_cpu_high_subtitle_two)
                .setButtonText(R.string.cpu_start_cool)
                .setButtonBackground(R.drawable.common_open_btn_orange_bg)
                .setBackgroundColor(R.color.notify_bg_style_two_color)
                .setTitleColor(R.color.notify_style_title_two_color)
                .setDescriptionColor(R.color.notify_style_desc_two_color)
                .setStyle(1)
                .build());
        // 电量不足通知栏对应
        batteryStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.notify_battery_low)
                .setTitle(R.string.notify_battery_low_title_one)
                .setSubtitle(R.string.notify_battery_low_subtitle_one)
                .setButtonText(R.string.notify_battery_btn)
                .setButtonBackground(R.drawable.common_open_btn_green_bg)
                .setBackgroundColor(R.color.notify_bg_style_default_color)
                .setTitleColor(R.color.notify_style_title_one_color)
                .setDescriptionColor(R.color.notify_style_desc_one_color)
                .setStyle(0)
                .build());
        // Style 1 of batteryStyles uses the same colour set as style 1 of cpuStyles.
        batteryStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.notify_battery_three)
                .setTitle(R.string.notify_battery_low_title_two)
                .setSubtitle(R.string.notify_battery_low_subtitle_two)
                .setButtonText(R.string.notify_battery_btn)
                .setButtonBackground(R.drawable.common_open_btn_orange_bg)
                .setBackgroundColor(R.color.notify_bg_style_two_color)
                .setTitleColor(R.color.notify_style_title_two_color)
                .setDescriptionColor(R.color.notify_style_desc_two_color)
                .setStyle(1)
                .build());
        // wifi加速
        wifiStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.notify_wifi_boost_two)
                .setTitle(R.string.notify_wifi_boost_title_one)
                .setSubtitle(R.string.notify_wifi_boost_subtitle_one)
                .setButtonText(R.string.memory_over_eighty_button)
                .setButtonBackground(R.drawable.common_open_btn_green_bg)
                .setBackgroundColor(R.color.notify_bg_style_default_color)
                .setTitleColor(R.color.notify_style_title_one_color)
                .setDescriptionColor(R.color.notify_style_desc_one_color)
                .setStyle(0)
                .build());
        // Style 1 of wifiStyles uses the same orange colours as the other second entries, except
        // for its title colour.
        wifiStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.notify_wifi_boost_three)
                .setTitle(R.string.notify_wifi_boost_title_two)
                .setSubtitle(R.string.notify_wifi_boost_subtitle_two)
                .setButtonText(R.string.memory_over_eighty_button)
                .setButtonBackground(R.drawable.common_open_btn_orange_bg)
                .setBackgroundColor(R.color.notify_bg_style_two_color)
                .setTitleColor(R.color.notify_style_title_four_color)
                .setDescriptionColor(R.color.notify_style_desc_two_color)
                .setStyle(1)
                .build());
        // Memory style 0. Every memory entry uses the third title colour, while entry 0 of every
        // other list uses the first.
        memoryStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.memory_notify_icon)
                .setTitle(R.string.memory_over_eighty_title)
                .setSubtitle(R.string.memory_over_eighty_description)
                .setButtonText(R.string.memory_over_eighty_button)
                .setButtonBackground(R.drawable.common_open_btn_green_bg)
                .setBackgroundColor(R.color.notify_bg_style_default_color)
                .setTitleColor(R.color.notify_style_title_three_color)
                .setDescriptionColor(R.color.notify_style_desc_one_color)
                .setStyle(0)
                .build());
        // Memory style 1 has a blue button on the default background and shares its title pair
        // with style 3.
        memoryStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.memory_notify_icon_two)
                .setTitle(R.string.notify_memory_title_two)
                .setSubtitle(R.string.notify_memory_subtitle_two)
                .setButtonText(R.string.memory_over_eighty_button)
                .setButtonBackground(R.drawable.common_open_btn_blue_bg)
                .setBackgroundColor(R.color.notify_bg_style_default_color)
                .setTitleColor(R.color.notify_style_title_three_color)
                .setDescriptionColor(R.color.notify_style_desc_one_color)
                .setStyle(1)
                .build());
        // Memory style 2 repeats the strings of style 0 with the orange colour set.
        memoryStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.memory_notify_icon_three)
                .setTitle(R.string.memory_over_eighty_title)
                .setSubtitle(R.string.memory_over_eighty_description)
                .setButtonText(R.string.memory_over_eighty_button)
                .setButtonBackground(R.drawable.common_open_btn_orange_bg)
                .setBackgroundColor(R.color.notify_bg_style_two_color)
                .setTitleColor(R.color.notify_style_title_three_color)
                .setDescriptionColor(R.color.notify_style_desc_two_color)
                .setStyle(2)
                .build());
        // Memory style 3 has a red button on the third background and shares its strings with
        // style 1.
        memoryStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.memory_notify_icon_four)
                .setTitle(R.string.notify_memory_title_two)
                .setSubtitle(R.string.notify_memory_subtitle_two)
                .setButtonText(R.string.memory_over_eighty_button)
                .setButtonBackground(R.drawable.common_open_btn_red_bg)
                .setBackgroundColor(R.color.notify_bg_style_three_color)
                .setTitleColor(R.color.notify_style_title_three_color)
                .setDescriptionColor(R.color.notify_style_desc_two_color)
                .setStyle(3)
                .build());
        // Charging style 0 reuses the notify_battery_low icon of battery entry 0.
        chargingStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.notify_battery_low)
                .setTitle(R.string.notify_charging_title)
                .setButtonText(R.string.notify_battery_btn)
                .setButtonBackground(R.drawable.common_open_btn_green_bg)
                .setBackgroundColor(R.color.notify_bg_style_default_color)
                .setTitleColor(R.color.notify_style_title_one_color)
                .setStyle(0)
                .build());
        // Charging styles 1 and 3 share the same title string; only icons and colours tell them
        // apart.
        chargingStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.notify_battery_two)
                .setTitle(R.string.notify_battery_risk_title_one)
                .setButtonText(R.string.notify_battery_btn)
                .setButtonBackground(R.drawable.common_open_btn_orange_bg)
                .setBackgroundColor(R.color.notify_bg_style_two_color)
                .setTitleColor(R.color.notify_style_title_two_color)
                .setStyle(1)
                .build());
        // Charging style 2 uses notify_battery_risk_subtitle_one as its title.
        chargingStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.notify_battery_three)
                .setTitle(R.string.notify_battery_risk_subtitle_one)
                .setButtonText(R.string.notify_battery_btn)
                .setButtonBackground(R.drawable.common_open_btn_red_bg)
                .setBackgroundColor(R.color.notify_bg_style_three_color)
                .setTitleColor(R.color.notify_style_title_two_color)
                .setStyle(2)
                .build());
        // Charging style 3 has a blue button on the default background and the first title colour,
        // like style 0.
        chargingStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.notify_battery_four)
                .setTitle(R.string.notify_battery_risk_title_one)
                .setButtonText(R.string.notify_battery_btn)
                .setButtonBackground(R.drawable.common_open_btn_blue_bg)
                .setBackgroundColor(R.color.notify_bg_style_default_color)
                .setTitleColor(R.color.notify_style_title_one_color)
                .setStyle(3)
                .build());
        // CPU title style 0. Only cpuTitleStyles and runningAppStyles call setTitleContent.
        cpuTitleStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.notify_cpu_one)
                .setTitle(R.string.notify_cpu_title)
                .setTitleContent(R.string.notify_cpu_title_content)
                .setSubtitle(R.string.notify_cpu_message)
                .setButtonText(R.string.notify_battery_btn)
                .setButtonBackground(R.drawable.common_open_btn_green_bg)
                .setBackgroundColor(R.color.notify_bg_style_default_color)
                .setTitleColor(R.color.notify_style_title_one_color)
                .setDescriptionColor(R.color.notify_style_desc_one_color)
                .setStyle(0)
                .build());
        // Style 1 uses the orange set with the second title and description colours.
        cpuTitleStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.notify_cpu_two)
                .setTitle(R.string.notify_cpu_title)
                .setTitleContent(R.string.notify_cpu_title_content)
                .setSubtitle(R.string.notify_cpu_message)
                .setButtonText(R.string.notify_battery_btn)
                .setButtonBackground(R.drawable.common_open_btn_orange_bg)
                .setBackgroundColor(R.color.notify_bg_style_two_color)
                .setTitleColor(R.color.notify_style_title_two_color)
                .setDescriptionColor(R.color.notify_style_desc_two_color)
                .setStyle(1)
                .build());
        // Style 2 has a red button on the third background and keeps the second title and
        // description colours.
        cpuTitleStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.notify_cpu_three)
                .setTitle(R.string.notify_cpu_title)
                .setTitleContent(R.string.notify_cpu_title_content)
                .setSubtitle(R.string.notify_cpu_message)
                .setButtonText(R.string.notify_battery_btn)
                .setButtonBackground(R.drawable.common_open_btn_red_bg)
                .setBackgroundColor(R.color.notify_bg_style_three_color)
                .setTitleColor(R.color.notify_style_title_two_color)
                .setDescriptionColor(R.color.notify_style_desc_two_color)
                .setStyle(2)
                .build());
        // Style 3 goes back to the first title and description colours with a blue button.
        cpuTitleStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.notify_cpu_four)
                .setTitle(R.string.notify_cpu_title)
                .setTitleContent(R.string.notify_cpu_title_content)
                .setSubtitle(R.string.notify_cpu_message)
                .setButtonText(R.string.notify_battery_btn)
                .setButtonBackground(R.drawable.common_open_btn_blue_bg)
                .setBackgroundColor(R.color.notify_bg_style_default_color)
                .setTitleColor(R.color.notify_style_title_one_color)
                .setDescriptionColor(R.color.notify_style_desc_one_color)
                .setStyle(3)
                .build());
        // Here setStyle is called before the button setters, unlike the other entries; the value 0
        // still matches the entry's position.
        runningAppStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.memory_notify_icon)
                .setTitle(R.string.notify_running_app_title)
                .setTitleContent(R.string.notify_running_app_title_content)
                .setStyle(0)
                .setButtonText(R.string.memory_over_eighty_button)
                .setButtonBackground(R.drawable.common_open_btn_green_bg)
                .setBackgroundColor(R.color.notify_bg_style_default_color)
                .setTitleColor(R.color.notify_style_title_one_color)
                .build());
        // Style 1 has a different title and subtitle pair from entries 0 and 3 and a blue button.
        runningAppStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.memory_notify_icon_two)
                .setTitle(R.string.notify_app_more_title_one)
                .setSubtitle(R.string.notify_app_more_subtitle_one)
                .setButtonText(R.string.memory_over_eighty_button)
                .setButtonBackground(R.drawable.common_open_btn_blue_bg)
                .setBackgroundColor(R.color.notify_bg_style_default_color)
                .setTitleColor(R.color.notify_style_title_one_color)
                .setDescriptionColor(R.color.notify_style_desc_one_color)
                .setStyle(1)
                .build());
        // Style 2 uses the orange set with its own title and subtitle pair.
        runningAppStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.memory_notify_icon_three)
                .setTitle(R.string.notify_app_more_title_two)
                .setSubtitle(R.string.notify_app_more_subtitle_two)
                .setButtonText(R.string.memory_over_eighty_button)
                .setButtonBackground(R.drawable.common_open_btn_orange_bg)
                .setBackgroundColor(R.color.notify_bg_style_two_color)
                .setTitleColor(R.color.notify_style_title_two_color)
                .setDescriptionColor(R.color.notify_style_desc_two_color)
                .setStyle(2)
                .build());
        // Style 3 repeats the strings of style 0 on the red colour set.
        runningAppStyles.add(new NotifyConfig.Builder()
                .setIcon(R.mipmap.memory_notify_icon_four)
                .setTitle(R.string.notify_running_app_title)
                .setTitleContent(R.string.notify_running_app_title_content)
                .setButtonText(R.string.memory_over_eighty_button)
                .setButtonBackground(R.drawable.common_open_btn_red_bg)
                .setBackgroundColor(R.color.notify_bg_style_three_color)
                .setTitleColor(R.color.notify_style_title_two_color)
                .setStyle(3)
                .build());
    }

    /**
     * Each call returns the shared static list itself, so anything a caller adds or removes is
     * seen by every later caller.
     */
    public static List<NotifyConfig> getStyles(int notifyId) {
        switch (notifyId) {
            case 900001:
                return cpuStyles;
            case 900003:
                return batteryStyles;
            case 400001:
                return memoryStyles;
            case 900004:
                return chargingStyles;
            case 900002:
                return cpuTitleStyles;
            case 400002:
                return runningAppStyles;
            case 900005:
                return wifiStyles;
            // Any other id gets a new empty list rather than null, and StyleSelector.pickStyle
            // turns that into a null result.
            default:
                return new ArrayList<>();
        }
    }
}
