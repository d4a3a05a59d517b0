/*
 * Inflates the connecting-screen layout and keeps direct references to its ad frame, close and
 * connect buttons, failure image, progress indicator, ping and status views, so callers need no
 * further id lookups. The static inflate method looks up each required child in a fixed order and
 * raises an exception naming the first one that is absent. Two constructors let the holder wrap
 * either a LinearLayoutCompat-rooted tree or a MaterialCardView-rooted one, and the as- accessors
 * cast the stored root back to the type the caller expects.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.selrabex.jimbo2023.app.ui.cv.ButtonRegular;
import com.selrabex.jimbo2023.app.ui.cv.TextViewExtraBold;
import com.selrabex.jimbo2023.app.ui.cv.TextViewMedium;
import com.selrabex.jimbo2023.app.ui.cv.TextViewRegular;

import vpn.goldenvpn.unblock.R;

public final class ConnectingBinding {
    /**
     * Typed as a plain ViewGroup because it can hold either root type; only the accessor matching
     * the stored class casts without a ClassCastException.
     */
    private final ViewGroup root;
    public final ViewGroup adFrame;
    public final ImageView closeButton;
    public final View connectButton;
    public final ImageView failImage;
    public final View progressBar;
    /**
     * Typed as View because one constructor passes a RecyclerView and the other a TextViewRegular,
     * so callers must cast before using type-specific methods.
     */
    public final View pingText;
    public final AppCompatTextView statusText;

    /**
     * Builds the holder around a card root; inflate does not use this constructor, so its caller
     * must supply views from that card itself.
     */
    public ConnectingBinding(MaterialCardView cardRoot, ImageView failView, RelativeLayout frameView, ImageView closeView, LinearLayout connectView, LinearLayout progressView, RecyclerView pingView, TextViewMedium statusView) {
        root = cardRoot;
        failImage = failView;
        adFrame = frameView;
        closeButton = closeView;
        connectButton = connectView;
        progressBar = progressView;
        pingText = pingView;
        statusText = statusView;
    }

    public static ConnectingBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, detached and with
        // no parent layout params applied, so the caller must place it in a hierarchy.
        View rootView = inflater.inflate(R.layout.activity_connecting, null, false);
        // id is reassigned just before every lookup, so when a lookup returns null it still names
        // that view for the error at the end.
        int id = R.id.ad_frame;
        FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ad_frame);
        if (frameLayout != null) {
            id = R.id.btn_close;
            ImageButton closeImage = (ImageButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_close);
            if (closeImage != null) {
                id = R.id.btn_connect;
                ButtonRegular connectView = (ButtonRegular) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_connect);
                if (connectView != null) {
                    id = R.id.iv_fail_bad_config;
                    ImageView failView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_fail_bad_config);
                    if (failView != null) {
                        id = R.id.progressBar;
                        ProgressBar progress = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.progressBar);
                        if (progress != null) {
                            id = R.id.tv_connection_ping;
                            TextViewRegular pingView = (TextViewRegular) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_connection_ping);
                            if (pingView != null) {
                                id = R.id.tv_connection_status;
                                TextViewExtraBold statusView = (TextViewExtraBold) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_connection_status);
                                if (statusView != null) {
                                    // The root is cast to LinearLayoutCompat, so the layout's top
                                    // element must be that class or a ClassCastException is thrown
                                    // instead of a binding being returned.
                                    return new ConnectingBinding((LinearLayoutCompat) rootView, frameLayout, closeImage, connectView, failView, progress, pingView, statusView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName gives a name ending in
        // id/btn_close when only the close button is absent, and that name ends the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Succeeds for bindings from inflate or the second constructor; on a card-rooted binding the
     * cast throws ClassCastException.
     */
    public final LinearLayoutCompat asLinearLayoutCompat() {
        return (LinearLayoutCompat) root;
    }

    /**
     * Counterpart for the card-rooted constructor; on a binding returned by inflate this cast
     * throws.
     */
    public final MaterialCardView asMaterialCardView() {
        return (MaterialCardView) root;
    }

    /**
     * Constructor used by inflate; the root comes first and the remaining arguments follow the
     * lookup order there.
     */
    public ConnectingBinding(LinearLayoutCompat rootLayout, FrameLayout frameLayout, ImageButton closeImage, ButtonRegular connectButtonView, ImageView failImageView, ProgressBar progressView, TextViewRegular pingTextView, TextViewExtraBold statusTextView) {
        root = rootLayout;
        adFrame = frameLayout;
        closeButton = closeImage;
        connectButton = connectButtonView;
        failImage = failImageView;
        progressBar = progressView;
        pingText = pingTextView;
        statusText = statusTextView;
    }
}
