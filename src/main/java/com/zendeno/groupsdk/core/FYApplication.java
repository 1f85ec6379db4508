/*
 * Extends Android's Application without overriding anything, so it behaves exactly as the base
 * class.
 */
package com.zendeno.groupsdk.core;

import android.app.Application;

public class FYApplication extends Application {
}
