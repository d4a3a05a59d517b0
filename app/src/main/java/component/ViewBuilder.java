package component;

import android.view.View;

import di.DependencyHelper;

import java.util.Objects;

import module.AppModule;

/**
 * Builds the view component. A view must be supplied, and each build() returns a new FontInjector.
 */
final class ViewBuilder implements pb.c_2 {
  private final SingletonComponentImpl singletonCImpl;

  private View view;

  ViewBuilder(
      SingletonComponentImpl singletonCImpl,
      RetainedComponentImpl retainedCImpl,
      ActivityComponentImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public final pb.c_2 a(View view) {
    // Rejects null here instead of failing in build().
    this.view = Objects.requireNonNull(view);
    return this;
  }

  @Override
  public final nb.c_2 build() {
    DependencyHelper.checkBuilderRequirement(View.class, view);
    return new FontInjector(singletonCImpl, new AppModule());
  }
}
