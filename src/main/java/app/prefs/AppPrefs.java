/*
 * Keeps the app's settings in one Android SharedPreferences file, with one key for each constant
 * of the nested PrefKey enum. The static prefs field is filled by initPreferences and read through
 * getPreferences by every typed getter and setter on PrefKey. The public static wrappers each
 * forward to one constant's typed accessor, so callers never handle key strings or editors
 * themselves. initPreferences must run before any wrapper is called, since every accessor demands
 * a non-null preferences object. A setter given null deletes the key, and a getter on a missing
 * key returns a fixed default that depends on its type.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import kotlin.jvm.internal.Intrinsics;

public final class AppPrefs {
   /**
    * Null until initPreferences assigns it; every PrefKey accessor reads it through
    * getPreferences, so the order of calls at startup matters.
    */
   private static SharedPreferences prefs;

   /**
    * Returns the shared field as is, which may be null before initPreferences has run; the PrefKey
    * accessors check for that themselves.
    */
   public static final SharedPreferences getPreferences() {
      return prefs;
   }

   /**
    * The stored key for each constant is its name(), not its ordinal, so reordering or adding
    * constants keeps existing data, while renaming a constant orphans the value saved under the
    * old name.
    */
   private static enum PrefKey {
      INTERSTITIAL_SMART_CONNECT_AD_UNIT,
      INT_SMART_CON_ACTIVE,
      INT_SMART_CON_INTERVAL,
      INTERSTITIAL_SMART_DISCONNECT_AD_UNIT,
      INT_SMART_DISCONNECT_ACTIVE,
      INT_SMART_DISCONNECT_INTERVAL,
      IS_FIRST_TIME_LAUNCH,
      IS_FIRST_CONNECTION,
      SHOW_NOTICE_DIALOG,
      UNIQUE_DEVICE_ID,
      FCM_TOKEN,
      TELEGRAM_ADDRESS,
      INSTAGRAM_ADDRESS,
      YOUTUBE_ADDRESS,
      GOOGLE_PLAY_LINK,
      EMAIL_ADDRESS,
      POLICY_LINK,
      ABOUT_LINK,
      SHOW_ADMOB_ADS,
      SHOW_PERSONAL_ADS,
      PERSONAL_ADS_TITLE,
      PERSONAL_ADS_TEXT,
      PERSONAL_ADS_BANNER,
      PERSONAL_ADS_LINK,
      SHOWED_APP_VERSION_UPDATE,
      CONNECTION_STATUS,
      CONNECTION_TIMER,
      SELECTED_LOCATION,
      SELECTED_LOCATION_SERVER_INDEX,
      LANGUAGE_SELECTED,
      LANGUAGE_LOCALE,
      USER_CONNECTION_LIMIT,
      USER_CONNECTION_LIMIT_INCREASED,
      IS_IRANIAN_USER,
      SMART_ACTIVE,
      LOAD_ADS_BY_VPN,
      INTERSTITIAL_CONNECT_AD_UNIT,
      INT_CON_ACTIVE,
      INTERSTITIAL_DISCONNECT_AD_UNIT,
      INT_DIS_ACTIVE,
      REWARD_INTERSTITIAL_CONNECT_AD_UNIT,
      REWARD_INTERSTITIAL_DIS_CONNECT_AD_UNIT,
      REW_INT_DIS_ACTIVE,
      REW_INT_CON_ACTIVE,
      REWARD_AD_UNIT,
      REW_ACTIVE,
      BANNER_NATIVE_AD_UNIT_1,
      BANNER_NATIVE_ACTIVE_1,
      BANNER_NATIVE_AD_UNIT_2,
      BANNER_NATIVE_ACTIVE_2,
      BANNER_NATIVE_AD_UNIT_3,
      BANNER_NATIVE_ACTIVE_3,
      APP_OPEN_AD_UNIT,
      APP_OPEN_ACTIVE,
      APP_ID,
      IS_GDPR_ACTIVE,
      IS_CONNECTING_ACTIVITY_NOT_SEEN,
      LAST_UPDATE_TIME,
      UPDATE_TEXT,
      ENGLISH_UPDATE_TEXT,
      CONNECT_DELAY,
      DIS_CONNECT_DELAY,
      IS_IRANIAN_USER_BY_SERVER,
      BANNER_NATIVE1_IN_IRAN,
      BANNER_NATIVE2_IN_IRAN,
      BANNER_NATIVE3_IN_IRAN,
      APP_OPEN_IN_IRAN,
      LOCATION_NAME,
      APP_LAUNCH_COUNT,
      BASE_URL,
      /**
       * Its lower-case spelling is stored verbatim as the key, so it must keep this exact case to
       * find values already saved.
       */
      smartAdsScenario,
      APP_VERSION,
      FORCE_UPDATE,
      UPDATE_LINK,
      AUTO_CONNECT,
      SERVER_FIND,
      USER_AUTO_HANDLER;

      private PrefKey() {
      }

      /**
       * Writes a string under this constant's name; null does not store an empty value but deletes
       * the key, so a later getString returns null again.
       */
      public final void setString(String value) {
         if (value != null) {
            SharedPreferences preferences = AppPrefs.getPreferences();
            // Intrinsics.checkNotNull throws NullPointerException here if initPreferences has not
            // yet been called; the same guard appears in every accessor below.
            Intrinsics.checkNotNull(preferences);
            Editor editor = preferences.edit();
            editor.putString(this.name(), value);
            // apply updates the in-memory map at once and writes to disk in the background, so a
            // getter called right after on the same instance already sees the new value.
            editor.apply();
         } else {
            this.remove();
         }
      }

      /**
       * Same null-means-remove rule as setString; the wrapper setters pass a primitive int, so
       * from them the value is never null and always stored.
       */
      public final void setInt(Integer value) {
         if (value != null) {
            // Unboxing only after the null check, because unboxing null would throw.
            int number = value;
            SharedPreferences preferences = AppPrefs.getPreferences();
            Intrinsics.checkNotNull(preferences);
            Editor editor = preferences.edit();
            editor.putInt(this.name(), number);
            editor.apply();
         } else {
            this.remove();
         }
      }

      /**
       * Stores a long, or removes the key on null; used for time-like values such as
       * LAST_UPDATE_TIME and for USER_AUTO_HANDLER.
       */
      public final void setLong(Long value) {
         if (value != null) {
            long number = value;
            SharedPreferences preferences = AppPrefs.getPreferences();
            Intrinsics.checkNotNull(preferences);
            Editor editor = preferences.edit();
            editor.putLong(this.name(), number);
            editor.apply();
         } else {
            this.remove();
         }
      }

      /**
       * Stores a boolean or removes the key on null; because getBoolean reads a missing key as
       * true, passing null acts like resetting the flag to true.
       */
      public final void setBoolean(Boolean value) {
         if (value != null) {
            boolean flag = value;
            SharedPreferences preferences = AppPrefs.getPreferences();
            Intrinsics.checkNotNull(preferences);
            Editor editor = preferences.edit();
            editor.putBoolean(this.name(), flag);
            if (Intrinsics.areEqual(this.name(), "IS_CONNECTING_ACTIVITY_NOT_SEEN") || Intrinsics.areEqual(this.name(), "isConnectingActivityNotSeen")) {
               // message for the connecting-screen flag; it is built but not logged
               String message = "set value : " + flag;
            }
            // The commit happens after the name check whatever its result, so the check never
            // changes what is written.
            editor.apply();
         } else {
            this.remove();
         }
      }

      /**
       * Stores a float or removes the key on null; setAppVersion and setShowedAppVersionUpdate
       * pass their boxed argument straight through, so null from them removes the key.
       */
      public final void setFloat(Float value) {
         if (value != null) {
            float number = value;
            SharedPreferences preferences = AppPrefs.getPreferences();
            Intrinsics.checkNotNull(preferences);
            Editor editor = preferences.edit();
            editor.putFloat(this.name(), number);
            editor.apply();
         } else {
            this.remove();
         }
      }

      /**
       * Checks contains first so a missing key yields null instead of the "" fallback, letting
       * callers tell unset from empty: a never-written TELEGRAM_ADDRESS returns null, one set to
       * "" returns "".
       */
      public final String getString() {
         SharedPreferences preferences = AppPrefs.getPreferences();
         Intrinsics.checkNotNull(preferences);
         String result;
         if (preferences.contains(this.name())) {
            preferences = AppPrefs.getPreferences();
            Intrinsics.checkNotNull(preferences);
            // SharedPreferences throws ClassCastException if this key was last written with a
            // different type, so each constant must always be written and read through the same
            // typed pair.
            result = preferences.getString(this.name(), "");
         } else {
            result = null;
         }

         return result;
      }

      /**
       * A missing key reads as 0, which looks the same as a stored 0; for example setInt(5) then
       * getInt gives 5, and after remove it gives 0. Use isExist when the difference matters.
       */
      public final int getInt() {
         SharedPreferences preferences = AppPrefs.getPreferences();
         Intrinsics.checkNotNull(preferences);
         int result;
         if (preferences.contains(this.name())) {
            preferences = AppPrefs.getPreferences();
            Intrinsics.checkNotNull(preferences);
            result = preferences.getInt(this.name(), 0);
         } else {
            result = 0;
         }

         return result;
      }

      /**
       * A missing key reads as 0L, so a time that was never saved looks like the start of the
       * epoch to callers.
       */
      public final long getLong() {
         SharedPreferences preferences = AppPrefs.getPreferences();
         Intrinsics.checkNotNull(preferences);
         long result;
         if (preferences.contains(this.name())) {
            preferences = AppPrefs.getPreferences();
            Intrinsics.checkNotNull(preferences);
            result = preferences.getLong(this.name(), 0L);
         } else {
            result = 0L;
         }

         return result;
      }

      /**
       * A missing key reads as true, not false: on a fresh install IS_FIRST_TIME_LAUNCH reads true
       * until clearFirstTimeLaunch stores false, and every flag without a saved value behaves the
       * same way.
       */
      public final boolean getBoolean() {
         SharedPreferences preferences = AppPrefs.getPreferences();
         Intrinsics.checkNotNull(preferences);
         boolean result;
         if (preferences.contains(this.name())) {
            preferences = AppPrefs.getPreferences();
            Intrinsics.checkNotNull(preferences);
            result = preferences.getBoolean(this.name(), true);
         } else {
            result = true;
         }

         return result;
      }

      /**
       * A missing key reads as 0.0F, the same value as a stored zero.
       */
      public final float getFloat() {
         SharedPreferences preferences = AppPrefs.getPreferences();
         Intrinsics.checkNotNull(preferences);
         float result;
         if (preferences.contains(this.name())) {
            preferences = AppPrefs.getPreferences();
            Intrinsics.checkNotNull(preferences);
            result = preferences.getFloat(this.name(), 0.0F);
         } else {
            result = 0.0F;
         }

         return result;
      }

      /**
       * Deletes only this constant's key; afterwards the getters return their defaults: null, 0,
       * 0L, true or 0.0F by type.
       */
      public final void remove() {
         SharedPreferences preferences = AppPrefs.getPreferences();
         Intrinsics.checkNotNull(preferences);
         Editor editor = preferences.edit();
         editor.remove(this.name());
         editor.apply();
      }

      /**
       * Reports whether any value of any type is saved under this name; it is the only way to tell
       * a stored default from a missing key.
       */
      public final boolean isExist() {
         boolean exists;
         SharedPreferences preferences = AppPrefs.getPreferences();
         Intrinsics.checkNotNull(preferences);
         exists = preferences.contains(this.name());

         return exists;
      }
   }
   
   public static final String getInterstitialSmartConnectAdUnit() {
      return AppPrefs.PrefKey.INTERSTITIAL_SMART_CONNECT_AD_UNIT.getString();
   }

   public static final void setInterstitialSmartConnectAdUnit(String value) {
      AppPrefs.PrefKey.INTERSTITIAL_SMART_CONNECT_AD_UNIT.setString(value);
   }

   /**
    * Reads true until something stores false, because of the boolean default.
    */
   public static final boolean isIntSmartConActive() {
      return AppPrefs.PrefKey.INT_SMART_CON_ACTIVE.getBoolean();
   }

   public static final void setIntSmartConActive(boolean value) {
      AppPrefs.PrefKey.INT_SMART_CON_ACTIVE.setBoolean(value);
   }

   /**
    * Returns 0 until a value is stored; callers treating this as an interval get 0 on first run.
    */
   public static final int getIntSmartConInterval() {
      return AppPrefs.PrefKey.INT_SMART_CON_INTERVAL.getInt();
   }

   public static final void setIntSmartConInterval(int value) {
      AppPrefs.PrefKey.INT_SMART_CON_INTERVAL.setInt(value);
   }

   public static final String getInterstitialSmartDisconnectAdUnit() {
      return AppPrefs.PrefKey.INTERSTITIAL_SMART_DISCONNECT_AD_UNIT.getString();
   }

   public static final void setInterstitialSmartDisconnectAdUnit(String value) {
      AppPrefs.PrefKey.INTERSTITIAL_SMART_DISCONNECT_AD_UNIT.setString(value);
   }

   public static final boolean isIntSmartDisconnectActive() {
      return AppPrefs.PrefKey.INT_SMART_DISCONNECT_ACTIVE.getBoolean();
   }

   public static final void setIntSmartDisconnectActive(boolean value) {
      AppPrefs.PrefKey.INT_SMART_DISCONNECT_ACTIVE.setBoolean(value);
   }

   public static final int getIntSmartDisconnectInterval() {
      return AppPrefs.PrefKey.INT_SMART_DISCONNECT_INTERVAL.getInt();
   }

   public static final void setIntSmartDisconnectInterval(int value) {
      AppPrefs.PrefKey.INT_SMART_DISCONNECT_INTERVAL.setInt(value);
   }

   /**
    * True on first launch only because the key is missing then; nothing here writes true.
    */
   public static final boolean isFirstTimeLaunch() {
      return AppPrefs.PrefKey.IS_FIRST_TIME_LAUNCH.getBoolean();
   }

   /**
    * Stores false rather than removing the key, since removing it would make isFirstTimeLaunch
    * read true again.
    */
   public static final void clearFirstTimeLaunch() {
      AppPrefs.PrefKey.IS_FIRST_TIME_LAUNCH.setBoolean(false);
   }

   public static final boolean isFirstConnection() {
      return AppPrefs.PrefKey.IS_FIRST_CONNECTION.getBoolean();
   }

   /**
    * Same pattern: the stored false is the only thing that turns the first-connection flag off.
    */
   public static final void clearFirstConnection() {
      AppPrefs.PrefKey.IS_FIRST_CONNECTION.setBoolean(false);
   }

   public static final boolean isShowNoticeDialog() {
      return AppPrefs.PrefKey.SHOW_NOTICE_DIALOG.getBoolean();
   }

   /**
    * Writes false so the notice flag stays off; removing the key would turn it back on.
    */
   public static final void clearShowNoticeDialog() {
      AppPrefs.PrefKey.SHOW_NOTICE_DIALOG.setBoolean(false);
   }

   /**
    * Returns null until an id has been stored, so callers must handle the unset case.
    */
   public static final String getUniqueDeviceId() {
      return AppPrefs.PrefKey.UNIQUE_DEVICE_ID.getString();
   }

   public static final void setUniqueDeviceId(String value) {
      AppPrefs.PrefKey.UNIQUE_DEVICE_ID.setString(value);
   }

   public static final void setFcmToken(String value) {
      AppPrefs.PrefKey.FCM_TOKEN.setString(value);
   }

   public static final String getTelegramAddress() {
      return AppPrefs.PrefKey.TELEGRAM_ADDRESS.getString();
   }

   public static final void setTelegramAddress(String value) {
      AppPrefs.PrefKey.TELEGRAM_ADDRESS.setString(value);
   }

   public static final String getInstagramAddress() {
      return AppPrefs.PrefKey.INSTAGRAM_ADDRESS.getString();
   }

   public static final void setInstagramAddress(String value) {
      AppPrefs.PrefKey.INSTAGRAM_ADDRESS.setString(value);
   }

   public static final String getYoutubeAddress() {
      return AppPrefs.PrefKey.YOUTUBE_ADDRESS.getString();
   }

   public static final void setYoutubeAddress(String value) {
      AppPrefs.PrefKey.YOUTUBE_ADDRESS.setString(value);
   }

   public static final void setEmailAddress(String value) {
      AppPrefs.PrefKey.EMAIL_ADDRESS.setString(value);
   }

   public static final String getAboutLink() {
      return AppPrefs.PrefKey.ABOUT_LINK.getString();
   }

   public static final void setAboutLink(String value) {
      AppPrefs.PrefKey.ABOUT_LINK.setString(value);
   }

   /**
    * Reads true while no value has been saved, for example before any remote settings have
    * arrived.
    */
   public static final boolean isShowAdmobAds() {
      return AppPrefs.PrefKey.SHOW_ADMOB_ADS.getBoolean();
   }

   public static final void setShowAdmobAds(boolean value) {
      AppPrefs.PrefKey.SHOW_ADMOB_ADS.setBoolean(value);
   }

   /**
    * Before the first write this reports true, so the stored status is only reliable once
    * setConnectionStatus has run.
    */
   public static final boolean isConnectionStatus() {
      return AppPrefs.PrefKey.CONNECTION_STATUS.getBoolean();
   }

   public static final void setConnectionStatus(boolean value) {
      AppPrefs.PrefKey.CONNECTION_STATUS.setBoolean(value);
   }

   public static final boolean isAutoConnect() {
      return AppPrefs.PrefKey.AUTO_CONNECT.getBoolean();
   }

   public static final void setAutoConnect(boolean value) {
      AppPrefs.PrefKey.AUTO_CONNECT.setBoolean(value);
   }
   /**
    * Defaults to true when never written, like every flag here.
    */
   public static final boolean isServerFind() {
      return AppPrefs.PrefKey.SERVER_FIND.getBoolean();
   }

   public static final void setServerFind(boolean value) {
      AppPrefs.PrefKey.SERVER_FIND.setBoolean(value);
   }

   /**
    * Returns 0L until a value is stored.
    */
   public static final long getUserAutoHandler() {
      return AppPrefs.PrefKey.USER_AUTO_HANDLER.getLong();
   }

   public static final void setUserAutoHandler(long value) {
      AppPrefs.PrefKey.USER_AUTO_HANDLER.setLong(value);
   }

   /**
    * Returns 0 until a timer value is saved.
    */
   public static final int getConnectionTimer() {
      return AppPrefs.PrefKey.CONNECTION_TIMER.getInt();
   }

   public static final void setConnectionTimer(int value) {
      AppPrefs.PrefKey.CONNECTION_TIMER.setInt(value);
   }

   public static final String getSelectedLocation() {
      return AppPrefs.PrefKey.SELECTED_LOCATION.getString();
   }

   public static final void setSelectedLocation(String value) {
      AppPrefs.PrefKey.SELECTED_LOCATION.setString(value);
   }

   /**
    * A missing index reads as 0, the same as a saved first index.
    */
   public static final int getSelectedLocationServerIndex() {
      return AppPrefs.PrefKey.SELECTED_LOCATION_SERVER_INDEX.getInt();
   }

   public static final void setSelectedLocationServerIndex(int value) {
      AppPrefs.PrefKey.SELECTED_LOCATION_SERVER_INDEX.setInt(value);
   }

   public static final boolean isLanguageSelected() {
      return AppPrefs.PrefKey.LANGUAGE_SELECTED.getBoolean();
   }

   /**
    * Stores false; a missing key would read as a selected language, so this write is what makes
    * the selection show as not made.
    */
   public static final void clearLanguageSelected() {
      AppPrefs.PrefKey.LANGUAGE_SELECTED.setBoolean(false);
   }

   /**
    * Null until a locale string is saved.
    */
   public static final String getLanguageLocale() {
      return AppPrefs.PrefKey.LANGUAGE_LOCALE.getString();
   }

   public static final void setLanguageLocale(String value) {
      AppPrefs.PrefKey.LANGUAGE_LOCALE.setString(value);
   }

   /**
    * 0 when nothing is stored, so a limit that was never set reads as zero.
    */
   public static final int getUserConnectionLimit() {
      return AppPrefs.PrefKey.USER_CONNECTION_LIMIT.getInt();
   }

   public static final void setUserConnectionLimit(int value) {
      AppPrefs.PrefKey.USER_CONNECTION_LIMIT.setInt(value);
   }

   public static final int getUserConnectionLimitIncreased() {
      return AppPrefs.PrefKey.USER_CONNECTION_LIMIT_INCREASED.getInt();
   }

   public static final void setUserConnectionLimitIncreased(int value) {
      AppPrefs.PrefKey.USER_CONNECTION_LIMIT_INCREASED.setInt(value);
   }

   /**
    * Reads true while no value is saved; setIranianUser must run before this gives a decided
    * answer.
    */
   public static final boolean isIranianUser() {
      return AppPrefs.PrefKey.IS_IRANIAN_USER.getBoolean();
   }

   public static final void setIranianUser(boolean value) {
      AppPrefs.PrefKey.IS_IRANIAN_USER.setBoolean(value);
   }

   public static final boolean isSmartActive() {
      return AppPrefs.PrefKey.SMART_ACTIVE.getBoolean();
   }

   public static final void setSmartActive(boolean value) {
      AppPrefs.PrefKey.SMART_ACTIVE.setBoolean(value);
   }

   /**
    * Defaults to true like the other flags.
    */
   public static final boolean isLoadAdsByVpn() {
      return AppPrefs.PrefKey.LOAD_ADS_BY_VPN.getBoolean();
   }

   public static final void setLoadAdsByVpn(boolean value) {
      AppPrefs.PrefKey.LOAD_ADS_BY_VPN.setBoolean(value);
   }

   /**
    * Null until an ad unit string is stored; callers get null, not "", when it is missing.
    */
   public static final String getInterstitialConnectAdUnit() {
      return AppPrefs.PrefKey.INTERSTITIAL_CONNECT_AD_UNIT.getString();
   }

   public static final void setInterstitialConnectAdUnit(String value) {
      AppPrefs.PrefKey.INTERSTITIAL_CONNECT_AD_UNIT.setString(value);
   }

   public static final boolean isIntConActive() {
      return AppPrefs.PrefKey.INT_CON_ACTIVE.getBoolean();
   }

   public static final void setIntConActive(boolean value) {
      AppPrefs.PrefKey.INT_CON_ACTIVE.setBoolean(value);
   }

   public static final String getInterstitialDisconnectAdUnit() {
      return AppPrefs.PrefKey.INTERSTITIAL_DISCONNECT_AD_UNIT.getString();
   }

   public static final void setInterstitialDisconnectAdUnit(String value) {
      AppPrefs.PrefKey.INTERSTITIAL_DISCONNECT_AD_UNIT.setString(value);
   }

   public static final boolean isIntDisActive() {
      return AppPrefs.PrefKey.INT_DIS_ACTIVE.getBoolean();
   }

   public static final void setIntDisActive(boolean value) {
      AppPrefs.PrefKey.INT_DIS_ACTIVE.setBoolean(value);
   }

   /**
    * Only a setter exists for this key here; it still follows the null-means-remove rule.
    */
   public static final void setRewardInterstitialConnectAdUnit(String value) {
      AppPrefs.PrefKey.REWARD_INTERSTITIAL_CONNECT_AD_UNIT.setString(value);
   }

   public static final String getRewardInterstitialDisConnectAdUnit() {
      return AppPrefs.PrefKey.REWARD_INTERSTITIAL_DIS_CONNECT_AD_UNIT.getString();
   }

   public static final void setRewardInterstitialDisConnectAdUnit(String value) {
      AppPrefs.PrefKey.REWARD_INTERSTITIAL_DIS_CONNECT_AD_UNIT.setString(value);
   }

   /**
    * Reads true until a false is stored.
    */
   public static final boolean isRewIntDisActive() {
      return AppPrefs.PrefKey.REW_INT_DIS_ACTIVE.getBoolean();
   }

   public static final void setRewIntDisActive(boolean value) {
      AppPrefs.PrefKey.REW_INT_DIS_ACTIVE.setBoolean(value);
   }

   public static final void setRewIntConActive(boolean value) {
      AppPrefs.PrefKey.REW_INT_CON_ACTIVE.setBoolean(value);
   }

   public static final boolean isRewActive() {
      return AppPrefs.PrefKey.REW_ACTIVE.getBoolean();
   }

   public static final void setRewActive(boolean value) {
      AppPrefs.PrefKey.REW_ACTIVE.setBoolean(value);
   }

   /**
    * Null when no reward ad unit has been saved.
    */
   public static final String getRewardAdUnit() {
      return AppPrefs.PrefKey.REWARD_AD_UNIT.getString();
   }

   public static final void setRewardAdUnit(String value) {
      AppPrefs.PrefKey.REWARD_AD_UNIT.setString(value);
   }

   public static final String getBannerNativeAdUnit1() {
      return AppPrefs.PrefKey.BANNER_NATIVE_AD_UNIT_1.getString();
   }

   public static final void setBannerNativeAdUnit1(String value) {
      AppPrefs.PrefKey.BANNER_NATIVE_AD_UNIT_1.setString(value);
   }

   /**
    * Separate key from IS_IRANIAN_USER, so the two flags can hold different values; both default
    * to true.
    */
   public static final boolean isIranianUserByServer() {
      return AppPrefs.PrefKey.IS_IRANIAN_USER_BY_SERVER.getBoolean();
   }

   public static final void setIranianUserByServer(boolean value) {
      AppPrefs.PrefKey.IS_IRANIAN_USER_BY_SERVER.setBoolean(value);
   }

   public static final void setBannerNativeAdUnit2(String value) {
      AppPrefs.PrefKey.BANNER_NATIVE_AD_UNIT_2.setString(value);
   }

   public static final void setBannerNativeActive1(boolean value) {
      AppPrefs.PrefKey.BANNER_NATIVE_ACTIVE_1.setBoolean(value);
   }

   public static final void setBannerNativeActive2(boolean value) {
      AppPrefs.PrefKey.BANNER_NATIVE_ACTIVE_2.setBoolean(value);
   }

   public static final void setBannerNativeActive3(boolean value) {
      AppPrefs.PrefKey.BANNER_NATIVE_ACTIVE_3.setBoolean(value);
   }

   public static final String getAppOpenAdUnit() {
      return AppPrefs.PrefKey.APP_OPEN_AD_UNIT.getString();
   }

   public static final void setAppOpenAdUnit(String value) {
      AppPrefs.PrefKey.APP_OPEN_AD_UNIT.setString(value);
   }

   /**
    * True until setAppOpenActive stores false.
    */
   public static final boolean isAppOpenActive() {
      return AppPrefs.PrefKey.APP_OPEN_ACTIVE.getBoolean();
   }

   public static final void setAppOpenActive(boolean value) {
      AppPrefs.PrefKey.APP_OPEN_ACTIVE.setBoolean(value);
   }

   public static final void setBannerNativeAdUnit3(String value) {
      AppPrefs.PrefKey.BANNER_NATIVE_AD_UNIT_3.setString(value);
   }

   public static final void setGdprActive(boolean value) {
      AppPrefs.PrefKey.IS_GDPR_ACTIVE.setBoolean(value);
   }

   /**
    * Defaults to true, and its setter goes through the name check in setBoolean before committing.
    */
   public static final boolean isConnectingActivityNotSeen() {
      return AppPrefs.PrefKey.IS_CONNECTING_ACTIVITY_NOT_SEEN.getBoolean();
   }

   public static final void setConnectingActivityNotSeen(boolean value) {
      AppPrefs.PrefKey.IS_CONNECTING_ACTIVITY_NOT_SEEN.setBoolean(value);
   }

   /**
    * 0L before the first save, so an elapsed-time check against it sees a very old timestamp.
    */
   public static final long getLastUpdateTime() {
      return AppPrefs.PrefKey.LAST_UPDATE_TIME.getLong();
   }

   public static final void setLastUpdateTime(long value) {
      AppPrefs.PrefKey.LAST_UPDATE_TIME.setLong(value);
   }

   public static final String getUpdateText() {
      return AppPrefs.PrefKey.UPDATE_TEXT.getString();
   }

   public static final void setUpdateText(String value) {
      AppPrefs.PrefKey.UPDATE_TEXT.setString(value);
   }

   public static final String getEnglishUpdateText() {
      return AppPrefs.PrefKey.ENGLISH_UPDATE_TEXT.getString();
   }

   public static final void setEnglishUpdateText(String value) {
      AppPrefs.PrefKey.ENGLISH_UPDATE_TEXT.setString(value);
   }

   /**
    * 0 until a delay is stored; the same holds for the disconnect delay below.
    */
   public static final int getConnectDelay() {
      return AppPrefs.PrefKey.CONNECT_DELAY.getInt();
   }

   public static final void setConnectDelay(int value) {
      AppPrefs.PrefKey.CONNECT_DELAY.setInt(value);
   }

   public static final int getDisConnectDelay() {
      return AppPrefs.PrefKey.DIS_CONNECT_DELAY.getInt();
   }

   public static final void setDisConnectDelay(int value) {
      AppPrefs.PrefKey.DIS_CONNECT_DELAY.setInt(value);
   }

   public static final String getGooglePlayLink() {
      return AppPrefs.PrefKey.GOOGLE_PLAY_LINK.getString();
   }

   public static final void setGooglePlayLink(String value) {
      AppPrefs.PrefKey.GOOGLE_PLAY_LINK.setString(value);
   }

   public static final String getPolicyLink() {
      return AppPrefs.PrefKey.POLICY_LINK.getString();
   }

   public static final void setPolicyLink(String value) {
      AppPrefs.PrefKey.POLICY_LINK.setString(value);
   }

   public static final void setBannerNative1InIran(boolean value) {
      AppPrefs.PrefKey.BANNER_NATIVE1_IN_IRAN.setBoolean(value);
   }

   public static final void setBannerNative2InIran(boolean value) {
      AppPrefs.PrefKey.BANNER_NATIVE2_IN_IRAN.setBoolean(value);
   }

   public static final void setBannerNative3InIran(boolean value) {
      AppPrefs.PrefKey.BANNER_NATIVE3_IN_IRAN.setBoolean(value);
   }

   public static final void setAppOpenInIran(boolean value) {
      AppPrefs.PrefKey.APP_OPEN_IN_IRAN.setBoolean(value);
   }

   public static final void setLocationName(String value) {
      AppPrefs.PrefKey.LOCATION_NAME.setString(value);
   }

   public static final void setAppId(String value) {
      AppPrefs.PrefKey.APP_ID.setString(value);
   }

   /**
    * 0 before any count is stored, so a caller that adds one and saves gets 1 on the first launch.
    */
   public static final int getAppLaunchCount() {
      return AppPrefs.PrefKey.APP_LAUNCH_COUNT.getInt();
   }

   public static final void setAppLaunchCount(int value) {
      AppPrefs.PrefKey.APP_LAUNCH_COUNT.setInt(value);
   }

   /**
    * Null until a base URL is saved; callers building requests from it must handle that case.
    */
   public static final String getBaseUrl() {
      return AppPrefs.PrefKey.BASE_URL.getString();
   }

   public static final void setBaseUrl(String value) {
      AppPrefs.PrefKey.BASE_URL.setString(value);
   }

   /**
    * Stored under the lower-case key smartAdsScenario and, like the other flags, reads true while
    * absent.
    */
   public static final boolean isSmartAdsScenario() {
      return AppPrefs.PrefKey.smartAdsScenario.getBoolean();
   }

   public static final void setSmartAdsScenario(boolean value) {
      AppPrefs.PrefKey.smartAdsScenario.setBoolean(value);
   }

   /**
    * getFloat returns a primitive that is boxed here, so this never returns null; a missing key
    * gives 0.0F.
    */
   public static final Float getAppVersion() {
      return AppPrefs.PrefKey.APP_VERSION.getFloat();
   }

   /**
    * Accepts a boxed Float, so passing null removes the stored version instead of saving a value.
    */
   public static final void setAppVersion(Float value) {
      AppPrefs.PrefKey.APP_VERSION.setFloat(value);
   }

   /**
    * Null removes the key, as in setAppVersion.
    */
   public static final void setShowedAppVersionUpdate(Float value) {
      AppPrefs.PrefKey.SHOWED_APP_VERSION_UPDATE.setFloat(value);
   }

   /**
    * Boxed from a primitive, so never null; a missing key reads as true.
    */
   public static final Boolean getForceUpdate() {
      return AppPrefs.PrefKey.FORCE_UPDATE.getBoolean();
   }

   /**
    * Takes a boxed Boolean, so null deletes the key, which then reads back as true through
    * getForceUpdate.
    */
   public static final void setForceUpdate(Boolean value) {
      AppPrefs.PrefKey.FORCE_UPDATE.setBoolean(value);
   }

   public static final String getUpdateLink() {
      return AppPrefs.PrefKey.UPDATE_LINK.getString();
   }

   public static final void setUpdateLink(String value) {
      AppPrefs.PrefKey.UPDATE_LINK.setString(value);
   }

   /**
    * Must run before any accessor is used; Context.getSharedPreferences returns the same instance
    * for the same name within a process, so calling this again does not lose saved values, and
    * MODE_PRIVATE limits access to this app.
    */
   public static void initPreferences(Context context) {
      prefs = context.getSharedPreferences("vpn.goldenvpn.unblock.shared.preferences", Context.MODE_PRIVATE);
   }
}
