package app.ads.rewarded;

import android.content.Context;
import android.content.SharedPreferences;

import com.draranor.adhelper.util.AdType;

import kotlin.jvm.internal.Intrinsics;

/**
 * Class to manage ad exposure
 */
public final class AdSettings {
    /**
     * Created on the first getPreferences call and then reused for the whole process, whatever
     * context later calls pass.
     */
    public static SharedPreferences pref;

    public static boolean enabled;

    /**
     * Retrieve Shared Preferences
     *
     * @param context context holding the application
     * @return Shared Preference
     */
    public static final SharedPreferences getPreferences(Context context) {
        if (pref == null)
            pref = context.getSharedPreferences("ad_settings", Context.MODE_PRIVATE);
        Intrinsics.checkNotNull(pref);
        return pref;
    }

    /**
     * Decreases the ad count for given ad
     *
     * @param context context holding the application
     * @param adType  type of ad
     */
    public static final void decrementAdCount(Context context, AdType adType) {
        SharedPreferences preferences = getPreferences(context);
        // Counts are keyed by the enum constant's name, so renaming a constant loses its stored
        // count. -1 marks a reset count. Decrementing from -1 or 0 stores 0, so the count never
        // goes negative.
        int counter = preferences.getInt(adType.name(), -1);
        counter--;
        if (counter < 0)
            counter = 0;
        preferences.edit().putInt(adType.name(), counter).apply();
    }

    /**
     * Reset the ad count for given ad
     *
     * @param context context holding the application
     * @param adType  type of ad
     */
    public static final void resetAdCount(Context context, AdType adType) {
        SharedPreferences preferences = getPreferences(context);
        // After a reset, the first decrement stores 0, so the -1 marker does not survive it.
        preferences.edit().putInt(adType.name(), -1).apply();
    }

}
