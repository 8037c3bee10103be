/*
 * Supplies the slides of a view tour to a ViewPager, one page per ViewTour. Each page has a title,
 * an HTML description with clickable links, an image set from the tour's path and an
 * accent-coloured gradient backdrop. Pages are inflated straight into the pager's container, and
 * the root view itself serves as the page key that destroyItem later removes.
 */
package com.alsavia.ui.viewtour

import android.graphics.drawable.GradientDrawable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.viewpager.widget.PagerAdapter

import com.quanelor.data.viewtour.ViewTour
import com.alsavia.databinding.ViewTourCenteredImageBinding
import com.alsavia.ui.common.color.BrandingColorProvider

class SliderPagerAdapter(
    private val viewTours: List<ViewTour>,
    private val brandingColorProvider: BrandingColorProvider
) : PagerAdapter() {
    override fun getCount(): Int {
        return viewTours.size
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    /**
     * Inflating with attachToParent set to true adds the page to the container, as PagerAdapter
     * expects; the returned root is the key that isViewFromObject compares.
     */
    override fun instantiateItem(view: ViewGroup, position: Int): View {
        val viewTour = viewTours[position]

        val slideView =
            ViewTourCenteredImageBinding.inflate(
                LayoutInflater.from(view.context),
                view,
                true
            )

        slideView.gradientBackground.background = createGradientBackground()
        slideView.titleTextView.setText(viewTour.title)
        setTextViewHTML(slideView.instructionsTextView, viewTour.description)
        slideView.setImageUrl(viewTour.imagePath)

        return slideView.root
    }

    private fun createGradientBackground(): GradientDrawable {
        // Fades from the accent colour to fully transparent white
        val gradientBackground = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(brandingColorProvider.accentColor, 0xFFFFFF)
        )
        gradientBackground.setCornerRadius(0f)

        return gradientBackground
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }

    private fun setTextViewHTML(text: TextView, html: String?) {
        val sequence = HtmlCompat.fromHtml(html!!, HtmlCompat.FROM_HTML_MODE_LEGACY)
        text.setText(sequence)
        // Without LinkMovementMethod the links from the HTML would be drawn but would not respond
        // to taps.
        text.setMovementMethod(LinkMovementMethod.getInstance())
    }
}
