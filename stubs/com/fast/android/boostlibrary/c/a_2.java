// Stand-in for the app maker's boost library (not served by any registry): the obfuscated name of
// model.AppInfo. Every instance is a model.AppInfo, which implements these accessors:
// a() = getIcon, a(boolean) = setChecked, d() = isChecked, e() = getAppName, f() = getPackageName.
package com.fast.android.boostlibrary.c;

import android.graphics.drawable.Drawable;

public abstract class a_2 {

    public abstract Drawable a();

    public abstract void a(boolean checked);

    public abstract boolean d();

    public abstract String e();

    public abstract String f();
}
