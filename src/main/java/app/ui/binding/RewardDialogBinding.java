/*
 * Inflates the reward dialog and holds its two auto-connect images, cancel label, description and
 * title views around a LinearLayoutCompat root. inflate looks up each id in order, keeping the
 * current one so that a missing view is reported by name, and builds the holder with type 1.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.selrabex.jimbo2023.app.ui.cv.TextViewBold;
import com.selrabex.jimbo2023.app.ui.cv.TextViewRegular;

import vpn.goldenvpn.unblock.R;

public final class RewardDialogBinding {
    /**
     * Taken from the constructor argument, which inflate sets to 1; getRoot returns the same root
     * whatever its value.
     */
    public final int type;
    private final LinearLayoutCompat root;
    public final View autoConnectImage1;
    public final ImageView autoConnectImage2;
    public final View contentLayout;
    public final View cancelText;
    public final TextView descText;
    public final TextView titleText;

    /**
     * Returns a holder whose fields are all non-null, or throws a NullPointerException naming the
     * first missing view.
     */
    public static RewardDialogBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_reward, null, false);
        int id = R.id.autoConnectImage1;
        ImageView image1 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.autoConnectImage1);
        if (image1 != null) {
            id = R.id.autoConnectImage2;
            ImageView image2 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.autoConnectImage2);
            if (image2 != null) {
                // Cast only after both images are found, so a root of another class throws
                // ClassCastException at this point.
                LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;
                id = R.id.tv_cancel_text;
                TextViewBold cancelView = (TextViewBold) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_cancel_text);
                if (cancelView != null) {
                    id = R.id.tv_dialog_desc;
                    TextViewRegular descView = (TextViewRegular) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_dialog_desc);
                    if (descView != null) {
                        id = R.id.tv_dialog_text;
                        TextViewBold titleView = (TextViewBold) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_dialog_text);
                        if (titleView != null) {
                            // rootLayout is passed as both root and contentLayout, so the two
                            // fields refer to the same view.
                            return new RewardDialogBinding(rootLayout, image1, image2, rootLayout, cancelView, descView, titleView, 1);
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final LinearLayoutCompat getRoot() {
        switch (type) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    /**
     * Public and free of checks, so a caller building a holder directly is responsible for passing
     * non-null views from one tree.
     */
    public RewardDialogBinding(LinearLayoutCompat rootLayout, View image1, ImageView image2, View contentView, View cancelView, TextView descView, TextView titleView, int typeValue) {
        type = typeValue;
        root = rootLayout;
        autoConnectImage1 = image1;
        autoConnectImage2 = image2;
        contentLayout = contentView;
        cancelText = cancelView;
        descText = descView;
        titleText = titleView;
    }
}
