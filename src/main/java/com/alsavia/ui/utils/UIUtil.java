/*
 * Static helpers for the screens with no mutable state of their own: only constants and a
 * null-first comparator. Label text comes from a label interactor fetched from Koin on each call
 * and falls back to local string resources, with capitalize setting the case of the first letter.
 * The Context used for resource urls also comes from Koin, so those calls need a started Koin
 * container. City and area lookup values are split around the "||" separator, and map pin snippets
 * are matched and parsed by their prefixes. Widget tinting builds color state lists whose first
 * matching state wins, and several helpers act only on some Android versions.
 */
package com.alsavia.ui.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.util.Size;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.alsavia.R;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.data.searchresult.ListingSearchResult;
import com.quanelor.interactor_old.refvalues.applabel.GetAppLabelInteractor;

import org.koin.java.KoinJavaComponent;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * UI helper methods shared by the screens: labels and strings, formatting, soft keyboard, action
 * bar, tinting of widgets, map pin snippets and city/area lookup values.
 */
public class UIUtil {

    /**
     * Separates the city part from the area part of a city/area lookup value ("city||area").
     */
    public static final String CITY_AREA_SEPARATOR = "||";

    /**
     * A pin snippet is one of these prefixes followed by an id or key; the checks and getters near
     * the end match and strip them.
     */
    public static final String LISTING_PIN_SNIPPET_PREFIX = "listing:";
    public static final String MULTI_LISTING_PIN_SNIPPET_PREFIX = "multiListing:";
    public static final String SCHOOL_PIN_SNIPPET_PREFIX = "school:";

    private static final String NULL_WORD = "null";

    /**
     * Case-insensitive order; null sorts first.
     */
    public static final Comparator<String> STRING_COMPARATOR = (first, second) -> {
        // Sorting ["b", null, "A"] gives [null, "A", "b"]; two nulls compare equal, and strings
        // differing only in case compare as 0.
        if (first == null) {
            return second == null ? 0 : -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareToIgnoreCase(second);
    };

    // ---------------------------------------------------------------------------------------------
    // Labels and strings
    // ---------------------------------------------------------------------------------------------

    /**
     * The label the server gave for the key, or the local string when there is none.
     */
    public static String getLabelOrLocalString(Resources resources, com.quanelor.data.label.LabelKey labelKey, @StringRes int localStringResId, Object... formatArgs) {
        // Stays null when no key is given, which leads straight to the local string.
        String label = null;
        if (labelKey != null) {
            // The interactor is looked up from Koin on every call, so Koin must be started before
            // any label is asked for.
            GetAppLabelInteractor getAppLabelInteractor = KoinJavaComponent.<GetAppLabelInteractor>inject(GetAppLabelInteractor.class).getValue();
            label = getAppLabelInteractor.execute(labelKey).getLabel();
        }
        // An empty or missing server label falls back to the resource, which receives the same
        // format arguments.
        if (TextUtils.isEmpty(label)) {
            return resources.getString(localStringResId, formatArgs);
        }
        // The server label is formatted only when arguments are given, so a label holding a lone %
        // is returned untouched; with arguments, a label "%d homes" and 3 give "3 homes".
        if (formatArgs != null && formatArgs.length > 0) {
            return String.format(label, formatArgs);
        }
        return label;
    }

    public static String getLabelOrLocalString(Resources resources, com.quanelor.data.LabelKey labelKey, @StringRes int localStringResId, Object... formatArgs) {
        // Bridges the other label key type by its constant name to the string overload; a null key
        // gives the local string.
        return getLabelOrLocalString(resources, labelKey == null ? null : labelKey.name(), localStringResId, formatArgs);
    }

    /**
     * The key is the name of a label key; an unknown or empty name gives the local string.
     */
    public static String getLabelOrLocalString(Resources resources, String labelKeyName, @StringRes int localStringResId, Object... formatArgs) {
        com.quanelor.data.label.LabelKey labelKey = null;
        if (!TextUtils.isEmpty(labelKeyName)) {
            try {
                // valueOf throws for a name with no matching constant; the catch turns that into
                // the local string fallback.
                labelKey = com.quanelor.data.label.LabelKey.valueOf(labelKeyName);
            } catch (IllegalArgumentException e) {
                labelKey = null;
            }
        }
        return getLabelOrLocalString(resources, labelKey, localStringResId, formatArgs);
    }

    /**
     * The string, with its first letter in upper case when capitalized is true.
     */
    public static String getString(Resources resources, @StringRes int stringResId, boolean capitalized) {
        return capitalize(resources.getString(stringResId), capitalized);
    }

    /**
     * The word for an agent (the server's label when given).
     */
    public static String getAgentString(Resources resources) {
        return getAgentString(resources, true);
    }

    public static String getAgentString(Resources resources, boolean capitalized) {
        // The server's agent label, when present, replaces the local word; only its first letter
        // is then cased.
        return capitalize(getLabelOrLocalString(resources, com.quanelor.data.label.LabelKey.AGENT, R.string.common_agent_label), capitalized);
    }

    public static String getCitiesString(Resources resources, boolean capitalized) {
        return capitalize(resources.getString(R.string.common_cities_label), capitalized);
    }

    public static String getSingularOrPluralString(Resources resources, @StringRes int singularResId, @StringRes int pluralResId, int count) {
        // Only a count above 1 picks the plural resource; 0, 1 and negatives take the singular,
        // e.g. 0 gives the singular string filled with 0.
        return resources.getString(count > 1 ? pluralResId : singularResId, count);
    }

    public static String getSingularOrPluralString(Resources resources, @StringRes int singularResId, @StringRes int pluralResId, long count) {
        // Same rule for long counts; the count is also the format argument.
        return resources.getString(count > 1 ? pluralResId : singularResId, count);
    }

    public static String getSelectedString(Resources resources, int selectedCount) {
        return resources.getString(R.string.common_selected_count, selectedCount);
    }

    public static String getFilterLabel(Context context, int filterCount) {
        // Zero or a negative count gives the plain label without a number.
        if (filterCount > 0) {
            return context.getString(R.string.common_filter_count_label, filterCount);
        }
        return context.getString(R.string.common_filter_label);
    }

    public static String getFullName(String firstName, String lastName) {
        StringBuilder fullName = new StringBuilder();
        if (!TextUtils.isEmpty(firstName)) {
            fullName.append(firstName.trim());
        }
        if (!TextUtils.isEmpty(lastName)) {
            // The space is added only when the first name produced text, so (null, " B ") gives
            // "B" and ("  A ", "B") gives "A B".
            if (fullName.length() > 0) {
                fullName.append(' ');
            }
            fullName.append(lastName.trim());
        }
        return fullName.toString();
    }

    /**
     * The first letters of the first and last words of the name, in upper case ("Jean Tremblay"
     * gives "JT").
     */
    public static String getUserInitials(String name) {
        // A null or blank name gives an empty string, which also keeps charAt below from failing.
        if (name == null || name.trim().isEmpty()) {
            return "";
        }
        // Splitting the trimmed name on runs of whitespace yields no empty words, so each word has
        // a first character.
        String[] words = name.trim().split("\\s+");
        StringBuilder initials = new StringBuilder();
        initials.append(words[0].charAt(0));
        if (words.length > 1) {
            // Middle words are skipped: "a b c" gives "AC", while a single word gives one letter.
            initials.append(words[words.length - 1].charAt(0));
        }
        return initials.toString().toUpperCase(Locale.getDefault());
    }

    public static String getBathroomsQtyString(BigDecimal bathroomCount, Integer halfCount, Resources resources) {
        // intValue drops the fraction, so 2.5 bathrooms counts as 2.
        int bathrooms = bathroomCount == null ? 0 : bathroomCount.intValue();
        // Half bathrooms take precedence: 2 full and 1 half fill the with-half string with 2 and
        // 1, even when the full count is 0.
        if (halfCount != null && halfCount > 0) {
            return resources.getString(R.string.common_bathrooms_with_half, bathrooms, halfCount);
        }
        if (bathrooms > 0) {
            return String.valueOf(bathrooms);
        }
        // Neither full nor half bathrooms gives the not-available string.
        return resources.getString(R.string.common_na);
    }

    /**
     * Removes the word "null" that string concatenation of missing values leaves behind.
     */
    public static String fixForNullWordInString(String value) {
        if (value == null) {
            return "";
        }
        // The replace is case-sensitive and only the ends are trimmed: "null Main" gives "Main",
        // while "Null" or "NULL" stays.
        return value.replace(NULL_WORD, "").trim();
    }

    public static String getValueOrZero(String value) {
        // Only null or zero-length counts as empty here; a string of spaces is returned as it is.
        return TextUtils.isEmpty(value) ? "0" : value;
    }

    public static String getValueOrMinusOne(String value) {
        return TextUtils.isEmpty(value) ? "-1" : value;
    }

    public static boolean isValidMultipleEmails(String emails) {
        // An empty list has nothing to check and passes.
        if (TextUtils.isEmpty(emails)) {
            return true;
        }
        // Comma or semicolon separate the entries, each trimmed; split drops trailing empty
        // pieces, so a list ending in a comma passes, while two separators in a row fail on the
        // empty piece between them.
        for (String email : emails.split("[,;]")) {
            if (!Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------------------------------------
    // Phone numbers
    // ---------------------------------------------------------------------------------------------

    public static String getPhoneNumberAsLabel(Resources resources, com.quanelor.data.common.phone.PhoneNumber phoneNumber) {
        // The shown label is the number, then " #" and the extension when there is one.
        if (TextUtils.isEmpty(phoneNumber.getExtension())) {
            return phoneNumber.getNumber();
        }
        return phoneNumber.getNumber() + " #" + phoneNumber.getExtension();
    }

    /**
     * The number to dial: the digits of the number, then the extension after a pause.
     */
    public static String getPhoneNumberValue(com.quanelor.data.common.phone.PhoneNumber phoneNumber) {
        // Only digits and plus signs are kept: "(12) 34-56" with extension 7 gives "123456,7", the
        // comma being the dialer's pause.
        String number = phoneNumber.getNumber().replaceAll("[^0-9+]", "");
        if (TextUtils.isEmpty(phoneNumber.getExtension())) {
            return number;
        }
        return number + "," + phoneNumber.getExtension();
    }

    // ---------------------------------------------------------------------------------------------
    // Formatting
    // ---------------------------------------------------------------------------------------------

    public static String formatCurrencyNoDecimal(BigDecimal value) {
        // With no fraction digits NumberFormat rounds half-even, so 12.5 shows as 12 and 13.5 as
        // 14, with the default locale's currency symbol; null shows as zero.
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setMaximumFractionDigits(0);
        format.setMinimumFractionDigits(0);
        return format.format(value == null ? BigDecimal.ZERO : value);
    }

    public static String formatCurrencyDecimal(BigDecimal value) {
        BigDecimal amount = value == null ? BigDecimal.ZERO : value;
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        // Whole amounts are shown without decimals.
        if (amount.stripTrailingZeros().scale() <= 0) {
            format.setMaximumFractionDigits(0);
            format.setMinimumFractionDigits(0);
        }
        return format.format(amount);
    }

    public static String formatCurrencyDecimal(double value) {
        // BigDecimal.valueOf goes through the double's string, so 12.0 strips down to 12 and shows
        // as a whole amount.
        return formatCurrencyDecimal(BigDecimal.valueOf(value));
    }

    public static String formatPercentDecimal(BigDecimal value) {
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(3);
        // The value is a fraction: 0.0525 moves to 5.25 and shows as "5.25 %" with up to three
        // decimals; null shows as "0 %".
        return format.format(value == null ? BigDecimal.ZERO : value.movePointRight(2)) + " %";
    }

    public static String formatBigDecimal(BigDecimal value, RoundingMode roundingMode, int scale) {
        // Rounds first with the given mode, then shows exactly scale decimals: 2.345 with HALF_UP
        // and 2 gives 2.35 in the locale's notation; RoundingMode.UNNECESSARY throws
        // ArithmeticException when digits would be lost.
        BigDecimal rounded = (value == null ? BigDecimal.ZERO : value).setScale(scale, roundingMode);
        NumberFormat format = NumberFormat.getNumberInstance(Locale.getDefault());
        format.setMinimumFractionDigits(scale);
        format.setMaximumFractionDigits(scale);
        return format.format(rounded);
    }

    public static String formatDate(Date date, Context context) {
        if (date == null) {
            return "";
        }
        // Without a context, the short date style of the default locale; with one, the date format
        // from the device's settings.
        if (context == null) {
            return DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
        }
        return android.text.format.DateFormat.getDateFormat(context).format(date);
    }

    public static String formatTimeDate(Date date, Context context) {
        if (date == null) {
            return "";
        }
        // With a context the time follows the device's 12 or 24 hour setting.
        if (context == null) {
            return DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(date);
        }
        return android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * The date in the medium style of the current locale; the context may be null.
     */
    public static String formatMediumDate(Date date, Context context) {
        // A null date gives an empty string rather than an exception.
        if (date == null) {
            return "";
        }
        if (context == null) {
            return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date);
        }
        return android.text.format.DateFormat.getMediumDateFormat(context).format(date);
    }

    // ---------------------------------------------------------------------------------------------
    // Device, keyboard, activity
    // ---------------------------------------------------------------------------------------------

    public static boolean isTablet(Resources resources) {
        // The size bits are masked out of screenLayout; large and extra-large layouts count as
        // tablets.
        return (resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int getDisplayWidthPx(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    public static float getDisplayWidthDp(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Pixels over density: 1080 px at density 2.625 gives about 411 dp.
        return displayMetrics.widthPixels / displayMetrics.density;
    }

    /**
     * The size the view takes when laid out in a container of the given width.
     */
    public static Size getViewSize(View view, int containerWidthPx) {
        // AT_MOST lets the view be narrower than the container, and the UNSPECIFIED height lets it
        // take all the height its content needs.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(containerWidthPx, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        return new Size(view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public static void hideSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // The window token ties the request to the view's window; flags 0 puts no condition on
            // hiding it.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus is requested first because the input method opens for the focused view.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static BaseAppCompatActivity getBaseAppCompatActivity(Activity activity) {
        // Gives null for any other activity and for null.
        if (activity instanceof BaseAppCompatActivity) {
            return (BaseAppCompatActivity) activity;
        }
        return null;
    }

    @Nullable
    private static ActionBar getSupportActionBar(Activity activity) {
        // Only an AppCompatActivity has a support action bar; other activities give null, which
        // the callers below check.
        if (activity instanceof AppCompatActivity) {
            return ((AppCompatActivity) activity).getSupportActionBar();
        }
        return null;
    }

    public static void setActionBarTitle(Activity activity, CharSequence title) {
        ActionBar actionBar = getSupportActionBar(activity);
        if (actionBar != null) {
            actionBar.setTitle(title);
        } else if (activity != null) {
            activity.setTitle(title);
        }
    }

    public static void setActionBarSubtitle(Activity activity, CharSequence subtitle) {
        ActionBar actionBar = getSupportActionBar(activity);
        // No fallback: subtitles are set only through a support action bar.
        if (actionBar != null) {
            actionBar.setSubtitle(subtitle);
        }
    }

    public static void setActionBarBackgroundColor(Activity activity, @ColorInt int color) {
        ActionBar actionBar = getSupportActionBar(activity);
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(color));
        }
        // The toolbar of a base activity is painted as well, whether or not the action bar branch
        // ran.
        BaseAppCompatActivity baseAppCompatActivity = getBaseAppCompatActivity(activity);
        if (baseAppCompatActivity != null && baseAppCompatActivity.getToolbar() != null) {
            baseAppCompatActivity.getToolbar().setBackgroundColor(color);
        }
    }

    public static String getCurrentAppVersionName(Context context) {
        try {
            // Asks for the app's own package with no extra flags; the catch returns an empty
            // string.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static void openAppInGooglePlay(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            // The store app's market scheme is tried first; when no app handles it, the store's
            // web page is opened instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void openExternalBrowser(String url, Activity activity) {
        // A null or empty url does nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // no browser on the device
        }
    }

    /**
     * An android.resource:// url of a resource of the app.
     */
    public static String getResourceUrl(int resId) {
        Context context = KoinJavaComponent.<Context>inject(Context.class).getValue();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }

    // ---------------------------------------------------------------------------------------------
    // Drawables, backgrounds and tints
    // ---------------------------------------------------------------------------------------------

    public static Drawable getDrawable(Resources resources, @DrawableRes int drawableResId) {
        return ResourcesCompat.getDrawable(resources, drawableResId, null);
    }

    /**
     * When mutate is true the drawable is mutated, so that tinting it leaves the other users of the
     * resource as they are.
     */
    public static Drawable getDrawable(Resources resources, @DrawableRes int drawableResId, boolean mutate) {
        Drawable drawable = getDrawable(resources, drawableResId);
        if (drawable != null && mutate) {
            drawable = drawable.mutate();
        }
        return drawable;
    }

    public static Drawable tintDrawable(Resources resources, @DrawableRes int drawableResId, @ColorInt int color) {
        // Mutated first so the tint stays on this instance; the wrap lets DrawableCompat apply the
        // tint.
        Drawable drawable = getDrawable(resources, drawableResId, true);
        if (drawable != null) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(drawable, color);
        }
        return drawable;
    }

    public static void setColorIcon(ImageView imageView, Resources resources) {
        // SRC_IN keeps the icon's shape, its alpha, and replaces its colors with the gray.
        imageView.setColorFilter(ResourcesCompat.getColor(resources, R.color.darker_gray, null), PorterDuff.Mode.SRC_IN);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    public static void setSelectableItemBackground(Context context, View view) {
        TypedValue outValue = new TypedValue();
        // resolveRefs true follows the theme attribute to a drawable resource id; its pressed and
        // focused states show only on a clickable, focusable view, hence the two calls after.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        view.setBackgroundResource(outValue.resourceId);
        view.setClickable(true);
        view.setFocusable(true);
    }

    public static void removeSelectableItemBackground(View view) {
        // Undoes setSelectableItemBackground: no background, no clicks and no focus.
        view.setBackground(null);
        view.setClickable(false);
        view.setFocusable(false);
    }

    public static void setSelectedItemBackground(View view, boolean isSelected) {
        if (isSelected) {
            view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.light_gray));
        } else {
            view.setBackground(null);
        }
        // The selected flag lets state lists tied to state_selected, such as getTextColorSelector,
        // follow the same highlight.
        view.setSelected(isSelected);
    }

    public static View getDividerView(Context context) {
        View divider = new View(context);
        // The cast to int drops the fraction; when that gives 0, Math.max keeps the divider 1 px
        // high.
        int height = Math.max(1, (int) UnitUtil.dipToPx(1));
        divider.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.light_gray));
        return divider;
    }

    public static ColorStateList getTextColorSelector(@ColorInt int normalColor, @ColorInt int selectedColor) {
        // A state list takes the first matching row, so the empty row must stay last as the
        // default: a pressed, selected or checked view gets selectedColor, any other the normal
        // color.
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_selected},
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{selectedColor, selectedColor, selectedColor, normalColor});
    }

    private static ColorStateList getCheckedColorStateList(@ColorInt int checkedColor, @ColorInt int uncheckedColor) {
        // Checked first, then the empty default row for every other state.
        return new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_checked},
                        new int[]{}
                },
                new int[]{checkedColor, uncheckedColor});
    }

    public static void tintSwitchCompat(SwitchCompat switchCompat, @ColorInt int color) {
        int uncheckedThumbColor = ContextCompat.getColor(switchCompat.getContext(), R.color.light_gray);
        switchCompat.setThumbTintList(getCheckedColorStateList(color, uncheckedThumbColor));
        // Keeps the red, green and blue of the color and sets alpha to 0x80, about half opacity:
        // 0xFF2196F3 gives 0x802196F3; the unchecked track gets the same treatment of the light
        // gray.
        int trackColor = (color & 0x00FFFFFF) | 0x80000000;
        switchCompat.setTrackTintList(getCheckedColorStateList(trackColor, (uncheckedThumbColor & 0x00FFFFFF) | 0x80000000));
    }

    public static void tintSeekbarCompat(SeekBar seekBar, @ColorInt int color) {
        // One color for every state of both the progress and the thumb.
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        seekBar.setProgressTintList(colorStateList);
        seekBar.setThumbTintList(colorStateList);
    }

    public static void tintRadioButtonCompat(CompoundButton radioButton, @ColorInt int color) {
        // Checked buttons take the color, unchecked ones dark gray.
        int uncheckedColor = ContextCompat.getColor(radioButton.getContext(), R.color.darker_gray);
        CompoundButtonCompat.setButtonTintList(radioButton, getCheckedColorStateList(color, uncheckedColor));
    }

    public static void tintCheckBoxCompat(CompoundButton checkBox, @ColorInt int color) {
        // Same list as for radio buttons.
        int uncheckedColor = ContextCompat.getColor(checkBox.getContext(), R.color.darker_gray);
        CompoundButtonCompat.setButtonTintList(checkBox, getCheckedColorStateList(color, uncheckedColor));
    }

    public static void setDividerColor(NumberPicker picker, @ColorInt int color) {
        // Acts only below Android 10; on later versions the picker is left untouched.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            GradientDrawable divider = new GradientDrawable();
            divider.setColor(color);
            try {
                // Reflection replaces the picker's private divider drawable with a plain color
                // drawable, and invalidate redraws it.
                java.lang.reflect.Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
                field.setAccessible(true);
                field.set(picker, divider);
                picker.invalidate();
            } catch (ReflectiveOperationException | RuntimeException e) {
                // the divider keeps the theme's color
            }
        }
    }

    public static void setNumberPickerTextColor(NumberPicker picker, @ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 setTextColor paints the wheel's numbers; the loop below colors child
            // text views, such as the edit field, on every version.
            picker.setTextColor(color);
        }
        for (int i = 0; i < picker.getChildCount(); i++) {
            View child = picker.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(color);
            }
        }
        // Invalidate so the new colors are drawn at once.
        picker.invalidate();
    }

    public static void setScrollbarColor(Resources resources, AbsListView listView, @ColorInt int color) {
        // Setting the thumb drawable exists only from Android 10; older versions keep the default
        // scrollbar, with a 4 dp wide thumb otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            GradientDrawable thumb = new GradientDrawable();
            thumb.setColor(color);
            thumb.setSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, resources.getDisplayMetrics()), 0);
            listView.setVerticalScrollbarThumbDrawable(thumb);
        }
    }

    public static void scrollListViewToBottom(ListView listView) {
        if (listView == null || listView.getAdapter() == null) {
            return;
        }
        // The last position is fixed when called; post runs setSelection after the list's pending
        // layout, and an adapter added to later is not followed.
        final int lastPosition = listView.getAdapter().getCount() - 1;
        listView.post(() -> listView.setSelection(lastPosition));
    }

    // ---------------------------------------------------------------------------------------------
    // Tabs
    // ---------------------------------------------------------------------------------------------

    /**
     * Paints the tab titles: the accent color for the selected tab, dark gray for the others.
     */
    public static void changeTabColor(Resources resources, TabHost tabHost) {
        TabWidget tabWidget = tabHost.getTabWidget();
        if (tabWidget == null) {
            return;
        }
        int selectedColor = ResourcesCompat.getColor(resources, R.color.primary_color, null);
        int normalColor = ResourcesCompat.getColor(resources, R.color.darker_gray, null);
        // The current tab is read once, so this must run again after a tab change to repaint the
        // titles.
        for (int i = 0; i < tabWidget.getTabCount(); i++) {
            // Tab views without the standard title text view are skipped.
            TextView title = tabWidget.getChildTabViewAt(i).findViewById(android.R.id.title);
            if (title != null) {
                title.setTextColor(i == tabHost.getCurrentTab() ? selectedColor : normalColor);
            }
        }
    }

    public static void removeTabWidgetCapsLock(TabHost tabHost) {
        TabWidget tabWidget = tabHost.getTabWidget();
        if (tabWidget == null) {
            return;
        }
        for (int i = 0; i < tabWidget.getTabCount(); i++) {
            TextView title = tabWidget.getChildTabViewAt(i).findViewById(android.R.id.title);
            if (title != null) {
                // Titles keep their own case instead of being shown in capitals.
                title.setAllCaps(false);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // City / area lookup values ("city" or "city||area")
    // ---------------------------------------------------------------------------------------------

    @Nullable
    public static String getCityCodePart(String value) {
        if (value == null) {
            return null;
        }
        // "A||B" gives "A"; a value with no separator is already a city and is returned whole.
        int separatorIndex = value.indexOf(CITY_AREA_SEPARATOR);
        return separatorIndex < 0 ? value : value.substring(0, separatorIndex);
    }

    /**
     * The distinct cities of the values, in their order.
     */
    public static ArrayList<String> getSelectedCityValues(Collection<String> values) {
        LinkedHashSet<String> cities = new LinkedHashSet<>();
        if (values != null) {
            for (String value : values) {
                String city = getCityCodePart(value);
                // LinkedHashSet keeps first-seen order and drops repeats: ["A||B", "A||C", "D"]
                // gives ["A", "D"]; an empty city part such as "||B" is skipped.
                if (!TextUtils.isEmpty(city)) {
                    cities.add(city);
                }
            }
        }
        return new ArrayList<>(cities);
    }

    /**
     * The areas of the city among the values: the area parts, or the whole "city||area" values
     * when withCityPart is true.
     */
    public static ArrayList<String> getSelectedAreaValues(String city, Collection<String> values, boolean withCityPart) {
        ArrayList<String> areas = new ArrayList<>();
        if (values == null || city == null) {
            return areas;
        }
        // Matching on city plus separator keeps city "A" from taking "AB||C"; a bare "A" has no
        // area and is left out.
        String prefix = city + CITY_AREA_SEPARATOR;
        for (String value : values) {
            if (value != null && value.startsWith(prefix)) {
                // "A||B" gives "B", or "A||B" itself when withCityPart is true.
                areas.add(withCityPart ? value : value.substring(prefix.length()));
            }
        }
        return areas;
    }

    // ---------------------------------------------------------------------------------------------
    // Search results
    // ---------------------------------------------------------------------------------------------

    public static ListingSearchResult getEmptyListingSearchResults() {
        return new ListingSearchResult();
    }

    public static ListingSearchResult getListingSearchResults(List<ListingSummary> listings, int searchCount, int addressCount, int lngLatCount, Map<String, ?> criteria) {
        // Null listings are dropped into a new list held by the result.
        List<ListingSummary> listingsList = new ArrayList<>();
        if (listings != null) {
            for (ListingSummary listing : listings) {
                if (listing != null) {
                    listingsList.add(listing);
                }
            }
        }
        // Null keys and null values are dropped before the criteria are handed to the result.
        Map<String, Object> criteriaMap = new HashMap<>();
        if (criteria != null) {
            for (Map.Entry<String, ?> entry : criteria.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    criteriaMap.put(entry.getKey(), entry.getValue());
                }
            }
        }
        // Favorites start empty with an UNDEFINED favorite status.
        return new ListingSearchResult(listingsList, new com.quanelor.data.listing.favorite.Favorites(),
                com.quanelor.data.listing.favorite.FavoriteStatusType.UNDEFINED, false,
                searchCount, addressCount, lngLatCount, criteriaMap);
    }

    // ---------------------------------------------------------------------------------------------
    // Map pin snippets
    // ---------------------------------------------------------------------------------------------

    public static boolean isListingPinSnippet(String snippet) {
        // Prefix checks are case-sensitive, and a null snippet matches none.
        return snippet != null && snippet.startsWith(LISTING_PIN_SNIPPET_PREFIX);
    }

    public static boolean isMultiListingPinSnippet(String snippet) {
        return snippet != null && snippet.startsWith(MULTI_LISTING_PIN_SNIPPET_PREFIX);
    }

    public static boolean isSchoolPinSnippet(String snippet) {
        return snippet != null && snippet.startsWith(SCHOOL_PIN_SNIPPET_PREFIX);
    }

    public static String getListingIdFromListingSnippet(String snippet) {
        // "listing:42" gives "42"; a snippet of another kind or null gives null.
        return isListingPinSnippet(snippet) ? snippet.substring(LISTING_PIN_SNIPPET_PREFIX.length()) : null;
    }

    public static String getKeyFromMultiListingSnippet(String snippet) {
        // Same as the listing id: the text after the multi-listing prefix, or null.
        return isMultiListingPinSnippet(snippet) ? snippet.substring(MULTI_LISTING_PIN_SNIPPET_PREFIX.length()) : null;
    }

    // ---------------------------------------------------------------------------------------------

    private static String capitalize(String value, boolean capitalized) {
        if (TextUtils.isEmpty(value)) {
            // Null becomes "" and empty stays empty; otherwise only the first character changes
            // case, e.g. "Agent" with capitalized false gives "agent".
            return value == null ? "" : value;
        }
        if (capitalized) {
            return value.substring(0, 1).toUpperCase(Locale.getDefault()) + value.substring(1);
        }
        return value.substring(0, 1).toLowerCase(Locale.getDefault()) + value.substring(1);
    }
}
