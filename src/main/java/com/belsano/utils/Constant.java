/*
 * Holds the app-wide ad settings as mutable static fields, so every screen and every Methods
 * instance sees a change at once. Every switch starts false, so nothing is enabled until the app
 * sets it. The values outlive any one screen, which is why the tests set them back themselves.
 */
package com.belsano.utils;

/**
 * The app's ad switches, click count and custom banners, set by the app and read by Methods. Strings
 * start empty, not null, because Methods reads the banner URLs even when a banner is off.
 */
public class Constant {

    // INTERSTITIAL ADS
    public static boolean fbinterstital_isenable = false;
    public static boolean ironsrcinter_isenable = false;
    // An interstitial is tried on every fbinterstital_countclick-th click; adCount counts the clicks.
    public static int fbinterstital_countclick = 3;
    /**
     * With the default of 3, AdsTest sees the first two clicks only counted and the third show an
     * ad. The counter is static and keeps climbing across screens.
     */
    public static int adCount = 0;

    // BANNER AND NATIVE ADS
    public static boolean fbbanner_isenable = false;
    /**
     * AdsTest shows that only showBannerAd honours this switch; showBannerAdIn adds nothing for
     * it.
     */
    public static boolean ironsrcbanner_isenable = false;
    public static boolean fbbannerdetails_isenable = false;
    public static boolean fbnativetop_isenable = false;
    public static boolean fbnativemiddle_isenable = false;
    public static boolean fbnativebottom_isenable = false;

    // MY ADS BANNER TOP
    public static boolean show_banner_myadstop = false;
    /**
     * The banner's row becomes visible only after this image has loaded.
     */
    public static String urlimage_banner_myadstop = "";
    /**
     * When false, the icon-and-title row stays hidden even though the image shows.
     */
    public static boolean show_info_banner_myadstop = false;
    public static String icon_banner_myadstop = "";
    public static String title_banner_myadstop = "";

    // MY ADS BANNER MIDDLE
    public static boolean show_banner_myadsmiddle = false;
    public static String urlimage_banner_myadsmiddle = "";
    public static boolean show_info_banner_myadsmiddle = false;
    public static String icon_banner_myadsmiddle = "";
    public static String title_banner_myadsmiddle = "";

    // MY ADS BANNER BOTTOM
    public static boolean show_banner_myadsbottom = false;
    public static String urlimage_banner_myadsbottom = "";
    public static boolean show_info_banner_myadsbottom = false;
    public static String icon_banner_myadsbottom = "";
    public static String title_banner_myadsbottom = "";

    // MY ADS BANNER EXIT
    public static boolean show_banner_myadsexit = false;
    public static String urlimage_banner_myadsexit = "";
    public static boolean show_info_banner_myadsexit = false;
    public static String icon_banner_myadsexit = "";
    public static String title_banner_myadsexit = "";
}
