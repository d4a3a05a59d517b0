package com.selrabex.jimbo2023.app.ui.privacy

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import app.prefs.AppPrefs
import com.selrabex.jimbo2023.app.ui.BaseActivity
import com.selrabex.jimbo2023.app.ui.home.MainActivity

/** The first-launch screen: its one accept button ends the first launch and opens the main screen. */
class PrivacyActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(Button(this).apply {
            setText(android.R.string.ok)
            setOnClickListener {
                AppPrefs.clearFirstTimeLaunch()
                startActivity(Intent(this@PrivacyActivity, MainActivity::class.java))
                finish()
            }
        })
    }
}
