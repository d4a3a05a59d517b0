/*
 * Holds the root, three buttons and frame of the inflated dialog_notice layout, each found once by
 * id when the binding is built.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import vpn.goldenvpn.unblock.R;

/**
 * Binding for dialog_notice: the notice the splash shows when the server asks for it.
 */
public final class DialogNoticeBinding {
    public final ConstraintLayout root;
    public final Button btnOk;
    public final Button btnCancel;
    public final Button btnNeutral;
    public final LinearLayout llDialogFrame;

    private DialogNoticeBinding(View rootView) {
        // The cast requires the layout's root to be a ConstraintLayout; any other root throws
        // ClassCastException.
        root = (ConstraintLayout) rootView;
        btnOk = rootView.findViewById(R.id.btn_ok);
        btnCancel = rootView.findViewById(R.id.btn_cancel);
        btnNeutral = rootView.findViewById(R.id.btn_neutral);
        llDialogFrame = rootView.findViewById(R.id.ll_dialog_frame);
    }

    public static DialogNoticeBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout params apply only once a caller
        // attaches it, for example as a dialog's content.
        return new DialogNoticeBinding(inflater.inflate(R.layout.dialog_notice, null, false));
    }
}
