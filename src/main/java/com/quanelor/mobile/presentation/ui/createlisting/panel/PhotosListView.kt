/*
 * Renders the photos of a listing as a vertical list, one row per photo, each showing a thumbnail
 * decoded from the photo's picture data beside either a loading spinner or an editable description
 * with a delete button. PhotosListView loops over the photos and hands each to
 * PhotoDescriptionView, passing both callbacks down unchanged. PhotoDescriptionEditableField then
 * ties text edits and delete clicks to the photo's analytics.mmsId. No state is kept here: the
 * text shown is always data.analytics.description, so typed characters appear only once the caller
 * updates the list through onUpdateDescription and the list recomposes.
 */
package com.quanelor.mobile.presentation.ui.createlisting.panel

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quanelor.data.photo.PhotoData
import com.quanelor.mobile.presentation.R

/**
 * Rows appear in list order, followed by a 20dp spacer. An empty list renders only that spacer, as
 * the preview does.
 */
@Composable
fun PhotosListView(
  photos: List<PhotoData>,
  onUpdateDescription: (id: String, text: String) -> Unit,
  onDeletePhoto: (id: String) -> Unit
) {
  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    photos.forEach { item ->
      PhotoDescriptionView(
        data = item,
        onUpdateDescription = onUpdateDescription,
        onDeletePhoto = onDeletePhoto
      )
    }
    Spacer(modifier = Modifier.height(20.dp))
  }
}

@Composable
private fun PhotoDescriptionView(
  data: PhotoData,
  onUpdateDescription: (id: String, text: String) -> Unit,
  onDeletePhoto: (String) -> Unit
) {

  Column(
    modifier = Modifier.fillMaxWidth(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {
    // The picture is stored as Base64-encoded image bytes
    val bitmap: Bitmap? = Base64.decode(data.picture.data, Base64.DEFAULT).let { bytes: ByteArray ->
      BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
    // The Base64 decode above is not remembered, so it runs again on every recomposition of this
    // row. BitmapFactory.decodeByteArray returns null for bytes it cannot decode, and the !! below
    // then throws a NullPointerException.
    Row(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically
    ) {
      // The image is fixed at 125x125dp. FillHeight scales it to the full height, so a wide image
      // keeps its aspect ratio and is cut to the box width.
      Image(
        bitmap!!.asImageBitmap(),
        contentDescription = "",
        modifier = Modifier.size(125.dp, 125.dp),
        contentScale = ContentScale.FillHeight
      )
      Spacer(modifier = Modifier.width(15.dp))
      // The minimum height of 125dp matches the thumbnail, so the white panel is at least as tall
      // as the image even while it shows only the spinner.
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .defaultMinSize(minHeight = 125.dp)
          .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
      ) {
        // While features are loading, the spinner replaces the text field, so the description
        // cannot be edited or the photo deleted during that time.
        if (data.isLoadingFeatures) {
          Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
          ) {
            CircularProgressIndicator()
          }
        } else {
          // weight(1f) works because this call sits inside a Column scope, and it lets the field
          // take the panel's remaining height. Both callbacks are keyed by analytics.mmsId rather
          // than by anything in picture.
          PhotoDescriptionEditableField(
            modifier = Modifier.fillMaxWidth().weight(1f),
            description = data.analytics.description,
            onValueChange = { newDescription ->
              onUpdateDescription(data.analytics.mmsId, newDescription)
            },
            onDelete = { onDeletePhoto(data.analytics.mmsId) }
          )
        }
      }
    }
    Spacer(modifier = Modifier.height(20.dp))
  }
}

@Composable
private fun PhotoDescriptionEditableField(modifier: Modifier, description: String, onValueChange: (text: String) -> Unit, onDelete: () -> Unit) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.Start
  ) {
    // The Box stacks its children, so the bin button draws over the top-right corner of the text
    // field.
    Box(modifier = Modifier.fillMaxSize()) {
      // The transparent background and indicator colors let the field blend into the white panel
      // with no underline.
      val colors = TextFieldDefaults.textFieldColors(
        backgroundColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent
      )
      TextField(
        value = description,
        onValueChange = onValueChange,
        modifier = Modifier
          .fillMaxWidth()
          .align(Alignment.Center),
        colors = colors
      )
      // The 5dp padding comes after size(34.dp), so it is taken from inside the 34dp button.
      IconButton(
        onClick = onDelete,
        modifier = Modifier
          .size(34.dp)
          .align(Alignment.TopEnd)
          .padding(5.dp),
        content = {
          Icon(
            painter = painterResource(id = R.drawable.ic_bin),
            modifier = Modifier.size(34.dp),
            tint = colorResource(id = R.color.gray),
            contentDescription = ""
          )
        }
      )
    }
  }
}

@Preview(showBackground = true)
@Composable
fun PhotosListViewPreview() {
  // The trailing lambda fills the onDeletePhoto parameter, and both callbacks do nothing.
  PhotosListView(photos = listOf(), { _, _ -> }) {}
}
