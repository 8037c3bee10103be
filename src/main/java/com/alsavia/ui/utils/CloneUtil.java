package com.alsavia.ui.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Clone utility. <p>
 *
 */
public class CloneUtil {

    /**
     * Clone a map by converting every object to string
     *
     * @param map map to convert to string map
     * @return converted map or null
     */
    public static Map<String, Object> deepClone(final Map<String, Object> map) {
        return deepClone(map, false);
    }

    /**
     * Clone a map by converting every object to string
     *
     * @param map       map to convert to string map
     * @param skipNulls skip null value in conversion
     * @return converted map or null
     */
    private static Map<String, Object> deepClone(final Map<String, Object> map, final boolean skipNulls) {
        if (map == null) {
            return null;
        } else {
            final Map<String, Object> newMap = new HashMap<>();

            final Iterator<Map.Entry<String, Object>> iterator = map.entrySet().iterator();

            while (iterator.hasNext()) {
                final Map.Entry<String, Object> entry = iterator.next();

                Object entryValue = entry.getValue();

                if (entryValue instanceof Map) {
                    entryValue = deepClone((Map<String, Object>) entryValue, skipNulls);
                } else if (entryValue instanceof List) {
                    entryValue = deepClone((List<Object>) entryValue, skipNulls);
                } else if (entryValue != null) {
                    entryValue = entryValue.toString();
                }

                if (!skipNulls || entryValue != null) {
                    // only put value if non null
                    newMap.put(entry.getKey(), entryValue);
                }
            }
            return newMap;
        }
    }

    /**
     * Clone a list by converting every object to string
     *
     * @param list list to convert to string list
     * @return converted list or null
     */
    public static List<Object> deepClone(final List<Object> list) {
        return deepClone(list, false);
    }

    /**
     * Clone a list by converting every object to string
     *
     * @param list      list to convert to string list
     * @param skipNulls is skip nulls
     * @return converted list or null
     */
    private static List<Object> deepClone(final List<Object> list, final boolean skipNulls) {
        if (list == null) {
            return null;
        } else {
            List<Object> newList = new ArrayList<>();

            for (Object listValue : list) {
                if (listValue instanceof Map) {
                    listValue = deepClone((Map<String, Object>) listValue, skipNulls);
                } else if (listValue instanceof List) {
                    listValue = deepClone((List<Object>) listValue, skipNulls);
                } else if (listValue != null) {
                    listValue = listValue.toString();
                }

                if (!skipNulls || listValue != null) {
                    // only add value if non null
                    newList.add(listValue);
                }

            }
            return newList;
        }
    }

}
