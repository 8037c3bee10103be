package com.alsavia.ui.offmarketlisting.components.common

import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import com.alsavia.R
import com.alsavia.databinding.OffMarketListingDetailsFragmentBinding
import com.alsavia.ui.common.extensionfunctions.dpToPx

abstract class BaseTableFragment : Fragment() {
    /**
     * Set only in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OffMarketListingDetailsFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = OffMarketListingDetailsFragmentBinding.inflate(inflater, container, false).also {
        binding = it
    }.root

    fun bindTitle(@StringRes titleResId: Int) {
        binding.tableTitleTextView.text = getString(titleResId)
    }

    /**
     * Set common properties to each row TextView containing a row label (left side of table)
     */
    protected fun createLabelTextView(text: String): TextView {
        // setPadding takes pixels, so both paddings are converted from dp: 5dp top and bottom, 3dp
        // at the end and none at the start.
        val padding = 5f.dpToPx
        val padding2 = 3f.dpToPx
        val textView = TextView(requireContext()).apply {
            setPadding(0, padding, padding2, padding)
            // The text appearance sets its own color, so it must be applied before setTextColor or
            // it would replace the secondary color below.
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Body2)
            this.text = text
            val tv = TypedValue()
            context.theme.resolveAttribute(
                android.R.attr.textColorSecondary,
                tv,
                true
            )
            // The resolved attribute may be a color resource (such as a state list) or a plain color int.
            if (tv.resourceId != 0) setTextColor(ContextCompat.getColorStateList(context, tv.resourceId)) else setTextColor(tv.data)
            gravity = Gravity.START
            // Labels stay on one line, so the value column in the same row absorbs the width left
            // over.
            setSingleLine()
        }
        return textView
    }

    /**
     * Set common properties to each row TextView containing a row value (right side of table)
     */
    protected fun createValueTextView(text: String): TextView {
        val padding = 5f.dpToPx
        val padding2 = 3f.dpToPx
        val textView = TextView(requireContext()).apply {
            setPadding(0, padding, padding2, padding)
            // Must come before setTextColor for the same reason as in createLabelTextView.
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Body2)
            this.text = text
            val tv = TypedValue()
            context.theme.resolveAttribute(
                android.R.attr.textColorPrimary,
                tv,
                true
            )
            if (tv.resourceId != 0) setTextColor(ContextCompat.getColorStateList(context, tv.resourceId)) else setTextColor(tv.data)
            // The value can be selected and copied, unlike the label.
            setTextIsSelectable(true)
            setAutoLinkMask(Linkify.ALL)
            gravity = Gravity.END
        }
        return textView
    }


    /**
     * Set common properties to each row TextView containing a row value (right side of table) which is different from the normal value>
     * For example: This TextView is used for address, since this value is underlined
     */
    protected fun createUnderlinedValueTextView(text: String): TextView {
        val padding = 5f.dpToPx
        val padding2 = 3f.dpToPx
        val textView = TextView(requireContext()).apply {
            setPadding(0, padding, padding2, padding)
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_MaterialComponents_Body2)
            this.text = SpannableString(text).apply {
                // The span runs from 0 to length, so the whole text is underlined. An empty string
                // gets an empty span.
                setSpan(UnderlineSpan(), 0, length, 0)
            }
            val tv = TypedValue()
            context.theme.resolveAttribute(
                android.R.attr.textColorPrimary,
                tv,
                true
            )
            if (tv.resourceId != 0) setTextColor(ContextCompat.getColorStateList(context, tv.resourceId)) else setTextColor(tv.data)
            setTextIsSelectable(true)
            setAutoLinkMask(Linkify.ALL)
            gravity = Gravity.END
        }
        return textView
    }
}
