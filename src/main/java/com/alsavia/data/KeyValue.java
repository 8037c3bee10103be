/*
 * Holds one immutable key and its value, both fixed by the constructor and possibly null, and read
 * back by the two getters; the class supports Java serialization.
 */
package com.alsavia.data;

import java.io.Serializable;

/**
 * A field key and the value to give it.
 */
public class KeyValue implements Serializable {
    private static final long serialVersionUID = 201811031L;

    private final String key;
    private final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
