/*
 * Renders the address step of creating a listing, driven by a view model that holds the title, the
 * search text and the suggestion list. On first composition the location permission is checked.
 * The model is initialized either at once or after the user grants the request, and the same
 * effect then forwards each of the model's onNext events to the caller. Typing and suggestion taps
 * go to the model. Any non-empty search text is reported upward through onAddressSelected. The
 * parent asks to advance by setting goNext.
 */
package com.quanelor.mobile.presentation.ui.createlisting.panel

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import com.quanelor.data.common.address.AddressString
import com.quanelor.mobile.presentation.common.CLText
import com.quanelor.presentation.ui.createlisting.CreateListingAddressViewModel
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.compose.getViewModel

/**
 * Address selection panel
 *
 * Enter an address
 */
@Composable
fun AddressSelectionPanel(
    // Address search view model
    model: CreateListingAddressViewModel = getViewModel(),
    // Address selection
    onAddressSelected: (address: AddressString) -> Unit,
    goNext: Boolean,
    onNext: () -> Unit,
) {
    val context = LocalContext.current
    // Permission handler
    val launcher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // A denied request leaves the model uninitialized, and nothing here asks again.
                model.initialize()
            }
        }

    // Check permission
    LaunchedEffect(key1 = "initializeAddressViewModel") {
        // The effect key is a constant string, so this block runs only once while the panel stays
        // in composition, not on every recomposition.
        if (hasLocationPermission(context = context)) {
            model.initialize()
        } else {
            // The answer arrives later, asynchronously, in the launcher callback above, which is
            // where initialization happens in this branch.
            launcher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION)
        }

        // collectLatest suspends for as long as the effect lives, so it has to come after the
        // permission step; anything placed below it in this block would not run until the flow
        // completes.
        model.onNext.collectLatest {
            onNext()
        }
    }

    // Listen to view model
    val viewState by model.viewState.collectAsState()

    // This check runs on every recomposition rather than once per change, so the same address can
    // be passed to the callback repeatedly; empty text is never reported.
    if (viewState.searchString.isNotEmpty()) {
        onAddressSelected(AddressString(viewState.searchString))
    }

    // model.goNext is called once each time goNext becomes true.
    LaunchedEffect(goNext) {
        // A change back to false also restarts the effect but does nothing, so only a
        // false-to-true transition calls goNext.
        if (goNext) {
            model.goNext()
        }
    }

    Column(
        modifier =
        Modifier
            .fillMaxSize()
            .padding(start = 20.dp, end = 20.dp),
    ) {
        CLText(
            text = viewState.validateAddressTitle,
            modifier =
            Modifier
                .padding(top = 20.dp, bottom = 20.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colors.secondary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        OutlinedTextField(
            value = viewState.searchString,
            onValueChange = { newValue ->
                model.addressChanged(searchString = newValue)
            },
            modifier =
            Modifier
                .fillMaxWidth()
                .background(Color.White),
        )
        Column(
            modifier =
            Modifier
                .fillMaxWidth()
                .border(BorderStroke(1.dp, SolidColor(Color.Gray)))
                .background(Color.White),
        ) {
            // Suggestions appear in the model's list order, each row at least 50 dp tall and
            // vertically centred.
            for (address in viewState.addressList) {
                CLText(
                    text = address.fullAddress,
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .defaultMinSize(minHeight = 50.dp)
                        .wrapContentHeight(align = Alignment.CenterVertically)
                        .padding(horizontal = 15.dp)
                        .clickable {
                            // The tap is only forwarded to the model; the caller learns of an
                            // address solely through the searchString check above.
                            model.addressSelected(address = address)
                        },
                )
                // Dividers go between rows but not after the last one; the test uses equality, so
                // any row equal to the final entry also gets no divider.
                if (address != viewState.addressList.last()) {
                    Divider()
                }
            }
        }
    }
}

/**
 * Checks for <u>ACCESS_FINE_LOCATION</u> permission
 *
 * @param context Android app context
 *
 * @return Is the permission granted?
 */
private fun hasLocationPermission(context: Context): Boolean {
    // Any result other than PERMISSION_GRANTED, including a denial, counts as not granted.
    return ContextCompat.checkSelfPermission(
        context,
        android.Manifest.permission.ACCESS_FINE_LOCATION,
    ) ==
        PackageManager.PERMISSION_GRANTED
}
