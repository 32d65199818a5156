/*
 * StatusDisplay is an immutable bundle of resource ids and texts that describes one main-screen
 * status. States build it through the nested Builder. applyLevel fills the seven style resources
 * from a safe, risk or danger set, and the other setters supply the texts and the level number.
 * build() passes all fields to the constructor positionally.
 */
package security.antivirus.power.boost.master.clean.ui.main.a.a.a;

import security.antivirus.power.boost.master.clean.DroidApplication;
import security.antivirus.power.boost.master.clean.R;

public class StatusDisplay {
    /**
     * Holds the background drawable id; the Builder passes its background field into this slot,
     * and getBackground returns it.
     */
    int statusCode;
    /**
     * 线性渐变背景色
     */
    int linearEndColor;
    /**
     * 按钮背景
     */
    int buttonBackground;
    /**
     * 按钮字体颜色
     */
    int buttonTextColor;
    /**
     * 状态文字色
     */
    int textColor;
    /**
     * The number each state passes to setLevel; the states in this package use values 1 to 6. It
     * is separate from stateLevel.
     */
    int level;
    String title;
    String summary;
    String hint;
    /**
     * 图标背景
     */
    int iconBackground;
    /**
     * 图标 mipmap
     */
    int iconMipmap;

    /**
     * The style index given to applyLevel, where 0 is safe, 1 is risk and 2 is danger. It is
     * stored even when the value matches none of these.
     */
    int stateLevel;

    /**
     * The parameter order differs from the field declaration order. build() must pass its
     * arguments in exactly this sequence, or same-typed ids would land in the wrong fields.
     */
    public StatusDisplay(int statusCode, int linearEndColor, int textColor,
                         int level, String title, String summary, int buttonBackground,
                         int buttonTextColor, String hint,
                         int iconBackground, int iconMipmap, int stateLevel) {
        this.statusCode = statusCode;
        this.linearEndColor = linearEndColor;
        this.textColor = textColor;
        this.level = level;
        this.title = title;
        this.summary = summary;
        this.buttonBackground = buttonBackground;
        this.buttonTextColor = buttonTextColor;
        this.hint = hint;
        this.iconBackground = iconBackground;
        this.iconMipmap = iconMipmap;
        this.stateLevel = stateLevel;
    }

    public int getButtonBackground() {
        return buttonBackground;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Returns the background drawable id held in statusCode, not a status code.
     */
    public int getBackground() {
        return statusCode;
    }

    public int getIconMipmap() {
        return iconMipmap;
    }

    public int getLinearEndColor() {
        return linearEndColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Unset int fields stay 0 and unset texts stay null. States that skip applyLevel would
     * therefore get 0 for every resource id.
     */
    public static class Builder {
        int background;
        int linearEndColor;
        int textColor;
        int level;
        int buttonBackground;
        int buttonTextColor;
        String title;
        String summary;
        String hint;
        int iconBackground;
        int iconMipmap;
        int stateLevel;

        /**
         * Every display starts with a default hint; only a later setHint call replaces it.
         */
        public Builder() {
            setHint(DroidApplication.getContext().getString(R.string.main_bottom_key_scan));
        }

        /**
         * 根据传入的状态值设置相应的颜色
         *
         * @param state 状态值
         */
        public Builder applyLevel(int state) {
            // Recorded before the switch, so an unmatched value still reaches the built display as
            // stateLevel.
            stateLevel = state;
            // Each case overwrites the same seven fields. Setters called after applyLevel override
            // its choice, but setters called before it are lost for matched values.
            switch (state) {
                case 0:
                    setBackground(R.drawable.common_main_safe_bg);
                    setLinearEndColor(R.color.common_main_safe_linear_end_color);
                    setTextColor(R.color.common_main_safe_txt_color);
                    setButtonBackground(R.drawable.main_btn_safe_bg);
                    setButtonTextColor(R.color.common_main_safe_btn_txt_color);
                    setIconBackground(R.drawable.scan_safe_bg);
                    setIconMipmap(R.mipmap.scan_safe_bg);
                    break;
                case 1:
                    setBackground(R.drawable.common_main_risk_bg);
                    setLinearEndColor(R.color.common_main_risk_linear_end_color);
                    setTextColor(R.color.common_main_risk_txt_color);
                    setButtonBackground(R.drawable.main_btn_risk_bg);
                    setButtonTextColor(R.color.common_main_risk_btn_txt_color);
                    setIconBackground(R.drawable.scan_risk_bg);
                    setIconMipmap(R.mipmap.scan_risk_bg);
                    break;
                case 2:
                    setBackground(R.drawable.common_main_danger_bg);
                    setLinearEndColor(R.color.common_main_danger_linear_end_color);
                    setTextColor(R.color.common_main_danger_txt_color);
                    setButtonBackground(R.drawable.main_btn_danger_bg);
                    setButtonTextColor(R.color.common_main_danger_btn_txt_color);
                    setIconBackground(R.drawable.scan_danger_bg);
                    setIconMipmap(R.mipmap.scan_danger_bg);
                    break;
                // Any value other than 0, 1 or 2 leaves the style fields unchanged, which means 0
                // unless set earlier.
                default:
                    break;
            }

            return this;
        }

        public Builder setBackground(int background) {
            this.background = background;
            return this;
        }


        public Builder setLinearEndColor(int linearEndColor) {
            this.linearEndColor = linearEndColor;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSummary(String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setButtonBackground(int buttonBackground) {
            this.buttonBackground = buttonBackground;
            return this;
        }

        public Builder setButtonTextColor(int buttonTextColor) {
            this.buttonTextColor = buttonTextColor;
            return this;
        }

        public Builder setIconBackground(int iconBackground) {
            this.iconBackground = iconBackground;
            return this;
        }

        public Builder setIconMipmap(int iconMipmap) {
            this.iconMipmap = iconMipmap;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        /**
         * Passes background into the display's statusCode slot. Missing title or summary reach the
         * display as null.
         */
        public StatusDisplay build() {
            return new StatusDisplay(background, linearEndColor, textColor,
                    level, title, summary, buttonBackground,
                    buttonTextColor, hint,
                    iconBackground, iconMipmap, stateLevel);
        }
    }

}
