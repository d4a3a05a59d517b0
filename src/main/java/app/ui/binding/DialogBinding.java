/*
 * Binds six layouts, a splash screen and five dialogs, to one holder type with five view slots
 * plus the root. Each inflate factory inflates its layout without a parent, looks up every
 * required child by ID and passes the views to a constructor. The constructor chosen fixes
 * variant, from 0 for splash to 5 for update, and decides which view goes into which slot. The
 * slots are assigned differently for each layout, so a caller must know which factory built a
 * binding before reading a slot or calling a root getter.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.selrabex.jimbo2023.app.ui.cv.ButtonRegular;
import com.selrabex.jimbo2023.app.ui.cv.TextViewBold;
import com.selrabex.jimbo2023.app.ui.cv.TextViewExtraBold;
import com.selrabex.jimbo2023.app.ui.cv.TextViewRegular;
import androidx.viewbinding.ViewBindings;

import vpn.goldenvpn.unblock.R;

public final class DialogBinding {
  // Identifies which layout this binding was inflated from.
  public final int variant;

  /**
   * Held as ViewGroup because the root is a LinearLayoutCompat or a ConstraintLayout depending on
   * the layout, and the getters cast it back.
   */
  private final ViewGroup root;

  public final View primaryView;

  public final View secondaryView;

  public final View tertiaryView;

  public final View quaternaryView;

  /**
   * Declared as View although the general constructor takes a TextViewRegular; the variant
   * constructors store other types here, such as the root itself in variant 3.
   */
  public final View labelView;

  /**
   * General constructor, used by the splash and update factories, which pass the variant
   * explicitly; each slot takes its argument in parameter order.
   */
  public DialogBinding(ViewGroup root, View primaryView, View secondaryView, View tertiaryView,
      View quaternaryView, TextViewRegular labelView, int variant) {
    this.variant = variant;
    this.root = root;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.tertiaryView = tertiaryView;
    this.quaternaryView = quaternaryView;
    this.labelView = labelView;
  }

  /**
   * Checks the logo, loading animation, progress bar, progress text and version label in that
   * order, reassigning id before each lookup, so a null result leaves id holding the missing
   * view's ID. The root is cast to ConstraintLayout, so this variant-0 binding must be read
   * through getConstraintRoot.
   */
  public static DialogBinding inflateSplash(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.activity_splash, null, false);
    int id;
    missingId: {
      id = R.id.imgLogo;
      ImageView primaryView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (primaryView != null) {
        id = R.id.loading_anim;
        LottieAnimationView secondaryView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
        if (secondaryView != null) {
          id = R.id.progress;
          ProgressBar tertiaryView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
          if (tertiaryView != null) {
            id = R.id.text_loading_progress;
            TextViewExtraBold quaternaryView = (TextViewExtraBold) ViewBindings.findChildViewById(rootView, id);
            if (quaternaryView != null) {
              id = R.id.tv_app_version;
              TextViewRegular labelView = (TextViewRegular) ViewBindings.findChildViewById(rootView, id);
              if (labelView != null) {
                return new DialogBinding((ConstraintLayout) rootView, primaryView, secondaryView, tertiaryView, quaternaryView, labelView, 0);
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null, because every success path returns inside the
    // labeled block; getResourceName turns the integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Resolves to the variant-1 constructor, which reorders the slots: the button ends up in
   * secondaryView, the image in primaryView, the body text in labelView and the title in
   * quaternaryView, while tertiaryView holds the root itself.
   */
  public static DialogBinding inflateAboutReward(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_about_reward, null, false);
    int id;
    missingId: {
      id = R.id.btn_dialog_about_reward;
      ButtonRegular primaryView = (ButtonRegular) ViewBindings.findChildViewById(rootView, id);
      if (primaryView != null) {
        id = R.id.imageView2;
        ImageView secondaryView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (secondaryView != null) {
          ConstraintLayout tertiaryView = (ConstraintLayout) rootView;
          id = R.id.tv_dialog_about_reward_text;
          TextViewRegular quaternaryView = (TextViewRegular) ViewBindings.findChildViewById(rootView, id);
          if (quaternaryView != null) {
            id = R.id.tv_dialog_about_reward_title;
            TextViewBold labelView = (TextViewBold) ViewBindings.findChildViewById(rootView, id);
            if (labelView != null) {
              return new DialogBinding((ConstraintLayout) rootView, primaryView, secondaryView, tertiaryView, quaternaryView, labelView);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Resolves to the variant-2 constructor: the image goes to primaryView, the root to
   * secondaryView and the cancel text to tertiaryView, but the description lands in labelView and
   * the dialog title in quaternaryView, the reverse of the local names.
   */
  public static DialogBinding inflateAutoConnect(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_auto_connect, null, false);
    int id;
    missingId: {
      id = R.id.autoConnectImage;
      ImageView primaryView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (primaryView != null) {
        LinearLayoutCompat secondaryView = (LinearLayoutCompat) rootView;
        id = R.id.tv_cancel_text;
        TextViewBold tertiaryView = (TextViewBold) ViewBindings.findChildViewById(rootView, id);
        if (tertiaryView != null) {
          id = R.id.tv_dialog_desc;
          TextViewRegular quaternaryView = (TextViewRegular) ViewBindings.findChildViewById(rootView, id);
          if (quaternaryView != null) {
            id = R.id.tv_dialog_text;
            TextViewBold labelView = (TextViewBold) ViewBindings.findChildViewById(rootView, id);
            if (labelView != null) {
              return new DialogBinding((LinearLayoutCompat) rootView, primaryView, secondaryView, tertiaryView, quaternaryView, labelView);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Resolves to the variant-3 constructor, so the progress bar is stored in tertiaryView and the
   * root in labelView, while the ad frame, cancel button and disconnect button go to primaryView,
   * secondaryView and quaternaryView.
   */
  public static DialogBinding inflateDisConnect(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_dis_connect, null, false);
    int id;
    missingId: {
      id = R.id.ad_frame;
      FrameLayout primaryView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (primaryView != null) {
        id = R.id.btn_cancel;
        ButtonRegular secondaryView = (ButtonRegular) ViewBindings.findChildViewById(rootView, id);
        if (secondaryView != null) {
          id = R.id.btn_dis_connect;
          ButtonRegular quaternaryView = (ButtonRegular) ViewBindings.findChildViewById(rootView, id);
          if (quaternaryView != null) {
            LinearLayoutCompat tertiaryView = (LinearLayoutCompat) rootView;
            id = R.id.progressBar;
            ProgressBar labelView = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (labelView != null) {
              return new DialogBinding((LinearLayoutCompat) rootView, primaryView, secondaryView, quaternaryView, tertiaryView, labelView);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Resolves to the variant-4 constructor: cancel goes to secondaryView, exit to tertiaryView, the
   * image to primaryView, the root to quaternaryView and the text to labelView.
   */
  public static DialogBinding inflateExit(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_exit, null, false);
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ButtonRegular primaryView = (ButtonRegular) ViewBindings.findChildViewById(rootView, id);
      if (primaryView != null) {
        id = R.id.btn_exit;
        ButtonRegular secondaryView = (ButtonRegular) ViewBindings.findChildViewById(rootView, id);
        if (secondaryView != null) {
          id = R.id.iv_fail_bad_config;
          ImageView quaternaryView = (ImageView) ViewBindings.findChildViewById(rootView, id);
          if (quaternaryView != null) {
            LinearLayoutCompat tertiaryView = (LinearLayoutCompat) rootView;
            id = R.id.txt_dialog_text;
            TextViewRegular labelView = (TextViewRegular) ViewBindings.findChildViewById(rootView, id);
            if (labelView != null) {
              return new DialogBinding((LinearLayoutCompat) rootView, primaryView, secondaryView, quaternaryView, tertiaryView, labelView);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Uses the general constructor with variant 5, so slots follow argument order: the cancel,
   * next-time and update buttons fill primaryView, secondaryView and tertiaryView, the root fills
   * quaternaryView and the text fills labelView.
   */
  public static DialogBinding inflateUpdate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.dialog_update, null, false);
    int id;
    missingId: {
      id = R.id.btn_cancel;
      ButtonRegular primaryView = (ButtonRegular) ViewBindings.findChildViewById(rootView, id);
      if (primaryView != null) {
        id = R.id.btn_next_time;
        ButtonRegular secondaryView = (ButtonRegular) ViewBindings.findChildViewById(rootView, id);
        if (secondaryView != null) {
          id = R.id.btn_update;
          ButtonRegular quaternaryView = (ButtonRegular) ViewBindings.findChildViewById(rootView, id);
          if (quaternaryView != null) {
            LinearLayoutCompat tertiaryView = (LinearLayoutCompat) rootView;
            id = R.id.tv_dialog_text;
            TextViewRegular labelView = (TextViewRegular) ViewBindings.findChildViewById(rootView, id);
            if (labelView != null) {
              return new DialogBinding((LinearLayoutCompat) rootView, primaryView, secondaryView, quaternaryView, tertiaryView, labelView, 5);
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * With only a default branch the cast applies to every variant; it throws ClassCastException for
   * the splash and about-reward bindings, whose root is a ConstraintLayout.
   */
  public final LinearLayoutCompat getCompatRoot() {
    switch (variant) {
      default:
        return (LinearLayoutCompat) this.root;
    }
  }

  /**
   * Only bindings from inflateSplash and inflateAboutReward have a ConstraintLayout root, and
   * every other variant throws ClassCastException here.
   */
  public final ConstraintLayout getConstraintRoot() {
    switch (variant) {
      default:
        return (ConstraintLayout) this.root;
    }
  }

  /**
   * Overloads are chosen by the static types of the arguments, so the order of types at each call
   * site decides both the variant and the slot mapping; reordering arguments can select a
   * different constructor or fail to compile. Here the ImageView, the third argument, is stored in
   * primaryView.
   */
  public DialogBinding(LinearLayoutCompat root, ButtonRegular secondaryView, ButtonRegular tertiaryView,
      ImageView primaryView, LinearLayoutCompat quaternaryView, TextViewRegular labelView) {
    this.variant = 4;
    this.root = root;
    this.secondaryView = secondaryView;
    this.tertiaryView = tertiaryView;
    this.primaryView = primaryView;
    this.quaternaryView = quaternaryView;
    this.labelView = labelView;
  }

  /**
   * Variant 3: the parameter names, not their order, decide the slots, so the fifth argument goes
   * to labelView and the sixth to tertiaryView.
   */
  public DialogBinding(LinearLayoutCompat root, FrameLayout primaryView, ButtonRegular secondaryView,
      ButtonRegular quaternaryView, LinearLayoutCompat labelView, ProgressBar tertiaryView) {
    this.variant = 3;
    this.root = root;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.quaternaryView = quaternaryView;
    this.labelView = labelView;
    this.tertiaryView = tertiaryView;
  }

  /**
   * Variant 2: the fifth argument, a TextViewRegular, is stored in labelView, and the sixth, a
   * TextViewBold, in quaternaryView.
   */
  public DialogBinding(LinearLayoutCompat root, ImageView primaryView, LinearLayoutCompat secondaryView,
      TextViewBold tertiaryView, TextViewRegular labelView, TextViewBold quaternaryView) {
    this.variant = 2;
    this.root = root;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.tertiaryView = tertiaryView;
    this.labelView = labelView;
    this.quaternaryView = quaternaryView;
  }

  /**
   * Variant 1: the second argument goes to secondaryView and the third to primaryView, and the
   * fifth and sixth go to labelView and quaternaryView.
   */
  public DialogBinding(ConstraintLayout root, ButtonRegular secondaryView, ImageView primaryView,
      ConstraintLayout tertiaryView, TextViewRegular labelView, TextViewBold quaternaryView) {
    this.variant = 1;
    this.root = root;
    this.secondaryView = secondaryView;
    this.primaryView = primaryView;
    this.tertiaryView = tertiaryView;
    this.labelView = labelView;
    this.quaternaryView = quaternaryView;
  }
}
