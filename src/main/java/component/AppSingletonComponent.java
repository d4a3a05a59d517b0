/*
 * Abstract root component that App builds in onCreate and returns from generatedComponent. Besides
 * injecting the application, it provides the builder for activity-retained components.
 */
package component;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/** The Hilt singleton component that App holds. */
public abstract class AppSingletonComponent implements GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {

  public abstract void injectApplication();
}
