/*
 * Inflates the notice dialog layout and holds its reward button, title and text views, with a type
 * field recording which constructor built the holder. The root is stored as a ViewGroup and read
 * back through getRoot or a casting accessor, so the caller must choose the accessor that matches
 * the actual root class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.selrabex.jimbo2023.app.ui.cv.ButtonRegular;
import com.selrabex.jimbo2023.app.ui.cv.TextViewBold;
import com.selrabex.jimbo2023.app.ui.cv.TextViewRegular;

import vpn.goldenvpn.unblock.R;

public final class NoticeDialogBinding {
    /**
     * Set to 2 by inflate, 0 by the five-argument constructor and to the given value by the
     * six-argument one; getRoot switches on it, but both branches cast the same way.
     */
    public final int type;
    private final ViewGroup root;
    /**
     * Typed as Object because inflate passes a ButtonRegular and the other constructor a TextView,
     * so callers cast before use.
     */
    public final Object aboutRewardButton;
    public final View contentLayout;
    public final View aboutRewardText;
    public final View aboutRewardTitle;

    public NoticeDialogBinding(ViewGroup rootGroup, Object buttonObj, View contentView, View textView, View titleView, int typeValue) {
        this.type = typeValue;
        this.root = rootGroup;
        this.aboutRewardButton = buttonObj;
        this.contentLayout = contentView;
        this.aboutRewardText = textView;
        this.aboutRewardTitle = titleView;
    }

    public static NoticeDialogBinding inflate(LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.dialog_notice, null, false);
        int id = R.id.btn_dialog_about_reward;
        ButtonRegular aboutRewardButtonView = (ButtonRegular) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_dialog_about_reward);
        if (aboutRewardButtonView != null) {
            // The root is cast before the remaining lookups, so a root that is not a
            // ConstraintLayout throws ClassCastException even though the button was found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.tv_dialog_about_reward_text;
            TextViewRegular aboutRewardTextView = (TextViewRegular) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_dialog_about_reward_text);
            if (aboutRewardTextView != null) {
                id = R.id.tv_dialog_about_reward_title;
                TextViewBold aboutRewardTitleView = (TextViewBold) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_dialog_about_reward_title);
                if (aboutRewardTitleView != null) {
                    // The root is passed twice, as root and as contentLayout, so both fields refer
                    // to the same ConstraintLayout.
                    return new NoticeDialogBinding(rootLayout, aboutRewardButtonView, rootLayout, aboutRewardTextView, aboutRewardTitleView, 2);
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message, for example
        // one ending in id/tv_dialog_about_reward_title when only the title view is absent.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the stored root as a ConstraintLayout for any type value; the cast throws
     * ClassCastException if the root is another class.
     */
    public final ConstraintLayout getRoot() {
        switch (type) {
            case 0:
                return (ConstraintLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

    /**
     * In this constructor titleImage fills aboutRewardTitle and contentView fills contentLayout.
     */
    public NoticeDialogBinding(ConstraintLayout rootLayout, TextView buttonView, ImageView titleImage, TextView contentView, TextView textView) {
        this.type = 0;
        this.root = rootLayout;
        this.aboutRewardButton = buttonView;
        this.aboutRewardTitle = titleImage;
        this.contentLayout = contentView;
        this.aboutRewardText = textView;
    }

    /**
     * Each of these three accessors succeeds only if root is an instance of the class it casts to.
     */
    public final LinearLayout asLinearLayout() {
        return (LinearLayout) root;
    }

    public final LinearLayoutCompat asLinearLayoutCompat() {
        return (LinearLayoutCompat) root;
    }

    public final MaterialCardView asMaterialCardView() {
        return (MaterialCardView) root;
    }
}
