/*
 * An empty activity that adds nothing to the platform Activity's behavior.
 */
package com.dalrerio.fswj.fusongwanjia.activity;

import android.app.Activity;

public class MainActivity extends Activity {
}
