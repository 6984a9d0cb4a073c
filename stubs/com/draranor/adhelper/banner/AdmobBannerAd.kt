// Stand-in for the ad helper library's banner ad (not served here).
package com.draranor.adhelper.banner

class AdmobBannerAd
