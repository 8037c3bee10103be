package com.alsavia.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.common.address.Address;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.common.mapper.AddressRemoteEntityMapper;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.ui.LauncherActivity;
import com.quanelor.interactor.application.utility.RestartApplicationInteractor;

import org.koin.java.KoinJavaComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Helpers for reading remote payload values and turning Volley errors and numeric text into
 * display values.
 */
public class ServiceUtil {

    /**
     * Returns address list based on payload key.
     *
     * @param key  The key.
     * @param data All keys mapping data structure.
     * @return address list.
     */
    public static List<Address> getKeyValueAsAddressesList(String key, Map<?, ?> data) {
        // Entries that are not maps are skipped. The result is never null and is empty when the
        // raw list is empty.
        List<?> rawAddressesList = RemoteServiceUtil.getKeyValueAsList(key, data);
        List<Address> result = new ArrayList<>();
        if (!DataUtil.isEmpty(rawAddressesList)) {
            for (Object rawAddress : rawAddressesList) {
                if (rawAddress instanceof Map<?, ?>) {
                    result.add(new AddressRemoteEntityMapper().toAddress((Map<String, Object>) rawAddress));
                }
            }

            // Removes blank entries from the end of the list but preserves empty entries in between
            // Stop removing if we hit the start of the list or an address that is not empty.
            for (int i = result.size() - 1; i >= 0; i--) {
                // For example, [A, empty, B, empty, empty] becomes [A, empty, B]. If every entry
                // is empty, the list ends up empty.
                if (result.get(i).isEmpty()) {
                    result.remove(i);
                } else
                    break;
            }
        }
        return result;
    }

    /**
     * Get error message.
     *
     * @param error Volley error
     * @param res   Resources
     * @return Specific message for Volley error. May also include message from service in some cases
     */
    public static String getMessageForError(VolleyError error,Resources res) {
        String message;

        // Branch order matters for Volley error subclasses. NoConnectionError, for example,
        // extends NetworkError and takes the network branch. Types without their own branch, such
        // as AuthFailureError, fall to the last branch.
        if (error instanceof TimeoutError) {
            message = res.getString(R.string.volley_error_timeout);

        } else if (error instanceof NetworkError) {
            message = res.getString(R.string.volley_error_network);

        } else if (error instanceof ParseError) {
            message = res.getString(R.string.volley_error_parse);

        } else if (error instanceof ServerError) {
            message = String.format(res.getString(R.string.volley_error_server), error.getLocalizedMessage());

        } else {
            // The error's own text is used when present. Otherwise the unknown-error string fills
            // the same server template.
            String errorMessage = ((error.getLocalizedMessage() != null) ? error.getLocalizedMessage() : res.getString(R.string.volley_error_unknown));
            message = String.format(res.getString(R.string.volley_error_server), errorMessage);
        }

        return message;
    }
    public static long parseToLong(String str){
        long number;
        // Only an optionally signed run of digits is parsed as is, so "-42" gives -42.
        if(!TextUtils.isEmpty(str) && str.matches("-?\\d+")){
            number = Long.parseLong(UIUtil.getValueOrZero(str));
        }
        else{
            // Any other text loses every non-digit, including a minus sign and a decimal point.
            // "-12.5" gives 125 and "$1,200" gives 1200. More than 19 digits makes Long.parseLong
            // throw NumberFormatException.
            str = str == null ? "" : str.replaceAll("[^0-9]+","");
            number = Long.parseLong(UIUtil.getValueOrZero(str));
        }
        return number;
    }
    public static long replaceNotDigitsLong(String str){
         str = str.replaceAll("[^0-9]+","");
         return Long.parseLong(UIUtil.getValueOrZero(str));
    }

    /**
     * This differs from replaceNotDigitsLong only in the fallback helper used when no digit is
     * left.
     */
    public static long replaceNotDigitsLongNew(String str){
        str = str.replaceAll("[^0-9]+","");
        return Long.parseLong(UIUtil.getValueOrMinusOne(str));
    }

    /**
     * Starts the app again from the launcher, on a new task, and finishes the activity. clearData
     * first clears the user's local data (see DefaultApp.cleanLocalData). Without an activity the
     * restart interactor starts the launcher from the application context.
     */
    public static void restartApplication(boolean clearData, Activity activity) {
        if (clearData) {
            DefaultApp.cleanLocalData();
        }
        if (activity == null) {
            KoinJavaComponent.<RestartApplicationInteractor>inject(RestartApplicationInteractor.class).getValue().execute();
            return;
        }
        Intent intent = new Intent(activity, LauncherActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
