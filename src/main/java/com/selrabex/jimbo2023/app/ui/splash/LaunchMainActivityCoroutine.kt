/*
 * Runs the splash screen's advertise request and acts on its answer. LaunchMainActivityCoroutine
 * caps the whole request at 10 s, FetchDataCoroutine collects the view model's flow, and
 * AdvertiseInfoCoroutine handles each value. For each value it stores the Iranian-user flags in
 * AppPrefs, then either shows a blocking notice or sets smart mode and calls
 * activity.loadInitialData. Failures and non-success status codes end in the same toast.
 */
package com.selrabex.jimbo2023.app.ui.splash

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import android.widget.Toast
import databinding.DialogNoticeBinding
import java.util.TimeZone
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withTimeout
import app.prefs.AppPrefs
import remote.AdvertiseResponse
import vpn.goldenvpn.unblock.R

class LaunchMainActivityCoroutine(
    private val activity: SplashActivity
) {
    /**
     * Every failure but cancellation, including the 10 s timeout, only shows a toast. Nothing calls
     * loadInitialData, so the splash does not move on.
     */
    suspend fun run() {
        try {
            // The limit spans the whole collection, so a flow that keeps running past 10 s also
            // times out, even after a value was handled.
            withTimeout(10_000) {
                FetchDataCoroutine(activity).run()
            }
        } catch (e: Throwable) {
            // Leaving the screen cancels the scope; that ends here with no toast.
            currentCoroutineContext().ensureActive()
            Toast.makeText(
                activity,
                activity.getString(R.string.toast_unable_to_connect_to_server),
                Toast.LENGTH_LONG
            ).show()
        }
    }

    class FetchDataCoroutine(
        private val activity: SplashActivity
    ) {
        suspend fun run() {
            val flow = activity.viewModel.sendAdvertiseInfo()
            // Each emitted value gets its own AdvertiseInfoCoroutine; its run does not suspend, so
            // a newer value cannot cut one short.
            flow.collectLatest { data ->
                AdvertiseInfoCoroutine(activity).run(data)
            }
        }

        class AdvertiseInfoCoroutine(
            private val activity: SplashActivity
        ) {
            fun run(response: AdvertiseResponse) {
                Log.e("sendAdvertiseInfo", "Response : $response")
                // Only 200 and 201 count as success; any other code, such as 204 or 500, writes no
                // prefs and only shows the toast.
                if (response.getStatusCode() == 200 || response.getStatusCode() == 201) {
                    // A null flag leaves both stored Iranian-user values as they were from earlier
                    // launches.
                    if (response.getIranianUser() != null) {
                        AppPrefs.setIranianUserByServer(response.getIranianUser())
                        val currentTimeZoneId = TimeZone.getDefault().id
                        // The local flag needs both the Tehran time zone and the server flag:
                        // server true with zone Europe/Berlin stores false.
                        AppPrefs.setIranianUser(
                            currentTimeZoneId == "Asia/Tehran" && AppPrefs.isIranianUserByServer())
                    }
                    // The notice takes precedence: smart mode is not touched and loadInitialData
                    // is not called, so the only way on is OK, which closes the activity.
                    if (response.getShowDialog() == true) {
                        val dialog = Dialog(activity)
                        dialog.window?.setDimAmount(0.4f)
                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        val rBinding = DialogNoticeBinding.inflate(dialog.layoutInflater)
                        // Neither Back nor a tap outside can dismiss the notice.
                        dialog.setCancelable(false)
                        dialog.setCanceledOnTouchOutside(false)
                        rBinding.btnCancel.visibility = View.GONE
                        rBinding.btnNeutral.visibility = View.GONE
                        rBinding.btnOk.setOnClickListener {
                            dialog.dismiss()
                            activity.finish()
                        }
                        // dialog takes 90% of the screen width
                        val width = (activity.resources.displayMetrics.widthPixels * 0.9).toInt()
                        dialog.setContentView(rBinding.root)
                        val layoutParams = rBinding.llDialogFrame.layoutParams
                        // For example, a 1080 px wide screen gives a 972 px frame.
                        layoutParams.width = width
                        rBinding.llDialogFrame.layoutParams = layoutParams
                        dialog.setCancelable(false)
                        dialog.show()
                        // binding must be non-null here, or !! throws.
                        activity.binding!!.tertiaryView.visibility = View.GONE
                    } else if (response.getForceLaunch() == true && AppPrefs.isIranianUser()) {
                        AppPrefs.setSmartActive(true)
                        activity.loadInitialData()
                    } else {
                        // Any other case, including forceLaunch null or false, turns smart mode
                        // off before startup goes on.
                        AppPrefs.setSmartActive(false)
                        activity.loadInitialData()
                    }
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.toast_unable_to_connect_to_server),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
