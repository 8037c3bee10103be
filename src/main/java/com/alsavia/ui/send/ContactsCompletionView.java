package com.alsavia.ui.send;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.alsavia.data.Person;
import com.tokenautocomplete.TokenCompleteTextView;

/**
 * Recipient field of the send-listing screen: each recipient is shown as a token. A picked
 * contact comes in as a {@link Person} with its contact id; typed text becomes a Person holding
 * only that email address.
 */
public class ContactsCompletionView extends TokenCompleteTextView<Person> {

    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getViewForObject(Person person) {
        TextView tokenView = new TextView(getContext());
        // The name, or the email when there is no name.
        tokenView.setText(person.toString());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        tokenView.setPadding(padding * 2, padding, padding * 2, padding);
        return tokenView;
    }

    @Override
    protected Person defaultObject(String completionText) {
        return new Person(null, null, completionText.trim(), null);
    }
}
