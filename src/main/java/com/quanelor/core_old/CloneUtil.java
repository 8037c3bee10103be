/*
 * Copies nested structures of maps and lists into a new HashMap or ArrayList at every level. Map
 * and List values are copied recursively, and every other non-null value is replaced by its
 * toString() text. The public overloads pass false for skipping nulls, so null entries are kept.
 * For example, {"a": 1, "b": [true, null]} becomes {"a": "1", "b": ["true", null]}.
 */
package com.quanelor.core_old;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloneUtil {

   public static Map<String, Object> deepClone(Map<String, Object> a_map) {
      return deepClone(a_map, false);
   }

   private static Map<String, Object> deepClone(Map<String, Object> a_map, boolean a_skipNulls) {
      // A null input returns null rather than an empty map, and a nested null map stays null in
      // the copy.
      if(a_map == null) {
         return null;
      }
      Map<String, Object> m = new HashMap<>();

      for(Map.Entry<String, Object> pairs : a_map.entrySet()) {
         Object value = pairs.getValue();
         // Maps are tested before Lists, so a value that is both is copied as a map.
         if(value instanceof Map) {
            value = deepClone((Map)value, a_skipNulls);
         } else if(value instanceof List) {
            value = deepClone((List)value, a_skipNulls);
         } else if(value != null) {
            // Numbers, booleans and other objects become their string form, so their type is not
            // kept in the copy.
            value = value.toString();
         }

         // With skipping on, a null value leaves the key out entirely; with it off, the key is
         // kept with null.
         if(!a_skipNulls || value != null) {
            m.put(pairs.getKey(), value);
         }
      }

      return m;
   }

   public static List<Object> deepClone(List<Object> a_list) {
      return deepClone(a_list, false);
   }

   private static List<Object> deepClone(List<Object> a_list, boolean a_skipNulls) {
      if(a_list == null) {
         return null;
      }
      List<Object> result = new ArrayList<>();

      // The result keeps the input's order; with skipping on, it loses one slot for each null
      // element.
      for(Object l : a_list) {
         if(l instanceof Map) {
            l = deepClone((Map)l, a_skipNulls);
         } else if(l instanceof List) {
            l = deepClone((List)l, a_skipNulls);
         } else if(l != null) {
            l = l.toString();
         }

         if(!a_skipNulls || l != null) {
            result.add(l);
         }
      }

      return result;
   }
}
