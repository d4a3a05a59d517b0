/*
 * Runs the launch screen. It first checks whether the VPN service is already running, then waits
 * for local "perform_action" broadcasts. These either send the user straight to MainActivity or
 * start consent, network and ad setup. A smart-connect path fetches profiles through the view
 * model, imports one at random, starts the V2Ray service and drives a fixed-rate timer that raises
 * the percentage label while an interstitial may load. Shared fields carry state between the
 * steps: readyToNavigate decides whether onPause tears the connection down, and consentStatus
 * decides how finishSplash leaves.
 */
package com.selrabex.jimbo2023.app.ui.splash

import android.app.ActivityManager
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.selrabex.jimbo2023.app.App
import com.selrabex.jimbo2023.app.ui.home.MainActivity
import com.selrabex.jimbo2023.app.v2ray.service.V2RayServiceManager
import com.selrabex.jimbo2023.app.v2ray.service.V2RayVpnService
import com.tencent.mmkv.MMKV
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.DialogBinding
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import logging.ErrorLogger
import model.ResponseConfig
import okhttp3.Dns
import app.prefs.AppPrefs
import utils.ConfigImporter
import utils.VpnConfigManager
import service.VpnServiceLauncher
import utils.VpnStateReset
import java.net.Inet4Address
import java.net.InetAddress
import java.net.SocketTimeoutException
import java.util.Locale
import java.util.Random
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import vpn.goldenvpn.unblock.R

// The splash binding's label fields are typed View; the views behind them are TextViews.
private var View.text: CharSequence
    get() = (this as TextView).text
    set(value) { (this as TextView).text = value }

@AndroidEntryPoint
class SplashActivity : BaseSplashActivity() {
    /**
     * Supplies the smartProfiles flow that getSmartProfiles collects and the importJson call used
     * for profile entries that start with "{".
     */
    val viewModel: SplashViewModel by viewModels()
    /**
     * Built in onCreate and registered in onStart, so onStart and onDestroy depend on onCreate
     * having assigned it first.
     */
    private var initReceiver: BroadcastReceiver? = null
    var binding: DialogBinding? = null
    /**
     * The handle of the repeating progress task; finishSplash and onPause cancel it with
     * interruption before shutting down timerExecutor.
     */
    private var timerTask: ScheduledFuture<*>? = null
    private var timerExecutor: ScheduledExecutorService? = null
    val tag = "SplashActivity"
    /**
     * Starts true and turns false once a smart connection is under way (getSmartProfiles,
     * startProgressTimer). While it is false, onPause stops the VPN and closes the screen, and the
     * "admob-init" broadcast is ignored when smart mode is active.
     */
    private var readyToNavigate = true
    /**
     * Opened lazily on first use; startV2Ray reads the selected server from this "MAIN" store.
     */
    private val mmkv: MMKV? by lazy {
        MMKV.mmkvWithID("MAIN")
    }
    /**
     * Shown by updateProgressLabel when the timer ends and cleared by finishSplash. A non-null
     * value here also makes startProgressTimer skip a new load.
     */
    var interstitialAd: InterstitialAd? = null
    /**
     * Guards the consent-and-ads branch of the "admob-init" broadcast so repeated broadcasts start
     * it only once.
     */
    private var launchStarted = false
    /**
     * Checked before loading the disconnect interstitial. finishSplash also checks it and keeps
     * the VPN running when it is set.
     */
    var preloadedAd: InterstitialAd? = null
    lateinit var consentInformation: ConsentInformation
    lateinit var consentForm: ConsentForm

    // 1: consent form loaded and required, -1: no form to show or consent check failed
    private var consentStatus = 0
    /**
     * Wraps the base context in one whose configuration carries the stored app language, so
     * resources for this screen resolve in that locale. If newBase or its configuration is null,
     * the original context is passed on unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val lang = App.getLanguage()
        val locale = Locale(lang)
        Locale.setDefault(locale)
        val config = newBase?.resources?.configuration
        config?.setLocale(locale)
        val context = config?.let { newBase?.createConfigurationContext(it) } ?: newBase
        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Since API 26 getRunningServices returns only the caller's own services, which is all
        // this check needs. It looks for V2RayVpnService running in this package.
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        var serviceRunning = false

        val services = manager.getRunningServices(Integer.MAX_VALUE)
        for (service in services) {
            if (V2RayVpnService::class.java.name.equals(
                    service.service.className,
                    true,
                ) && service.service.packageName.equals(packageName, true)
            ) {
                serviceRunning = true
                break
            }
        }

        // The stored flag is the inverse of the scan. It is false when the VPN service is already
        // running, and the broadcast receiver then skips consent and ads and opens MainActivity at
        // once.
        AppPrefs.setConnectionStatus(!serviceRunning)

        initReceiver = object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                // "admob-init" leads either straight to MainActivity (VPN already running) or to
                // the one-time consent check followed by ad initialisation, but only when a
                // network is present.
                if ("admob-init".equals(intent.getStringExtra("action"), true)) {
                    if (readyToNavigate || !AppPrefs.isSmartActive()) {
                        if (!AppPrefs.isConnectionStatus()) {
                            // finish is called before startActivity; both only queue work, so
                            // MainActivity still opens.
                            finish()
                            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                        } else {
                            if (launchStarted) return
                            launchStarted = true
                            // The consent request starts before the network check, so
                            // consentStatus can be filled in while AdmobInitCoroutine runs.
                            checkGDPR()
                            try {
                                val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                                val network = cm.activeNetwork
                                var isConnected = false
                                if (network != null) {
                                    try {
                                        // A null capabilities object throws here and lands in the
                                        // empty catch, leaving isConnected false, so the toast is
                                        // shown instead of starting the coroutine.
                                        val capabilities = cm.getNetworkCapabilities(network)!!
                                        // Any one of cellular, Wi-Fi or VPN transport counts as
                                        // connected. For example, a network that reports only a
                                        // VPN transport still passes.
                                        isConnected = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                    } catch (_: Exception) {
                                    }
                                }
                                if (isConnected) {
                                    lifecycleScope.launch { AdmobInitCoroutine(this@SplashActivity).run() }
                                } else {
                                    Toast.makeText(this@SplashActivity, getString(R.string.toast_check_internet_connection), Toast.LENGTH_LONG).show()
                                }
                            } catch (_: Exception) {
                                Toast.makeText(this@SplashActivity, getString(R.string.toast_check_internet_connection), Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                } else if ("open-app-loaded".equals(intent.getStringExtra("action"), true)) {
                    // When the application object is App, navigation waits for the exit listener's
                    // onExit callback; otherwise MainActivity opens straight away.
                    val application = application
                    val appApplication = if (application is App) application else null
                    if (appApplication == null) {
                        finish()
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    } else {
                        appApplication.setExitListener(
                            this@SplashActivity,
                            object : App.ExitListener {
                                override fun onExit() {
                                    finish()
                                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                                }
                            },
                        )
                    }
                }
            }
        }

        // A "limited" extra of "true" stops the VPN and forces the flag to true, overriding the
        // scan above. The next "admob-init" broadcast then takes the consent and ads path rather
        // than opening MainActivity directly.
        if (intent.getExtras()?.getString("limited") == "true") {
            VpnConfigManager.stopVpn(this)
            AppPrefs.setConnectionStatus(true)
        }

        try {
            binding = DialogBinding.inflateSplash(layoutInflater)
            // The smart-ads flag is true while the layout is being set up and false at the end of
            // the block. If any step in between throws, the catch leaves it true.
            AppPrefs.setSmartAdsScenario(true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and above, both system bars are hidden through the insets controller;
                // older versions fall back to the fullscreen window flag.
                window.decorView.windowInsetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // Compatibility code to hide status bar
                delegate.requestWindowFeature(Window.FEATURE_NO_TITLE)
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            // Keeps the screen on for the whole splash, which can wait through several timed
            // steps.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            setContentView(binding!!.constraintRoot)
            try {
                requestedOrientation = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                    // Leave the orientation unspecified on API 26
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
            } catch (e: Exception) {
                ErrorLogger.log(tag, "OnCreate", e, "requestedOrientation")
            }
            with(binding!!) {
                labelView.text = "${resources.getString(R.string.txt_version)} 54.1"
                (primaryView as ImageView).setImageResource(R.drawable.ic_splash_logo_golden)
                // The percentage label starts at 2%, and each later step overwrites it with its
                // own value.
                quaternaryView.text = "2%"
            }
            AppPrefs.setSmartAdsScenario(false)
        } catch (e: Exception) {
            ErrorLogger.log(tag, "onCreate", e, "")
        }
    }

    /**
     * VpnService.prepare returns null only when this app already holds VPN permission; only then
     * does the V2Ray service start. A non-null intent, which would ask the user for permission, is
     * not launched here; smart mode is turned off and the splash finishes.
     */
    fun checkVpnPermission() {
        try {
            val intent = VpnService.prepare(this)
            if (intent == null) {
                startV2Ray()
            } else {
                AppPrefs.setSmartActive(false)
                finishSplash()
            }
        } catch (_: Exception) {
            AppPrefs.setSmartActive(false)
            finishSplash()
        }
    }

    fun getSmartProfiles() {
        // The VPN state is reset before new profiles are fetched.
        VpnStateReset.reset()
        binding!!.quaternaryView.text = "15%"
        lifecycleScope.launch {
            try {
                // The 10 000 ms limit covers the whole collection, not only the first emission;
                // its expiry is handled by the first catch.
                withTimeout(10000) {
                    // collectLatest cancels the previous block if a new distinct value arrives.
                    // Each value is decoded by parseConfig into a JSON array of raw profile
                    // strings.
                    viewModel.smartProfiles().distinctUntilChanged().collectLatest { cipher ->
                        val data = VpnConfigManager.parseConfig(cipher)
                        val listType = object : TypeToken<ArrayList<String>>() {}.type
                        val operators = GsonBuilder().create().fromJson<ArrayList<String>>(data, listType)
                        if (operators.isEmpty()) {
                            AppPrefs.setSmartActive(false)
                            finishSplash()
                        } else {
                            // Picks one entry uniformly. With three entries, nextInt(3) yields 0,
                            // 1 or 2.
                            val index = Random().nextInt(operators.size)
                            val rawConfig = operators[index]
                            // Entries starting with "{" are treated as JSON profiles for the view
                            // model; anything else goes through importBatchConfig, which also
                            // tries a decoded form.
                            if (!rawConfig.startsWith("{")) {
                                importBatchConfig(rawConfig)
                            } else {
                                viewModel.importJson(rawConfig)
                            }
                            AppPrefs.setSmartActive(true)
                            // From here on, leaving the screen triggers onPause's teardown, until
                            // the timer or finishSplash sets it back to true.
                            readyToNavigate = false
                            binding!!.quaternaryView.text = "20%"
                            // The route task runs on the main thread one second later, giving the
                            // import time to settle before routing.
                            Handler(Looper.getMainLooper()).postDelayed(SplashRouteTask(this@SplashActivity, 0), 1000)
                        }
                    }
                }
            } catch (e: TimeoutCancellationException) {
                AppPrefs.setSmartActive(false)
                finishSplash()
                ErrorLogger.log(tag, "fetchData", e, "lifecycleScope.launch TimeoutCancellationException")
                e.printStackTrace()
            } catch (e: SocketTimeoutException) {
                AppPrefs.setSmartActive(false)
                finishSplash()
                ErrorLogger.log(tag, "fetchData", e, "lifecycleScope.launch SocketTimeoutException")
                e.printStackTrace()
            } catch (e: Throwable) {
                // Leaving the screen cancels this scope; that ends here and does not route.
                ensureActive()
                AppPrefs.setSmartActive(false)
                finishSplash()
                Log.e("fetchData", "Error: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Applies the same transport check as the broadcast receiver, then runs
     * LaunchMainActivityCoroutine in the activity's lifecycle scope; without a network it only
     * shows the toast.
     */
    fun launchMainActivity() {
        binding!!.quaternaryView.text = "7%"
        try {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = cm.activeNetwork
            var isConnected = false
            if (network != null) {
                try {
                    val capabilities = cm.getNetworkCapabilities(network)!!
                    isConnected = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                } catch (_: Exception) {
                }
            }
            if (isConnected) {
                lifecycleScope.launch { LaunchMainActivityCoroutine(this@SplashActivity).run() }
            } else {
                Toast.makeText(this, getString(R.string.toast_check_internet_connection), Toast.LENGTH_LONG).show()
            }
        } catch (e: Exception) {
            ErrorLogger.log(tag, "launchMainActivity", e, "")
        }
    }

    fun loadInterstitialAd() {
        // All four conditions must hold: auto-connect off, an ad unit stored, the disconnect ad
        // enabled, and a launch count that has reached the interval. For example, with interval 5
        // a count of 4 skips the load and a count of 5 allows it.
        val shouldLoad = !AppPrefs.isAutoConnect() &&
            AppPrefs.getInterstitialSmartDisconnectAdUnit() != null &&
            AppPrefs.isIntSmartDisconnectActive() &&
            AppPrefs.getAppLaunchCount() >= AppPrefs.getIntSmartDisconnectInterval()
        if (shouldLoad) {
            val adRequest = AdManagerAdRequest.Builder().build()
            val adUnitId = AppPrefs.getInterstitialSmartDisconnectAdUnit()!!
            // The load is skipped when an ad is already held in preloadedAd.
            if (preloadedAd == null) {
                InterstitialAd.load(this, adUnitId, adRequest, SplashInterstitialLoadCallback(this))
            }
        }
    }

    fun loadInitialData() {
        binding!!.quaternaryView.text = "10%"
        // Sets the 10% label, then hands the next step to RunSmartCoroutine in the lifecycle
        // scope.
        lifecycleScope.launch { RunSmartCoroutine(this@SplashActivity).run() }
    }

    /**
     * The checks run in priority order: the global switch first, then the switch that matches the
     * stored user region. For example, with the global switch off, an Iranian user and
     * showAdsIranian on, the result is true. Any exception leaves the previous setting in place.
     */
    fun setupLoadAdsMode(configInfo: ResponseConfig) {
        try {
            if (configInfo.showAdsGlobal()) {
                AppPrefs.setLoadAdsByVpn(true)
            } else if (AppPrefs.isIranianUser() && configInfo.showAdsIranian()) {
                AppPrefs.setLoadAdsByVpn(true)
            } else if (!AppPrefs.isIranianUser() && configInfo.showAdsNonIranian()) {
                AppPrefs.setLoadAdsByVpn(true)
            } else {
                AppPrefs.setLoadAdsByVpn(false)
            }
        } catch (e: Exception) {
            ErrorLogger.log(tag, "setupLoadAdsMode", e, "")
        }
    }

    fun finishSplash() {
        // The timer is cancelled with interruption and its executor shut down, so no further
        // progress ticks run after the splash starts finishing.
        if (timerTask?.isCancelled == false) {
            timerTask?.cancel(true)
        }
        timerExecutor?.shutdown()
        interstitialAd = null
        AppPrefs.setSmartAdsScenario(true)
        // A smart connection that did not bring a preloaded ad is stopped here, and smart mode is
        // cleared.
        if (AppPrefs.isSmartActive() && preloadedAd == null) {
            AppPrefs.setSmartActive(false)
            VpnConfigManager.stopVpn(this)
        }
        // consentStatus picks the exit. With 1, the consent form is shown; with -1, the route task
        // runs after 200 ms. With 0, no consent callback has answered yet, and the route task runs
        // after a 5 s wait.
        if (consentStatus == 1) {
            binding!!.quaternaryView.text = "100%"
            runOnUiThread(ShowConsentFormTask(this))
        } else if (consentStatus == -1) {
            binding!!.quaternaryView.text = "100%"
            restartTimer()
        } else {
            Handler(Looper.getMainLooper()).postDelayed(SplashRouteTask(this, 13), 5000)
        }
    }

    /**
     * The server string is first imported as given. If that yields zero or fewer configs, it is
     * decoded with parseConfig and imported again, and the result is selected. Failures are only
     * logged.
     */
    internal fun importBatchConfig(server: String?) {
        try {
            val count = ConfigImporter.importConfig(server, subid = "", shouldSelect = true)
            if (count <= 0) {
                val json = VpnConfigManager.parseConfig(server)
                ConfigImporter.importConfig(json, subid = "", shouldSelect = true)
            }
        } catch (e: Exception) {
            ErrorLogger.log(tag, "importBatchConfig", e, "")
        }
    }

    /**
     * Each recognised URL prefix pins the intent to one app package. If that app is missing,
     * ActivityNotFoundException triggers a second attempt with no package, so any handler can open
     * the link. Errors from that second attempt reach the outer catch and are only printed.
     */
    private fun openLink(urlString: String) {
        try {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                    .apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
            when {
                urlString.startsWith("https://instagram.com") -> intent.setPackage("com.instagram.android")
                urlString.startsWith("http") || urlString.startsWith("googlechrome") -> intent.setPackage("com.android.chrome")
                urlString.startsWith("market") -> intent.setPackage("com.android.vending")
            }
            try {
                startActivity(intent)
            } catch (_: ActivityNotFoundException) {
                intent.setPackage(null)
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onLinkClick(url: String) {
        openLink(url)
    }

    fun onUpdateButtonClick(dialog: Dialog) {
        try {
            dialog.dismiss()
            val intent = Intent(Intent.ACTION_VIEW)
            // A non-empty stored update link replaces the default store URL; after the viewer
            // starts, this screen closes.
            var url = "https://play.google.com/store/apps/details?id=vpn.goldenvpn.unblock"
            if (!AppPrefs.getUpdateLink().isNullOrEmpty()) {
                url = AppPrefs.getUpdateLink()!!
            }
            intent.data = Uri.parse(url)
            startActivity(intent)
            finish()
        } catch (e: Exception) {
            ErrorLogger.log(tag, "showInvalidUpdateDialog", e, "btnUpdate.setOnClickListener")
        }
    }

    private fun startV2Ray() {
        try {
            binding!!.quaternaryView.text = "23%"
            // A missing store or a missing key both become an empty string, and this ends smart
            // mode instead of starting the service.
            val selectedServer = mmkv?.decodeString("SELECTED_SERVER") ?: ""
            if (selectedServer.isNullOrEmpty()) {
                AppPrefs.setSmartActive(false)
                finishSplash()
            } else {
                // After the service starts, routing waits 2.5 s before the route task runs.
                V2RayServiceManager.startV2Ray(this, true)
                AppPrefs.setSmartAdsScenario(false)
                Handler().postDelayed(SplashRouteTask(this, 19), 2500)
            }
        } catch (e: Exception) {
            AppPrefs.setSmartActive(false)
            finishSplash()
            ErrorLogger.log(tag, "startV2Ray", e, "")
        }
    }

    fun checkGDPR() {
        try {
            val params = ConsentRequestParameters.Builder().build()
            // consentInformation is assigned before the request, because the callbacks later read
            // it through the companion functions.
            val information = UserMessagingPlatform.getConsentInformation(this)
            consentInformation = information
            // The same callbacks object serves as both the success and the failure listener.
            val callbacks = ConsentInfoCallbacks(this)
            information.requestConsentInfoUpdate(this, params, callbacks, callbacks)
        } catch (e: Exception) {
            // Any exception while building or sending the request counts as "no form to show".
            consentStatus = -1
            ErrorLogger.log(tag, "checkGDPR", e, "")
        }
    }

    companion object {
        // The four consent callbacks that checkGDPR hands over through ConsentInfoCallbacks.
        @JvmStatic
        fun loadConsentForm(activity: SplashActivity) {
            with(activity) {
                // The form is loaded only when one is available and consent has not yet been
                // obtained. Both other cases settle consentStatus at -1 without loading anything.
                if (consentInformation.isConsentFormAvailable) {
                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                        consentStatus = -1
                    } else {
                        try {
                            val callbacks = ConsentInfoCallbacks(this)
                            UserMessagingPlatform.loadConsentForm(this, callbacks, callbacks)
                        } catch (e: Exception) {
                            consentStatus = -1
                            ErrorLogger.log(tag, "Err loadForm", e, "")
                        }
                    }
                } else {
                    consentStatus = -1
                }
            }
        }

        @JvmStatic
        fun onConsentRequestFailed(activity: SplashActivity, error: FormError) {
            activity.consentStatus = -1
        }

        @JvmStatic
        fun onConsentInfoUpdated(activity: SplashActivity, form: ConsentForm) {
            // Receives the loaded form and keeps it for ShowConsentFormTask. consentStatus becomes
            // 1 only while consent is still REQUIRED; any other status settles at -1.
            activity.consentForm = form
            activity.consentStatus = if (activity.consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                1
            } else {
                -1
            }
        }

        @JvmStatic
        fun onConsentError(activity: SplashActivity, error: FormError) {
            activity.consentStatus = -1
        }
    }

    /**
     * Sends message 9991 through VpnServiceLauncher, marks the connection as under way, may start
     * the connect interstitial load, and then schedules the repeating progress task.
     */
    fun startProgressTimer() {
        binding!!.quaternaryView.text = "25%"
        VpnServiceLauncher.sendMessage(this, 9991)
        readyToNavigate = false
        try {
            binding!!.quaternaryView.text = "29%"
            // smartConnectStatus true means no interstitial is awaited. It becomes true when the
            // connect ad is inactive or the launch count has not reached the interval. For example,
            // with interval 3 and count 3 it stays false here, and the ad load below starts.
            val smartConnectStatus = Ref.BooleanRef()
            if (!AppPrefs.isIntSmartConActive()) {
                smartConnectStatus.element = true
            }
            if (AppPrefs.getAppLaunchCount() < AppPrefs.getIntSmartConInterval()){
                smartConnectStatus.element = true
            }
            // The load starts only when an ad unit is stored, the connect ad is active and the
            // launch count has reached the interval. If an ad is already held, the wait flag is
            // set to true instead.
            if (AppPrefs.getInterstitialSmartConnectAdUnit() != null &&
                AppPrefs.isIntSmartConActive() &&
                (AppPrefs.getAppLaunchCount() >= AppPrefs.getIntSmartConInterval())
            ) {
                val adRequest = AdManagerAdRequest.Builder().build()
                val adUnitId = AppPrefs.getInterstitialSmartConnectAdUnit()!!
                if (interstitialAd != null) {
                    smartConnectStatus.element = true
                } else {
                    InterstitialAd.load(this, adUnitId, adRequest, SplashAdLoadCallback(this, smartConnectStatus))
                }
            }
            // timerStatus stays true while the progress run may still end, and timerCounter starts
            // at 0. The same three Ref objects are shared between the scheduled task and the UI
            // updates, so they see each other's changes.
            val timerStatus = Ref.BooleanRef()
            timerStatus.element = true
            val timerCounter = Ref.IntRef()
            // The first run is immediate and later runs follow every 3 s on a separate thread. The
            // future and its executor are kept so finishSplash and onPause can cancel and end them.
            timerExecutor = Executors.newSingleThreadScheduledExecutor()
            timerTask = timerExecutor!!
                .scheduleAtFixedRate(
                    SplashConsentTask(timerStatus, this, timerCounter, smartConnectStatus),
                    0L,
                    3L,
                    TimeUnit.SECONDS,
                )
        } catch (_: Exception) {
            // Any failure while setting up ends smart mode and leaves through finishSplash.
            AppPrefs.setSmartActive(false)
            finishSplash()
        }
    }

    /**
     * Counts only while timerStatus is still true, so ticks that arrive after the run has ended
     * change nothing. The label update is posted to the UI thread because this may be called off
     * it.
     */
    fun onTimerTick(
        timerStatus: Ref.BooleanRef,
        timerCounter: Ref.IntRef,
        smartConnectStatus: Ref.BooleanRef,
    ) {
        if (timerStatus.element) {
            if (binding!!.quaternaryView != null) {
                timerCounter.element++
                runOnUiThread(SplashConsentTask(timerCounter, this, smartConnectStatus, timerStatus))
            }
        }
    }

    fun updateProgressLabel(
        smartConnectStatus: Ref.BooleanRef,
        timerCounter: Ref.IntRef,
        timerStatus: Ref.BooleanRef,
    ) {
        // Counts 2 to 11 map to fixed percentages, from 29% up to 95%. Counts 1 and 12 leave the
        // label as it is, and counts above 12 show 98%.
        when (timerCounter.element) {
            2 -> {
                binding!!.quaternaryView.text = "29%"
            }

            3 -> {
                binding!!.quaternaryView.text = "39%"
            }

            4 -> {
                binding!!.quaternaryView.text = "49%"
            }

            5 -> {
                binding!!.quaternaryView.text = "59%"
            }

            6 -> {
                binding!!.quaternaryView.text = "69%"
            }

            7 -> {
                binding!!.quaternaryView.text = "79%"
            }

            8 -> {
                binding!!.quaternaryView.text = "89%"
            }

            9 -> {
                binding!!.quaternaryView.text = "90%"
            }

            10 -> {
                binding!!.quaternaryView.text = "93%"
            }

            11 -> {
                binding!!.quaternaryView.text = "95%"
            }

            else -> {
                if (timerCounter.element > 12) {
                    binding!!.quaternaryView.text = "98%"
                }
            }
        }
        // This check comes before the count check. So a run where the ad wait is over still shows
        // the ad or finishes normally, even when the count is 12.
        if (smartConnectStatus.element && timerStatus.element) {
            timerStatus.element = false
            timerCounter.element = 0
            binding!!.quaternaryView.text = "99%"
            // Set before the interstitial is shown, because the ad screen pauses this activity and
            // onPause would otherwise stop the VPN and close the splash.
            readyToNavigate = true
            if (interstitialAd != null) {
                interstitialAd!!.show(this)
            } else {
                finishSplash()
            }
        } else if (timerCounter.element == 12) {
            timerStatus.element = false
            timerCounter.element = 0
            binding!!.quaternaryView.text = "99%"
            AppPrefs.setSmartActive(false)
            finishSplash()
        }
    }

    fun continueAfterConsentCheck() {
        // Unlike finishSplash, a consentStatus of 0 here is treated like -1 and goes straight to
        // the 200 ms route.
        if (consentStatus == 1) {
            binding!!.quaternaryView.text = "100%"
            runOnUiThread(ShowConsentFormTask(this))
        } else {
            restartTimer()
        }
    }

    override fun onDestroy() {
        // The binding is cleared before super.onDestroy, so any later label update in this class
        // would hit the binding!! check and throw.
        binding = null
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(initReceiver!!)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen while a smart connection is under way stops the VPN, cancels the
        // timer and closes the splash. Setting readyToNavigate back to true keeps later calls from
        // repeating this.
        if (!readyToNavigate) {
            AppPrefs.setSmartActive(false)
            VpnConfigManager.stopVpn(this)
            AppPrefs.setSmartActive(false)
            readyToNavigate = true
            timerTask?.apply {
                if (!isCancelled) {
                    cancel(true)
                }
            }
            timerExecutor?.shutdown()
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // The receiver listens for "perform_action" local broadcasts from the first start until
        // destroy. A later start drops the earlier registration first, so each broadcast arrives once.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(initReceiver!!)
        LocalBroadcastManager.getInstance(this).registerReceiver(initReceiver!!, IntentFilter("perform_action"))
    }

    fun restartTimer() {
        // Schedules the route task on the main looper after 200 ms, whichever thread this is
        // called from.
        Handler(Looper.getMainLooper()).postDelayed(SplashRouteTask(this, 18), 200)
    }

    class Ipv4OnlyDns : Dns {
        override fun lookup(hostname: String): MutableList<InetAddress> {
            val addresses = mutableListOf<InetAddress>()
            // Resolves with the system resolver and keeps only IPv4 addresses. A host that has
            // only IPv6 addresses yields an empty list, and resolver failures propagate unchanged.
            for (address in Dns.SYSTEM.lookup(hostname)) {
                if (address is Inet4Address) {
                    addresses.add(address)
                }
            }
            return addresses
        }
    }
}
