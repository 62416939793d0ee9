// Stand-in for the zbar library's CaptureActivity, which no registry serves: a camera scanner; this one is a plain
// empty screen that opens and closes (Back), and scans nothing.
package com.zbar.lib;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
