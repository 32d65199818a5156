/*
 * Base of the main-screen status chain; each subclass either publishes through the holder or hands
 * it to the next state.
 */
package security.antivirus.power.boost.master.clean.ui.main.a.a;

import security.antivirus.power.boost.master.clean.ui.main.a.MainStatusHolder;

/**
 * 主页面状态基类.
 */
public abstract class MainState {
    public abstract void update(MainStatusHolder holder);
}
