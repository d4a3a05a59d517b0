/*
 * Keeps an MMKV store named SETTING in step with the app's default SharedPreferences. The
 * constructor registers this view model as a change listener on those preferences, and onCleared
 * unregisters it. In between, each change to one of the listed keys is copied into MMKV under the
 * same key. The MMKV instance is opened lazily, so a view model whose listed preferences never
 * change never opens the store.
 */
package com.selrabex.jimbo2023.app.ui.setting;

import android.app.Application;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.preference.PreferenceManager;

import com.tencent.mmkv.MMKV;

import java.util.Collections;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class SettingsViewModel extends AndroidViewModel implements
        SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Resolved on the first getValue, so MMKV is opened only when a listed key changes. The Lazy
     * is raw, which is why each use casts it.
     */
    private final Lazy mmkvHolder = LazyKt.lazy(() -> MMKV.mmkvWithID("SETTING"));

    public SettingsViewModel(Application application) {
        super(application);
        // Must be paired with the unregister in onCleared, so the view model stops receiving
        // changes once it is cleared.
        PreferenceManager.getDefaultSharedPreferences(application).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected final void onCleared() {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication());
        sharedPreferences.unregisterOnSharedPreferenceChangeListener(this);
        Log.i("vpn.goldenvpn.unblock", "Settings ViewModel is cleared");
    }

    // Mirrors each changed preference into the MMKV store, using the value type of that key.
    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d("vpn.goldenvpn.unblock", "Observe settings changed: " + key);
        // A null key makes the method do nothing, and keys not listed fall to default and are not
        // mirrored.
        if (key != null) {
            switch (key) {
                case "pref_routing_mode":
                case "pref_remote_dns":
                case "pref_v2ray_routing_direct":
                case "pref_mode":
                case "pref_vpn_dns":
                case "pref_local_dns_port":
                case "pref_routing_domain_strategy":
                case "pref_v2ray_routing_agent":
                case "pref_http_port":
                case "pref_domestic_dns":
                case "pref_v2ray_routing_blocked":
                case "pref_core_loglevel":
                case "pref_socks_port":
                case "pref_language": {
                    MMKV mmkv = (MMKV) mmkvHolder.getValue();
                    if (mmkv != null) {
                        // String keys fall back to an empty string when absent, so a removed
                        // preference is written to MMKV as "" rather than deleted.
                        mmkv.encode(key, sharedPreferences.getString(key, ""));
                    }
                    return;
                }
                case "pref_sniffing_enabled":
                case "pref_speed_enabled": {
                    MMKV mmkv = (MMKV) mmkvHolder.getValue();
                    if (mmkv != null) {
                        // These two default to true and the next group to false, so an absent
                        // pref_speed_enabled is stored as true and an absent pref_allow_insecure
                        // as false.
                        mmkv.encode(key, sharedPreferences.getBoolean(key, true));
                    }
                    return;
                }
                case "pref_confirm_remove":
                case "pref_bypass_apps":
                case "pref_prefer_ipv6":
                case "pref_proxy_sharing_enabled":
                case "pref_fake_dns_enabled":
                case "pref_allow_insecure":
                case "pref_local_dns_enabled":
                case "pref_per_app_proxy": {
                    MMKV mmkv = (MMKV) mmkvHolder.getValue();
                    if (mmkv != null) {
                        mmkv.encode(key, sharedPreferences.getBoolean(key, false));
                    }
                    return;
                }
                case "pref_per_app_proxy_set": {
                    MMKV mmkv = (MMKV) mmkvHolder.getValue();
                    if (mmkv != null) {
                        // A missing set is stored in MMKV as an empty set.
                        mmkv.encode(key, sharedPreferences.getStringSet(key, Collections.emptySet()));
                    }
                    return;
                }
                default:
                    return;
            }
        }
    }
}
