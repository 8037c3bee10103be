/*
 * Stores the whole list of phone type labels as one Gson JSON array in the private preferences
 * file appStateZ, converting each entry to and from its serializable form with
 * PhoneTypeLabelMapper. updateAll replaces the stored list. Each lookup reads and parses the list
 * again, then returns a value from the first entry whose phone type has the same runtime class as
 * the argument. It returns an empty string when nothing matches or nothing was stored.
 */
package com.quanelor.localdatasource.phone

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quanelor.data.phone.PhoneType
import com.quanelor.data.phone.PhoneTypeLabel
import com.quanelor.datasource.local.phonetypelabel.PhoneTypeLabelLocalDataSource

class PhoneTypeLabelLocalDataSourceImpl(
    private val context: Context
) : PhoneTypeLabelLocalDataSource {

    companion object {
        private const val STORE_NAME = "appStateZ"

        private const val PHONE_TYPE_LABEL_STORE_NAME_KEY = "phoneTypeLabelStoreName"
    }

    override fun updateAll(phoneTypeLabels: List<PhoneTypeLabel>) {

        val phoneTypeLabelsSerializable: List<PhoneTypeLabelSerializable> = phoneTypeLabels.map{ PhoneTypeLabelMapper().toSerializable(it) }

        val phoneTypeLabelsEncodedString: String? = Gson().toJson(phoneTypeLabelsSerializable)

        // The preference is written only when encoding gave a string.
        phoneTypeLabelsEncodedString?.let{
            with (context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE).edit()) {
                putString(PHONE_TYPE_LABEL_STORE_NAME_KEY, phoneTypeLabelsEncodedString)
                apply()
            }
        }
    }

    override fun getPhoneTypeShortLabel(phoneType: PhoneType): String {
        getPhoneTypeLabelsFromPrefs().forEach {
            // Entries match by runtime class, not by equality, so two PhoneType values of the same
            // subclass match even when their fields differ.
            if(it.phoneType::class == phoneType::class)
                return it.shortLabel
        }

        return ""
    }
    override fun getPhoneTypeLongLabel(phoneType: PhoneType): String {
        getPhoneTypeLabelsFromPrefs().forEach {
            if(it.phoneType::class == phoneType::class)
                return it.longLabel
        }

        return ""
    }

    override fun getPhoneTypeKey(phoneType: PhoneType): String {
        getPhoneTypeLabelsFromPrefs().forEach {
            if(it.phoneType::class == phoneType::class)
                // Returns the key stored with the matching entry, not the key of the argument.
                return it.phoneType.key
        }

        return ""
    }

    private fun getPhoneTypeLabelsFromPrefs(): List<PhoneTypeLabel>{
        with (context.getSharedPreferences(STORE_NAME, Context.MODE_PRIVATE)) {
            val encodedStringPhoneTypeLabels: String? =
                getString(
                    PHONE_TYPE_LABEL_STORE_NAME_KEY,
                    ""
                )

            // A missing key reads as empty here, which gives an empty list instead of a parse
            // error.
            return if (encodedStringPhoneTypeLabels.isNullOrEmpty())
                emptyList()
            else {
                // The TypeToken passes the generic element type to Gson at runtime, because a
                // plain class literal would lose it to erasure.
                val phoneTypeLabelSerializableListType = object : TypeToken<ArrayList<PhoneTypeLabelSerializable>>(){}.type
                val phoneTypeLabelSerializable =
                    Gson().fromJson<List<PhoneTypeLabelSerializable>>(
                        encodedStringPhoneTypeLabels,
                        phoneTypeLabelSerializableListType
                    )

                phoneTypeLabelSerializable.map{ PhoneTypeLabelMapper().fromSerializable(it)}
            }
        }
    }
}
