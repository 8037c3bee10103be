/*
 * Static helpers that read loosely typed values out of decoded server maps and convert them to
 * Java and kotlinx types, plus string codecs for dates, coordinates and viewports. Most
 * getKeyValueAs readers look up the key, turn the value into text with toString and parse it. When
 * the key is missing or the text won't parse, they return null or a default instead of throwing.
 * The date helpers share two static SimpleDateFormat instances and lock on them, since that class
 * keeps mutable parse state. Coordinates are written as "latxlng" and viewports as two such pairs
 * joined by a comma, and the parse methods read back that same shape.
 */
package com.quanelor.remotedatasource_old.common;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.quanelor.core_old.DataUtil;
import com.quanelor.data.common.phone.PhoneNumber;
import com.quanelor.data.label.LabelNumbers;
import com.quanelor.data.label.LabelValue;
import com.quanelor.data.BinaryValue;
import com.quanelor.remotedatasource_old.common.mapper.PhoneNumberRemoteEntityMapper;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateTime;
import kotlinx.datetime.TimeZone;
import kotlinx.datetime.TimeZoneKt;

public class RemoteServiceUtil {
    /**
     * Z in the pattern expects a numeric zone offset such as +0000 when parsing.
     */
    public static final String DATETIME_SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final String DATE_SERVER_PATTERN = "yyyy-MM-dd";
    public static final String LAT_LONG_POINT_SEPERATOR = ",";
    private static final String LAT_LONG_SEPERATOR = "x";
    /**
     * Default-locale formatters shared across threads; every use below holds the formatter's
     * monitor while parsing or formatting.
     */
    private static final SimpleDateFormat JSON_DATETIME_FORMATTER = new SimpleDateFormat(DATETIME_SERVER_PATTERN, Locale.getDefault());
    private static final SimpleDateFormat JSON_DATE_FORMATTER = new SimpleDateFormat(DATE_SERVER_PATTERN, Locale.getDefault());

    /**
     * Normalizes a value to a list. Null or the empty string gives a new empty list, and an
     * ArrayList is returned as the same instance. Anything else, including other List types, is
     * wrapped as a one-element list.
     */
    public static ArrayList<Object> toArray(Object value) {
        if (value == null || value.equals("")) {
            return new ArrayList<>();
        }
        if (value instanceof ArrayList) {
            return (ArrayList) value;
        }
        ArrayList<Object> list = new ArrayList<>();
        list.add(value);
        return list;
    }

    public static String getKeyValueAsString(String key, Map<?, ?> map) {
        return getKeyValueAsString(key, map, null);
    }

    public static String getKeyValueAsString(String key, int index, Map<?, ?> map) {
        return getKeyValueAsString(key, index, map, null);
    }

    public static String getKeyValueAsString(String key, Map<?, ?> map, String defaultValue) {
        return getKeyValueAsString(key, -1, map, defaultValue);
    }

    /**
     * The index is appended to the key, so key "phone" with index 2 reads "phone2", and a negative
     * index reads "phone" itself. A missing key gives defaultValue; any other value gives its
     * toString.
     */
    public static String getKeyValueAsString(String key, int index, Map<?, ?> map, String defaultValue) {
        Object value = map.get(key + (index >= 0 ? Integer.valueOf(index) : ""));
        return value == null ? defaultValue : value.toString();
    }

    /**
     * Returns the stored object itself when it is a Map, otherwise null; nothing is copied.
     */
    public static Map<String, Object> getKeyValueAsMap(String key, Map<?, ?> map) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        try {
            if (value instanceof Map) {
                return (Map) value;
            }
            return null;
        } catch (Exception ex) {
            return null;
        }
    }

    public static BigDecimal getKeyValueAsBigDecimal(String key, Map<?, ?> map) {
        return getKeyValueAsBigDecimal(key, map, null);
    }

    /**
     * Parses the value's toString, rounding to mcDefault when it is given. "12.50" keeps scale 2,
     * while missing or non-numeric text such as "abc" gives null.
     */
    private static BigDecimal getKeyValueAsBigDecimal(String key, Map<?, ?> map, MathContext mcDefault) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        try {
            return mcDefault != null ? new BigDecimal(value.toString(), mcDefault) : new BigDecimal(value.toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Integer.valueOf accepts only whole numbers in int range, so "42" gives 42, but "4.2" or
     * "3000000000" give null.
     */
    public static Integer getKeyValueAsInteger(String key, Map<?, ?> map) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Missing or unparsable values become -1, so a stored -1 cannot be told apart from absence.
     */
    public static int getKeyValueAsInt(String key, Map<?, ?> map) {
        Integer value = getKeyValueAsInteger(key, map);
        if (value == null) {
            return -1;
        }
        return value.intValue();
    }

    public static Long getKeyValueAsLong(String key, Map<?, ?> map) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        try {
            return Long.valueOf(value.toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The float reader and the two-argument double reader return 0 for a missing or unparsable
     * value; the double overload below lets the caller choose that fallback.
     */
    public static float getKeyValueAsFloat(String key, Map<?, ?> map) {
        Object value = map.get(key);
        if (value == null) {
            return 0.0f;
        }
        try {
            return Float.valueOf(value.toString()).floatValue();
        } catch (NumberFormatException e) {
            return 0.0f;
        }
    }

    public static double getKeyValueAsDouble(String key, Map<?, ?> map) {
        Object value = map.get(key);
        if (value == null) {
            return 0.0d;
        }
        try {
            return Double.valueOf(value.toString()).doubleValue();
        } catch (NumberFormatException e) {
            return 0.0d;
        }
    }

    public static double getKeyValueAsDouble(String key, Map<?, ?> map, double defaultValue) {
        Object value = map.get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.valueOf(value.toString()).doubleValue();
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Boolean getKeyValueAsBoolean(String key, Map<?, ?> map) {
        return getKeyValueAsBoolean(key, map, null);
    }

    public static Boolean getKeyValueAsBoolean(String key, Map<?, ?> map, Boolean defaultValue) {
        return getKeyValueAsBoolean(key, -1, map, defaultValue);
    }

    /**
     * Uses the same key-plus-index lookup as the string reader. The BinaryValue keys are checked
     * first. Any other text goes to Boolean.valueOf, which yields true only for "true" in any
     * case, so unmatched text such as "yes" becomes FALSE. defaultValue applies only when the key
     * is missing.
     */
    public static Boolean getKeyValueAsBoolean(String key, int index, Map<?, ?> map, Boolean defaultValue) {
        Object value = map.get(key + (index >= 0 ? Integer.valueOf(index) : ""));
        if (value == null) {
            return defaultValue;
        }
        String boolString = value.toString();
        if (BinaryValue.TRUE.getKey().equals(boolString)) {
            return Boolean.TRUE;
        }
        if (BinaryValue.FALSE.getKey().equals(boolString)) {
            return Boolean.FALSE;
        }
        return Boolean.valueOf(boolString);
    }

    /**
     * Built on toArray, so an absent key or empty string gives an empty list and a scalar gives
     * one element. Each element is converted with toString.
     */
    public static List<String> getKeyValueAsStringsList(String key, Map<?, ?> map) {
        List<Object> values = toArray(map.get(key));
        List<String> listRet = new ArrayList<>();
        if (!DataUtil.isEmpty(values)) {
            for (Object obj : values) {
                listRet.add(obj.toString());
            }
        }
        return listRet;
    }

    public static List<?> getKeyValueAsList(String key, Map<?, ?> map) {
        return getKeyValueAsList(key, map, true);
    }

    /**
     * An absent key gives null. A List is returned as is and an array as a fixed-size view. A
     * String is split on commas and semicolons when splitString is set, so "a,b;c" gives [a, b,
     * c]; otherwise it is wrapped whole. An Integer becomes a one-element string list and a Map a
     * one-element map list. Other types, such as Long or Double, give null.
     */
    public static List<?> getKeyValueAsList(String key, Map<?, ?> map, boolean splitString) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        try {
            if (value instanceof List) {
                return (List) value;
            }
            if (value instanceof Object[]) {
                return Arrays.asList((Object[]) value);
            }
            if (value instanceof String) {
                if (splitString) {
                    return Arrays.asList(((String) value).split("[,;]"));
                }
                return Collections.singletonList((String) value);
            }
            if (value instanceof Integer) {
                return Collections.singletonList(String.valueOf(value));
            }
            if (value instanceof Map) {
                List<Map> list = new ArrayList<>();
                list.add((Map) value);
                return list;
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only the date part is read; see parseDate.
     */
    public static Date getKeyValueAsDate(String key, Map<?, ?> map) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        return parseDate(value.toString());
    }

    /**
     * Converts the parsed Date's epoch millis to a calendar date in the system default time zone
     * via kotlinx-datetime.
     */
    public static LocalDate getKeyValueAsLocalDate(String key, Map<?, ?> map) {
        Date date = getKeyValueAsDate(key, map);
        if (date == null) {
            return null;
        }
        return TimeZoneKt.toLocalDateTime(Instant.Companion.fromEpochMilliseconds(date.getTime()), TimeZone.Companion.currentSystemDefault()).getDate();
    }

    /**
     * Null, empty or unparsable text gives null. DateFormat.parse reads a leading match and
     * ignores trailing characters, so a full datetime string also parses here. Only its date is
     * kept, at midnight in the default zone.
     */
    public static Date parseDate(String dateString) {
        if (dateString != null && dateString.length() > 0) {
            SimpleDateFormat simpleDateFormat = JSON_DATE_FORMATTER;
            synchronized (simpleDateFormat) {
                try {
                    return simpleDateFormat.parse(dateString);
                } catch (ParseException e) {
                    return null;
                }
            }
        }
        return null;
    }

    public static String formatDate(Date date) {
        if (date != null) {
            SimpleDateFormat simpleDateFormat = JSON_DATE_FORMATTER;
            synchronized (simpleDateFormat) {
                return simpleDateFormat.format(date);
            }
        }
        return null;
    }

    public static Date getKeyValueAsDateTime(String key, Map<?, ?> map) {
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        return parseDateTime(value.toString());
    }

    /**
     * Same conversion as getKeyValueAsLocalDate, but keeps the time of day.
     */
    public static LocalDateTime getKeyValueAsLocalDateTime(String key, Map<?, ?> map) {
        Date date = getKeyValueAsDateTime(key, map);
        if (date == null) {
            return null;
        }
        return TimeZoneKt.toLocalDateTime(Instant.Companion.fromEpochMilliseconds(date.getTime()), TimeZone.Companion.currentSystemDefault());
    }

    /**
     * Same contract as parseDate, with the datetime pattern; text without a zone offset fails to
     * parse and gives null.
     */
    public static Date parseDateTime(String dateString) {
        if (dateString != null && dateString.length() > 0) {
            SimpleDateFormat simpleDateFormat = JSON_DATETIME_FORMATTER;
            synchronized (simpleDateFormat) {
                try {
                    return simpleDateFormat.parse(dateString);
                } catch (ParseException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Formats in the JVM default time zone and writes that offset with Z, so the result parses
     * back through parseDateTime.
     */
    public static String formatDateTime(Date date) {
        if (date != null) {
            SimpleDateFormat simpleDateFormat = JSON_DATETIME_FORMATTER;
            synchronized (simpleDateFormat) {
                return simpleDateFormat.format(date);
            }
        }
        return null;
    }

    /**
     * Each list element must be a Map of strings, since it is cast and handed to the phone mapper.
     * A single map value is wrapped into a one-element list by getKeyValueAsList, and an absent
     * key gives an empty list.
     */
    public static List<PhoneNumber> getKeyValueAsPhonesList(String key, Map<?, ?> phoneNumbers) {
        List<?> values = getKeyValueAsList(key, phoneNumbers);
        List<PhoneNumber> listRet = new ArrayList<>();
        if (!DataUtil.isEmpty(values)) {
            PhoneNumberRemoteEntityMapper mapper = new PhoneNumberRemoteEntityMapper();
            for (Map<String, String> phone : (List<Map<String, String>>) values) {
                listRet.add(mapper.toEntity(phone));
            }
        }
        return listRet;
    }

    /**
     * Each element of the value is read as a map. Its labelKey and valueKey entries become one
     * LabelValue, in list order, with null for any entry that is missing.
     */
    public static List<LabelValue> getKeyValueAsListLabelValue(String key, Map<?, ?> allHashMap, String labelKey, String valueKey) {
        List<HashMap<String, String>> amounts = (List) toArray(allHashMap.get(key));
        List<LabelValue> hashes = new ArrayList<>();
        for (HashMap<String, String> amount : amounts) {
            String periodicity = getKeyValueAsString(labelKey, amount);
            String value = getKeyValueAsString(valueKey, amount);
            LabelValue hash = new LabelValue(periodicity, value);
            hashes.add(hash);
        }
        return hashes;
    }

    /**
     * Entries whose value is missing or not numeric are skipped. The rest keep their label and
     * carry the number as a Double, so a value of "1200.5" gives 1200.5.
     */
    public static List<LabelNumbers> getKeyValueAsListLabelBigDecimal(String key, Map<?, ?> allHashMap, String labelKey, String valueKey) {
        List<HashMap<String, String>> amounts = (List) toArray(allHashMap.get(key));
        List<LabelNumbers> hashes = new ArrayList<>();
        for (HashMap<String, String> amount : amounts) {
            String periodicity = getKeyValueAsString(labelKey, amount);
            BigDecimal value = getKeyValueAsBigDecimal(valueKey, amount);
            if (value != null) {
                LabelNumbers hash = new LabelNumbers(periodicity, Double.valueOf(value.doubleValue()));
                hashes.add(hash);
            }
        }
        return hashes;
    }

    /**
     * Merges the entries under listKey with code/url pairs into one list of strings stored back
     * under listKey. The map must be mutable, since all three keys are removed (urlKey only when
     * zipCodeKey is present). listKey is put back only when the merged list is non-empty.
     */
    public static void normalizePairedValues(Map<String, Object> map, String listKey, String zipCodeKey, String urlKey) {
        if (map == null) {
            return;
        }
        List<String> values = new ArrayList<>();
        // A List keeps each element's text; a scalar is kept only when its text is non-empty.
        Object list = map.remove(listKey);
        if (list != null) {
            if (list instanceof List) {
                for (Object o : (List) list) {
                    values.add(o.toString());
                }
            } else {
                String listStr = list.toString();
                if (listStr.length() > 0) {
                    values.add(listStr);
                }
            }
        }
        Object codes = map.remove(zipCodeKey);
        if (codes != null) {
            Object urls = map.remove(urlKey);
            boolean listConveted = false;
            if (codes instanceof List) {
                List<?> codesList = (List) codes;
                // Several codes are added as "code||" each and any urls are dropped, so [A, B]
                // gives "A||" and "B||". An empty list adds nothing, and a single code is
                // unwrapped and paired below.
                if (codesList.size() > 1) {
                    listConveted = true;
                    Iterator<?> it = codesList.iterator();
                    while (it.hasNext()) {
                        values.add(it.next().toString() + "||");
                    }
                } else if (codesList.isEmpty()) {
                    listConveted = true;
                } else {
                    codes = codesList.get(0);
                }
            } else {
                String codeStr = codes.toString();
                if (codeStr.length() > 0) {
                    codes = codeStr;
                }
            }
            // Pairs one code with every url, so code X and urls [u1, u2] give "X||u1" and "X||u2";
            // with no url it gives "X||".
            if (!listConveted) {
                boolean notEmpty = urls != null;
                if (notEmpty) {
                    if (urls instanceof List) {
                        List<?> urlsList = (List) urls;
                        for (Object o2 : urlsList) {
                            values.add(codes.toString() + "||" + o2.toString());
                        }
                    } else {
                        values.add(codes.toString() + "||" + urls.toString());
                    }
                } else {
                    values.add(codes.toString() + "||");
                }
            }
        }
        if (values.size() > 0) {
            map.put(listKey, values);
        }
    }

    /**
     * For example, 45.5 and -73.25 give "45.5x-73.25".
     */
    public static String getLatLngString(double lat, double lng) {
        return getDoubleValueAsString(lat) + LAT_LONG_SEPERATOR + getDoubleValueAsString(lng);
    }

    /**
     * A fresh formatter per call means no DecimalFormat instance is shared between calls. Pattern
     * "0" with 340 fraction digits prints the double in plain positional notation, never
     * scientific or grouped, so 1.0E-5 becomes "0.00001". English symbols keep the decimal
     * separator a dot, which the comma-separated viewport format relies on.
     */
    private static String getDoubleValueAsString(double value) {
        DecimalFormat formatter = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        formatter.setMaximumFractionDigits(340);
        return formatter.format(value);
    }

    /**
     * Expects the "latxlng" shape; text with fewer than two parts, or with non-numeric parts,
     * throws.
     */
    public static LatLng getLatLngFromString(String str) {
        String[] arr = str.split(LAT_LONG_SEPERATOR);
        return new LatLng(Double.parseDouble(arr[0]), Double.parseDouble(arr[1]));
    }

    /**
     * The southwest pair comes first and the northeast second, joined by a comma, as in
     * "45.5x-73.6,45.7x-73.4".
     */
    public static String getViewPort(LatLngBounds viewPort) {
        if (viewPort == null) {
            return null;
        }
        return getLatLngString(viewPort.southwest.latitude, viewPort.southwest.longitude) + "," + getLatLngString(viewPort.northeast.latitude, viewPort.northeast.longitude);
    }

    /**
     * Null, empty or comma-free text gives null. Only the first two comma-separated parts are
     * read, and the builder derives the bounds from those two points.
     */
    public static LatLngBounds getLatLngBoundsFromViewPort(String viewport) {
        if (TextUtils.isEmpty(viewport) || !viewport.contains(",")) {
            return null;
        }
        String[] arr = viewport.split(",");
        LatLng latLngSW = getLatLngFromString(arr[0]);
        LatLng latLngNE = getLatLngFromString(arr[1]);
        return LatLngBounds.builder().include(latLngSW).include(latLngNE).build();
    }

    /**
     * Strips every non-digit, so "a1-b2 3" gives "123"; a null argument throws.
     */
    public static String replaceNotDigitsString(String toString) {
        String value = toString.replaceAll("[^0-9]+", "");
        return value;
    }
}
