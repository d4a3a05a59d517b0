import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selrabex.jimbo2023.app.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.TestEnv
import java.time.Duration

/**
 * Starts the app as a user would (online, the stub API server on this machine, the base URL
 * setting pointed at it) and prints what each screen shows as the flow goes on.
 * Run: mvn -B -q -pl app -am test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() && view.visibility == View.VISIBLE }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun screen(activity: Activity) = texts(activity.window.decorView).joinToString(" | ")

    @Test
    fun start() {
        val server = TestEnv.server()
        TestEnv.network(online = true)
        println("API server: ${server.baseUrl()}")
        val app = RuntimeEnvironment.getApplication()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create()
        var activity: Activity = splash.get()
        var shown = "SplashActivity: ${screen(activity)}"
        println(shown)
        splash.start().postCreate(null).resume().visible()
        var toasts = 0
        var dialog: Any? = null
        var quietSince = System.currentTimeMillis()
        fun show(line: String) = println(line).also { quietSince = System.currentTimeMillis() }
        // Runs until nothing new has shown for 5 s (the clock moves 50 ms per step).
        while (System.currentTimeMillis() - quietSince < 5_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
            val now = "${activity.javaClass.simpleName}: ${screen(activity)}"
            if (now != shown) show(now).also { shown = now }
            if (ShadowToast.shownToastCount() > toasts) show("Toast: ${ShadowToast.getTextOfLatestToast()}").also { toasts++ }
            ShadowDialog.getLatestDialog()?.takeIf { it != dialog && it.isShowing }?.let {
                dialog = it
                show("Dialog: ${texts(it.window!!.decorView).joinToString(" | ")}")
            }
            val next = shadowOf(app).nextStartedActivity ?: continue
            val target = next.component?.className
            if (target == null) { show("Opens: ${next.action} ${next.dataString}"); continue }
            show("Next screen: $target")
            activity = Robolectric.buildActivity(Class.forName(target) as Class<Activity>, next).setup().get()
        }
        server.stop()
    }
}
