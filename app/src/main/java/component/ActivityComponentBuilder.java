package component;

import android.app.Activity;

import di.DependencyHelper;

import java.util.Objects;

/**
 * Builds the activity component. An activity must be supplied before build(), but it is not passed
 * on to the component.
 */
final class ActivityComponentBuilder implements pb.a_2 {
  private final SingletonComponentImpl singletonComponentImpl;
  private final RetainedComponentImpl activityFactory;

  private Activity activity;

  ActivityComponentBuilder(
      SingletonComponentImpl singletonComponentImpl, RetainedComponentImpl activityFactory) {
    this.singletonComponentImpl = singletonComponentImpl;
    this.activityFactory = activityFactory;
  }

  @Override
  public final pb.a_2 a(Activity activity) {
    // Rejects null at once instead of failing later in build().
    this.activity = Objects.requireNonNull(activity);
    return this;
  }

  @Override
  public final nb.a_2 build() {
    DependencyHelper.checkBuilderRequirement(Activity.class, this.activity);
    return new ActivityComponentImpl(this.singletonComponentImpl, this.activityFactory);
  }
}
