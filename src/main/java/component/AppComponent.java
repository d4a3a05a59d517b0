/*
 * Declares the abstract activity-level component type, which has no members of its own: it merges
 * the nine injector interfaces from the app's ui packages with Hilt's ActivityComponent, the entry
 * points for default view-model factories and view-component builders, and the GeneratedComponent
 * marker. A concrete subclass has to implement every method these interfaces bring in.
 */
package component;

import com.selrabex.jimbo2023.app.ui.RootInjector;
import com.selrabex.jimbo2023.app.ui.UiInjector;
import com.selrabex.jimbo2023.app.ui.about.AboutInjector;
import com.selrabex.jimbo2023.app.ui.home.HomeInjector;
import com.selrabex.jimbo2023.app.ui.perapp.PerAppInjector;
import com.selrabex.jimbo2023.app.ui.privacy.PrivacyInjector;
import com.selrabex.jimbo2023.app.ui.servers.ServersInjector;
import com.selrabex.jimbo2023.app.ui.setting.SettingInjector;
import com.selrabex.jimbo2023.app.ui.splash.SplashInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AppComponent implements RootInjector, UiInjector, AboutInjector, HomeInjector,
    PerAppInjector, PrivacyInjector, ServersInjector, SettingInjector, SplashInjector,
    ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,  ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {

}
