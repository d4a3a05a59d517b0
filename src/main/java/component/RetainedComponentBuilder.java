/*
 * Builds retained components for Hilt. Each build call makes a new RetainedComponentImpl, and all
 * of them share this builder's one singleton component.
 */
package component;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

final class RetainedComponentBuilder implements ActivityRetainedComponentBuilder {
  private final SingletonComponentImpl singletonComponentImpl;

  RetainedComponentBuilder(SingletonComponentImpl singletonComponentImpl) {
    this.singletonComponentImpl = singletonComponentImpl;
  }

  @Override
  public ActivityRetainedComponent build() {
    return new RetainedComponentImpl(singletonComponentImpl);
  }
}
