/*
 * Callback contract reporting when an ad is shown or dismissed, and when a cross-promotion is
 * shown.
 */
package app.ads.listener;

import com.draranor.adhelper.util.AdType;

import org.draranor.cross_promo.helpers.CrossPromoType;

public interface AdListener {
    void onAdShown(AdType adType);
    void onAdDismissed(AdType adType);
    void onCrossPromoShown(CrossPromoType crossPromoType);
}
