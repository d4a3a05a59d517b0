/*
 * View-model component that gives Hilt's factory a map from class name to provider. The map has
 * one entry, for SplashViewModel, whose dependencies come from the singleton component.
 */
package component;

import androidx.lifecycle.ViewModel;

import com.selrabex.jimbo2023.app.ui.splash.SplashViewModel;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/** The view-model component: the map of view models the Hilt factory builds. */
final class ViewModelComponentImpl implements ViewModelComponent, GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  private final SingletonComponentImpl component;

  ViewModelComponentImpl(SingletonComponentImpl component, RetainedComponentImpl retainedComponent) {
    this.component = component;
  }

  @Override
  public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
    // Each provider call builds a new SplashViewModel, taking the four use cases from the
    // singleton's providers in constructor order.
    return Collections.singletonMap(SplashViewModel.class.getName(), () -> new SplashViewModel(
        component.operatorUseCase.get(), component.settingsConfigUseCase.get(),
        component.appSettingsUseCase.get(), component.connectionStatusUseCase.get()));
  }
}
