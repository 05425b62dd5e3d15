/*
 * Assigns each bindable property name a distinct int id, counting up from 0 for _all to 24 for vm
 * in alphabetical order of the names.
 */
package vn.zensara.exo_wallpaper;

public class BR {
  /**
   * Id 0 is kept for _all, below every named property id from 1 to 24, so no named property shares
   * it.
   */
  public static final int _all = 0;

  public static final int activateCategories = 1;

  public static final int activateFavorites = 2;

  public static final int activeAbout = 3;

  public static final int activeDownload = 4;

  public static final int activeFeedback = 5;

  public static final int activeHome = 6;

  public static final int activeMoreApp = 7;

  public static final int activeRateUs = 8;

  public static final int appName = 9;

  public static final int bottomToolVisible = 10;

  public static final int buildVersion = 11;

  public static final int data = 12;

  public static final int email = 13;

  public static final int emptyMode = 14;

  public static final int emptyVisible = 15;

  public static final int image = 16;

  public static final int progressBarVisible = 17;

  public static final int selectedAll = 18;

  public static final int selectedImage = 19;

  public static final int selecting = 20;

  public static final int shouldRefreshSpan = 21;

  public static final int swipeRefreshing = 22;

  public static final int title = 23;

  public static final int vm = 24;
}
