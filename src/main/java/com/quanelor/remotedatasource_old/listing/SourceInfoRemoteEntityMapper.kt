/*
 * Converts a raw key/value map from the remote payload into a SourceInfo. Short keys supply the
 * agency names, source text, disclaimer text and key, and a modification timestamp. The office
 * email, office phone and compensation blocks are delegated to private helpers. Each helper builds
 * a populated object only when its key holds a non-null value, and otherwise returns the type's
 * no-argument instance. Missing string fields fall back to empty strings.
 */
package com.quanelor.remotedatasource_old.listing

import com.quanelor.core.extensionfunction.getAsString
import com.quanelor.data.listing.Compensation
import com.quanelor.data.listing.OfficeEmail
import com.quanelor.data.listing.OfficePhone
import com.quanelor.data.listing.SourceInfo
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil

class SourceInfoRemoteEntityMapper {
    fun toSourceInfo(data: Map<String, Any?>): SourceInfo {
        return SourceInfo(
            agencies = toAgencies(data),
            sourceText = RemoteServiceUtil.getKeyValueAsString("aor", data, ""),
            lastModifiedDate = RemoteServiceUtil.getKeyValueAsLocalDateTime("modts", data),
            disclaimerText = RemoteServiceUtil.getKeyValueAsString("dt", data, ""),
            disclaimerLabelKey = RemoteServiceUtil.getKeyValueAsString("dk", data, ""),
            officeEmail = toOfficeEmail(data),
            officePhone = toOfficePhone(data),
            compensation = toCompensation(data)
        )
    }

    /**
     * The agency names come from the "pb" key.
     */
    private fun toAgencies(data: Map<String, Any?>): List<String> {
        return RemoteServiceUtil.getKeyValueAsStringsList("pb", data)
    }

    private fun toOfficeEmail(data: Map<String, Any?>): OfficeEmail {
        // Only a non-null "officeEmail" entry gets here. The nested map is looked up once per
        // field, and if getKeyValueAsMap yields null, both address and label become empty.
        return if (data["officeEmail"] != null) {
            OfficeEmail(
                address = RemoteServiceUtil.getKeyValueAsMap("officeEmail", data)?.getAsString("val") ?: "",
                label = RemoteServiceUtil.getKeyValueAsMap("officeEmail", data)?.getAsString("label") ?: ""
            )
        } else {
            // When the key is absent, the OfficeEmail constructor defaults are used instead of the
            // empty strings set above.
            OfficeEmail()
        }
    }

    private fun toOfficePhone(data: Map<String, Any?>): OfficePhone {
        // Same pattern as office email, with "val" read as the phone number.
        return if (data["officePhone"] != null) {
            OfficePhone(
                number = RemoteServiceUtil.getKeyValueAsMap("officePhone", data)?.getAsString("val") ?: "",
                label = RemoteServiceUtil.getKeyValueAsMap("officePhone", data)?.getAsString("label") ?: ""
            )
        } else {
            OfficePhone()
        }
    }

    private fun toCompensation(data: Map<String, Any?>): Compensation {
        // Same pattern as office email, with "val" read as the compensation value.
        return if (data["compensation"] != null) {
            Compensation(
                value = RemoteServiceUtil.getKeyValueAsMap("compensation", data)?.getAsString("val") ?: "",
                label = RemoteServiceUtil.getKeyValueAsMap("compensation", data)?.getAsString("label") ?: "",
                disclaimer = RemoteServiceUtil.getKeyValueAsString("compensationDisclaimer", data) ?: ""
            )
        } else {
            Compensation()
        }
    }
}
