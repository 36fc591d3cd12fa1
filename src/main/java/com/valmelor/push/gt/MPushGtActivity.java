/*
 * Extends the Getui base activity, adding only a debug log after the base onCreate has run.
 */
package com.valmelor.push.gt;

import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.GTBaseActivity;

public class MPushGtActivity extends GTBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("MPushGtActivity", "onCreate: ");
	}

}
