/*
 * Assembles the app-wide singleton component: build() supplies a new ApiModule and
 * DependencyHelper when none were set, checks the context holder, then passes all three to
 * SingletonComponentImpl.
 */
package component;

import com.selrabex.jimbo2023.data.remote.di.ApiModule;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import di.DependencyHelper;

public final class AppComponentBuilder {
  private ApplicationContextModule contextHolder;

  private DependencyHelper dependencyHelper;
  private ApiModule apiModule;


  public final AppSingletonComponent build() {
    if (this.apiModule == null) {
      this.apiModule = new ApiModule();
    }
    // The context holder has no default because providers later read the application Context
    // through it.
    DependencyHelper.checkBuilderRequirement(ApplicationContextModule.class, this.contextHolder);
    if (this.dependencyHelper == null) {
      this.dependencyHelper = new DependencyHelper();
    }
    return new SingletonComponentImpl(this.apiModule, this.contextHolder, this.dependencyHelper);
  }

  AppComponentBuilder() {
  }

  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  public final void setContextHolder(ApplicationContextModule contextHolder) {
    this.contextHolder = contextHolder;
  }

}
