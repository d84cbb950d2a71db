/*
 * Declares the Dagger component tree behind the app. There is a singleton root with a service
 * child, plus an activity-retained child that branches into activity and view-model components.
 * Activity components lead on to fragment and view components, and fragments lead to
 * view-with-fragment components. Each builder module lists one subcomponent as a child and binds
 * that child's Builder to the matching Hilt builder interface. A component becomes the parent of
 * whichever child builder modules it installs, so the nesting follows the module lists. The
 * interfaces each component implements are the injectors and entry points Hilt uses to reach it.
 */
package com.zenmeren.vpn.app;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.zenmeren.vpn.app.di.AppModule;
import com.zenmeren.vpn.app.di.DataModule;
import com.zenmeren.vpn.app.di.NetworkModule;
import com.zenmeren.vpn.app.di.VpnModule;
import com.zenmeren.vpn.feature.auth.LoginViewModel_HiltModules;
import com.zenmeren.vpn.feature.details.ConnectionDetailsViewModel_HiltModules;
import com.zenmeren.vpn.feature.diagnostics.DiagnosticsViewModel_HiltModules;
import com.zenmeren.vpn.feature.home.HomeViewModel_HiltModules;
import com.zenmeren.vpn.feature.onboarding.OnboardingViewModel_HiltModules;
import com.zenmeren.vpn.feature.profile.ProfileViewModel_HiltModules;
import com.zenmeren.vpn.feature.settings.SettingsViewModel_HiltModules;
import com.zenmeren.vpn.feature.splash.SplashViewModel_HiltModules;
import com.zenmeren.vpn.vpn.service.ZenmeRenVpnService_GeneratedInjector;
import com.zenmeren.vpn.work.UpdateCheckWorker_HiltModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.scopes.ActivityRetainedScoped;
import javax.inject.Singleton;

public final class ZenmeRenApp_HiltComponents {
  /**
   * Private constructor, since the class only groups nested types.
   */
  private ZenmeRenApp_HiltComponents() {
  }

  /**
   * Naming ServiceC under subcomponents makes it a child of any component that installs this
   * module, and SingletonC installs it.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder impl);
  }

  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Installed by SingletonC, so activity-retained components hang directly off the singleton
     * root.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder impl);
  }

  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Installed by ActivityRetainedC, so each activity component is a child of a retained one and
     * can see the bindings there.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder impl);
  }

  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Also installed by ActivityRetainedC, which makes view-model components siblings of activity
     * components rather than their children.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder impl);
  }

  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Installed by ActivityC, so plain view components take an activity component as parent.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder impl);
  }

  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Installed by ActivityC, nesting fragment components inside an activity component.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder impl);
  }

  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Installed only by FragmentC, so these views can reach fragment bindings, while ViewC cannot.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder impl);
  }

  /**
   * The root component gathers the app-wide modules, including the worker factory wrapper and the
   * UpdateCheckWorker module. Of the builder modules it installs only the retained and service
   * ones, so those are its only direct children in this tree.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          DataModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class,
          UpdateCheckWorker_HiltModule.class,
          VpnModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ZenmeRenApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Service scope; it injects ZenmeRenVpnService and has no modules of its own, so everything it
   * uses comes from the singleton parent.
   */
  @Subcomponent
  public abstract static class ServiceC implements ZenmeRenVpnService_GeneratedInjector,
      ServiceComponent, GeneratedComponent {
    /**
     * Extends the Hilt service builder so that ServiceCBuilderModule can bind it.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Each feature's view-model KeyModule sits here at retained scope, while its BindsModule sits in
   * ViewModelC. This component also installs the activity and view-model builder modules.
   */
  @Subcomponent(
      modules = {
          ConnectionDetailsViewModel_HiltModules.KeyModule.class,
          DiagnosticsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          SettingsViewModel_HiltModules.KeyModule.class,
          SplashViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    // Extends the Hilt retained builder so that ActivityRetainedCBuilderModule can bind it.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * The activity component injects MainActivity and exposes the default view-model factories. It
   * installs the fragment and view builder modules, which makes it the parent of both.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Extends the Hilt activity builder so that ActivityCBuilderModule can bind it.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * The view-model component holds each feature's BindsModule plus the module behind
   * HiltViewModelFactory. It installs no builder modules, so it has no children.
   */
  @Subcomponent(
      modules = {
          ConnectionDetailsViewModel_HiltModules.BindsModule.class,
          DiagnosticsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          SettingsViewModel_HiltModules.BindsModule.class,
          SplashViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Extends the Hilt view-model builder so that ViewModelCBuilderModule can bind it.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules, so every binding it uses comes from its activity parent or above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * The fragment component's only module is the view-with-fragment builder.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * A leaf component with no modules and no child builders, so all its bindings come from the
   * fragment chain above it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }
}
