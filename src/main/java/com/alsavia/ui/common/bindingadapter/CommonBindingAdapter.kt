/*
 * Holds two general layout adapters. One loads remote images with Glide after passing the URL
 * through an injected interactor, and the other switches a ViewGroup's change animations on or
 * off.
 */
package com.alsavia.ui.common.bindingadapter

import android.animation.LayoutTransition
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quanelor.interactor_old.util.RemoveTokenFromImageUrlInteractor
import com.alsavia.R

import org.koin.java.KoinJavaComponent.inject

@BindingAdapter(value = ["loadImage"], requireAll = false)
fun loadImage(imageView: ImageView, url: String) {
    // The interactor rewrites the URL before Glide sees it, so the URL Glide caches and loads is
    // the rewritten one.
    val interactor = inject<RemoveTokenFromImageUrlInteractor>(RemoveTokenFromImageUrlInteractor::class.java).value
    val imageUrl = interactor.execute(url)
    Glide.with(imageView.context)
        .load(imageUrl)
        .apply(
            RequestOptions()
                .placeholder(
                    CircularProgressDrawable(imageView.context).apply {
                        setBackgroundColor(R.color.on_primary_color)
                        // The stroke width and center radius are in pixels, so the spinner has the
                        // same pixel size on every screen density.
                        strokeWidth = 10f
                        centerRadius = 50f
                        setBackgroundColor(android.R.color.transparent)
                        start()
                    }
                )
                .error(R.drawable.ic_error)
        )
        .thumbnail(0.10f)
        .into(imageView)
}

@BindingAdapter("animateLayoutChanges")
fun setLayoutTransition(view: ViewGroup, hasTransition: Boolean) {
    // True adds the CHANGING transition type, which animates size changes of children. False sets
    // a null transition and turns off all layout animations.
    val layoutTransition = if (hasTransition) LayoutTransition().apply {
        enableTransitionType(LayoutTransition.CHANGING)
    } else null
    view.layoutTransition = layoutTransition
}
