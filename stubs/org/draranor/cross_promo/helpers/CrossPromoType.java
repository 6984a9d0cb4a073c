// Stand-in for the cross-promotion library's placement kinds (org.draranor.cross_promo, not served).
package org.draranor.cross_promo.helpers;

public enum CrossPromoType {
    BANNER, INTERSTITIAL, NATIVE, REWARDED
}
