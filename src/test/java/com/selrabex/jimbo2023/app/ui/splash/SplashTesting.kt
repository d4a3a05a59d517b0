/*
 * Shared helpers for the splash tests: they launch the splash, send the ads SDK's init broadcast,
 * read the progress label and the next started activity, make ActivityManager report the VPN
 * service as running, and edit sections of the stub server's JSON before it starts.
 */
package com.selrabex.jimbo2023.app.ui.splash

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.selrabex.jimbo2023.app.v2ray.service.V2RayVpnService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testing.TestEnv.app
import testing.TestEnv.idle

/** Starts the splash as the launcher does; the ads SDK's "admob-init" reaches it as it becomes visible. */
internal fun launchSplash(intent: Intent? = null): SplashActivity =
    Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

/**
 * Sends the same local broadcast the ads SDK sends, then idles the main looper so the splash's
 * receiver runs before the caller checks anything.
 */
internal fun admobInit() {
    LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("perform_action").putExtra("action", "admob-init"))
    idle()
}

/**
 * The progress label is quaternaryView's text, for example "2%" at create and "100%" at the end.
 */
internal val SplashActivity.label get() = (binding!!.quaternaryView as TextView).text.toString()

/**
 * Each call consumes one recorded start, so a second call returns null when only one activity was
 * started.
 */
internal fun nextActivity(): String? = shadowOf(app).nextStartedActivity?.component?.className

/**
 * Replaces the running-services list with only V2RayVpnService, which the splash and its limited
 * launch check.
 */
internal fun vpnServiceRunning() {
    val info = ActivityManager.RunningServiceInfo()
    info.service = ComponentName(app, V2RayVpnService::class.java)
    shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setServices(listOf(info))
}

/**
 * Edits the "advertise-info" object; Gson turns any Kotlin value into JSON, and add replaces an
 * existing key.
 */
internal fun JsonObject.advertise(key: String, value: Any) = getAsJsonObject("advertise-info").add(key, Gson().toJsonTree(value))
/**
 * Takes Any? so that null becomes JSON null, which is how a test clears an ad unit in
 * "app-data"/"ads"/"admob".
 */
internal fun JsonObject.admob(key: String, value: Any?) =
    getAsJsonObject("app-data").getAsJsonObject("ads").getAsJsonObject("admob").add(key, Gson().toJsonTree(value))
