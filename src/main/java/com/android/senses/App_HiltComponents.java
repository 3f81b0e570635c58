/*
 * Defines the Dagger component tree: SingletonC is the root @Component and every other nested
 * class is a @Subcomponent reached through a builder module. Each parent installs a BuilderModule
 * whose subcomponents attribute makes the child part of that parent's graph, and whose @Binds
 * method exposes the child's Builder under the library builder interface. The resulting chain is
 * SingletonC to ActivityRetainedC and ServiceC, then ActivityRetainedC to ActivityC and
 * ViewModelC, then ActivityC to FragmentC and ViewC, then FragmentC to ViewWithFragmentC. Parents
 * also implement the matching builder entry points, so a child is built only from an existing
 * parent instance, and it sees every binding of its ancestors.
 */
package com.android.senses;

import com.android.senses.di.LocalStoreModule;
import com.android.senses.di.NetworkModule;
import com.android.senses.di.RepositoryModule;
import com.android.senses.di.RoomModule;
import com.android.senses.presentation.viewmodel.AuthViewModel_HiltModules;
import com.android.senses.presentation.viewmodel.CacheViewModel_HiltModules;
import com.android.senses.presentation.viewmodel.ChangePasswordViewModel_HiltModules;
import com.android.senses.presentation.viewmodel.EditorViewModel_HiltModules;
import com.android.senses.presentation.viewmodel.EventsViewModel_HiltModules;
import com.android.senses.presentation.viewmodel.FeedViewModel_HiltModules;
import com.android.senses.presentation.viewmodel.HostViewModel_HiltModules;
import com.android.senses.presentation.viewmodel.ImagePickerViewModel_HiltModules;
import com.android.senses.presentation.viewmodel.ProfileViewModel_HiltModules;
import com.android.senses.presentation.viewmodel.SearchViewModel_HiltModules;
import com.android.senses.presentation.viewmodel.SessionsViewModel_HiltModules;
import com.android.senses.presentation.viewmodel.SettingsViewModel_HiltModules;
import com.android.senses.presentation.viewmodel.ThemeViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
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
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class App_HiltComponents {
  /**
   * Never instantiated; the class only namespaces the nested components and modules.
   */
  private App_HiltComponents() {
  }

  /**
   * Leaf of the tree, a child of FragmentC through ViewWithFragmentCBuilderModule; it installs no
   * modules and exposes no entry points, so its graph holds only what FragmentC and its ancestors
   * bind, with ViewScoped bindings kept once per instance.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Extends the library builder type so ViewWithFragmentCBuilderModule can bind it; Dagger
     * supplies the implementation.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC. Installing ViewWithFragmentCBuilderModule makes ViewWithFragmentC its
   * child, and the ViewWithFragmentComponentBuilderEntryPoint lets that builder be fetched from a
   * FragmentC instance; FragmentEntryPoint lets DefaultViewModelFactories read this graph for
   * fragments.
   */
  @Subcomponent(
      modules = App_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  @dagger.hilt.android.scopes.FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder by FragmentCBuilderModule, which ActivityC installs.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Child of ActivityC rather than FragmentC, so its graph holds activity bindings but no
   * fragment-scoped ones; it installs no modules of its own.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC, built through ViewModelCBuilderModule, so its graph has retained
   * and singleton bindings but none from ActivityC. It installs the BindsModule of each view model
   * plus the library view-model module, and ViewModelFactoriesEntryPoint lets HiltViewModelFactory
   * read those bindings. This list and the KeyModule list in ActivityRetainedC name the same
   * thirteen view models, each BindsModule paired with its KeyModule.
   */
  @Subcomponent(
      modules = {
      AuthViewModel_HiltModules.BindsModule.class,
      CacheViewModel_HiltModules.BindsModule.class,
      ChangePasswordViewModel_HiltModules.BindsModule.class,
      EditorViewModel_HiltModules.BindsModule.class,
      EventsViewModel_HiltModules.BindsModule.class,
      FeedViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      HostViewModel_HiltModules.BindsModule.class,
      ImagePickerViewModel_HiltModules.BindsModule.class,
      ProfileViewModel_HiltModules.BindsModule.class,
      SearchViewModel_HiltModules.BindsModule.class,
      SessionsViewModel_HiltModules.BindsModule.class,
      SettingsViewModel_HiltModules.BindsModule.class,
      ThemeViewModel_HiltModules.BindsModule.class
  }
  )
  @dagger.hilt.android.scopes.ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC; installs the builder modules for FragmentC and ViewC and
   * implements both builder entry points, so fragments and views obtain their components from it.
   * Implementing MainActivity_GeneratedInjector is how MainActivity gets its fields injected, and
   * the activity view-model entry points serve view-model creation from an activity.
   */
  @Subcomponent(
      modules = {
      App_HiltComponents.FragmentCBuilderModule.class,
      App_HiltComponents.ViewCBuilderModule.class,
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class
  }
  )
  @dagger.hilt.android.scopes.ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of SingletonC sitting between the singleton graph and each activity; in Hilt this
   * component outlives configuration changes of one activity, and the lifecycle module and entry
   * point give it a retained lifecycle object. Installing ActivityCBuilderModule and
   * ViewModelCBuilderModule makes ActivityC and ViewModelC siblings beneath it.
   */
  @Subcomponent(
      modules = {
      App_HiltComponents.ActivityCBuilderModule.class,
      App_HiltComponents.ViewModelCBuilderModule.class,
      AuthViewModel_HiltModules.KeyModule.class,
      CacheViewModel_HiltModules.KeyModule.class,
      ChangePasswordViewModel_HiltModules.KeyModule.class,
      EditorViewModel_HiltModules.KeyModule.class,
      EventsViewModel_HiltModules.KeyModule.class,
      FeedViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      HostViewModel_HiltModules.KeyModule.class,
      ImagePickerViewModel_HiltModules.KeyModule.class,
      ProfileViewModel_HiltModules.KeyModule.class,
      SearchViewModel_HiltModules.KeyModule.class,
      SessionsViewModel_HiltModules.KeyModule.class,
      SettingsViewModel_HiltModules.KeyModule.class,
      ThemeViewModel_HiltModules.KeyModule.class
  }
  )
  @dagger.hilt.android.scopes.ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Child of SingletonC for services, with no modules of its own; its builder is reached through
   * ServiceComponentBuilderEntryPoint on SingletonC.
   */
  @Subcomponent
  @dagger.hilt.android.scopes.ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
      App_HiltComponents.ActivityRetainedCBuilderModule.class,
      App_HiltComponents.ServiceCBuilderModule.class,
      ApplicationContextModule.class,
      HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
      LocalStoreModule.class,
      NetworkModule.class,
      RepositoryModule.class,
      RoomModule.class
  }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector,
      com.android.senses.data.firebase.AppFirebaseMessagingService.TokenEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  /**
   * The subcomponents attribute attaches ViewWithFragmentC to whichever component installs this
   * module, here FragmentC.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        App_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed by ActivityC, making FragmentC its child.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(App_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Also installed by ActivityC, so ViewC and FragmentC are siblings.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(App_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC, which makes ViewModelC a sibling of ActivityC rather than its
   * child.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(App_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed by ActivityRetainedC; this binding is the ActivityComponentBuilder that
   * ActivityComponentBuilderEntryPoint hands out.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(App_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Installed by SingletonC; without it ActivityRetainedComponentBuilderEntryPoint would have no
   * binding and Dagger would reject the graph at build time.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        App_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed by SingletonC, giving services a component directly under the root.
   */
  @dagger.Module(
      subcomponents = App_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(App_HiltComponents.ServiceC.Builder builder);
  }
}
