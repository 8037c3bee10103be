/*
 * Holds one note attached to a contact or a listing, built directly or from a remote key/value map
 * whose keys come from DataKey. Each constructor asks the Koin-injected configuration interactor
 * whether the running app is a consumer app and stores the inverse as isAgentApplication.
 * doesAuthorIsMe then compares authorId against the Author key that matches that flag. The map
 * constructor is the only one that reads the read status; the others leave it false.
 */
package com.alsavia.data;

import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

/**
 * Data model for notes
 */
public class Note implements Serializable {
    /**
     * Fixed so that serialized notes stay readable; changing it makes earlier serialized instances
     * fail with InvalidClassException.
     */
    private static final long serialVersionUID = 201502041L;
    public static final int LOOKUP_TYPE_FULL = 3;
    private Long id;
    private String description;
    private String contactId;
    private String listingId;
    private Date lastModified;
    private String author;
    private String authorId;
    private boolean isReadStatus = false;
    /**
     * Set once per constructor from the app configuration and never changed afterwards;
     * doesAuthorIsMe depends on it.
     */
    private boolean isAgentApplication;

    /**
     * Resolved on the first getValue call, which every constructor makes, so a Koin context must
     * already be running whenever a Note is created.
     */
    private Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor =
            KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class);


    /**
     * The keys here are what doesAuthorIsMe compares authorId against, ignoring case.
     */
    public enum Author {
        BROKER("BR"), CLIENT("CL");

        private final String key;

        private Author(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Map keys read by the map constructor; note that the read flag is stored under "status", not
     * under its field name.
     */
    public enum DataKey {
        ID("id"), DATE("date"), AUTHOR("author"), AUTHOR_ID("authorId"), NOTE("note"), CONTACT_ID("contactId"), LISTING_ID("listingId"),
        IS_READ_STATUS("status");
        private final String key;

        private DataKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum  Type {
        SHARED_NOTES, INBOX_NOTES
    }

    /**
     * Default constructor
     */
    public Note() {
        // lastModified has no setter, so this creation time stays unless a constructor supplies
        // another value.
        this.lastModified = new Date();
        this.isAgentApplication = !getCurrentApplicationConfigInteractor.getValue().execute().isConsumer();
    }

    /**
     * Constructor with parameters
     *
     * @param id           The note Id
     * @param description  The note content
     * @param lastModified The date of last modification
     * @param author       The note author's name
     * @param authorId     The note author's ID
     * @param contactId    The contact ID linked to the note
     * @param listingId    The listing ID linked to the note
     */
    public Note(Long id, String description, Date lastModified, String author, String authorId, String contactId, String listingId) {
        this.id = id;
        this.lastModified = lastModified;
        this.description = description;
        this.author = author;
        this.authorId = authorId;
        this.contactId = contactId;
        this.listingId = listingId;
        this.isAgentApplication = !getCurrentApplicationConfigInteractor.getValue().execute().isConsumer();
    }

    public Note(Object fromHash) {
        // Unchecked cast: a non-Map argument throws ClassCastException here, while null passes the
        // cast and fails only when the map is read.
        Map<String, Object> noteHash = (Map<String, Object>) fromHash;
        this.id = RemoteServiceUtil.getKeyValueAsLong(DataKey.ID.getKey(), noteHash);
        this.author = RemoteServiceUtil.getKeyValueAsString(DataKey.AUTHOR.getKey(), noteHash);
        this.contactId = RemoteServiceUtil.getKeyValueAsString(DataKey.CONTACT_ID.getKey(), noteHash);
        this.listingId = RemoteServiceUtil.getKeyValueAsString(DataKey.LISTING_ID.getKey(), noteHash);
        this.authorId = RemoteServiceUtil.getKeyValueAsString(DataKey.AUTHOR_ID.getKey(), noteHash);
        this.lastModified = RemoteServiceUtil.getKeyValueAsDateTime(DataKey.DATE.getKey(), noteHash);
        this.description = RemoteServiceUtil.getKeyValueAsString(DataKey.NOTE.getKey(), noteHash);
        this.isAgentApplication = !getCurrentApplicationConfigInteractor.getValue().execute().isConsumer();
        this.isReadStatus = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.IS_READ_STATUS.getKey(), noteHash, Boolean.FALSE);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getListingId() {
        return listingId;
    }

    public void setListingId(String listingId) {
        this.listingId = listingId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public boolean isReadStatus() {
        return isReadStatus;
    }

    public void setReadStatus(boolean readStatus) {
        isReadStatus = readStatus;
    }

    /**
     * Returns true when authorId is null, which is the case for notes made with the no-argument
     * constructor, since authorId has no setter. Otherwise an agent app matches "BR" and a
     * consumer app matches "CL", ignoring case. For example, authorId "br" gives true in an agent
     * app and false in a consumer app.
     */
    public boolean doesAuthorIsMe() {
        return authorId == null ||
                ((isAgentApplication && Author.BROKER.getKey().equalsIgnoreCase(authorId)) ||
                        (!isAgentApplication && Author.CLIENT.getKey().equalsIgnoreCase(authorId)));
    }
}
