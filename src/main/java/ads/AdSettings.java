package ads;

import android.os.Bundle;

/**
 * The AdColony adapter's pop-up flags, handed to the ad request as that adapter's extras.
 */
public final class AdSettings {
    private static boolean showPrePopup;
    private static boolean showPostPopup;

    public static void setShowPrePopup(boolean value) {
        showPrePopup = value;
    }

    public static void setShowPostPopup(boolean value) {
        showPostPopup = value;
    }

    public static Bundle buildExtras() {
        Bundle extras = new Bundle();
        extras.putBoolean("show_pre_popup", showPrePopup);
        extras.putBoolean("show_post_popup", showPostPopup);
        return extras;
    }
}
