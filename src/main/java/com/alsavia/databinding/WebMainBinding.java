/*
 * Base binding for the web_main layout, exposing the progress bar, the toolbar's own nested
 * binding and the WebView as final fields. Every inflate overload ends in inflateInternal with
 * R.layout.web_main, and every bind overload ends in the superclass bind with the same layout id.
 * The overloads without a component fill in DataBindingUtil's default component.
 * WebMainBindingImpl does the actual view wiring.
 */
package com.alsavia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.alsavia.R;
import com.alsavia.ui.common.component.AppProgressBar;

public abstract class WebMainBinding extends ViewDataBinding {

    public final AppProgressBar progressBarLoading;
    /**
     * A nested binding, not a view. WebMainBindingImpl leaves it null when no toolbar view was
     * mapped.
     */
    public final CommonToolbarBinding toolbar;
    public final WebView webWebView;

    protected WebMainBinding(Object _bindingComponent, View _root, int _localFieldCount, AppProgressBar progressBarLoading, CommonToolbarBinding toolbar, WebView webWebView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBarLoading = progressBarLoading;
        this.toolbar = toolbar;
        this.webWebView = webWebView;
    }

    public static WebMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WebMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed through unchanged, so the caller decides whether the
        // inflated view is added to root.
        return ViewDataBinding.<WebMainBinding>inflateInternal(inflater, R.layout.web_main, root, attachToRoot, component);
    }

    @NonNull
    public static WebMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WebMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach, so the view is inflated without a parent's layout params.
        return ViewDataBinding.<WebMainBinding>inflateInternal(inflater, R.layout.web_main, null, false, component);
    }

    public static WebMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebMainBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of a web_main layout for the cast to this type to hold.
        return (WebMainBinding) bind(component, view, R.layout.web_main);
    }
}
