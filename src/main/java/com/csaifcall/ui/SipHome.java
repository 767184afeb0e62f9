package com.csaifcall.ui;

import android.app.Activity;

/**
 * The app's home screen.
 */
public class SipHome extends Activity {
}
