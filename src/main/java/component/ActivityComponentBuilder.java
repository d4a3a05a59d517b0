/*
 * Collects the Activity required by Hilt's activity component builder contract and, once it is
 * checked, creates an ActivityComponentImpl wired to the singleton and retained components
 * supplied at construction; activity() has to be called before build().
 */
package component;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;

import di.DependencyHelper;

import java.util.Objects;

final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
  private final SingletonComponentImpl singletonComponentImpl;
  private final RetainedComponentImpl retainedComponent;

  private Activity activity;

  ActivityComponentBuilder(
      SingletonComponentImpl singletonComponentImpl, RetainedComponentImpl retainedComponent) {
    this.singletonComponentImpl = singletonComponentImpl;
    this.retainedComponent = retainedComponent;
  }

  @Override
  public final dagger.hilt.android.internal.builders.ActivityComponentBuilder activity(Activity activity) {
    // requireNonNull rejects a null activity right here with a NullPointerException.
    this.activity = Objects.requireNonNull(activity);
    return this;
  }

  @Override
  public final ActivityComponent build() {
    // The activity is only checked; the new component receives just the two parent components.
    DependencyHelper.checkBuilderRequirement(Activity.class, this.activity);
    return new ActivityComponentImpl(this.singletonComponentImpl, this.retainedComponent);
  }
}
