/*
 * Per-activity component that keeps the singleton and retained components and hands both to what
 * it builds. It supplies the inputs to Hilt's view-model factory and the builder for the view
 * components that the font views inject from.
 */
package component;

import com.selrabex.jimbo2023.app.ui.splash.SplashActivity;
import com.selrabex.jimbo2023.app.ui.splash.SplashViewModel;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Collections;

/** The activity component: the view-model factory and the view component builder. */
final class ActivityComponentImpl extends AppComponent {
  private final SingletonComponentImpl singletonComponentImpl;
  private final RetainedComponentImpl retainedComponentImpl;

  ActivityComponentImpl(
      SingletonComponentImpl singletonComponentImpl, RetainedComponentImpl retainedComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
    this.retainedComponentImpl = retainedComponentImpl;
  }

  @Override
  public void injectSplashActivity(SplashActivity activity) {
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    // The keys name the view models that the Hilt factory builds; others go to the default one.
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        Collections.singleton(SplashViewModel.class.getName()),
        new FragmentBuilder(singletonComponentImpl, retainedComponentImpl));
  }

  @Override
  public ViewComponentBuilder viewComponentBuilder() {
    // Each call makes a new builder tied to this activity component and the same singleton and
    // retained components.
    return new ViewBuilder(singletonComponentImpl, retainedComponentImpl, this);
  }
}
