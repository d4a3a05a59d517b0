/*
 * Verifies that each view-binding class hands out the actual views of its inflated layout. For
 * each expected id it finds the view under the binding's root and checks that the field holds that
 * same object. One test walks every binding, including the bindings nested inside the main-screen
 * binding. The other test checks that binding a layout with a required view missing throws, naming
 * the missing id by its resource name. A ServerActivity is set up to supply the inflater and the
 * context.
 */
package app.ui.binding

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.selrabex.jimbo2023.app.ui.servers.ServerActivity
import databinding.DialogNoticeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import vpn.goldenvpn.unblock.R

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    /**
     * Built through setup for each test instance, so the inflater carries the activity's
     * resources.
     */
    private val activity = Robolectric.buildActivity(ServerActivity::class.java).setup().get()
    private val inflater = activity.layoutInflater

    /** Each field holds the view of its id in [root]; id 0 stands for the root itself. */
    private fun assertViews(root: View, vararg fields: Pair<Any?, Int>) {
        for ((field, id) in fields) {
            // An id of 0 means the field must be the root itself; any other id is looked up under
            // root. assertSame then requires the very same object, not just a similar view.
            val view = if (id == 0) root else root.findViewById<View>(id)
            // The failure message names the missing id's resource entry, for example loading_anim,
            // or the word root when the root itself is expected.
            assertNotNull(if (id == 0) "root" else root.resources.getResourceEntryName(id), view)
            assertSame(view, field)
        }
    }

    @Test
    fun everyBindingHoldsTheViewsOfItsLayout() {
        // The DialogBinding factories share five generic slots, and each layout maps the slots to
        // different ids. A slot paired with 0 must be the layout's root object.
        DialogBinding.inflateSplash(inflater).run {
            assertViews(constraintRoot, primaryView to R.id.imgLogo, secondaryView to R.id.loading_anim,
                tertiaryView to R.id.progress, quaternaryView to R.id.text_loading_progress, labelView to R.id.tv_app_version)
        }
        DialogBinding.inflateAboutReward(inflater).run {
            assertViews(constraintRoot, primaryView to R.id.imageView2, secondaryView to R.id.btn_dialog_about_reward,
                tertiaryView to 0, quaternaryView to R.id.tv_dialog_about_reward_title, labelView to R.id.tv_dialog_about_reward_text)
        }
        DialogBinding.inflateAutoConnect(inflater).run {
            assertViews(compatRoot, primaryView to R.id.autoConnectImage, secondaryView to 0,
                tertiaryView to R.id.tv_cancel_text, quaternaryView to R.id.tv_dialog_text, labelView to R.id.tv_dialog_desc)
        }
        DialogBinding.inflateDisConnect(inflater).run {
            assertViews(compatRoot, primaryView to R.id.ad_frame, secondaryView to R.id.btn_cancel,
                tertiaryView to R.id.progressBar, quaternaryView to R.id.btn_dis_connect, labelView to 0)
        }
        DialogBinding.inflateExit(inflater).run {
            assertViews(compatRoot, primaryView to R.id.iv_fail_bad_config, secondaryView to R.id.btn_cancel,
                tertiaryView to R.id.btn_exit, quaternaryView to 0, labelView to R.id.txt_dialog_text)
        }
        DialogBinding.inflateUpdate(inflater).run {
            assertViews(compatRoot, primaryView to R.id.btn_cancel, secondaryView to R.id.btn_next_time,
                tertiaryView to R.id.btn_update, quaternaryView to 0, labelView to R.id.tv_dialog_text)
        }
        // Both linearRoot and tertiaryView are paired with 0, so each must be the same object as
        // compatRoot.
        CancelConnectionBinding.inflateCancelConnection(inflater).run {
            assertViews(compatRoot, linearRoot to 0, primaryView to R.id.btn_cancel, secondaryView to R.id.btn_continue, tertiaryView to 0)
        }
        ConnectingBinding.inflate(inflater).run {
            // The root returned by asLinearLayoutCompat() is where the lookups happen, so all
            // seven views must sit under it.
            assertViews(asLinearLayoutCompat(), adFrame to R.id.ad_frame, closeButton to R.id.btn_close,
                connectButton to R.id.btn_connect, failImage to R.id.iv_fail_bad_config, progressBar to R.id.progressBar,
                pingText to R.id.tv_connection_ping, statusText to R.id.tv_connection_status)
        }
        NoticeDialogBinding.inflate(inflater).run {
            assertViews(root, aboutRewardButton to R.id.btn_dialog_about_reward, contentLayout to 0,
                aboutRewardText to R.id.tv_dialog_about_reward_text, aboutRewardTitle to R.id.tv_dialog_about_reward_title)
        }
        RewardDialogBinding.inflate(inflater).run {
            assertViews(root, autoConnectImage1 to R.id.autoConnectImage1, autoConnectImage2 to R.id.autoConnectImage2,
                contentLayout to 0, cancelText to R.id.tv_cancel_text, descText to R.id.tv_dialog_desc, titleText to R.id.tv_dialog_text)
        }
        DialogNoticeBinding.inflate(inflater).run {
            assertViews(root, btnOk to R.id.btn_ok, btnCancel to R.id.btn_cancel, btnNeutral to R.id.btn_neutral,
                llDialogFrame to R.id.ll_dialog_frame)
        }
        MainActivityBinding.inflate(inflater).run {
            // drawer is paired with 0, so it must be drawerRoot itself. The nested bindings are
            // reached through actionBar and uploadDownloadContainer, and their views and roots
            // must also be found under drawerRoot.
            assertViews(drawerRoot, drawer to 0, adFrame to R.id.ad_frame, connectingButton to R.id.btn_connecting,
                instagramButton to R.id.btn_instagram, telegramButton to R.id.btn_telegram, vpnConnectButton to R.id.btn_vpn_connect,
                vpnConnectAnimation to R.id.btn_vpn_connect_anim, youtubeButton to R.id.btn_youtube, arrowIcon to R.id.ic_arrow,
                logoImage to R.id.img_logo, personalAdBanner to R.id.iv_banner_personal_ad, countryFlag to R.id.iv_country_flag,
                chooseServerRow to R.id.linearLayoutCompat2, chooseServerButton to R.id.ll_choose_server,
                navigationHeader to R.id.navigation_header_container, navigationLayout to R.id.navigation_layout,
                navigationList to R.id.navigation_rv, connectionStatus to R.id.tv_connection_status,
                connectionTimer to R.id.tv_connection_timer, countryName to R.id.tv_country_name, serverIp to R.id.tv_server_ip,
                appVersion to R.id.txt_app_version, actionBar.backButton to R.id.bt_back, actionBar.menuButton to R.id.bt_menu,
                uploadDownloadContainer.compatRoot to R.id.container_upload_download)
            // The container must report variant 1, and its three slots must hold download speed,
            // download title and upload speed, in that order.
            assertEquals(1, uploadDownloadContainer.variant)
            assertViews(uploadDownloadContainer.compatRoot, uploadDownloadContainer.primaryView to R.id.tv_download_speed,
                uploadDownloadContainer.secondaryView to R.id.tv_download_title, uploadDownloadContainer.tertiaryView to R.id.tv_upload_speed)
        }
    }

    @Test
    fun missingViewThrowsNamingItsId() {
        // A bare LinearLayoutCompat has no children, so bind fails on the missing bt_back view and
        // throws NullPointerException.
        val error = assertThrows(NullPointerException::class.java) { ToolbarBinding.bind(LinearLayoutCompat(activity)) }
        // The message gives the full resource name in package:id/entry form, not the numeric id.
        assertEquals("Missing required view with ID: vpn.goldenvpn.unblock:id/bt_back", error.message)
    }
}
