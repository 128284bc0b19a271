// Stand-in for the ad SDK's base activity (the ad service can't be had here).
package com.hb.api;

import android.app.Activity;

public class HbBaseActivity extends Activity {
}
