/*
 * Holds references to the views of a native ad layout whose root may be a LinearLayoutCompat or a
 * NativeAdView, with accessors that cast the root back to either type.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinding {
    private final ViewGroup root;
    /**
     * Untyped, so the constructor accepts any object here and keeps it in this field.
     */
    public final Object tag;
    public final View mediaView;
    public final View iconView;
    public final View advertiserView;
    public final View bodyView;
    public final ViewGroup starRatingContainer;
    public final TextView headlineText;
    public final View priceView;

    /**
     * Performs no lookups or null checks, so the caller must pass views already taken from the
     * same tree.
     */
    public NativeAdBinding(ViewGroup rootGroup, Object tagObj, View mediaArea, View iconArea, View advertiserArea, View bodyArea, ViewGroup ratingGroup, TextView headline, View price, TextView unusedText) {
        root = rootGroup;
        tag = tagObj;
        mediaView = mediaArea;
        iconView = iconArea;
        advertiserView = advertiserArea;
        bodyView = bodyArea;
        starRatingContainer = ratingGroup;
        headlineText = headline;
        priceView = price;
    }

    public final LinearLayoutCompat asLinearLayoutCompat() {
        return (LinearLayoutCompat) root;
    }

    /**
     * Succeeds only when the supplied root is a NativeAdView; otherwise the cast throws
     * ClassCastException.
     */
    public final NativeAdView asNativeAdView() {
        return (NativeAdView) root;
    }
}
