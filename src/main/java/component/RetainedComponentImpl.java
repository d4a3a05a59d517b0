/*
 * Activity-retained component that holds the singleton component and one retained lifecycle. It
 * builds activity components, giving each builder both itself and the singleton.
 */
package component;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/** The component that outlives configuration changes of one activity. */
final class RetainedComponentImpl implements ActivityRetainedComponent, GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
  private final SingletonComponentImpl singletonComponentImpl;
  /**
   * Created with this component and returned by every getActivityRetainedLifecycle call on it, so
   * all callers share one lifecycle.
   */
  private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

  RetainedComponentImpl(SingletonComponentImpl singletonComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
  }

  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    // Each call makes a new builder, handed this retained component and the singleton one.
    return new component.ActivityComponentBuilder(singletonComponentImpl, this);
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lifecycle;
  }
}
