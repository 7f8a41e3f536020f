package com.prisanex.zhilin.love1;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

/**
 * The static fields are shared process-wide.
 */
public class Wallpaper extends AndroidLiveWallpaperService {

    /** True while the screen is in portrait orientation. */
    public static boolean screenPortrait = true;

    /** Android application context. */
    public static Context mC;

    /** Name of a package. */
    public static String pkName;

    /** Stores the settings. */
    public static SharedPreferences pref;

    /** Called on the LiveWallpaper initialization. */
    @Override
    public void onCreateApplication() {
        super.onCreateApplication();

        mC = getApplicationContext();
        pkName = getPackageName();

        final AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Touch events are only delivered to a live wallpaper when this is set; the sensors,
        // wakelock and audio stay off.
        config.getTouchEventsForLiveWallpaper = true;
        config.useAccelerometer = false;
        config.useCompass = false;
        config.useRotationVectorSensor = false;
        config.useGyroscope = false;
        config.useWakelock = false;
        config.disableAudio = true;

        pref = PreferenceManager.getDefaultSharedPreferences(this);

        // The statics above are assigned before the listener is built and initialized, so
        // MyGdxGame can read them from its first callback.
        ApplicationListener listener = new MyGdxGame();
        initialize(listener, config);
    }

    /** Detects screen rotation. */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            screenPortrait = true;
        }
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            screenPortrait = false;
        }
        // Either branch can fire only for its own orientation; any other value (such as undefined
        // or square) leaves screenPortrait unchanged from its last state.
        super.onConfigurationChanged(newConfig);
    }
}
