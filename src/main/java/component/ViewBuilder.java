/*
 * Builds the view-level component for one non-null View: build() checks the stored view and
 * returns a new FontInjector holding the singleton component and a fresh AppModule. The retained
 * and activity components given to the constructor are not kept.
 */
package component;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;

import di.DependencyHelper;

import java.util.Objects;

import module.AppModule;

final class ViewBuilder implements ViewComponentBuilder {
  private final SingletonComponentImpl singletonCImpl;

  private View view;

  ViewBuilder(
      SingletonComponentImpl singletonCImpl,
      RetainedComponentImpl retainedCImpl,
      ActivityComponentImpl activityCImpl) {
    this.singletonCImpl = singletonCImpl;
  }

  @Override
  public final ViewComponentBuilder view(View view) {
    this.view = Objects.requireNonNull(view);
    return this;
  }

  @Override
  public final ViewComponent build() {
    DependencyHelper.checkBuilderRequirement(View.class, view);
    return new FontInjector(singletonCImpl, new AppModule());
  }
}
