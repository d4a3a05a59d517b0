/*
 * Inflates the main screen, whose root is a DrawerLayout, and gathers its toolbar, ad frame,
 * social and connect buttons, connect animation, speed panel, drawer navigation views and
 * connection texts into one holder. inflate checks the required ids in a fixed nested sequence,
 * and the first null lookup aborts with a NullPointerException naming that id. Two child groups
 * get their own holders: the toolbar through ToolbarBinding.bind and the upload/download panel
 * through CancelConnectionBinding. Several layouts are looked up only to confirm they exist and
 * are not kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.selrabex.jimbo2023.app.ui.cv.TextViewBold;
import com.selrabex.jimbo2023.app.ui.cv.TextViewExtraBold;
import com.selrabex.jimbo2023.app.ui.cv.TextViewMedium;
import com.selrabex.jimbo2023.app.ui.cv.TextViewRegular;

import vpn.goldenvpn.unblock.R;

public final class MainActivityBinding {
    /**
     * Refers to the same object as drawer, because inflate passes the inflated root for both; this
     * one is read through getDrawerRoot, the other is a public field.
     */
    private final DrawerLayout drawerRoot;
    /**
     * Holder for the included toolbar, built by ToolbarBinding.bind from the view with id
     * action_bar.
     */
    public final ToolbarBinding actionBar;
    public final FrameLayout adFrame;
    public final ImageView connectingButton;
    public final ImageView instagramButton;
    public final ImageView telegramButton;
    public final ImageView vpnConnectButton;
    public final LottieAnimationView vpnConnectAnimation;
    public final ImageView youtubeButton;
    /**
     * Holder for the speed panel inside container_upload_download, whose three text views are
     * found relative to that container rather than the whole tree.
     */
    public final CancelConnectionBinding uploadDownloadContainer;
    public final DrawerLayout drawer;
    public final ImageView arrowIcon;
    public final ImageView logoImage;
    public final ImageView personalAdBanner;
    public final ImageView countryFlag;
    public final LinearLayoutCompat chooseServerRow;
    public final LinearLayoutCompat chooseServerButton;
    public final LinearLayout navigationHeader;
    public final LinearLayout navigationLayout;
    public final RecyclerView navigationList;
    public final TextViewExtraBold connectionStatus;
    public final TextViewExtraBold connectionTimer;
    public final TextViewMedium countryName;
    public final TextViewRegular serverIp;
    public final TextView appVersion;

    /**
     * Private, so instances come only from inflate, which reaches this call only after every
     * lookup has returned a non-null view.
     */
    private MainActivityBinding(DrawerLayout drawerRootView, ToolbarBinding toolbarBinding, FrameLayout adFrameView, ImageView connectingView, ImageView instagramView, ImageView telegramView, ImageView vpnConnectView, LottieAnimationView vpnAnimView, ImageView youtubeView, CancelConnectionBinding uploadDownloadBinding, DrawerLayout drawerView, ImageView arrowView, ImageView logoView, ImageView personalBannerView, ImageView countryFlagView, LinearLayoutCompat chooseRowView, LinearLayoutCompat chooseButtonView, LinearLayout navHeaderView, LinearLayout navLayoutView, RecyclerView navListView, TextViewExtraBold connectionStatusView, TextViewExtraBold connectionTimerView, TextViewMedium countryNameView, TextViewRegular serverIpView, TextView appVersionView) {
        this.drawerRoot = drawerRootView;
        this.actionBar = toolbarBinding;
        this.adFrame = adFrameView;
        this.connectingButton = connectingView;
        this.instagramButton = instagramView;
        this.telegramButton = telegramView;
        this.vpnConnectButton = vpnConnectView;
        this.vpnConnectAnimation = vpnAnimView;
        this.youtubeButton = youtubeView;
        this.uploadDownloadContainer = uploadDownloadBinding;
        this.drawer = drawerView;
        this.arrowIcon = arrowView;
        this.logoImage = logoView;
        this.personalAdBanner = personalBannerView;
        this.countryFlag = countryFlagView;
        this.chooseServerRow = chooseRowView;
        this.chooseServerButton = chooseButtonView;
        this.navigationHeader = navHeaderView;
        this.navigationLayout = navLayoutView;
        this.navigationList = navListView;
        this.connectionStatus = connectionStatusView;
        this.connectionTimer = connectionTimerView;
        this.countryName = countryNameView;
        this.serverIp = serverIpView;
        this.appVersion = appVersionView;
    }

    /**
     * Builds the whole binding in one pass; either every field is filled, or a
     * NullPointerException or ClassCastException propagates and nothing is returned.
     */
    public static MainActivityBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the detached root, which the caller must
        // attach, for example as the activity's content view.
        View rootView = inflater.inflate(R.layout.activity_main, null, false);
        // id always holds the view currently being looked up, so whichever root-level lookup fails
        // leaves its id here for the message at the end.
        int id = R.id.action_bar;
        View toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.action_bar);
        // This label lets the deepest branch leave the nesting and reach the shared root-level
        // error once the speed panel has been built, instead of falling into the panel's own error
        // path.
        bindings: {
            if (toolbarView != null) {
                // bind checks the toolbar's own children first and throws its own
                // NullPointerException if bt_back or bt_menu is absent, before ad_frame is looked
                // up.
                ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
                id = R.id.ad_frame;
                FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ad_frame);
                if (frameLayout != null) {
                    id = R.id.adViewLayout;
                    // adViewLayout is required but not stored: its absence still stops inflation,
                    // yet no field exposes it.
                    if ((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.adViewLayout) != null) {
                        id = R.id.btn_connecting;
                        ImageView connectingView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_connecting);
                        if (connectingView != null) {
                            id = R.id.btn_instagram;
                            ImageView instagramView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_instagram);
                            if (instagramView != null) {
                                id = R.id.btn_telegram;
                                ImageView telegramView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_telegram);
                                if (telegramView != null) {
                                    id = R.id.btn_vpn_connect;
                                    ImageView vpnConnectView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_vpn_connect);
                                    if (vpnConnectView != null) {
                                        id = R.id.btn_vpn_connect_anim;
                                        // The view at this id must be a LottieAnimationView,
                                        // otherwise the cast throws ClassCastException.
                                        LottieAnimationView vpnAnimView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_vpn_connect_anim);
                                        if (vpnAnimView != null) {
                                            id = R.id.btn_youtube;
                                            ImageView youtubeView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.btn_youtube);
                                            if (youtubeView != null) {
                                                id = R.id.container_upload_download;
                                                // Fetched as a plain View because its children are
                                                // resolved against it below; it is cast only when
                                                // the panel holder is built.
                                                View uploadView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.container_upload_download);
                                                if (uploadView != null) {
                                                    // subId is kept apart from id because a failure
                                                    // inside the panel is reported with the panel's
                                                    // resources and this id, and the root-level id is
                                                    // left untouched.
                                                    int subId = R.id.tv_download_speed;
                                                    // The search runs under the panel only, so a view
                                                    // with the same id elsewhere in the tree is not
                                                    // matched.
                                                    TextViewBold downloadSpeed = (TextViewBold) androidx.viewbinding.ViewBindings.findChildViewById(uploadView, R.id.tv_download_speed);
                                                    if (downloadSpeed != null) {
                                                        subId = R.id.tv_download_title;
                                                        TextViewRegular downloadTitle = (TextViewRegular) androidx.viewbinding.ViewBindings.findChildViewById(uploadView, R.id.tv_download_title);
                                                        if (downloadTitle != null) {
                                                            subId = R.id.tv_upload_speed;
                                                            TextViewBold uploadSpeed = (TextViewBold) androidx.viewbinding.ViewBindings.findChildViewById(uploadView, R.id.tv_upload_speed);
                                                            if (uploadSpeed != null) {
                                                                // The panel's own root must be a LinearLayoutCompat;
                                                                // the trailing 1 is passed through to
                                                                // CancelConnectionBinding unchanged.
                                                                CancelConnectionBinding uploadDownload = new CancelConnectionBinding((LinearLayoutCompat) uploadView, downloadSpeed, downloadTitle, uploadSpeed, 1);
                                                                // Casting the inflated root here means a layout
                                                                // whose top element is not a DrawerLayout fails with
                                                                // ClassCastException at this point.
                                                                DrawerLayout drawerLayout = (DrawerLayout) rootView;
                                                                id = R.id.ic_arrow;
                                                                ImageView arrowView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ic_arrow);
                                                                if (arrowView != null) {
                                                                    id = R.id.img_logo;
                                                                    ImageView logoView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.img_logo);
                                                                    if (logoView != null) {
                                                                        id = R.id.iv_banner_personal_ad;
                                                                        ImageView personalBannerView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_banner_personal_ad);
                                                                        if (personalBannerView != null) {
                                                                            id = R.id.iv_country_flag;
                                                                            ImageView countryFlagView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.iv_country_flag);
                                                                            if (countryFlagView != null) {
                                                                                id = R.id.linearLayoutCompat;
                                                                                // Like adViewLayout, linearLayoutCompat and
                                                                                // linearLayoutCompat1 are only checked for presence.
                                                                                if ((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.linearLayoutCompat) != null) {
                                                                                    id = R.id.linearLayoutCompat1;
                                                                                    if ((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.linearLayoutCompat1) != null) {
                                                                                        id = R.id.linearLayoutCompat2;
                                                                                        // Unlike the two layouts checked just before it,
                                                                                        // this one is kept, as chooseServerRow.
                                                                                        LinearLayoutCompat chooseRow = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.linearLayoutCompat2);
                                                                                        if (chooseRow != null) {
                                                                                            id = R.id.ll_choose_server;
                                                                                            LinearLayoutCompat chooseButton = (LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ll_choose_server);
                                                                                            if (chooseButton != null) {
                                                                                                id = R.id.ll_connectivity_frame;
                                                                                                // ll_connectivity_frame is also presence-only; from
                                                                                                // navigation_header_container onward every looked-up
                                                                                                // view is stored.
                                                                                                if ((LinearLayoutCompat) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.ll_connectivity_frame) != null) {
                                                                                                id = R.id.navigation_header_container;
                                                                                                LinearLayout navHeader = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.navigation_header_container);
                                                                                                if (navHeader != null) {
                                                                                                id = R.id.navigation_layout;
                                                                                                LinearLayout navLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.navigation_layout);
                                                                                                if (navLayout != null) {
                                                                                                id = R.id.navigation_rv;
                                                                                                RecyclerView navList = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.navigation_rv);
                                                                                                if (navList != null) {
                                                                                                id = R.id.tv_connection_status;
                                                                                                TextViewExtraBold connectionStatus = (TextViewExtraBold) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_connection_status);
                                                                                                if (connectionStatus != null) {
                                                                                                id = R.id.tv_connection_timer;
                                                                                                TextViewExtraBold connectionTimer = (TextViewExtraBold) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_connection_timer);
                                                                                                if (connectionTimer != null) {
                                                                                                id = R.id.tv_country_name;
                                                                                                TextViewMedium countryName = (TextViewMedium) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_country_name);
                                                                                                if (countryName != null) {
                                                                                                id = R.id.tv_server_ip;
                                                                                                TextViewRegular serverIp = (TextViewRegular) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_server_ip);
                                                                                                if (serverIp != null) {
                                                                                                id = R.id.txt_app_version;
                                                                                                TextView appVersion = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.txt_app_version);
                                                                                                if (appVersion != null) {
                                                                                                // drawerLayout goes in twice, filling both
                                                                                                // drawerRoot and drawer, and every argument must
                                                                                                // line up with the private constructor's parameter
                                                                                                // order.
                                                                                                return new MainActivityBinding(drawerLayout, toolbar, frameLayout, connectingView, instagramView, telegramView, vpnConnectView, vpnAnimView, youtubeView, uploadDownload, drawerLayout, arrowView, logoView, personalBannerView, countryFlagView, chooseRow, chooseButton, navHeader, navLayout, navList, connectionStatus, connectionTimer, countryName, serverIp, appVersion);
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Reached when the panel was built but a later
                                                                // root-level lookup returned null; leaving the block
                                                                // sends control to the final throw, with id naming
                                                                // that view, for example R.id.tv_server_ip when only
                                                                // the server address view is absent.
                                                                break bindings;
                                                            }
                                                        }
                                                    }
                                                    // Reached when one of the panel's three text views
                                                    // is absent; subId then names it, for example
                                                    // tv_upload_speed when only that view is missing.
                                                    String resourceName = uploadView.getResources().getResourceName(subId);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for every root-level lookup: those before the panel fall through to
        // here, and those after it arrive through the labeled break.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the inflated DrawerLayout, the top-level view of the tree that inflate built.
     */
    public final DrawerLayout getDrawerRoot() {
        return drawerRoot;
    }
}
