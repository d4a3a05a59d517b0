/*
 * Binds the cancel-connection dialog layout to a holder of its root and two buttons.
 * inflateCancelConnection inflates the layout without a parent and looks up both required buttons
 * by ID. It stores the root twice, as the private root and as tertiaryView, and the getters cast
 * it back to LinearLayoutCompat.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.selrabex.jimbo2023.app.ui.cv.ButtonRegular;
import androidx.viewbinding.ViewBindings;

import vpn.goldenvpn.unblock.R;

public final class CancelConnectionBinding {
  public final int variant;

  private final ViewGroup root;

  public final View primaryView;

  public final View secondaryView;

  public final View tertiaryView;

  public CancelConnectionBinding(ViewGroup root, View primaryView, View secondaryView,
      View tertiaryView, int variant) {
    this.variant = variant;
    this.root = root;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.tertiaryView = tertiaryView;
  }

  /**
   * Lookups run cancel first, then continue, and id is reassigned before each one, so if a lookup
   * returns null the exception names that view. The cast assumes the layout's top element is a
   * LinearLayoutCompat, and the variant is always 0.
   */
  public static CancelConnectionBinding inflateCancelConnection(
      LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_cancel_connection, null, false);
    int id = R.id.btn_cancel;
    ButtonRegular primaryView = (ButtonRegular) ViewBindings.findChildViewById(rootView, id);
    if (primaryView != null) {
      id = R.id.btn_continue;
      ButtonRegular secondaryView = (ButtonRegular) ViewBindings.findChildViewById(rootView, id);
      if (secondaryView != null) {
        LinearLayoutCompat tertiaryView = (LinearLayoutCompat) rootView;
        return new CancelConnectionBinding(tertiaryView, primaryView, secondaryView, tertiaryView, 0);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With only a default branch, every variant returns the same cast as getLinearRoot.
   */
  public final LinearLayoutCompat getCompatRoot() {
    switch (variant) {
      default:
        return (LinearLayoutCompat) this.root;
    }
  }

  public final LinearLayoutCompat getLinearRoot() {
    return (LinearLayoutCompat) this.root;
  }
}
