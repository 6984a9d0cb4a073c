// Stand-in for the ad helper library's ad kinds (the library is not served here).
package com.draranor.adhelper.util;

public enum AdType {
    REWARDED_AD, INTERSTITIAL_AD, BANNER_AD
}
