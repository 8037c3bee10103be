/*
 * Models a contact with lists of emails, phones, addresses, important dates and keywords. The
 * Object constructor fills it from a remote map, and toJSON turns it back into JSON; the id and
 * names come from Profile through its setters and getters. The server's readOnlyFields list is
 * read first, because each email's editable flag is derived from it. The transient Kotlin-typed
 * fields are written by writeObject after the default fields and read back by readObject in the
 * same order: emails, phones, addresses, then follow-up type. A count of -1 marks a null list so
 * that it stays distinct from an empty one, and each write helper must change together with its
 * read helper.
 */
package com.alsavia.data;

import android.text.TextUtils;

import com.quanelor.data.BinaryValue;
import com.quanelor.data.common.EmailAddress;
import com.quanelor.data.common.address.Address;
import com.quanelor.data.common.phone.PhoneNumber;
import com.quanelor.data.common.phone.PhoneType;
import com.quanelor.data.user.FollowUpType;
import com.quanelor.data_old.importantdate.ImportantDate;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource_old.common.mapper.AddressRemoteEntityMapper;
import com.quanelor.remotedatasource_old.common.mapper.PhoneNumberRemoteEntityMapper;
import com.quanelor.remotedatasource_old.contact.ImportantDateMapper;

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
 * An agent's contact, read from and written to the contacts requests (getContacts, addContacts,
 * updateContacts). Phones, emails, addresses and the follow-up type are Kotlin types that are not
 * java.io.Serializable, so writeObject/readObject carry them as plain values.
 */
public class Contact extends Profile {
    /**
     * Stream version; changing it, or the order of the manual writes, breaks reading stored
     * contacts.
     */
    private static final long serialVersionUID = 201811022L;

    private String agentId;
    /**
     * Transient fields are skipped by default serialization; writeObject and readObject carry them
     * by hand, and a list written as null (count -1) is left unset on reading.
     */
    private transient List<EmailAddress> emails = new ArrayList<>();
    private transient List<PhoneNumber> phones = new ArrayList<>();
    private transient List<Address> addresses = new ArrayList<>();
    /**
     * Also transient; it is written as an id and label pair, or null.
     */
    private transient FollowUpType followUpType;
    private List<String> keywords = new ArrayList<>();
    private String gender;
    private String language;
    private String professionalTitle;
    private String company;
    /**
     * Boxed: null means there is no value, and toJSON then leaves the key out.
     */
    private Boolean syncWithExternalSystem;
    private List<ImportantDate> importantDates = new ArrayList<>();
    private String publicAppUrl;
    private Date publicAppDateLastUse;
    /**
     * DataKey keys that the server marks read-only; isReadOnlyField looks them up.
     */
    private List<String> readOnlyFields = new ArrayList<>();

    /**
     * Keys of the contact map; the same keys name the read-only fields.
     */
    public enum DataKey {
        ID("id"),
        AGENT_ID("agentId"),
        FIRST_NAME("fn"),
        LAST_NAME("ln"),
        EMAILS("em"),
        PHONES("phones"),
        ADDRESSES("address"),
        FOLLOW_UP_TYPE_ID("followUpTypeId"),
        FOLLOW_UP_TYPE_LABEL("followUpTypeDesc"),
        KEYWORDS("keywords"),
        GENDER("gender"),
        LANGUAGE("loc"),
        PROFESSIONAL_TITLE("title"),
        COMPANY("company"),
        SYNC_WITH_EXTERNAL_SYSTEM("extSync"),
        IMPORTANT_DATES("dates"),
        PUBLIC_APP_URL("publicAppUrl"),
        PUBLIC_APP_DATE_LAST_USE("publicAppDateLastUse"),
        READ_ONLY_FIELDS("readOnlyFields");

        private final String key;

        DataKey(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * The lists start empty; every other field stays null.
     */
    public Contact() {
    }

    /**
     * content must be a Map<String, Object>; any other type throws ClassCastException.
     */
    @SuppressWarnings("unchecked")
    public Contact(Object content) {
        Map<String, Object> map = (Map<String, Object>) content;
        setId(RemoteServiceUtil.getKeyValueAsString(DataKey.ID.getKey(), map));
        setFirstName(RemoteServiceUtil.getKeyValueAsString(DataKey.FIRST_NAME.getKey(), map));
        setLastName(RemoteServiceUtil.getKeyValueAsString(DataKey.LAST_NAME.getKey(), map));
        agentId = RemoteServiceUtil.getKeyValueAsString(DataKey.AGENT_ID.getKey(), map);
        // Read before the emails, because each email's editable flag depends on it.
        readOnlyFields = RemoteServiceUtil.getKeyValueAsStringsList(DataKey.READ_ONLY_FIELDS.getKey(), map);

        emails = new ArrayList<>();
        List<?> rawEmails = RemoteServiceUtil.getKeyValueAsList(DataKey.EMAILS.getKey(), map, false);
        if (rawEmails != null) {
            // Computed once for all emails: e.g. readOnlyFields ["em"] makes every email
            // non-editable.
            boolean editable = !isReadOnlyField(DataKey.EMAILS.getKey());
            for (Object email : rawEmails) {
                // Null and empty entries are dropped, so the list can be shorter than the remote
                // array.
                if (email != null && !TextUtils.isEmpty(email.toString())) {
                    emails.add(new EmailAddress(email.toString(), editable));
                }
            }
        }
        // Unlike the emails, phones get no read-only check here.
        phones = RemoteServiceUtil.getKeyValueAsPhonesList(DataKey.PHONES.getKey(), map);
        addresses = readAddresses(DataKey.ADDRESSES.getKey(), map);

        // The follow-up type is built only when an id exists; a missing label becomes an empty
        // string rather than null.
        Integer followUpTypeId = RemoteServiceUtil.getKeyValueAsInteger(DataKey.FOLLOW_UP_TYPE_ID.getKey(), map);
        if (followUpTypeId != null) {
            followUpType = new FollowUpType(followUpTypeId,
                    RemoteServiceUtil.getKeyValueAsString(DataKey.FOLLOW_UP_TYPE_LABEL.getKey(), map, ""));
        }
        // The result is sent as is by toJSON, which turns a null list into an empty array.
        keywords = RemoteServiceUtil.getKeyValueAsStringsList(DataKey.KEYWORDS.getKey(), map);
        gender = RemoteServiceUtil.getKeyValueAsString(DataKey.GENDER.getKey(), map);
        language = RemoteServiceUtil.getKeyValueAsString(DataKey.LANGUAGE.getKey(), map);
        professionalTitle = RemoteServiceUtil.getKeyValueAsString(DataKey.PROFESSIONAL_TITLE.getKey(), map);
        company = RemoteServiceUtil.getKeyValueAsString(DataKey.COMPANY.getKey(), map);
        // Absent means the contact has no sync value, which hides the switch.
        syncWithExternalSystem = RemoteServiceUtil.getKeyValueAsBoolean(DataKey.SYNC_WITH_EXTERNAL_SYSTEM.getKey(), map);

        // Entries that are not maps are skipped, so the ImportantDateMapper only receives map
        // values.
        importantDates = new ArrayList<>();
        List<?> rawDates = RemoteServiceUtil.getKeyValueAsList(DataKey.IMPORTANT_DATES.getKey(), map, false);
        if (rawDates != null) {
            ImportantDateMapper importantDateMapper = new ImportantDateMapper();
            for (Object rawDate : rawDates) {
                if (rawDate instanceof Map) {
                    importantDates.add(importantDateMapper.fromJSON(rawDate));
                }
            }
        }
        publicAppUrl = RemoteServiceUtil.getKeyValueAsString(DataKey.PUBLIC_APP_URL.getKey(), map);
        publicAppDateLastUse = RemoteServiceUtil.getKeyValueAsDateTime(DataKey.PUBLIC_APP_DATE_LAST_USE.getKey(), map);
    }

    /**
     * Builds the contact sent by addContacts (isForUpdate false) and updateContacts (true). The id
     * is always written, so the server can map the provided id to its own; phone ids only for an
     * update. Null values are left out.
     */
    public JSONObject toJSON(boolean isForUpdate) throws JSONException {
        JSONObject json = new JSONObject();
        json.put(DataKey.ID.getKey(), getId());
        // JSONObject.put with a null value removes the key, which is how null fields end up left
        // out.
        json.put(DataKey.AGENT_ID.getKey(), agentId);
        json.put(DataKey.FIRST_NAME.getKey(), getFirstName());
        json.put(DataKey.LAST_NAME.getKey(), getLastName());

        // Emails go out as plain strings; empty values are dropped, and the editable flags are not
        // sent.
        JSONArray emailsArray = new JSONArray();
        if (emails != null) {
            for (EmailAddress email : emails) {
                if (!TextUtils.isEmpty(email.getValue())) {
                    emailsArray.put(email.getValue());
                }
            }
        }
        json.put(DataKey.EMAILS.getKey(), emailsArray);

        // Empty phones are skipped before mapping.
        JSONArray phonesArray = new JSONArray();
        if (phones != null) {
            PhoneNumberRemoteEntityMapper phoneMapper = new PhoneNumberRemoteEntityMapper();
            for (PhoneNumber phone : phones) {
                if (!phone.isEmpty()) {
                    phonesArray.put(phoneMapper.toJson(phone, isForUpdate));
                }
            }
        }
        json.put(DataKey.PHONES.getKey(), phonesArray);

        JSONArray addressesArray = new JSONArray();
        // Only non-empty addresses are sent, each through a fresh mapper.
        for (Address address : getNonEmptyAddresses()) {
            addressesArray.put(new AddressRemoteEntityMapper().toJson(address));
        }
        json.put(DataKey.ADDRESSES.getKey(), addressesArray);

        // The id is sent only for a non-empty type, and the label is never sent.
        if (followUpType != null && !followUpType.isEmpty()) {
            json.put(DataKey.FOLLOW_UP_TYPE_ID.getKey(), followUpType.getId());
        }
        // A null keywords list is sent as an empty array, so the key is always present.
        json.put(DataKey.KEYWORDS.getKey(), new JSONArray(keywords != null ? keywords : new ArrayList<String>()));
        json.put(DataKey.GENDER.getKey(), gender);
        json.put(DataKey.LANGUAGE.getKey(), language);
        json.put(DataKey.PROFESSIONAL_TITLE.getKey(), professionalTitle);
        json.put(DataKey.COMPANY.getKey(), company);
        // The Boolean goes out as a BinaryValue key, not as a JSON true or false.
        if (syncWithExternalSystem != null) {
            json.put(DataKey.SYNC_WITH_EXTERNAL_SYSTEM.getKey(), BinaryValue.fromBoolean(syncWithExternalSystem).getKey());
        }

        // Every date is sent without an emptiness filter, always inside an array that may be
        // empty.
        JSONArray datesArray = new JSONArray();
        if (importantDates != null) {
            ImportantDateMapper importantDateMapper = new ImportantDateMapper();
            for (ImportantDate importantDate : importantDates) {
                datesArray.put(importantDateMapper.toJSON(importantDate));
            }
        }
        json.put(DataKey.IMPORTANT_DATES.getKey(), datesArray);
        return json;
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public List<EmailAddress> getEmails() {
        return emails;
    }

    public void setEmails(List<EmailAddress> emails) {
        this.emails = emails;
    }

    /**
     * The first non-empty email, or null when there is none.
     */
    public String getFirstEmail() {
        if (emails != null) {
            for (EmailAddress email : emails) {
                if (!TextUtils.isEmpty(email.getValue())) {
                    return email.getValue();
                }
            }
        }
        return null;
    }

    public List<PhoneNumber> getPhones() {
        return phones;
    }

    public void setPhones(List<PhoneNumber> phones) {
        this.phones = phones;
    }

    /**
     * The first non-empty phone of the given type, or null when there is none.
     */
    public PhoneNumber getFirstPhoneByType(PhoneType phoneType) {
        if (phones != null) {
            for (PhoneNumber phone : phones) {
                // PhoneType is an enum (valueOf and name are used below), so == is enough to
                // compare types.
                if (phoneType == phone.getType() && !phone.isEmpty()) {
                    return phone;
                }
            }
        }
        return null;
    }

    public List<Address> getAddresses() {
        return addresses;
    }

    public void setAddresses(List<Address> addresses) {
        this.addresses = addresses;
    }

    /**
     * Builds a new list on each call, skipping null and empty entries; the stored list is not
     * changed.
     */
    public List<Address> getNonEmptyAddresses() {
        List<Address> nonEmptyAddresses = new ArrayList<>();
        if (addresses != null) {
            for (Address address : addresses) {
                if (address != null && !address.isEmpty()) {
                    nonEmptyAddresses.add(address);
                }
            }
        }
        return nonEmptyAddresses;
    }

    public FollowUpType getFollowUpType() {
        return followUpType;
    }

    public void setFollowUpType(FollowUpType followUpType) {
        this.followUpType = followUpType;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getProfessionalTitle() {
        return professionalTitle;
    }

    public void setProfessionalTitle(String professionalTitle) {
        this.professionalTitle = professionalTitle;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public Boolean isSyncWithExternalSystem() {
        return syncWithExternalSystem;
    }

    public void setSyncWithExternalSystem(Boolean syncWithExternalSystem) {
        this.syncWithExternalSystem = syncWithExternalSystem;
    }

    public List<ImportantDate> getImportantDates() {
        return importantDates;
    }

    public void setImportantDates(List<ImportantDate> importantDates) {
        this.importantDates = importantDates;
    }

    public String getPublicAppUrl() {
        return publicAppUrl;
    }

    public Date getPublicAppDateLastUse() {
        return publicAppDateLastUse;
    }

    /**
     * @param key a {@link DataKey} key
     * @return true when the server marked this field read-only
     */
    public boolean isReadOnlyField(String key) {
        return readOnlyFields != null && readOnlyFields.contains(key);
    }

    /**
     * Reads one address map or a list of them; entries that are not maps are skipped.
     */
    @SuppressWarnings("unchecked")
    static List<Address> readAddresses(String key, Map<String, Object> map) {
        // Never returns null: a missing key or one with no map entries gives an empty list.
        List<Address> result = new ArrayList<>();
        List<?> rawAddresses = RemoteServiceUtil.getKeyValueAsList(key, map, false);
        if (rawAddresses != null) {
            AddressRemoteEntityMapper mapper = new AddressRemoteEntityMapper();
            for (Object rawAddress : rawAddresses) {
                if (rawAddress instanceof Map) {
                    result.add(mapper.toAddress((Map<String, Object>) rawAddress));
                }
            }
        }
        return result;
    }

    /**
     * Writes the count, or -1 for a null list, then one Object[] per phone in the order id, type
     * name, number, extension, label, editable; readPhones reads that same order.
     */
    static void writePhones(ObjectOutputStream out, List<PhoneNumber> phones) throws IOException {
        out.writeInt(phones == null ? -1 : phones.size());
        if (phones != null) {
            for (PhoneNumber phone : phones) {
                // The type is stored by name, so renaming a PhoneType constant breaks reading
                // stored data, and a null type throws NullPointerException here.
                out.writeObject(new Object[]{phone.getId(), phone.getType().name(), phone.getNumber(), phone.getExtension(), phone.getLabel(), phone.isEditable()});
            }
        }
    }

    static List<PhoneNumber> readPhones(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // A count of -1 restores a null list, kept distinct from an empty one.
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        List<PhoneNumber> phones = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Indexes must match the positions written by writePhones.
            Object[] values = (Object[]) in.readObject();
            phones.add(new PhoneNumber((String) values[0], PhoneType.valueOf((String) values[1]), (String) values[2],
                    (String) values[3], (String) values[4], (Boolean) values[5]));
        }
        return phones;
    }

    static void writeAddress(ObjectOutputStream out, Address address) throws IOException {
        // A null address is written as a single null object; otherwise nine values in constructor
        // order, which readAddress mirrors.
        out.writeObject(address == null ? null : new Object[]{address.getStreetNumber(), address.getStreetName(), address.getStreetUnit(),
                address.getCity(), address.getArea(), address.getProvince(), address.getCountry(), address.getPostalCode(), address.isEditable()});
    }

    static Address readAddress(ObjectInputStream in) throws IOException, ClassNotFoundException {
        Object[] values = (Object[]) in.readObject();
        if (values == null) {
            return null;
        }
        // The casts follow the writeAddress positions; index 8 is the editable flag.
        return new Address((String) values[0], (String) values[1], (String) values[2], (String) values[3], (String) values[4],
                (String) values[5], (String) values[6], (String) values[7], (Boolean) values[8]);
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        // Default fields come first; the manual values follow in the fixed order that readObject
        // mirrors.
        out.defaultWriteObject();
        out.writeInt(emails == null ? -1 : emails.size());
        if (emails != null) {
            for (EmailAddress email : emails) {
                // Each email is written as its value followed by its editable flag.
                out.writeObject(email.getValue());
                out.writeBoolean(email.isEditable());
            }
        }
        writePhones(out, phones);
        out.writeInt(addresses == null ? -1 : addresses.size());
        if (addresses != null) {
            for (Address address : addresses) {
                writeAddress(out, address);
            }
        }
        // The follow-up type is written as {id, label}, or as null.
        out.writeObject(followUpType == null ? null : new Object[]{followUpType.getId(), followUpType.getLabel()});
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Must stay first and in step with writeObject; reordering any read desynchronizes the
        // stream.
        in.defaultReadObject();
        int emailsSize = in.readInt();
        // A -1 count leaves emails unset, which restores a null list.
        if (emailsSize >= 0) {
            emails = new ArrayList<>(emailsSize);
            for (int i = 0; i < emailsSize; i++) {
                String value = (String) in.readObject();
                emails.add(new EmailAddress(value, in.readBoolean()));
            }
        }
        phones = readPhones(in);
        int addressesSize = in.readInt();
        if (addressesSize >= 0) {
            addresses = new ArrayList<>(addressesSize);
            for (int i = 0; i < addressesSize; i++) {
                addresses.add(readAddress(in));
            }
        }
        // A null marker leaves followUpType unset.
        Object[] followUpTypeValues = (Object[]) in.readObject();
        if (followUpTypeValues != null) {
            followUpType = new FollowUpType((Integer) followUpTypeValues[0], (String) followUpTypeValues[1]);
        }
    }
}
