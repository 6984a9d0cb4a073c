// Stand-in for the cross-promotion library's promo kinds (not served here).
package org.draranor.cross_promo.helpers;

public enum CrossPromoType {
    REWARDED
}
