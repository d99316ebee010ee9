/*
 * Application class that loads the native library megjb when the app starts.
 */
package com.ixraro.gametf;

import android.app.Application;

public class CmgameApplication extends Application {

	@Override
	public void onCreate() {
		System.loadLibrary("megjb");
	}
}
