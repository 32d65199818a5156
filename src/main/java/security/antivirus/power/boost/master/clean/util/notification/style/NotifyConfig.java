package security.antivirus.power.boost.master.clean.util.notification.style;

import security.antivirus.power.boost.master.clean.DroidApplication;

/**
 * One look of a rich notification, built by StyleCatalog. All values are resource ids; -1 means
 * not set (BaseNotify's setters skip -1). The notification classes read the same values under
 * several names: icon (getIcon, getIconResId, getIconBackground), title (getTitle, getTitleResId,
 * getFormatRes), subtitle (getDescription, getDescriptionResId), title content (getHighlightResId,
 * and its text from getContent), button text (getOpenText, getOpenTextRes, getOpenTextResId),
 * button background (getOpenBackgroundRes), background colour (getBackground,
 * getRootBackgroundRes), title colour (getTitleColor, getTitleColorRes) and description colour
 * (getDescriptionColor, getDescriptionColorRes). getStyle picks the layout variant.
 */
public class NotifyConfig {
    private static final int NONE = -1;

    private final int icon;
    private final int title;
    private final int subtitle;
    private final int titleContent;
    private final int buttonText;
    private final int buttonBackground;
    private final int backgroundColor;
    private final int titleColor;
    private final int descriptionColor;
    private final int style;

    private NotifyConfig(Builder builder) {
        this.icon = builder.icon;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.titleContent = builder.titleContent;
        this.buttonText = builder.buttonText;
        this.buttonBackground = builder.buttonBackground;
        this.backgroundColor = builder.backgroundColor;
        this.titleColor = builder.titleColor;
        this.descriptionColor = builder.descriptionColor;
        this.style = builder.style;
    }

    public int getIcon() {
        return icon;
    }

    public int getIconResId() {
        return icon;
    }

    public int getIconBackground() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public int getTitleResId() {
        return title;
    }

    public int getFormatRes() {
        return title;
    }

    public int getDescription() {
        return subtitle;
    }

    public int getDescriptionResId() {
        return subtitle;
    }

    public int getHighlightResId() {
        return titleContent;
    }

    /**
     * The title content text, or null when the look has none.
     */
    public CharSequence getContent() {
        if (titleContent == NONE || titleContent == 0) {
            return null;
        }
        return DroidApplication.getAppContext().getString(titleContent);
    }

    public int getOpenText() {
        return buttonText;
    }

    public int getOpenTextRes() {
        return buttonText;
    }

    public int getOpenTextResId() {
        return buttonText;
    }

    public int getOpenBackgroundRes() {
        return buttonBackground;
    }

    public int getBackground() {
        return backgroundColor;
    }

    public int getRootBackgroundRes() {
        return backgroundColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getTitleColorRes() {
        return titleColor;
    }

    public int getDescriptionColor() {
        return descriptionColor;
    }

    public int getDescriptionColorRes() {
        return descriptionColor;
    }

    public int getStyle() {
        return style;
    }

    public static class Builder {
        private int icon = NONE;
        private int title = NONE;
        private int subtitle = NONE;
        private int titleContent = NONE;
        private int buttonText = NONE;
        private int buttonBackground = NONE;
        private int backgroundColor = NONE;
        private int titleColor = NONE;
        private int descriptionColor = NONE;
        private int style;

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(int subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setTitleContent(int titleContent) {
            this.titleContent = titleContent;
            return this;
        }

        public Builder setButtonText(int buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setButtonBackground(int buttonBackground) {
            this.buttonBackground = buttonBackground;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder setDescriptionColor(int descriptionColor) {
            this.descriptionColor = descriptionColor;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public NotifyConfig build() {
            return new NotifyConfig(this);
        }
    }
}
