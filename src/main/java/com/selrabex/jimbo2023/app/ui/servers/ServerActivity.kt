package com.selrabex.jimbo2023.app.ui.servers

import com.selrabex.jimbo2023.app.ui.BaseActivity

/** Opened by "select new server"; the app gives it no content. */
class ServerActivity : BaseActivity()
