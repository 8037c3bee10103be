/*
 * Builds a lead from a response map, turns it back into a JSON object for sending, and keeps it
 * across Java serialization. The map constructor reads each field under its DataKey wire name
 * through RemoteServiceUtil, derives sourceType from sourceType or source, and keeps only the
 * first address. toJSON writes a narrower set of fields back under the same names, so status and
 * the three dates are read but never sent. The transient phones and address travel through the
 * private writeObject/readObject pair, which must write and read in the same order.
 */
package com.alsavia.data;

import android.text.TextUtils;

import com.quanelor.data.common.address.Address;
import com.quanelor.data.common.phone.PhoneNumber;
import com.quanelor.data_old.lead.LeadStatus;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.common.mapper.AddressRemoteEntityMapper;
import com.quanelor.remotedatasource_old.common.mapper.PhoneNumberRemoteEntityMapper;
import com.quanelor.remotedatasource_old.lead.LeadStatusRemoteEntityMapper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A lead read from getLeads and sent by addLead. The address and phones are Kotlin types that are
 * not java.io.Serializable, so writeObject/readObject carry them as plain values.
 */
public class Lead extends Profile {
    /**
     * Stream version for Java serialization; changing it makes previously written leads fail to
     * read.
     */
    private static final long serialVersionUID = 201811023L;

    private String contactId;
    private String listingId;
    private String email;
    private String language;
    /**
     * Transient, so the default stream skips it and writeObject carries it; getPhones hands out
     * this list itself, so callers share it with the lead.
     */
    private transient List<PhoneNumber> phones = new ArrayList<>();
    private transient Address address;
    private String source;
    /**
     * OTHER by default and in place of any unknown key; toJSON never writes OTHER.
     */
    private SourceType sourceType = SourceType.OTHER;
    private String message;
    private LeadStatus status;
    private Date createdDate;
    private Date acceptedDate;
    private List<Date> rejectedDates = new ArrayList<>();

    /**
     * Wire names of the response and request fields; short keys such as fn, ln and em differ from
     * the constant names, so reads and writes go through getKey.
     */
    public enum DataKey {
        ID("id"),
        FIRST_NAME("fn"),
        LAST_NAME("ln"),
        EMAIL("em"),
        LANGUAGE("loc"),
        PHONES("phones"),
        ADDRESS("address"),
        CONTACT_ID("contactId"),
        LISTING_ID("listingId"),
        SOURCE("source"),
        SOURCE_TYPE("sourceType"),
        MESSAGE("message"),
        STATUS("status"),
        CREATED_DATE("date"),
        ACCEPTED_DATE("acceptedDate"),
        REJECTED_DATES("rejectedDates");

        private final String key;

        DataKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Where the lead came from. Unknown keys give OTHER.
     */
    public enum SourceType {
        MOBILE_APPLICATION("app"),
        WEBSITE("web"),
        OTHER("");

        private final String key;

        SourceType(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }

        /**
         * Compares keys exactly and case-sensitively: "app" gives MOBILE_APPLICATION and "web"
         * gives WEBSITE, while "App", null or "" end as OTHER.
         */
        public static SourceType fromKey(String key) {
            for (SourceType sourceType : values()) {
                if (sourceType.key.equals(key)) {
                    return sourceType;
                }
            }
            return OTHER;
        }
    }

    /**
     * Leaves every field unset except sourceType, which starts as OTHER, and phones and
     * rejectedDates, which start as empty lists.
     */
    public Lead() {
    }

    /**
     * content must be a Map<String, Object>; any other type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public Lead(Object content) {
        Map<String, Object> map = (Map<String, Object>) content;
        setId(RemoteServiceUtil.getKeyValueAsString(DataKey.ID.getKey(), map));
        setFirstName(RemoteServiceUtil.getKeyValueAsString(DataKey.FIRST_NAME.getKey(), map));
        setLastName(RemoteServiceUtil.getKeyValueAsString(DataKey.LAST_NAME.getKey(), map));
        contactId = RemoteServiceUtil.getKeyValueAsString(DataKey.CONTACT_ID.getKey(), map);
        listingId = RemoteServiceUtil.getKeyValueAsString(DataKey.LISTING_ID.getKey(), map);
        email = RemoteServiceUtil.getKeyValueAsString(DataKey.EMAIL.getKey(), map);
        language = RemoteServiceUtil.getKeyValueAsString(DataKey.LANGUAGE.getKey(), map);
        phones = RemoteServiceUtil.getKeyValueAsPhonesList(DataKey.PHONES.getKey(), map);
        // Only the first address read is kept; an empty list leaves address null, which toJSON
        // then skips.
        List<Address> addresses = Contact.readAddresses(DataKey.ADDRESS.getKey(), map);
        address = addresses.isEmpty() ? null : addresses.get(0);
        source = RemoteServiceUtil.getKeyValueAsString(DataKey.SOURCE.getKey(), map);
        // Without an explicit type, the source key decides it.
        String sourceTypeKey = RemoteServiceUtil.getKeyValueAsString(DataKey.SOURCE_TYPE.getKey(), map, source);
        sourceType = SourceType.fromKey(sourceTypeKey);
        message = RemoteServiceUtil.getKeyValueAsString(DataKey.MESSAGE.getKey(), map);
        String statusKey = RemoteServiceUtil.getKeyValueAsString(DataKey.STATUS.getKey(), map);
        // A missing status stays null instead of being handed to the mapper.
        status = statusKey != null ? new LeadStatusRemoteEntityMapper().toEntity(statusKey) : null;
        createdDate = RemoteServiceUtil.getKeyValueAsDateTime(DataKey.CREATED_DATE.getKey(), map);
        acceptedDate = RemoteServiceUtil.getKeyValueAsDateTime(DataKey.ACCEPTED_DATE.getKey(), map);
        // A date is kept only when parseDateTime returns non-null, so three strings with one that
        // yields null give two dates, in their original order.
        rejectedDates = new ArrayList<>();
        for (String rejectedDate : RemoteServiceUtil.getKeyValueAsStringsList(DataKey.REJECTED_DATES.getKey(), map)) {
            Date date = RemoteServiceUtil.parseDateTime(rejectedDate);
            if (date != null) {
                rejectedDates.add(date);
            }
        }
    }

    /**
     * Builds the lead sent by addLead. The contact id is left out when excludeContact is true;
     * empty values are not written.
     */
    public JSONObject toJSON(boolean excludeContact) throws JSONException {
        // With Android's org.json, put with a null value removes the name, so a null email,
        // language, listing id, source or message leaves no key, while an empty string is still
        // written.
        JSONObject json = new JSONObject();
        // An empty or null id leaves the key out.
        if (!TextUtils.isEmpty(getId())) {
            json.put(DataKey.ID.getKey(), getId());
        }
        json.put(DataKey.FIRST_NAME.getKey(), getFirstName());
        json.put(DataKey.LAST_NAME.getKey(), getLastName());
        json.put(DataKey.EMAIL.getKey(), email);
        json.put(DataKey.LANGUAGE.getKey(), language);
        // The contact id is written only when excludeContact is false and the value is non-empty;
        // either condition failing drops it.
        if (!excludeContact && !TextUtils.isEmpty(contactId)) {
            json.put(DataKey.CONTACT_ID.getKey(), contactId);
        }
        json.put(DataKey.LISTING_ID.getKey(), listingId);
        // The phones key is always written, as an empty array when phones is null or every phone
        // is empty.
        JSONArray phonesArray = new JSONArray();
        if (phones != null) {
            PhoneNumberRemoteEntityMapper phoneMapper = new PhoneNumberRemoteEntityMapper();
            for (PhoneNumber phone : phones) {
                if (!phone.isEmpty()) {
                    phonesArray.put(phoneMapper.toJson(phone, false));
                }
            }
        }
        json.put(DataKey.PHONES.getKey(), phonesArray);
        if (address != null && !address.isEmpty()) {
            json.put(DataKey.ADDRESS.getKey(), new AddressRemoteEntityMapper().toJson(address));
        }
        json.put(DataKey.SOURCE.getKey(), source);
        // Only MOBILE_APPLICATION and WEBSITE are written, as app or web; null and OTHER leave
        // sourceType out.
        if (sourceType != null && sourceType != SourceType.OTHER) {
            json.put(DataKey.SOURCE_TYPE.getKey(), sourceType.getKey());
        }
        json.put(DataKey.MESSAGE.getKey(), message);
        return json;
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

    public String getEmail() {
        return email;
    }

    public String getLanguage() {
        return language;
    }

    public List<PhoneNumber> getPhones() {
        return phones;
    }

    public Address getAddress() {
        return address;
    }

    public String getSource() {
        return source;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public String getMessage() {
        return message;
    }

    public LeadStatus getStatus() {
        return status;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public Date getAcceptedDate() {
        return acceptedDate;
    }

    public List<Date> getRejectedDates() {
        return rejectedDates;
    }

    /**
     * Writes the non-transient fields, then phones, then address; readObject must read back in
     * exactly this order or the stream is misread.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        Contact.writePhones(out, phones);
        Contact.writeAddress(out, address);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Restores the transient fields from the values appended by writeObject, phones first,
        // then address.
        phones = Contact.readPhones(in);
        address = Contact.readAddress(in);
    }
}
