package component;

import androidx.lifecycle.z_2;

import di.DependencyHelper;

// Builder for the view-model component.

final class FragmentBuilder implements pb.d_2 {

  /**
   * Both this and viewModelStore must be set before build().
   */
  private z_2 savedStateRegistryOwner;

  private mb.b_2 viewModelStore;

  private final SingletonComponentImpl component;
  private final RetainedComponentImpl module;


  FragmentBuilder(
      SingletonComponentImpl component, RetainedComponentImpl module) {
    this.component = component;
    this.module = module;
  }

  @Override
  public final pb.d_2 a(z_2 savedStateRegistryOwner) {
    // No null check here, so a missing or null value is reported only by build().
    this.savedStateRegistryOwner = savedStateRegistryOwner;
    return this;
  }

  @Override
  public final pb.d_2 b(qb.e_2 viewModelStore) {
    this.viewModelStore = viewModelStore;
    return this;
  }

  @Override
  public final nb.d_2 build() {
    // Throws if either setter was skipped or given null.
    DependencyHelper.checkBuilderRequirement(z_2.class, savedStateRegistryOwner);
    DependencyHelper.checkBuilderRequirement(mb.b_2.class, viewModelStore);
    return new ViewModelComponentImpl(component, module);
  }
}
