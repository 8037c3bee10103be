/*
 * Holds the request and the six texts of one branding answer as an immutable value. Every field is
 * final and set once by the constructor, and the class exposes only getters.
 */
package com.alsavia.network;

import com.quanelor.remotedatasource_old.getrequests.GetRequest;

/**
 * Result of GetBrandingMsg, in the order of its response callback.
 */
public class GetBrandingMsgResponse {

    private final GetRequest mRequest;
    private final String mSubject;
    private final String mTitleLink;
    private final String mTitleCode;
    private final String mLabelSmsButton;
    private final String mLabelEmailButton;
    private final String mContent;

    /**
     * No argument is checked, so null values are stored and returned as given.
     */
    public GetBrandingMsgResponse(GetRequest request, String subject, String titleLink, String titleCode,
                                  String labelSmsButton, String labelEmailButton, String content) {
        mRequest = request;
        mSubject = subject;
        mTitleLink = titleLink;
        mTitleCode = titleCode;
        mLabelSmsButton = labelSmsButton;
        mLabelEmailButton = labelEmailButton;
        mContent = content;
    }

    /**
     * Returns the same request object that was passed in, not a copy.
     */
    public GetRequest getRequest() {
        return mRequest;
    }

    public String getSubject() {
        return mSubject;
    }

    public String getTitleLink() {
        return mTitleLink;
    }

    public String getTitleCode() {
        return mTitleCode;
    }

    public String getLabelSmsButton() {
        return mLabelSmsButton;
    }

    public String getLabelEmailButton() {
        return mLabelEmailButton;
    }

    public String getContent() {
        return mContent;
    }
}
