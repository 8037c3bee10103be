package com.quanelor.data.device

/**
 * Type of hardware device
 */
public enum class DeviceType {
    /**
     * Default for Device.type; serialized by name, so renaming breaks stored data.
     */
    PHONE,
    TABLET
}
