/*
 * Parses one conversation entry from a remote map into final fields set only in the constructor;
 * the class has no setters. A null unread count becomes 0, so the getter can return a primitive.
 */
package com.alsavia.data;

import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

/**
 * The notes exchanged with one contact, as listed by getConversations: the contact, its name, the
 * last note, its date and the count of unread notes.
 */
public class Conversation implements Serializable {
    /**
     * Fixed stream version for stored conversations.
     */
    private static final long serialVersionUID = 201811029L;

    private final String contactId;
    private final String conversationName;
    private final String lastNote;
    private final Date lastNoteDate;
    private final int unreadCount;

    /**
     * Keys read from the conversation map.
     */
    public enum DataKey {
        CONTACT_ID("contactId"),
        NAME("name"),
        LAST_NOTE("lastNote"),
        DATE("date"),
        UNREAD("unread");

        private final String key;

        DataKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * content must be a Map<String, Object>; any other type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public Conversation(Object content) {
        Map<String, Object> map = (Map<String, Object>) content;
        contactId = RemoteServiceUtil.getKeyValueAsString(DataKey.CONTACT_ID.getKey(), map);
        conversationName = RemoteServiceUtil.getKeyValueAsString(DataKey.NAME.getKey(), map);
        lastNote = RemoteServiceUtil.getKeyValueAsString(DataKey.LAST_NOTE.getKey(), map);
        lastNoteDate = RemoteServiceUtil.getKeyValueAsDateTime(DataKey.DATE.getKey(), map);
        Integer unread = RemoteServiceUtil.getKeyValueAsInteger(DataKey.UNREAD.getKey(), map);
        // A null count is stored as 0, for example when the value is absent.
        unreadCount = unread != null ? unread : 0;
    }

    public String getContactId() {
        return contactId;
    }

    public String getConversationName() {
        return conversationName;
    }

    public String getLastNote() {
        return lastNote;
    }

    public Date getLastNoteDate() {
        return lastNoteDate;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
