/*
 * Launches the rewarded-ad screen through the Activity Result API and turns what it returns into a
 * Boolean reward flag.
 */
package ad.rewarded.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.activity.result.contract.ActivityResultContract;

import org.draranor.cross_promo.activity.RewardedAdActivity;

/**
 * Only opens RewardedAdActivity: the input Intent is not passed on, so its extras never reach
 * the activity.
 */
public final class RewardedAdContract extends ActivityResultContract<Intent, Boolean> {
    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Intent input) {
        return new Intent(context, RewardedAdActivity.class);
    }

    @Override
    public Boolean parseResult(int resultCode, @Nullable Intent intent) {
        // A null result Intent gives a null bundle, so the check below returns false instead of
        // dereferencing it.
        Bundle resultBundle = intent == null? null : intent.getBundleExtra("KEY_EXTRA_DATA");
        // Both conditions must hold. A cancelled result, or RESULT_OK without the nested bundle,
        // yields false. A bundle that lacks KEY_IS_REWARDED also gives false through the default.
        if(resultCode == Activity.RESULT_OK && resultBundle != null) {
            return resultBundle.getBoolean("KEY_IS_REWARDED", false);
        }
        return false;
    }
}
