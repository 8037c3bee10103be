/*
 * Renders the non-empty numbers of a PhoneNumbers as profile rows in the given accent color. Each
 * number is formatted by UIUtil and labelled with its own label, or with a long type label from a
 * Koin-supplied interactor when that label is empty. Tapping a row sends an SMS for cellular
 * numbers, does nothing for fax, and opens a tel intent for every other type.
 */
package com.quanelor.mobile.presentation.ui.profile

import android.app.Activity
import android.content.res.Resources
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Textsms
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.quanelor.data.common.phone.PhoneNumbers
import com.quanelor.data.common.phone.PhoneType
import com.quanelor.interactor.phone.GetPhoneTypeLongLabelInteractor
import com.alsavia.ui.utils.IntentUtil
import com.alsavia.ui.utils.UIUtil
import org.koin.java.KoinJavaComponent

@Composable
internal fun ProfilePhoneComposable(phoneNumbers: PhoneNumbers, accentColor: Int) {
    // The Koin delegate resolves the interactor lazily, on its first use when a row needs a type
    // label.
    val phoneTypeLongLabelInteractor: GetPhoneTypeLongLabelInteractor by KoinJavaComponent.inject(GetPhoneTypeLongLabelInteractor::class.java)
    val context = LocalContext.current
    // The index counts only shown numbers, and the last shown row is found by position.
    val shownNumbers = phoneNumbers.values.filter { !it.isEmpty }
    shownNumbers.forEachIndexed { index, number ->
        if (!number.isEmpty) {
            ProfileListItemComposable(
                index = index,
                value = UIUtil.getPhoneNumberAsLabel(Resources.getSystem(), number),
                label = if (number.label.isEmpty()) phoneTypeLongLabelInteractor.execute(number.type) else number.label,
                startIcon = Icons.Filled.Phone,
                endIcon = if (number.type == PhoneType.CELLULAR) Icons.Filled.Textsms else null,
                divider = index != shownNumbers.lastIndex,
                onClickItem = {
                    when (number.type) {
                        // Cellular rows open SMS rather than a call, matching the text icon only
                        // they show, and the cast requires an Activity context.
                        PhoneType.CELLULAR -> {
                            IntentUtil.sendSMS(context as Activity, null, UIUtil.getPhoneNumberValue(number))
                        }
                        PhoneType.FAX -> {
                            //Do nothing
                        }
                        else -> {
                            // Started directly from the composition context, unlike the SMS path,
                            // so no Activity cast is needed here.
                            context.startActivity(IntentUtil.getTelIntent(UIUtil.getPhoneNumberValue(number)))
                        }
                    }
                },
                accentColor = accentColor
            )
        }
    }
}
