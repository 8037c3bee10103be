package com.alsavia.data;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;

import java.io.Serializable;
import java.util.Map;

/**
 * Data model for private notes.
 */
public class PrivateNote implements Serializable {
    /**
     * Changing this value makes previously serialized PrivateNote instances fail to deserialize.
     */
    private static final long serialVersionUID = 201805121L;
    private String mId;
    private Types mType;
    private String mNoteId;
    private String mNote;
    private String mCreatorInitials;
    private String mModificationDateTimeString;
    /**
     * Defaults to true, matching the fallback used when the "im" flag is missing from a hash.
     */
    private boolean mIsMyNote = true;

    /**
     * Default constructor
     *
     * @param id   The ID of the contact / listing
     * @param type The type of object to which the private note is attached
     */
    public PrivateNote(String id, Types type) {
        mId = id;
        mType = type;
    }

    /**
     * This constructor always attaches the note to a listing.
     */
    public PrivateNote(String noteId, String note, String id) {
        mNoteId = noteId;
        mNote = note;
        mId = id;
        mType = Types.LISTING;
    }

    /**
     * Constructor with parameters
     *
     * @param hash The hash from which the object will be un-serialized
     * @param id   The ID of the contact / listing
     * @param type The type of object to which the private note is attached
     */
    public PrivateNote(Object hash, String id, Types type) {
        // Sets the parent id and type first; the remaining fields are then filled from the hash.
        this(id, type);

        // hash must be a Map<String, Object>; any other type throws ClassCastException.
        Map<String, Object> privateNoteHash = (Map<String, Object>) hash;
        mId = id;
        mType = type;
        mNoteId = RemoteServiceUtil.getKeyValueAsString(DataKey.ID.getKey(), privateNoteHash);
        mNote = RemoteServiceUtil.getKeyValueAsString(DataKey.TEXT.getKey(), privateNoteHash);
        mCreatorInitials = RemoteServiceUtil.getKeyValueAsString(DataKey.CREATOR_INITIALS.getKey(), privateNoteHash);
        mModificationDateTimeString = RemoteServiceUtil.getKeyValueAsString(DataKey.MODIFICATION_DATE.getKey(), privateNoteHash);
        // If "im" is absent, the note is treated as the current user's.
        mIsMyNote = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.IS_MY_NOTE.getKey(), privateNoteHash, Boolean.valueOf(true));
    }

    /**
     * Get the note's parent object ID
     *
     * @return the ID of the contact / listing
     */
    public String getId() {
        return mId;
    }

    /**
     * Set the note's parent ID
     *
     * @param id the ID of the contact / listing
     */
    public void setId(String id) {
        this.mId = id;
    }

    public Types getType() {
        return mType;
    }

    public void setType(Types type) {
        this.mType = type;
    }

    public String getNoteId() {
        return mNoteId;
    }

    public void setNoteId(String noteId) {
        this.mNoteId = noteId;
    }

    public String getNote() {
        return mNote;
    }

    public void setNote(String note) {
        this.mNote = note;
    }

    /**
     * The creation date is not stored; this method does nothing.
     *
     * @param creationDateTimeString the creation date and time
     */
    public void setCreationDateTimeString(String creationDateTimeString) {
    }

    public String getCreatorInitials() {
        return mCreatorInitials;
    }

    public String getModificationDateTimeString() {
        return mModificationDateTimeString;
    }

    public void setModificationDateTimeString(String modificationDate) {
        this.mModificationDateTimeString = modificationDate;
    }

    public boolean getIsMyNote() {
        return mIsMyNote;
    }

    public void setIsMyNote(
            boolean isMyNote) {
        this.mIsMyNote = isMyNote;
    }

    public enum DataKey {
        /**
         * TYPE and TEXT share the key "t", so a lookup by either one reads the same map entry.
         */
        TYPE("t"), NOTES("n"), ID("id"), CREATOR_NAME("cn"), CREATOR_INITIALS("ci"), CREATION_DATE("cd"), MODIFIER_NAME("mn"), MODIFICATION_DATE("md"), TEXT("t"), IS_EDITABLE("ie"),
        IS_MY_NOTE("im");

        private final String key;

        private DataKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    public enum Types {
        CONTACT("c"), LISTING("l");

        public final String key;

        Types(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        /**
         * Matching is exact and case-sensitive. A null or unknown key returns null, so callers
         * must handle null.
         */
        public static Types fromKey(
                String key) {
            Types[] types = values();
            for (Types t : types) {
                if (t.getKey().equals(key))
                    return t;
            }
            return null;
        }
    }
}
