/*
 * Gathers the SavedStateHandle and ViewModelLifecycle called for by Hilt's view-model component
 * builder contract, then creates a ViewModelComponentImpl from the singleton and retained
 * components given at construction. Each setter returns this so that calls can be chained.
 */
package component;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import di.DependencyHelper;

// Builder for the view-model component.

final class FragmentBuilder implements ViewModelComponentBuilder {

  /**
   * Both this and viewModelLifecycle must be set before build().
   */
  private SavedStateHandle savedStateHandle;

  private ViewModelLifecycle viewModelLifecycle;

  private final SingletonComponentImpl component;
  private final RetainedComponentImpl retainedComponent;


  FragmentBuilder(
      SingletonComponentImpl component, RetainedComponentImpl retainedComponent) {
    this.component = component;
    this.retainedComponent = retainedComponent;
  }

  @Override
  public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
    // There is no null check here, unlike ActivityComponentBuilder.activity; the value is examined
    // only later, in build().
    this.savedStateHandle = savedStateHandle;
    return this;
  }

  @Override
  public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    this.viewModelLifecycle = viewModelLifecycle;
    return this;
  }

  @Override
  public final ViewModelComponent build() {
    DependencyHelper.checkBuilderRequirement(SavedStateHandle.class, savedStateHandle);
    DependencyHelper.checkBuilderRequirement(ViewModelLifecycle.class, viewModelLifecycle);
    // Neither the handle nor the lifecycle reaches the new component; they act only as
    // preconditions of build().
    return new ViewModelComponentImpl(component, retainedComponent);
  }
}
