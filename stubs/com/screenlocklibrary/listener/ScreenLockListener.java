// Stand-in for the app maker's lock-screen listener type (com.screenlocklibrary, not served by any
// registry). The app only passes it on, so it has no members.
package com.screenlocklibrary.listener;

public interface ScreenLockListener {
}
