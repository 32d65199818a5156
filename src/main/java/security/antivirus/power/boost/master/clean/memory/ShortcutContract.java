/*
 * Pairs a View2 callback, which takes a Presenter and drives the shortcut screen's background,
 * animation, result text and closing, with a Presenter lifecycle that adds finishFlow.
 */
package security.antivirus.power.boost.master.clean.memory;

import security.antivirus.power.boost.master.clean.base.Callback;
import security.antivirus.power.boost.master.clean.base.Lifecycle;

/**
 * 内存加速-图标快捷方式入口的充满动画页面接口
 *
 */
public interface ShortcutContract {

    interface View2 extends Callback<Presenter> {

        void updateBackground();

        void startAnim();

        void stopAnim();

        void showResult(String memoryFreedSize);

        void closeActivity();

    }

    interface Presenter extends Lifecycle {

        void finishFlow();

    }
}
