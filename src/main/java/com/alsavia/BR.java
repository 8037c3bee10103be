/*
 * Holds the integer ids that name data-binding properties. They are blank finals set in the static
 * block below rather than at their declarations, so they are not compile-time constants: other
 * classes read them at run time instead of inlining them, and they cannot serve as switch case
 * labels.
 */
package com.alsavia;

/**
 * Same ids as com.quanelor.repository_old.BR, 0 to 15; 16 to 19 are the variables of
 * more_menu_item_row.
 */
public class BR {
  public static final int _all;

  public static final int address;

  public static final int canadianPostalCode;

  public static final int cart;

  public static final int email;

  public static final int highestCount;

  public static final int hotsheetInfo;

  public static final int imageUrl;

  public static final int isAnimatedCount;

  public static final int isDeleteButtonVisible;

  public static final int isPortrait;

  public static final int listing;

  public static final int offMarketMlsListingInfoViewModel;

  public static final int phoneNumber;

  public static final int slideOffset;

  public static final int viewModel;

  public static final int buttonIcon;

  public static final int buttonTitle;

  public static final int buttonValue;

  public static final int displaySeparator;

  static {
    // Id 0 is the data-binding id that stands for every property of an observable object at once.
    _all = 0;
    address = 1;
    canadianPostalCode = 2;
    cart = 3;
    email = 4;
    highestCount = 5;
    hotsheetInfo = 6;
    imageUrl = 7;
    isAnimatedCount = 8;
    isDeleteButtonVisible = 9;
    isPortrait = 10;
    listing = 11;
    offMarketMlsListingInfoViewModel = 12;
    phoneNumber = 13;
    slideOffset = 14;
    viewModel = 15;
    // The ids continue from viewModel's 15 with no gap, so the twenty ids run 0 to 19.
    buttonIcon = 16;
    buttonTitle = 17;
    buttonValue = 18;
    displaySeparator = 19;
  }
}
