/*
 * Checks that a toolbar view contains its back and menu buttons and keeps references to both; bind
 * is the only way to build an instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import vpn.goldenvpn.unblock.R;

public final class ToolbarBinding {
    public final ImageView backButton;
    public final ImageView menuButton;

    private ToolbarBinding(ImageView backView, ImageView menuView) {
        backButton = backView;
        this.menuButton = menuView;
    }

    /**
     * Looks up bt_back, then bt_menu, under the given view; the first null stops the lookup, and
     * its id names the missing view in the NullPointerException.
     */
    public static ToolbarBinding bind(View view) {
        int id = R.id.bt_back;
        ImageView backView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bt_back);
        if (backView != null) {
            id = R.id.bt_menu;
            ImageView menuView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.bt_menu);
            if (menuView != null) {
                // The root must be a LinearLayoutCompat
                LinearLayoutCompat root = (LinearLayoutCompat) view;
                // The cast just above throws ClassCastException when view is not a
                // LinearLayoutCompat, so a wrong root fails even when both buttons are present.
                return new ToolbarBinding(backView, menuView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
