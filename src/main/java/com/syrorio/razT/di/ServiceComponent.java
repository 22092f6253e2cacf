/*
 * Injects InitializeService with three values read from an AppComponent: the teacher DAO, the util
 * manager and the settings manager, each null-checked as it is set. Instances come only from
 * Builder, whose build() requires the AppComponent.
 */
package com.syrorio.razT.di;

import com.syrorio.razT.di.module.InitializeServiceModule;
import com.syrorio.razT.ui.service.InitializeService;
import com.syrorio.razT.ui.service.InitializeServiceInjector;

import dagger.internal.Preconditions;

/**
 * Injects {@link InitializeService} from {@link AppComponent}.
 */
public final class ServiceComponent implements ServiceComponent2 {
  /**
   * The only state kept; its getters are called again on every inject.
   */
  private AppComponent appComponent;

  public static Builder builder() {
    return new Builder();
  }

  private ServiceComponent(Builder builder) {
    initialize(builder);
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(InitializeService service) {
    injectInitializeService(service);
  }

  /**
   * A null getter result throws NullPointerException and leaves the fields after it unset.
   */
  private InitializeService injectInitializeService(InitializeService instance) {
    InitializeServiceInjector.injectTeacherDao(instance,
        Preconditions.checkNotNull(appComponent.getTeacherDao(),
            "Cannot return null from a non-@Nullable component method"));
    InitializeServiceInjector.injectUserManager(instance,
        Preconditions.checkNotNull(appComponent.getUtilManager(),
            "Cannot return null from a non-@Nullable component method"));
    InitializeServiceInjector.injectAppConfig(instance,
        Preconditions.checkNotNull(appComponent.getSettingsManager(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException if appComponent(...) was never called; returns the
     * ServiceComponent2 interface.
     */
    public ServiceComponent2 build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ServiceComponent(this);
    }

    @Deprecated
    public Builder initializeServiceModule(InitializeServiceModule initializeServiceModule) {
      Preconditions.checkNotNull(initializeServiceModule);
      return this;
    }

    /**
     * Rejects null at once; a later call replaces the stored component.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
