/*
 * The plug-in's activity hooks; SSPSDK forwards the game Activity's lifecycle to them.
 */
package com.valvobex.psdk.adapter;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * Every hook is empty, so a subclass overrides only the events it needs; SSPSDK holds an instance
 * of this base class until setActivity replaces it, and lifecycle calls do nothing until then.
 */
public class ActivityAdapter {
    public void onCreate() {
    }

    public void onStart() {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
