/*
 * Runs the screen shown while a VPN connection is being tested: it waits for a measured delay,
 * decides whether the connection works, may load and show a connect interstitial, and finally
 * finishes after sending one of several app broadcasts. AppPrefs.isLoadAdsByVpn() picks the path.
 * Without it, onCreate requests the ad over the current network at once. With it, onCreate sends
 * message 6 to the VPN service, and mMsgReceiver, loadInterstitialOrFinish and
 * loadInterstitialWithVpn take over once a delay arrives. A configured connect delay adds a timer
 * that calls handleConnectResult on either path. The flags leaving, pendingExit, connectionChecked
 * and interstitialSkipped are shared by the buttons, the receiver, the ad callbacks and onPause,
 * which stops the service and finishes whenever the screen pauses with neither leaving nor
 * pendingExit set.
 */
package com.selrabex.jimbo2023.app.ui

import android.app.ActivityManager
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast

import com.fyber.inneractive.sdk.external.InneractiveAdManager
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter
import com.google.ads.mediation.fyber.FyberMediationAdapter
import com.google.ads.mediation.inmobi.InMobiAdapter
import com.google.ads.mediation.inmobi.InMobiConsent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.firebase.analytics.FirebaseAnalytics
import com.inmobi.sdk.InMobiSdk
import com.ironsource.mediationsdk.IronSource
import com.selrabex.jimbo2023.app.App
import com.selrabex.jimbo2023.app.ui.servers.ServerActivity
import com.jirbo.adcolony.AdColonyAdapter
import com.unity3d.ads.metadata.MetaData

import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

import ads.AdSettings
import analytics.AnalyticsLogger
import app.ui.binding.ConnectingBinding
import app.ui.binding.DialogBinding
import logging.ErrorLogger
import app.prefs.AppPrefs
import service.VpnServiceLauncher

import vpn.goldenvpn.unblock.R

/**
 * Implements the reward listener, but its callback does nothing; only interstitials are loaded
 * here.
 */
class ConnectingActivity : BaseActivity(), OnUserEarnedRewardListener {
    
    /**
     * Set in onCreate and cleared in onDestroy; loadInterstitialOrFinish checks destroyed before
     * touching it.
     */
    private var binding: ConnectingBinding? = null
    /**
     * Must be true before any deliberate finish or ad display, or onPause treats the pause as the
     * user walking away and stops the service.
     */
    private var leaving: Boolean = false
    /**
     * Set when close is pressed after the connection check, so onPause leaves the service running
     * while the exit dialog or an ad is up. The dismiss callback also reads it to skip the
     * connected broadcast.
     */
    private var pendingExit: Boolean = false
    
    /**
     * Counts the extra measurement requests sent after a result of -1 or 0; capped at 4, so at
     * most five results are awaited in all.
     */
    private var retryCount: Int = 0
    /**
     * Set by onDestroy so the delayed loadInterstitialOrFinish does nothing once the screen is
     * gone.
     */
    private var destroyed: Boolean = false
    /**
     * Set by the first acceptable delay so later results post no second toast and no second
     * delayed load.
     */
    private var interstitialSkipped: Boolean = false
    /**
     * Filled by either load callback and cleared after display, after a failed show or load, and
     * in onDestroy; the connect button shows the ad only while this is non-null.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * Set by updateConnectedUi; after that the close button no longer asks for confirmation first,
     * and finishIfConnected does nothing.
     */
    private var connectionChecked: Boolean = false
    /**
     * Written by the receiver on an acceptable delay or by updateUiToCannotConnect;
     * updateConnectedUi checks isInitialized because neither may have run.
     */
    lateinit var connectionText: String
    /**
     * Once set by updateUiToCannotConnect, the connect button sends the user to ServerActivity
     * instead of connecting.
     */
    private var cannotConnect: Boolean = false
    /**
     * Last delay in milliseconds parsed from the service broadcast; only the receiver writes it,
     * and it stays 0 until a result arrives.
     */
    var realConfigPing: Long = 0
    private val logTag: String = "ConnectingActivity"
    
    /**
     * Wraps the base context in a configuration using the locale from App.getLanguage() and also
     * makes it the JVM default, so this screen's resources resolve in the chosen language.
     */
    override fun attachBaseContext(base: Context?) {
        val language: String = App.getLanguage()
        val locale: Locale = Locale(language)
        Locale.setDefault(locale)
        val configuration: Configuration? = base?.resources?.configuration
        configuration?.setLocale(locale)
        // Falls back to the unwrapped base when there is no configuration or
        // createConfigurationContext yields null.
        super.attachBaseContext(if (configuration != null) base?.createConfigurationContext(configuration) ?: base else base)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On API 28 and later, a WebView used outside the main process needs its own data
        // directory suffix, and it must be set before that process first uses WebView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val am: ActivityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            var info: String? = null
            // Finds the name of the current process by matching its pid in the running process
            // list.
            for (procInfo: ActivityManager.RunningAppProcessInfo in am.runningAppProcesses!!) {
                if (procInfo.pid == Process.myPid()) {
                    info = procInfo.processName
                    break
                }
            }

            // The main process is named after the package, so only other processes get the process
            // name as a suffix.
            if (packageName != info) {
                if (info != null) {
                    WebView.setDataDirectorySuffix(info)
                }
            }
        }
        // Layout and receiver setup failures are logged and onCreate carries on.
        try {
            binding = ConnectingBinding.inflate(layoutInflater)
            // Keeps the screen awake while the delay test runs.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            setContentView(binding!!.asLinearLayoutCompat())
            // Both buttons stay hidden until updateConnectedUi or updateUiToCannotConnect reveals
            // one of them.
            binding!!.closeButton.visibility = View.INVISIBLE
            binding!!.connectButton.visibility = View.INVISIBLE
            try {
                // Orientation is left unspecified on API 26 only and locked to portrait on every
                // other level; failures are logged.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                } else {
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            } catch (e: Exception) {
                ErrorLogger.log(logTag, "OnCreate", e, "")
            }
            // From API 33 a runtime receiver is registered as not exported, so only broadcasts
            // from this app reach mMsgReceiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mMsgReceiver, IntentFilter("vpn.goldenvpn.unblock.action.activity"), Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(mMsgReceiver, IntentFilter("vpn.goldenvpn.unblock.action.activity"))
            }
            // Also set again in onResume, so it holds each time the screen returns to the front.
            AppPrefs.setConnectingActivityNotSeen(true)
            destroyed = false
            interstitialSkipped = false
            if (intent.hasExtra("Config")) {
                intent.getStringExtra("Config")!!
            }
            binding!!.statusText.text = resources.getString(R.string.txt_checking_connection)
        } catch (e: Exception) {
            ErrorLogger.log(logTag, "onCreate", e, "")
        }
        // Three outcomes: after a failed test, go to the server list; otherwise show the loaded
        // interstitial or finish with a broadcast, using a different intent on each ad path.
        binding!!.connectButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Set before any branch, so the following finish or full-screen ad does not
                // trigger the stop in onPause.
                leaving = true
                pendingExit = false
                if (cannotConnect) {
                    finish()
                    startActivity(Intent(this@ConnectingActivity, ServerActivity::class.java))
                } else if (AppPrefs.isLoadAdsByVpn()) {
                    val connectivityManager: ConnectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork: Network? = connectivityManager.getActiveNetwork()
                    var isConnected: Boolean = false
                    if (activeNetwork != null) {
                        try {
                            val networkCapabilities: NetworkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)!!
                            // A null capabilities result throws inside the try and is swallowed,
                            // leaving isConnected false.
                            if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                isConnected = true
                            }
                        } catch (ex: Exception) {
                        }
                    }
                    if (isConnected && !AppPrefs.isConnectionStatus()) {
                        // The ad is shown only when connect ads are on, a unit is configured and
                        // an ad has finished loading; otherwise the connected state is broadcast
                        // and the screen finishes.
                        if (AppPrefs.isIntConActive() && (AppPrefs.getInterstitialConnectAdUnit() != null) && (interstitialAd != null)) {
                            binding!!.connectButton.visibility = View.GONE
                            binding!!.statusText.text = getString(R.string.connected)
                            showInterstitial()
                        } else {
                            sendBroadcast(Intent("goldenvpnchangeUiStateToConnectedBroadCastIntentFilter"))
                            finish()
                        }
                    }
                } else if (!AppPrefs.isLoadAdsByVpn()) {
                    leaving = true
                    if (AppPrefs.isIntConActive() && (AppPrefs.getInterstitialConnectAdUnit() != null) && (interstitialAd != null)) {
                        binding!!.connectButton.visibility = View.GONE
                        binding!!.statusText.text = "Connected !"
                        showInterstitial()
                    } else {
                        sendBroadcast(Intent("goldenvpnconnectV2rayBroadCastIntentFilter"))
                        finish()
                    }
                }
            }
        })
        // Whether a confirmation dialog appears depends on connectionChecked; see
        // checkConnectionAndShowExitDialog.
        binding!!.closeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                checkConnectionAndShowExitDialog()
            }
        })
        // Without VPN ads the interstitial is requested at creation over the current network,
        // after each mediation SDK's consent settings are applied.
        if (!AppPrefs.isLoadAdsByVpn()) {
            val connectivityManager: ConnectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork: Network? = connectivityManager.getActiveNetwork()
            var isConnected: Boolean = false
            if (activeNetwork != null) {
                try {
                    val networkCapabilities: NetworkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)!!
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        isConnected = true
                    }
                } catch (ex: Exception) {
                }
            }
            // With no usable network nothing is loaded, and the screen keeps its checking state
            // until the timer or the user acts.
            if (isConnected) {
                // When connect ads are off or no unit is set, updateConnectedUi reveals the
                // buttons at once.
                if (AppPrefs.isIntConActive() && (AppPrefs.getInterstitialConnectAdUnit() != null)) {
                    try {
                        try {
                            // Each SDK's settings sit in their own try, so one failure is logged
                            // without stopping the others or the ad request.
                            val adColonyAppOptions = AdColonyMediationAdapter.getAppOptions()
                            adColonyAppOptions.setPrivacyFrameworkRequired("GDPR", true)
                            adColonyAppOptions.getPrivacyFrameworkRequired("GDPR")
                            adColonyAppOptions.setPrivacyFrameworkRequired("CCPA", true)
                            adColonyAppOptions.getPrivacyFrameworkRequired("CCPA")
                        } catch (ex: Exception) {
                            ErrorLogger.log(logTag, "loadInterstitialConnectByVPN", ex, "AdColony settings")
                        }

                        try {
                            IronSource.setConsent(true)
                            IronSource.setMetaData("do_not_sell", "true")
                        } catch (ex: Exception) {
                            ErrorLogger.log(logTag, "loadInterstitialConnectByVPN", ex, "IronSource settings")
                        }
                        try {
                            val metaData: MetaData = MetaData(this)
                            metaData.set("gdpr.consent", true)
                            metaData.commit()
                            val privacyMetaData: MetaData = MetaData(this)
                            privacyMetaData.set("privacy.consent", true)
                            privacyMetaData.commit()
                        } catch (ex: Exception) {
                            ErrorLogger.log(logTag, "loadInterstitialConnectByVPN", ex, "unity settings")
                        }

                        val adUnitId: String = AppPrefs.getInterstitialConnectAdUnit()!!
                        // Both AdSettings flags are set before buildExtras is called, and the
                        // resulting bundle is attached for the AdColony adapter.
                        AdSettings.setShowPrePopup(false)
                        AdSettings.setShowPostPopup(false)
                        val extras = AdSettings.buildExtras()
                        val adRequest: AdManagerAdRequest = AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(
                                AdColonyAdapter::class.java,
                                extras
                            )
                            .build()

                        // InterstitialLoadCallback stores the ad and reveals the buttons on
                        // success; on failure it only logs an event, so nothing is revealed from
                        // here.
                        InterstitialAd.load(this, adUnitId, adRequest, InterstitialLoadCallback(this))

                        val bundle: Bundle = Bundle()
                        bundle.putString("label", "Interstitial")
                        bundle.putString("detail", "WithOutVPN")
                        // The request event is logged as soon as the load is started, before any
                        // result.
                        FirebaseAnalytics.getInstance(App.getContext()).logEvent("IntConReqLoad54.1", bundle)
                    } catch (ex: Exception) {
                        ErrorLogger.log(logTag, "loadInterstitialConnectWithoutVPN", ex, "")
                    }
                } else {
                    updateConnectedUi()
                }
            }
            // The ad frame is hidden on this path whether or not a network was found.
            binding!!.adFrame.visibility = View.GONE
        } else {
            // Asks the VPN service for message 6; the result comes back as a key 61 broadcast
            // handled by mMsgReceiver.
            VpnServiceLauncher.sendMessage(this, 6)
        }
        // The setting is in seconds: a value of 5 runs handleConnectResult after 5000 ms, whatever
        // the receiver has done by then. Zero or less posts no timer.
        if (AppPrefs.getConnectDelay() > 0) Handler(Looper.getMainLooper()).postDelayed({ handleConnectResult() }, (AppPrefs.getConnectDelay() * 1000).toLong())
    }

    /**
     * Clears the view and ad references, flags the screen as destroyed for delayed callbacks, and
     * unregisters the receiver registered in onCreate.
     */
    override fun onDestroy() {
        binding = null
        interstitialAd = null
        destroyed = true
        unregisterReceiver(mMsgReceiver)
        super.onDestroy()
    }

    /**
     * Leaving by any route that did not set leaving or pendingExit, such as the home button, stops
     * the service and closes the screen. Each path that shows the interstitial sets one of those
     * flags first.
     */
    override fun onPause() {
        super.onPause()
        IronSource.onPause(this)

        if (!leaving && !pendingExit) {
            sendBroadcast(Intent("goldenvpnStopV2rayServiceAndDisconnectIntentFilter"))
            finish()
        }
    }

    /**
     * Forwards the resume to IronSource.
     */
    override fun onResume() {
        super.onResume()
        IronSource.onResume(this)

        AppPrefs.setConnectingActivityNotSeen(true)
    }

    override fun onBackPressed() {
        // Back presses are ignored on this screen.
    }

    /**
     * Rewards are ignored.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
    }

    /**
     * Reached from the connect-delay timer, from loadInterstitialOrFinish when connect ads are
     * off, and from a failed VPN-path ad load.
     */
    private fun handleConnectResult() {
        // The bound is inclusive here but exclusive in the receiver, so exactly 8000 fails there
        // yet passes here. The initial 0 also passes, so the timer path treats an unmeasured ping
        // as success; a stored -1 is a failed measurement and fails.
        if ((realConfigPing != -1L) && (realConfigPing <= 8000)) {
            // Set before finish so onPause lets the service keep running.
            leaving = true
            // The connected broadcast is sent only while this screen is in front, but the screen
            // finishes in either case.
            if (isTopActivity()) {
                sendBroadcast(Intent("goldenvpnchangeUiStateToConnectedBroadCastIntentFilter"))
            }
            finish()
        } else {
            updateUiToCannotConnect()
        }
    }

    /**
     * Switches to the failure layout; for example, a ping of -1 is written into the
     * connection_test_error text and shown under the status.
     */
    private fun updateUiToCannotConnect() {
        try {
            connectionText = getString(R.string.connection_test_error, realConfigPing.toString())
            (binding!!.connectButton as TextView).text = getString(R.string.select_new_server)
            binding!!.connectButton.visibility = View.VISIBLE
            binding!!.closeButton.visibility = View.GONE
            (binding!!.connectButton as TextView).setTextColor(Color.RED)
            binding!!.statusText.text = getString(R.string.try_other_server)
            binding!!.failImage.visibility = View.VISIBLE
            binding!!.progressBar.visibility = View.GONE
            cannotConnect = true
            binding!!.pingText.visibility = View.VISIBLE
            (binding!!.pingText as TextView).text = connectionText
            // With auto-connect, finishIfConnected runs 1500 ms later and may still finish the
            // flow; otherwise the service is stopped right away.
            if (AppPrefs.isAutoConnect()) {
                Handler(Looper.getMainLooper()).postDelayed({finishIfConnected() }, 1500)
            } else {
                sendBroadcast(Intent("goldenvpnStopV2rayServiceAndDisconnectIntentFilter"))
            }
        } catch (e: java.lang.Exception) {
            ErrorLogger.log(logTag, "changeUIstateToCannotConnect", e, "")
        }
    }

    // Finishes the screen while it is still in front and no interstitial has been loaded yet.
    private fun finishIfConnected() {
        if (isTopActivity() && !connectionChecked) {
            leaving = true
            // Uses the same intent choice as the connect button for each ad path.
            if (!AppPrefs.isLoadAdsByVpn()) {
                sendBroadcast(Intent("goldenvpnconnectV2rayBroadCastIntentFilter"))
            } else {
                sendBroadcast(Intent("goldenvpnchangeUiStateToConnectedBroadCastIntentFilter"))
            }
            finish()
        }
    }

    // Once the tunnel works, loads the interstitial through the VPN or finishes the connect flow.
    private fun loadInterstitialOrFinish() {
        try {
            // Runs 2000 ms after the receiver posts it, so the screen may already be destroyed.
            if (!destroyed) {
                binding!!.adFrame.visibility = View.GONE
                val connectivityManager: ConnectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork: Network? = connectivityManager.getActiveNetwork()
                var isConnected: Boolean = false
                if (activeNetwork != null) {
                    try {
                        val networkCapabilities: NetworkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)!!
                        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            isConnected = true
                        }
                    } catch (ex: Exception) {
                    }
                }
                // Nothing happens when no usable transport is found or isConnectionStatus() is
                // true, and the screen waits for the timer or the user.
                if (isConnected && !AppPrefs.isConnectionStatus()) {
                    if (AppPrefs.isIntConActive() && (AppPrefs.getInterstitialConnectAdUnit() != null)) {
                        // A successful load reveals the buttons; a failed one falls through to
                        // handleConnectResult.
                        loadInterstitialWithVpn()
                    } else {
                        handleConnectResult()
                    }
                }
            }
        } catch (e: Exception) {
            // Errors are only printed to the stack trace.
            e.printStackTrace()
        }
    }
    
    /**
     * Before the connection check, close asks for confirmation, and cancelling stops the service.
     * After it, pendingExit is set and the VPN-ads path shows a dialog whose cancel may still show
     * the ad, while the other path connects at once.
     */
    private fun checkConnectionAndShowExitDialog() {
        if (!connectionChecked) {
            try {
                val infoDialog: Dialog = Dialog(this)
                // Dims what lies behind to 40% and makes the window background transparent so only
                // the inflated layout is drawn.
                var windowFlags: Window? = infoDialog.getWindow()
                if (windowFlags != null) {
                    windowFlags.setDimAmount(0.4f)
                }
                windowFlags = infoDialog.getWindow()
                if (windowFlags != null) {
                    windowFlags.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
                val binding: DialogBinding = DialogBinding.inflateExit(infoDialog.getLayoutInflater())
                (binding.labelView as TextView).setText(this.getString(R.string.txt_exit_dialog_connecting))
                binding.secondaryView.setOnClickListener(DialogDismissListener(infoDialog))
                binding.tertiaryView.setOnClickListener(DialogCancelListener(infoDialog))
                // The dialog content takes 90% of the screen width; for example, 1080 px gives
                // 972. It is applied to quaternaryView after setContentView.
                val width: Int = (getResources().getDisplayMetrics().widthPixels * 0.9).toInt()
                infoDialog.setContentView(binding.getCompatRoot())
                var params: ViewGroup.LayoutParams = binding.quaternaryView.getLayoutParams()
                params.width = width
                binding.quaternaryView.setLayoutParams(params)
                infoDialog.setCancelable(true)
                infoDialog.show()
            } catch (e: Exception) {
                ErrorLogger.log(logTag, "showExitDialog", e, "")
            }
        } else {
            // With leaving false and pendingExit true, onPause keeps the service running while the
            // dialog or an ad is up, and a later ad dismissal skips the connected broadcast while
            // this screen is on top.
            leaving = false
            pendingExit = true
            if (AppPrefs.isLoadAdsByVpn()) {
                try {
                    val infoDialog: Dialog = Dialog(this)
                    var windowFlags: Window? = infoDialog.getWindow()
                    if (windowFlags != null) {
                        windowFlags.setDimAmount(0.4f)
                    }
                    windowFlags = infoDialog.getWindow()
                    if (windowFlags != null) {
                        windowFlags.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    }
                    val binding: DialogBinding = DialogBinding.inflateExit(infoDialog.getLayoutInflater())
                    (binding.labelView as TextView).setText(this.getString(R.string.txt_exit_dialog_connecting))
                    binding.secondaryView.setOnClickListener(DialogDismissListener(infoDialog))
                    binding.tertiaryView.setOnClickListener(DialogCancelWithDisconnectListener(infoDialog));
                    val width: Int = (this.getResources().getDisplayMetrics().widthPixels * 0.9).toInt()
                    infoDialog.setContentView(binding.getCompatRoot())
                    var params: ViewGroup.LayoutParams = binding.quaternaryView.getLayoutParams()
                    params.width = width
                    binding.quaternaryView.setLayoutParams(params)
                    infoDialog.setCancelable(true)
                    infoDialog.show()
                } catch (e: Exception) {
                    ErrorLogger.log(logTag, "showExitDialog", e, "")
                }
            } else if (!AppPrefs.isLoadAdsByVpn()) {
                // Without VPN ads no dialog is shown: the connect intent is broadcast and the
                // screen finishes.
                binding!!.connectButton.visibility = View.INVISIBLE
                binding!!.statusText.text = "Connected"
                sendBroadcast(Intent("goldenvpnconnectV2rayBroadCastIntentFilter"))
                finish()
            }
        }
    }

    /**
     * Asks only for the front task; an empty list or another class on top gives false.
     */
    private fun isTopActivity(): Boolean {
        val runningTasks: List<ActivityManager.RunningTaskInfo> = (getSystemService(ACTIVITY_SERVICE) as ActivityManager).getRunningTasks(1)
        if (!runningTasks.isEmpty()) {
            val topActivityTask: ActivityManager.RunningTaskInfo = runningTasks[0]
            val topActivity: ComponentName? = topActivityTask.topActivity
            return topActivity?.className == ConnectingActivity::class.java.name
        }
        return false
    }

    /**
     * Applies consent settings for each mediation SDK, then requests the interstitial with extras
     * for three adapters. Unlike InterstitialLoadCallback, a failed load here goes on to
     * handleConnectResult, so the flow does not stall.
     */
    private fun loadInterstitialWithVpn() {
        try {
            try {
                val adColonyAppOptions = AdColonyMediationAdapter.getAppOptions()
                adColonyAppOptions.setPrivacyFrameworkRequired("GDPR", true)
                adColonyAppOptions.getPrivacyFrameworkRequired("GDPR")
                adColonyAppOptions.setPrivacyFrameworkRequired("CCPA", true)
                adColonyAppOptions.getPrivacyFrameworkRequired("CCPA")
            } catch (ex: Exception) {
                ErrorLogger.log(logTag, "loadInterstitialConnectByVPN", ex, "AdColony settings")
            }

            try {
                com.ironsource.mediationsdk.IronSource.setConsent(true)
                com.ironsource.mediationsdk.IronSource.setMetaData("do_not_sell", "true")
            } catch (ex: Exception) {
                ErrorLogger.log(logTag, "loadInterstitialConnectByVPN", ex, "IronSource settings")
            }

            try {
                val consentObject = JSONObject()
                try {
                    consentObject.put(com.inmobi.sdk.InMobiSdk.IM_GDPR_CONSENT_AVAILABLE, true)
                    consentObject.put("gdpr", "1")
                } catch (ex: JSONException) {
                    ErrorLogger.log(logTag, "loadInterstitialConnectByVPN", ex, "InMobi settings JSONException ")
                }

                InMobiConsent.updateGDPRConsent(consentObject)
            } catch (ex: Exception) {
                ErrorLogger.log(logTag, "loadInterstitialConnectByVPN", ex, "InMobi settings")
            }

            try {
                val metaData = com.unity3d.ads.metadata.MetaData(this@ConnectingActivity)
                metaData.set("gdpr.consent", java.lang.Boolean.valueOf(true))
                metaData.commit()
                val privacyMetaData = com.unity3d.ads.metadata.MetaData(this@ConnectingActivity)
                privacyMetaData.set("privacy.consent", java.lang.Boolean.valueOf(true))
                privacyMetaData.commit()
            } catch (ex: Exception) {
                ErrorLogger.log(logTag, "loadInterstitialConnectByVPN", ex, "unity settings")
            }

            try {
                com.fyber.inneractive.sdk.external.InneractiveAdManager.setGdprConsent(true)
                com.fyber.inneractive.sdk.external.InneractiveAdManager.setGdprConsentString("myGdprConsentString")
                com.fyber.inneractive.sdk.external.InneractiveAdManager.setUSPrivacyString("myUSPrivacyString")
            } catch (ex: Exception) {
                ErrorLogger.log(logTag, "loadInterstitialConnectByVPN", ex, "Fyber settings")
            }

            val adUnitId = AppPrefs.getInterstitialConnectAdUnit()!!

            AdSettings.setShowPrePopup(false)
            AdSettings.setShowPostPopup(false)

            // The InMobi bundle is sent empty, and the Fyber bundle carries only an age of 18.
            val inMobiExtras = android.os.Bundle()

            val fyberExtras = android.os.Bundle()
            fyberExtras.putInt("age", 18)

            val request = com.google.android.gms.ads.admanager.AdManagerAdRequest.Builder()
                .addNetworkExtrasBundle(AdColonyAdapter::class.java, AdSettings.buildExtras())
                .addNetworkExtrasBundle(com.google.ads.mediation.inmobi.InMobiAdapter::class.java, inMobiExtras)
                .addNetworkExtrasBundle(com.google.ads.mediation.fyber.FyberMediationAdapter::class.java, fyberExtras)
                .build()

            com.google.android.gms.ads.interstitial.InterstitialAd.load(
                this@ConnectingActivity,
                adUnitId,
                request,
                object : com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
                    // Logs the error's domain, code and message, clears the ad and lets the stored
                    // ping decide between finishing and the failure layout.
                    override fun onAdFailedToLoad(loadAdError: com.google.android.gms.ads.LoadAdError) {
                        var failureMessage = "domain: ${loadAdError.domain}, code: ${loadAdError.code}, message: ${loadAdError.message}"
                        failureMessage = "ByVPN - Error: $failureMessage"

                        val bundle = AnalyticsLogger.createBundle(
                            "label",
                            "Interstitial",
                            "detail",
                            failureMessage
                        )

                        AnalyticsLogger.logEvent(bundle, "IntConAdFailedToLoad54.1")

                        interstitialAd = null
                        handleConnectResult()
                    }

                    // Stores the ad with a full-screen callback and reveals the buttons; the ad is
                    // shown only when the user presses connect.
                    override fun onAdLoaded(interstitialAd: com.google.android.gms.ads.interstitial.InterstitialAd) {
                        val bundle = Bundle()
                        bundle.putString("label", "Interstitial")
                        bundle.putString("detail", "ByVPN")
                        AnalyticsLogger.logEvent(bundle, "IntConAdLoaded54.1")

                        // The parameter shadows the field, so the field is assigned through the
                        // qualified this.
                        this@ConnectingActivity.interstitialAd = interstitialAd
                        val ad = this@ConnectingActivity.interstitialAd
                        ad?.fullScreenContentCallback = InterstitialFullScreenCallback(this@ConnectingActivity)

                        updateConnectedUi()
                    }
                })

            // Logged right after the request starts, before any result.
            val bundle = Bundle()
            bundle.putString("label", "Interstitial")
            bundle.putString("detail", "ByVPN")
            com.google.firebase.analytics.FirebaseAnalytics.getInstance(App.getContext()).logEvent("IntConReqLoad54.1", bundle)
        } catch (ex: Exception) {
            ErrorLogger.log(logTag, "loadInterstitialConnectByVPN", ex, "")
        }
    }

    /**
     * Does nothing when no ad is loaded; every caller also checks this before calling.
     */
    private fun showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd!!.show(this)
        }
    }

    /**
     * Sets connectionChecked even when no network is found, which changes how the close button
     * behaves; the buttons and texts are revealed only when a cellular, Wi-Fi or Ethernet
     * transport is active.
     */
    fun updateConnectedUi() {
        var isConnected: Boolean = false
        connectionChecked = true
        val connectivityManager: ConnectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: Network? = connectivityManager.getActiveNetwork()
        if (activeNetwork != null) {
            try {
                val networkCapabilities: NetworkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)!!
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    isConnected = true
                }
            } catch (e: Exception) {
            }
        }
        if (isConnected) {
            binding!!.statusText.text = resources.getString(R.string.txt_connected_connection)
            binding!!.progressBar.visibility = View.GONE
            binding!!.connectButton.visibility = View.VISIBLE
            (binding!!.connectButton as TextView).setTextColor(this@ConnectingActivity.getColor(R.color.connected_green))
            binding!!.closeButton.visibility = View.VISIBLE
            // On the direct ad path no delay may have been measured, so the ping text stays hidden
            // then.
            if (::connectionText.isInitialized) {
                binding!!.pingText.visibility = View.VISIBLE
                (binding!!.pingText as TextView).text = connectionText
            }
        }
    }

    /**
     * Handles service broadcasts by their int key; a missing key reads as 0, and a null intent
     * gives no key, so nothing is done.
     */
    private val mMsgReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent?) {
            val key: Int? = if (intent != null)
                intent.getIntExtra("key", 0)
            else
                null
            // These keys are deliberately ignored; only 61 is handled below.
            if (key != null && ((((((key == 11) || (key == 12)) || (key == 31)) || (key == 32)) || (key == 41)))) {
            } else if (key != null && key == 61) {
                binding!!
                try {
                    Log.e("mMsgReceiver", "ConnectingActivity MSG_MEASURE_DELAY_SUCCESS : " + intent!!.getStringExtra("content"))
                    // The content string is parsed as a Long; a missing or non-numeric value
                    // throws and is logged by the catch below.
                    realConfigPing = java.lang.Long.valueOf(intent!!.getStringExtra("content")!!)
                    // Retries while retryCount is under 4. Five results of -1 in a row: the first
                    // four each send message 6 again and raise retryCount to 4, and the fifth
                    // reaches the failure layout. A fifth result of 0 passes the check below
                    // instead.
                    if ((realConfigPing == -1L) || (realConfigPing.toInt() == 0)) {
                        if (retryCount < 4) {
                            VpnServiceLauncher.sendMessage(this@ConnectingActivity, 6)
                            retryCount++
                            return
                        }
                    }
                    // The bound is strict here: 7999 is accepted and 8000 fails.
                    if ((realConfigPing != -1L) && (realConfigPing < 8000)) {
                        if (!interstitialSkipped) {
                            interstitialSkipped = true
                            // Shows the delay in a long toast, then loads the ad or finishes 2000
                            // ms later.
                            connectionText = getString(R.string.connection_test_available, realConfigPing)
                            Toast.makeText(this@ConnectingActivity, connectionText, Toast.LENGTH_LONG).show()
                            Handler(Looper.getMainLooper()).postDelayed({
                                loadInterstitialOrFinish()
                            }, 2000)
                        }
                    } else {
                        updateUiToCannotConnect()
                    }
                } catch (e: java.lang.Exception) {
                    ErrorLogger.log(logTag, "mMsgReceiver", e, "")
                }
            }
        }
    }

    /**
     * Used by the direct ad path started in onCreate.
     */
    inner class InterstitialLoadCallback(activity: ConnectingActivity) : InterstitialAdLoadCallback() {
        /**
         * Only logs; interstitialAd stays null, so the connect button falls back to broadcasting
         * and finishing.
         */
        override fun onAdFailedToLoad(adError: LoadAdError) {
            val errorText = "domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}"
            val error = "WithOutVPN - Error: $errorText"

            val bundle = Bundle()
            bundle.putString("label", "Interstitial")
            bundle.putString("detail", error)
            AnalyticsLogger.logEvent(bundle, "IntConAdFailedToLoad54.1")
        }

        /**
         * Stores the ad, attaches the full-screen callback and reveals the connected buttons.
         */
        override fun onAdLoaded(ad: InterstitialAd) {
            val bundle = Bundle()
            bundle.putString("label", "Interstitial")
            bundle.putString("detail", "WithOutVPN")
            AnalyticsLogger.logEvent(bundle, "IntConAdLoaded54.1")

            interstitialAd = ad
            interstitialAd!!.fullScreenContentCallback = InterstitialFullScreenCallback(this@ConnectingActivity)
            updateConnectedUi()
        }
    }

    /**
     * Once the ad closes or fails to show, the screen always finishes.
     */
    inner class InterstitialFullScreenCallback(activity: ConnectingActivity) : FullScreenContentCallback() {
        /**
         * The connected state is broadcast unless this screen is on top with an exit pending.
         */
        override fun onAdDismissedFullScreenContent() {
            interstitialAd = null
            if (!(isTopActivity() && isPendingExit())) {
                sendBroadcast(Intent("goldenvpnchangeUiStateToConnectedBroadCastIntentFilter"))
            }
            finish()
        }

        /**
         * A failed show finishes without any broadcast.
         */
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            interstitialAd = null
            finish()
        }
    }

    /**
     * Closes the dialog and leaves the screen as it was.
     */
    inner class DialogDismissListener(private val infoDialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            infoDialog.dismiss()
        }
    }

    /**
     * Used before the connection check: cancelling stops the service and closes the screen.
     */
    inner class DialogCancelListener(private val infoDialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            infoDialog.dismiss()

            binding!!.connectButton.visibility = View.INVISIBLE
            binding!!.statusText.text = "Canceled by user."

            sendBroadcast(Intent("goldenvpnStopV2rayServiceAndDisconnectIntentFilter"))
            finish()
        }
    }

    /**
     * Used after the check on the VPN-ads path. With a usable network and isConnectionStatus()
     * false, it shows the loaded ad, or else broadcasts the connected state, then the stop intent,
     * and finishes. In any other case only the dialog closes and the status text changes, with
     * pendingExit still set.
     */
    inner class DialogCancelWithDisconnectListener(private val infoDialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View) {
            infoDialog.dismiss()

            binding!!.connectButton.visibility = View.INVISIBLE
            binding!!.statusText.text = "Canceled by user..."

            val connectivity: ConnectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val network: Network? = connectivity.getActiveNetwork()
            var isConnected: Boolean = false
            if (network != null) {
                try {
                    val transferCapabilities = connectivity.getNetworkCapabilities(network)!!
                    if (transferCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || transferCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || transferCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        isConnected = true
                    }
                } catch (ex: java.lang.Exception) {
                }
            }

            if (isConnected) {
                if (!AppPrefs.isConnectionStatus()) {
                    if (AppPrefs.isIntConActive() && (AppPrefs.getInterstitialConnectAdUnit() != null) && (interstitialAd != null)) {
                        showInterstitial()
                    } else {
                        sendBroadcast(Intent("goldenvpnchangeUiStateToConnectedBroadCastIntentFilter"))
                        sendBroadcast(Intent("goldenvpnStopV2rayServiceAndDisconnectIntentFilter"))
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Read by the full-screen callback when the ad is dismissed.
     */
    fun isPendingExit(): Boolean {
        return pendingExit;
    }

    /**
     * Sets leaving so a later pause does not stop the service.
     */
    fun markLeaving() {
        leaving = true
    }
}
