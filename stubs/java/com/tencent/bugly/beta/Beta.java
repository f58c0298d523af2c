// Stand-in for Bugly's upgrade module (it needs Bugly's own servers): a check always finds no newer version.
package com.tencent.bugly.beta;

import android.content.Context;
import android.widget.Toast;

public class Beta {
    private static Context appContext;

    /** The App calls this once so checkUpgrade can show its toast. */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void checkUpgrade() {
        Toast.makeText(appContext, "已经是最新版本", Toast.LENGTH_SHORT).show();
    }
}
