/*
 * Integer ids for bindable property names, 0 to 15, with the same names and numbers as the BR
 * classes in the other packages.
 */
package com.lyft.android.scissors;

public class BR {
  /**
   * Id 0, _all, is the id data binding uses to mean that every property changed; the other ids
   * follow the ASCII order of their names.
   */
  public static final int _all = 0;

  public static final int address = 1;

  public static final int canadianPostalCode = 2;

  public static final int cart = 3;

  public static final int email = 4;

  public static final int highestCount = 5;

  public static final int hotsheetInfo = 6;

  public static final int imageUrl = 7;

  public static final int isAnimatedCount = 8;

  public static final int isDeleteButtonVisible = 9;

  public static final int isPortrait = 10;

  public static final int listing = 11;

  public static final int offMarketMlsListingInfoViewModel = 12;

  public static final int phoneNumber = 13;

  public static final int slideOffset = 14;

  public static final int viewModel = 15;
}
