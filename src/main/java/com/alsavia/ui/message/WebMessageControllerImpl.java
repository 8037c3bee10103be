/*
 * Keeps a locally stored list of web messages in step with a remote service and publishes the
 * recent ones to observers. refreshWebMessagesIfNeeded checks the last sync date kept by
 * SettingsHelper. When an hour or more has passed, or no date is stored, it cancels any pending
 * request and queues a new GetMessages request whose success handler merges the result into the
 * database before publishing. Otherwise it publishes straight from the database. Publishing reads
 * messages back with a 12-hour lower date bound and posts them to a SingleLiveEvent exposed as
 * LiveData, skipping empty results; mGetMessages holds the queued request so a later refresh can
 * cancel it.
 */
package com.alsavia.ui.message;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.alsavia.data.WebMessage;
import com.alsavia.database.DatabaseHelper;
import com.alsavia.network.GetMessages;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.SingleLiveEvent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WebMessageControllerImpl implements WebMessageController {

    /**
     * One hour in milliseconds, 60 × 60 × 1000 = 3,600,000: the minimum gap between two calls to
     * the message service.
     */
    private static final long SYNC_INTERVAL_TIME = 60 * 60 * 1000;
    /**
     * Twelve hours in milliseconds (43,200,000), subtracted from now to get the lower date bound
     * passed to the database read for display.
     */
    private static final long VIEW_INTERVAL_TIME = 12 * 60 * 60 * 1000;

    /**
     * postValue is used on it, which Android allows from any thread, so the list can be fed from
     * the network response as well as from the caller.
     */
    private SingleLiveEvent<List<WebMessage>> mWebMessageList = new SingleLiveEvent<>();
    /**
     * The request most recently queued, kept so cancelWebRequest can cancel it before a new one
     * starts; null when none is pending.
     */
    private GetMessages mGetMessages;


    @Override
    public LiveData<List<WebMessage>> getMessageList() {
        return mWebMessageList;
    }

    @Override
    public void refreshWebMessagesIfNeeded() {
        if (mustDoServiceSync()) {
            // Cancelling first means only the newest request's response is acted on, since
            // onResponse ignores canceled requests.
            cancelWebRequest();
            mGetMessages = new GetMessages(new GetMessages.Response() {
                @Override
                public boolean onResponseWithError(GetRequest request, int error, String errorMessage, String unknownErrorMessage) {
                    // The sync date is saved even on error, so a failing service is retried only
                    // after another hour rather than on every refresh; nothing is published on
                    // this path.
                    SettingsHelper.saveWebMessageLastSyncDate(new Date());
                    return true;
                }

                @Override
                public void onResponse(GetRequest request, ArrayList<WebMessage> listWebMessage) {
                    // A response to a request canceled by a newer refresh is dropped without
                    // touching the database or the sync date.
                    if (!request.isCanceled()) {
                        syncWithLocalWebMessages(listWebMessage);
                        SettingsHelper.saveWebMessageLastSyncDate(new Date());
                        // Publishing reads back from the database after the merge, so observers
                        // get the stored, date-filtered state rather than the raw response.
                        showMessagesListIfNeeded();
                    }
                }
            });
            NetworkRequestHelper.getInstance().addToRequestQueue(mGetMessages);
        } else {
            showMessagesListIfNeeded();
        }
    }

    private void showMessagesListIfNeeded() {
        ArrayList<WebMessage> listWebMessageToShowFromDb = getMessageListToShowFromDb();
        // An empty result posts nothing, so observers keep whatever they last received.
        if (listWebMessageToShowFromDb.size() > 0) {
            mWebMessageList.postValue(listWebMessageToShowFromDb);
        }
    }

    /**
     * Regarde depuis quand on a sync les WebMessage pour décider si doit faire un call au web service des messages
     *
     * @return true si on doit refaire un call au service.
     */
    private boolean mustDoServiceSync() {
        boolean mustSync = true;
        Date dateLastSync = SettingsHelper.getWebMessageLastSyncDate();
        if (dateLastSync != null) {
            // Example: a sync 59 minutes ago gives 3,540,000 < 3,600,000, so no call; at exactly
            // 60 minutes the >= triggers one. A stored date in the future gives a negative
            // interval and no call.
            long longInterval = new Date().getTime() - dateLastSync.getTime();
            mustSync = (longInterval >= SYNC_INTERVAL_TIME);
        }
        return mustSync;
    }

    /**
     * @return Liste des messages web à afficher depuis la base, 12H max.
     */
    private ArrayList<WebMessage> getMessageListToShowFromDb() {
        // Now minus 12 hours; passed with false to getAllWebMessage, whereas the merge reads with
        // true and no date.
        Date dateMinimale = new Date(new Date().getTime() - VIEW_INTERVAL_TIME);

        ArrayList<WebMessage> listWebMessageToShow = new ArrayList<>();
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        // Without a database helper an empty list is returned, which showMessagesListIfNeeded
        // treats as nothing to show.
        if (databaseHelper != null) {
            listWebMessageToShow = databaseHelper.getAllWebMessage(false, dateMinimale);
        }
        return listWebMessageToShow;
    }

    /**
     * Merges the remote list into the table by id: local messages matching a remote id are updated
     * from it, local ones with no match are deleted, and remote ones not yet stored are created.
     * Example: local ids {1, 2} and remote {2, 3} update 2, delete 1 and create 3.
     */
    private void syncWithLocalWebMessages(ArrayList<WebMessage> listWebMessage) {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance();
        if (databaseHelper != null) {
            // An empty remote list clears the whole table instead of running the merge.
            if (listWebMessage.size() > 0) {
                ArrayList<WebMessage> listWebMessageFromDb = databaseHelper.getAllWebMessage(true, null);

                ArrayList<Long> listLocalWebMessageId = new ArrayList<>();
                for (WebMessage localWebMessage : listWebMessageFromDb) {
                    boolean localWebMessageNotFoundInRemoteList = true;
                    // Every local id is recorded, including ones about to be deleted, so the
                    // insert pass below creates only messages that were not already in the table.
                    listLocalWebMessageId.add(localWebMessage.getId());
                    for (WebMessage remoteWebMessage : listWebMessage) {
                        if (localWebMessage.getId() == remoteWebMessage.getId()) {
                            // met à jour le message
                            localWebMessage.updateLocalWebMessage(remoteWebMessage);
                            databaseHelper.updateWebMessage(localWebMessage);
                            localWebMessageNotFoundInRemoteList = false;
                        }
                    }

                    if (localWebMessageNotFoundInRemoteList) { // le message n'est plus dans la liste du serveur
                        // donc on le supprime de la table.
                        databaseHelper.deleteWebMessage(localWebMessage.getId());
                    }
                }
                for (WebMessage remoteWebMessage : listWebMessage) {
                    if (!listLocalWebMessageId.contains(remoteWebMessage.getId())) { // si on a pas le message en
                        // db alors on le sauve.
                        databaseHelper.createWebMessage(remoteWebMessage);
                    }
                }
            } else {
                // Liste vide, on supprime la table des message web
                databaseHelper.deleteAllWebMessages();
            }
        }
    }

    /**
     * Static helper that opens WebMessageActivity with the given list stored as an extra under the
     * WEB_MESSAGES_LIST key; it does not read or change the controller's fields.
     */
    public static void showWebMessagesPopup(Context context, ArrayList<WebMessage> webMessageList) {
        Intent intent = new Intent(context, WebMessageActivity.class);
        intent.putExtra(WebMessageActivity.IntentKey.WEB_MESSAGES_LIST.getKey(), webMessageList);
        context.startActivity(intent);
    }

    private void cancelWebRequest() {
        if (mGetMessages != null) {
            mGetMessages.cancel();
            // Reset to null so a second call does nothing.
            mGetMessages = null;
        }
    }

}
