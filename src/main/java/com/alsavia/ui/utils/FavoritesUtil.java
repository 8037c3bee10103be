/*
 * Decides whether favorites are stored in the local database or on the server, and runs add,
 * delete, export and confirmation steps to match. No dependencies are held in fields. Each method
 * looks up its interactors through Koin when called, so every check reads the current application
 * config, social login info and permissions. updateFavorite is the main entry point: it collects
 * the listing ids, picks ADD or DELETE from whether a new status is given, and then either queues
 * an UpdateFavorites request, writes to DatabaseHelper, or starts single sign-on.
 * exportLocalFavoritesToServer sends the stored local favorites to a contact and records through
 * SettingsHelper whether they were sent.
 */
package com.alsavia.ui.utils;

import static org.koin.java.KoinJavaComponent.inject;
import org.koin.java.KoinJavaComponent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.quanelor.core.DataUtil;
import com.quanelor.data.listing.favorite.FavoriteStatusType;
import com.quanelor.data.listing.ListingSummary;
import com.quanelor.data.sociallogin.SocialLoginInfo;
import com.quanelor.data.tracker.ListingTrackerEvent;
import com.quanelor.data.user.UserFeaturePermissionType;
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor.branding.IsBrandingAvailableInteractor;
import com.quanelor.interactor.language.GetCurrentLanguageInteractor;
import com.quanelor.interactor.sociallogin.GetSocialLoginInfoInteractor;
import com.quanelor.interactor.sociallogin.IsSocialLoginAvailableInteractor;
import com.quanelor.interactor.user.featurepermission.IsUserFeatureAllowedInteractor;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.data.EnterActivityDataHolder;
import com.alsavia.database.DatabaseHelper;
import com.alsavia.network.UpdateFavorites;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.externalSSO.SingleSingOnActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;

/**
 * Methods to determine which kind of favorites to use (local or server) and to perform basic operation such as add or delete from favorles independently of the kind.
 *
 */
public class FavoritesUtil {

    /**
     * Request code passed to startActivityForResult when the SSO activity is launched, so the
     * activity that receives the result can match it against this value.
     */
    public static final int REQUEST_CODE_SSO_AUTHENTIFICATION = 4;
    /**
     * Boolean extra key that getNotifyParentRefreshDataIntent sets to true.
     */
    public static final String RESULT_CODE_NOTIFY_PARENT_REFRESH_DATA_KEY = "notify_parent_refresh_data";

    /**
     * Builds an otherwise empty Intent whose only content is the refresh flag set to true.
     */
    public static Intent getNotifyParentRefreshDataIntent() {
        Intent intent = new Intent();
        intent.putExtra(FavoritesUtil.RESULT_CODE_NOTIFY_PARENT_REFRESH_DATA_KEY, true);
        return intent;
    }

    /**
     * Returns true only when the app is free, public login info is incomplete, and either social
     * login is unavailable for "updateFavorites" or the prospects auth token is empty. Any other
     * case means server favorites. Example: free, no public login, social login available and
     * token "abc" gives false.
     */
    public static boolean isLocalFavorites() {

        // Local favorites are only used by the free version without complete public login information
        GetCurrentApplicationConfigInteractor getCurrentApplicationConfigInteractor = KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue();
        boolean isFree = getCurrentApplicationConfigInteractor.execute().isFree();
        boolean isLocalFavorites = false;

        if (isFree && !SettingsHelper.hasCompletePublicLoginInfos()) {
            // Server favorites are still used when social login is available for favorites and the user is authenticated
            GetSocialLoginInfoInteractor getSocialLoginInfoInteractor = KoinJavaComponent.<GetSocialLoginInfoInteractor>inject(GetSocialLoginInfoInteractor.class).getValue();
            SocialLoginInfo socialLoginInfo = getSocialLoginInfoInteractor.execute();

            IsSocialLoginAvailableInteractor isSocialLoginAvailableInteractor = KoinJavaComponent.<IsSocialLoginAvailableInteractor>inject(IsSocialLoginAvailableInteractor.class).getValue();

            // Uses the same "updateFavorites" method key as updateFavorite and
            // updateServerFavorites, so all three agree on whether SSO applies.
            isLocalFavorites = !isSocialLoginAvailableInteractor.execute("updateFavorites")
                    || TextUtils.isEmpty(socialLoginInfo.getProspectsAuthToken());
        }
        return isLocalFavorites;

    }

    /**
     * The branding interactor is resolved and run only when the external favorites permission
     * check returns false, because || skips its getValue call.
     */
    public static boolean hasFavoritesByStatus() {
        Lazy<IsUserFeatureAllowedInteractor> isUserFeatureAllowedInteractor = inject(IsUserFeatureAllowedInteractor.class);
        Lazy<IsBrandingAvailableInteractor> isBrandingAvailableInteractor = inject(IsBrandingAvailableInteractor.class);

        return isUserFeatureAllowedInteractor.getValue().execute(UserFeaturePermissionType.IS_EXTERNAL_FAVORITES) // If external favorites feature is allowed
                || isBrandingAvailableInteractor.getValue().execute(); // OR branding is available
    }

    /**
     * Also used for the SUGGESTED label in confirmation messages, so free apps show the agent
     * wording there as well.
     */
    public static int getSuggestedListingsLabelResId() {
        GetCurrentApplicationConfigInteractor getCurrentApplicationConfigInteractor = KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue();
        boolean isFree = getCurrentApplicationConfigInteractor.execute().isFree();

        return isFree ? R.string.agent_info_suggested_listing_button : R.string.contact_info_suggested_listings;
    }

    /**
     * Short form that passes contactId as the prospects contact, with no favorites contact and no
     * callback.
     */
    public static void exportLocalFavoritesToServer(Context context, String contactId) {
        exportLocalFavoritesToServer(context, contactId, null, null);
    }

    public static void exportLocalFavoritesToServer(Context context, String prospectsContactId, String favoritesContactId, final ExportLocalFavoritesToServerCallback pCallback) {

        // When both ids are empty the method does nothing: the sent flag is not saved and the
        // callback is not called.
        if (!TextUtils.isEmpty(prospectsContactId) || !TextUtils.isEmpty(favoritesContactId)) {

            // Every local favorite, grouped by status, is sent in one request.
            final Map<FavoriteStatusType, List<String>> allFavoritesByStatus = DatabaseHelper.getInstance().getAllFavoritesByStatus();
            if (!DataUtil.isEmpty(allFavoritesByStatus)) {
                Map<String, Map<FavoriteStatusType, List<String>>> favoritesMap = new HashMap<>();
                // The prospects id wins when both ids are given. Example: ("p1", "f1") gives the
                // key "p1".
                favoritesMap.put(!TextUtils.isEmpty(prospectsContactId) ? prospectsContactId : favoritesContactId, allFavoritesByStatus);

                Map<String, Object> params = UpdateFavorites.prepareExtensionMap(UpdateFavorites.OperationKey.ADD, favoritesMap, null, true);

                // If no params could be built, the export still counts as done: the flag is marked
                // sent and the callback is notified without any request.
                if (params != null) {

                    GetRequest request = new UpdateFavorites(context, params, new UpdateFavorites.Response() {
                        @Override
                        public boolean onResponseWithError(GetRequest pRequest, int pResponseCode, String error, String message) {
                            // A failed export stores the sent flag as false and does not call the
                            // callback.
                            SettingsHelper.saveIsLocalFavoritesSent(false);
                            return super.onResponseWithError(pRequest, pResponseCode, error, message);
                        }

                        @Override
                        public void onResponse(GetRequest pRequest, List<String> pFavoritesIds) {
                            // Success stores the flag as sent and then notifies the callback.
                            saveIsLocalFavoriteSentThenNotifyCallback(pCallback);
                        }
                    });
                    // The request runs asynchronously, so this method returns before either
                    // response handler runs.
                    NetworkRequestHelper.getInstance().addToRequestQueue(request);
                } else {
                    saveIsLocalFavoriteSentThenNotifyCallback(pCallback);
                }

            } else {
                // With no local favorites there is nothing to send, so this also counts as
                // exported.
                saveIsLocalFavoriteSentThenNotifyCallback(pCallback);
            }
        }
    }

    /**
     * The flag is saved before the callback runs, so the callback already sees it set. A null
     * callback is allowed.
     */
    private static void saveIsLocalFavoriteSentThenNotifyCallback(final ExportLocalFavoritesToServerCallback pCallback) {
        SettingsHelper.saveIsLocalFavoritesSent(true);
        if (pCallback != null) {
            pCallback.onFavoritesExported();
        }
    }

    /**
     * Creates the confirm message of a favorites operation
     *
     * @param context         the context
     * @param operation       the operation
     * @param favoriteStatusType the favorite status
     * @param pContactId       the contact id (agent or client)
     * @param moved           flag to indicate if the operation is a move operation or not
     * @return the confirm message
     */
    public static String getFavoriteOperationConfirmMessage(Context context, UpdateFavorites.OperationKey operation, FavoriteStatusType favoriteStatusType, final String pContactId, final boolean moved) {
        // Operations other than ADD, DELETE, FLAG_AS_READ and FLAG_AS_UNREAD return this initial
        // value unchanged.
        int checkMessageId = 0;
        String checkMessage = "";

        if (UpdateFavorites.OperationKey.ADD.equals(operation) || UpdateFavorites.OperationKey.DELETE.equals(operation)) {

            // Add or delete, express by three similar messages which differ whether an add (with or without move) or a delete
            String favoriteStatus;
            final int favoriteStatusId;
            // SUGGESTED gets a label only when a contact id is present. Otherwise it falls through
            // to the zero branch.
            if (FavoriteStatusType.FAVORITE.equals(favoriteStatusType)) {
                favoriteStatusId = R.string.common_favorite_status_favorites;
            } else if (FavoriteStatusType.SUGGESTED.equals(favoriteStatusType) && !TextUtils.isEmpty(pContactId)) {
                favoriteStatusId = FavoritesUtil.getSuggestedListingsLabelResId();
            } else if (FavoriteStatusType.POSSIBILITY.equals(favoriteStatusType)) {
                favoriteStatusId = R.string.common_favorite_status_possibilities;
            } else if (FavoriteStatusType.REJECTED.equals(favoriteStatusType)) {
                favoriteStatusId = R.string.common_favorite_status_rejected;
            } else {
                // Zero means no label. This covers a null status, an unmatched status, and
                // SUGGESTED without a contact.
                favoriteStatusId = 0;
            }

            if (favoriteStatusId != 0) {
                Lazy<GetCurrentLanguageInteractor> getCurrentLanguageInteractor = inject(GetCurrentLanguageInteractor.class);

                // The boolean passed to UIUtil.getString is true unless the current language key
                // equals the French code, ignoring case.
                favoriteStatus = UIUtil.getString(context.getResources(), favoriteStatusId, !Locale.FRENCH.getLanguage().equalsIgnoreCase(getCurrentLanguageInteractor.getValue().execute().getKey()));
            } else {
                favoriteStatus = "";
            }

            if (UpdateFavorites.OperationKey.ADD.equals(operation)) {
                // moved switches the wording from "added to" to "moved to". Both forms take the
                // status label as their format argument.
                checkMessageId = moved ? R.string.common_action_favorite_statuses_moved_to : R.string.common_action_favorite_statuses_added_to;

                checkMessage = context.getString(checkMessageId, favoriteStatus);
            } else if (UpdateFavorites.OperationKey.DELETE.equals(operation)) {
                checkMessage = context.getString(R.string.common_action_favorite_statuses_removed_from, favoriteStatus);
            }

        } else if (UpdateFavorites.OperationKey.FLAG_AS_READ.equals(operation) || UpdateFavorites.OperationKey.FLAG_AS_UNREAD.equals(operation)) {
            // The read and unread confirmations take no format argument.
            checkMessageId = UpdateFavorites.OperationKey.FLAG_AS_READ.equals(operation) ? R.string.listings_confirm_flagged_as_read : R.string.listings_confirm_flagged_as_unread;

            checkMessage = context.getString(checkMessageId);
        }

        return checkMessage;
    }

    /**
     * Updates favorites (locally or server, depending on the client)
     *
     * @param activity        the activity
     * @param currentStatus         the current status
     * @param status         the status, if null then remove it
     * @param listingSummaries    the listingSummaries
     * @param prospectsContactId the contact id
     */
    public static void updateFavorite(final Activity activity, final List<ListingSummary> listingSummaries, final String prospectsContactId, final FavoriteStatusType currentStatus, final FavoriteStatusType status, OnFavoriteActionCallback onFavoriteActionCallback) {

        // An empty list makes this a no-op, and neither callback method is invoked.
        if (!DataUtil.isEmpty(listingSummaries)) {
            final var listingsId = new ArrayList<String>();
            final var listingsNumber = new ArrayList<String>();

            for (final ListingSummary listingSummary : listingSummaries) {
                listingsId.add(listingSummary.getId());
                listingsNumber.add(listingSummary.getMlsNumber());
            }

            // A null status means removal. Example: status null gives DELETE, and FAVORITE gives
            // ADD.
            final var operationKey = status != null ? UpdateFavorites.OperationKey.ADD : UpdateFavorites.OperationKey.DELETE;

            // On the server path the callback is invoked later from the response handlers, not
            // before this method returns.
            if (!isLocalFavorites()) {
                updateServerFavorites(activity, operationKey, listingSummaries, prospectsContactId, currentStatus, status, onFavoriteActionCallback);
            } else {
                // In local mode where SSO applies but no token exists, the caller first gets
                // onError and the SSO activity is then launched with the operation, status and
                // listings. No change is made here.
                if (FavoritesUtil.isSSOSupportedButNotAuthenticated("updateFavorites")) {
                    // Authenticate automatically
                    onFavoriteActionCallback.onError();
                    startSingleSignOnAuthentication(activity, operationKey, status, listingSummaries);
                } else {
                    // Local writes are not checked for failure, so every requested id is reported
                    // as updated.
                    final var successfullyUpdatedFavorites = new ArrayList<String>(listingsId);
                    if (UpdateFavorites.OperationKey.ADD.equals(operationKey)) {
                        logFavoriteEvents(listingSummaries, status);
                        // Deleting first means an add replaces whatever status these ids already
                        // had.
                        DatabaseHelper.getInstance().deleteFavorites(listingsId);
                        DatabaseHelper.getInstance().createFavorites(listingsId, status);

                        // Confirm add favorites
                        final String checkMessage = FavoritesUtil.getFavoriteOperationConfirmMessage(activity, UpdateFavorites.OperationKey.ADD, FavoriteStatusType.FAVORITE, prospectsContactId, false);
                        // The local confirmation always uses the FAVORITE label and the "added to"
                        // wording, whatever status was passed.
                        AppToast.makeText(activity, checkMessage, Toast.LENGTH_SHORT).show();
                    } else {
                        // Removal deletes the ids from the local database. The current status is
                        // not consulted.
                        DatabaseHelper.getInstance().deleteFavorites(listingsId);
                        final String checkMessage = FavoritesUtil.getFavoriteOperationConfirmMessage(activity, UpdateFavorites.OperationKey.DELETE, FavoriteStatusType.FAVORITE, prospectsContactId, false);
                        AppToast.makeText(activity, checkMessage, Toast.LENGTH_SHORT).show();
                    }

                    // On the local path the callback runs before this method returns.
                    onFavoriteActionCallback.onSuccess(successfullyUpdatedFavorites);
                }
            }
        }
    }

    /**
     * True when social login is available for the method but no prospects auth token is stored
     * yet.
     */
    private static boolean isSSOSupportedButNotAuthenticated(final String method) {

        final GetSocialLoginInfoInteractor getSocialLoginInfoInteractor = KoinJavaComponent.<GetSocialLoginInfoInteractor>inject(GetSocialLoginInfoInteractor.class).getValue();
        final SocialLoginInfo socialLoginInfo = getSocialLoginInfoInteractor.execute();

        return isSSOSupportedForMethod(method) && TextUtils.isEmpty(socialLoginInfo.getProspectsAuthToken());
    }


    /**
     * Updates the favorites on the server.
     *
     * @param pActivity                        the activity
     * @param pOperationOnFavorite             the operation to perform on the favorites
     * @param pListings                        the listings to work on these listings
     * @param pContactId                       the contact id (agent or client)
     * @param pCurrentFavoriteStatusType       the current favorites status type
     * @param pNewFavoriteStatusType           the new favorites status type
     * @param pOnFavoriteActionCallback        listener for the add to favorites process
     */
    private static void updateServerFavorites(final Activity pActivity, final UpdateFavorites.OperationKey pOperationOnFavorite, final List<ListingSummary> pListings, final String pContactId, final FavoriteStatusType pCurrentFavoriteStatusType, final FavoriteStatusType pNewFavoriteStatusType, OnFavoriteActionCallback pOnFavoriteActionCallback) {

        // Read flag, only set for the read/unread operations
        final Boolean favoritesRead = UpdateFavorites.OperationKey.FLAG_AS_READ.equals(pOperationOnFavorite) || UpdateFavorites.OperationKey.FLAG_AS_UNREAD.equals
                (pOperationOnFavorite) ? UpdateFavorites.OperationKey.FLAG_AS_READ.equals(pOperationOnFavorite) : null;

        // The same id list is captured by the response handler below to work out which updates
        // succeeded.
        final ArrayList<String> listingsId = new ArrayList<>();
        for (final ListingSummary listing : pListings) {
            listingsId.add(listing.getId());
        }

        final Map<FavoriteStatusType, List<String>> listings = new HashMap<>();
        // For DELETE the new status is null, so the id list is stored under a null key, which
        // HashMap permits. Example: contact "c1", FAVORITE, listings A and B gives {"c1":
        // {FAVORITE: [A, B]}}.
        listings.put(pNewFavoriteStatusType, listingsId);

        final Map<String, Map<FavoriteStatusType, List<String>>> favorites = new HashMap<>();
        favorites.put(pContactId, listings);

        // The read flag is true for FLAG_AS_READ, false for FLAG_AS_UNREAD, and null for ADD and
        // DELETE.
        final Map<String, Object> params = UpdateFavorites.prepareExtensionMap(pOperationOnFavorite, favorites, favoritesRead);
        // When no params are built, no request is queued and the callback is never invoked.
        if (params != null) {

            GetCurrentApplicationConfigInteractor getCurrentApplicationConfigInteractor = KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue();

            // Free apps with complete public login info also send the public client contact id.
            if (getCurrentApplicationConfigInteractor.execute().isFree() && SettingsHelper.hasCompletePublicLoginInfos()) {
                params.put(UpdateFavorites.RequestKey.ELEMENT_CONTACT_ID.getKey(), SettingsHelper.getPublicClientContactId());
            }

            final GetRequest request = new UpdateFavorites(pActivity, params, new UpdateFavorites.Response() {
                @Override
                public boolean onResponseWithError(final GetRequest pRequest, final int pResponseCode, final String pError, final String pMessage) {
                    // The callback may be null here and is checked before use.
                    if (pOnFavoriteActionCallback != null) {
                        pOnFavoriteActionCallback.onError();
                    }
                    return super.onResponseWithError(pRequest, pResponseCode, pError, pMessage);
                }

                @Override
                public void onResponse(final GetRequest pRequest, final List<String> pFavoritesIds) {
                    // Ids returned by the server are removed from the requested ones
                    final List<String> successfullyUpdatedFavorites = new ArrayList<>(listingsId); // All requested ids
                    // Example: requested [A, B, C] with [B] returned gives [A, C]. removeAll drops
                    // every occurrence of a returned id.
                    successfullyUpdatedFavorites.removeAll(pFavoritesIds); // Only the ids not returned by the server remain

                    if (UpdateFavorites.OperationKey.ADD.equals(pOperationOnFavorite) || UpdateFavorites.OperationKey.DELETE.equals(pOperationOnFavorite)) {

                        // Event tracking
                        if (UpdateFavorites.OperationKey.ADD.equals(pOperationOnFavorite)) {
                            logFavoriteEvents(pListings, pNewFavoriteStatusType);
                        }

                        // Confirm add favorites
                        final boolean moved = pCurrentFavoriteStatusType != null && pNewFavoriteStatusType != null && !pCurrentFavoriteStatusType.equals(pNewFavoriteStatusType);
                        // The new status supplies the label, or the current status for deletes
                        // where the new one is null. moved is true only when both statuses are set
                        // and differ.
                        final String checkMessage = FavoritesUtil.getFavoriteOperationConfirmMessage(pActivity, pOperationOnFavorite, pNewFavoriteStatusType != null ? pNewFavoriteStatusType : pCurrentFavoriteStatusType, pContactId, moved);
                        AppToast.makeText(pActivity, checkMessage, Toast.LENGTH_SHORT).show();

                        // Mirror the change in the local database
                        GetCurrentApplicationConfigInteractor getCurrentApplicationConfigInteractor = KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue();

                        // The local mirror is updated only for free apps without SSO for
                        // "updateFavorites". All requested ids are deleted, and only the
                        // successful ones are recreated with the new status. A delete recreates
                        // none.
                        if (getCurrentApplicationConfigInteractor.execute().isFree() && !isSSOSupportedForMethod("updateFavorites")) {
                            DatabaseHelper.getInstance().deleteFavorites(listingsId);
                            if (pNewFavoriteStatusType != null) {
                                DatabaseHelper.getInstance().createFavorites(successfullyUpdatedFavorites, pNewFavoriteStatusType);
                            }
                        }
                    }

                    // Read and unread operations skip the toast and the database block above but
                    // still report success here.
                    if (pOnFavoriteActionCallback != null) {
                        pOnFavoriteActionCallback.onSuccess(successfullyUpdatedFavorites);
                    }
                }

            });
            NetworkRequestHelper.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Looks the interactor up again on every call, so the answer follows the current social login
     * configuration.
     */
    private static boolean isSSOSupportedForMethod(String method) {

        IsSocialLoginAvailableInteractor isSocialLoginAvailableInteractor = KoinJavaComponent.<IsSocialLoginAvailableInteractor>inject(IsSocialLoginAvailableInteractor.class).getValue();

        return isSocialLoginAvailableInteractor.execute(method);
    }

    /**
     * Starts the single sign-on authentication
     *
     * @param activity        the activity
     * @param operation       the operation type
     * @param favoriteStatus the favorite status type
     * @param listings     the listings summary
     */
    private static void startSingleSignOnAuthentication(final Activity activity, final UpdateFavorites.OperationKey operation, final FavoriteStatusType favoriteStatus, final List<ListingSummary> listings) {

        // FROM_SETTINGS is false because this launch comes from a favorites action. The operation
        // and status travel as extras.
        final Intent intent = new Intent(activity, SingleSingOnActivity.class);
        intent.putExtra(SingleSingOnActivity.IntentKey.FROM_SETTINGS.getKey(), false);
        intent.putExtra(SingleSingOnActivity.IntentKey.FAVORITE_OPERATION.getKey(), operation);
        intent.putExtra(SingleSingOnActivity.IntentKey.FAVORITE_STATUS.getKey(), favoriteStatus);

        // Set data for next activity (SSO activity).
        EnterActivityDataHolder.INSTANCE.setData(listings);
        // The listings are placed in the EnterActivityDataHolder singleton just before launch so
        // the SSO activity can pick them up. The result returns with
        // REQUEST_CODE_SSO_AUTHENTIFICATION.
        activity.startActivityForResult(intent, REQUEST_CODE_SSO_AUTHENTIFICATION);
    }

    /**
     * Log favorite tracking events. <p>
     *
     * @param listings     the listings summaries
     * @param favoriteStatus the favorite status type
     */
    private static void logFavoriteEvents(final List<ListingSummary> listings, final FavoriteStatusType favoriteStatus) {

        // Builds one tracking event per listing, in list order.
        final ArrayList<ListingTrackerEvent> trackingEvents = new ArrayList<>();
        for (ListingSummary listingSummary : listings) {
            trackingEvents.add(listingSummary.buildTrackingEvent());
        }

        // Called only on ADD paths, so removals are never reported to the tracker.
        DefaultApp.getTrackerController().onListingsAddedToFavorite(trackingEvents, favoriteStatus);
    }

    /**
     * onSuccess receives the ids that were actually applied. onError carries no details.
     */
    public interface OnFavoriteActionCallback {
        void onSuccess(List<String> favoriteIdsModified);

        void onError();
    }

    /**
     * Called only after the sent flag has been stored as true.
     */
    public interface ExportLocalFavoritesToServerCallback {
        /**
         * Called when favorites are exported to Prospects server
         */
        void onFavoritesExported();
    }

}
