package component;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import di.DependencyHelper;

// Builder for the view-model component.

final class FragmentBuilder implements ViewModelComponentBuilder {

  /**
   * Both this and viewModelStore must be set before build().
   */
  private SavedStateHandle savedStateRegistryOwner;

  private ViewModelLifecycle viewModelStore;

  private final SingletonComponentImpl component;
  private final RetainedComponentImpl module;


  FragmentBuilder(
      SingletonComponentImpl component, RetainedComponentImpl module) {
    this.component = component;
    this.module = module;
  }

  @Override
  public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateRegistryOwner) {
    // No null check here, so a missing or null value is reported only by build().
    this.savedStateRegistryOwner = savedStateRegistryOwner;
    return this;
  }

  @Override
  public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelStore) {
    this.viewModelStore = viewModelStore;
    return this;
  }

  @Override
  public final ViewModelComponent build() {
    // Throws if either setter was skipped or given null.
    DependencyHelper.checkBuilderRequirement(SavedStateHandle.class, savedStateRegistryOwner);
    DependencyHelper.checkBuilderRequirement(ViewModelLifecycle.class, viewModelStore);
    return new ViewModelComponentImpl(component, module);
  }
}
