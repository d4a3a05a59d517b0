/*
 * Checks the Hilt graph the app builds. SplashViewModel, obtained through Hilt's activity factory,
 * must fetch app data and advertise info from the stub server at the stored base URL. The custom
 * text views and button must show the Persian face for "fa" and the English one otherwise. Each
 * generated builder, built without its required part, must throw an IllegalStateException that
 * names that part.
 */
package component

import android.app.Activity
import android.graphics.Typeface
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import com.selrabex.jimbo2023.app.App
import com.selrabex.jimbo2023.app.ui.BaseActivity
import com.selrabex.jimbo2023.app.ui.cv.ButtonRegular
import com.selrabex.jimbo2023.app.ui.cv.TextViewBold
import com.selrabex.jimbo2023.app.ui.cv.TextViewExtraBold
import com.selrabex.jimbo2023.app.ui.cv.TextViewMedium
import com.selrabex.jimbo2023.app.ui.cv.TextViewRegular
import com.selrabex.jimbo2023.app.ui.splash.SplashViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.TestEnv

@RunWith(RobolectricTestRunner::class)
class HiltGraphTest {
    /**
     * BaseActivity is set up as a full Hilt screen, which both the view model and the custom views
     * need.
     */
    private fun screen(): Activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()

    @Test
    fun splashViewModelGetsUseCasesOverRetrofitAtTheBaseUrlSetting() {
        // A distinctive updateLink proves that the fetched app data came from this server.
        val server = TestEnv.server {
            it.getAsJsonObject("app-data").getAsJsonObject("config").addProperty("updateLink", "https://example.org/u")
        }
        // finally stops the server even when an assertion fails.
        try {
            val activity = screen() as BaseActivity
            // Hilt's activity factory wraps the default one so that ViewModelProvider can build
            // the injected SplashViewModel.
            val factory = DefaultViewModelFactories.getActivityFactory(activity, activity.defaultViewModelProviderFactory)
            val viewModel = ViewModelProvider(activity, factory)[SplashViewModel::class.java]
            runBlocking {
                // first takes the flow's first emission, so each call makes one request and blocks
                // until its answer arrives.
                assertEquals("https://example.org/u", viewModel.fetchAppData().first().config.updateLink)
                // The stub's default advertise info answers with status 200.
                assertEquals(200, viewModel.sendAdvertiseInfo().first().statusCode)
            }
        } finally {
            server.stop()
        }
    }

    /** (shown face, English face, Persian face) of each custom view made on a Hilt screen. */
    private fun faces(a: Activity): List<Triple<Typeface?, Typeface?, Typeface?>> = listOf(
        TextViewRegular(a, null).run { Triple(typeface, englishTypeface, persianTypeface) },
        TextViewMedium(a, null).run { Triple(typeface, englishTypeface, persianTypeface) },
        TextViewBold(a, null).run { Triple(typeface, englishTypeface, persianTypeface) },
        TextViewExtraBold(a, null).run { Triple(typeface, englishTypeface, persianTypeface) },
        ButtonRegular(a, null).run { Triple(typeface, englishTypeface, persianTypeface) },
    )

    @Test
    fun customViewsShowThePersianFaceForFaElseTheEnglishOne() {
        val activity = screen()
        // The locale is set before faces builds the views, since each view picks its face when it
        // is made.
        AppPrefs.setLanguageLocale("en")
        for ((shown, english, persian) in faces(activity)) {
            assertNotNull(english)
            // The English and Persian faces must be different objects, or the check on the shown
            // face would prove nothing.
            assertNotSame(english, persian)
            assertSame(english, shown)
        }
        AppPrefs.setLanguageLocale("fa")
        for ((shown, _, persian) in faces(activity)) assertSame(persian, shown)
    }

    @Test
    fun buildersLeftWithoutTheirRequiredPartThrowNamingIt() {
        // The cast to the generated SingletonComponentImpl gives access to
        // retainedComponentBuilder and to the builders below.
        val graph = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonComponentImpl
        val retained = graph.retainedComponentBuilder().build() as RetainedComponentImpl
        // Maps the part each builder is missing to a build that leaves it out: the application
        // context module, the Activity, and the SavedStateHandle.
        val cases = mapOf<String, () -> Any>(
            "ApplicationContextModule" to { AppComponentBuilder.builder().build() },
            "android.app.Activity" to { retained.activityComponentBuilder().build() },
            "SavedStateHandle" to { FragmentBuilder(graph, retained).viewModelLifecycle(RetainedLifecycleImpl()).build() },
        )
        for ((name, build) in cases) {
            val e = assertThrows(IllegalStateException::class.java) { build() }
            // The message is passed to the assertion so that a failure shows what the builder
            // said.
            assertTrue(e.message, e.message!!.contains(name))
        }
    }
}
