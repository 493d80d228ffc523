// Stand-in for Capacitor's BridgeActivity, whose library is built on AndroidX AppCompat and
// WebKit that no registry reached here serves. A plain Activity, so that MainActivity can start;
// it hosts no web view and no plug-ins.
package com.getcapacitor;

import android.app.Activity;

public class BridgeActivity extends Activity {
}
