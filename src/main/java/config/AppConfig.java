package config;

import app.prefs.AppPrefs;

import com.selrabex.jimbo2023.app.App;

import vpn.goldenvpn.unblock.R;

public final class AppConfig {

  /** The base URL setting, else the built-in {@code base_url} string. */
  public static String getBaseUrl() {
    String url = AppPrefs.getBaseUrl();
    return url != null ? url : App.getContext().getString(R.string.base_url);
  }
}
