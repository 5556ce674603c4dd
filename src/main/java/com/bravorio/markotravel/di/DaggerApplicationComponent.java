/*
 * Builds the object graph declared by ApplicationComponent by wiring providers and members
 * injectors once, in initialize, and then serving every inject call from those stored objects.
 * Data-layer and event-bus providers are wrapped in DoubleCheck, so each creates its instance on
 * first use and returns that same instance for the life of this component. Presenter and adapter
 * providers are not wrapped, so every injection builds fresh ones. Callers get an instance only
 * through builder(), must supply an ApplicationModule, and then call inject with the application,
 * a screen or the service to populate its fields.
 */
package com.bravorio.markotravel.di;

import android.content.Context;

import com.bravorio.markotravel.FetchCountryIntentService;
import com.bravorio.markotravel.FetchCountryIntentService_MembersInjector;
import com.bravorio.markotravel.MarkotravelApp;
import com.bravorio.markotravel.MarkotravelApp_MembersInjector;
import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.DataManager_Factory;
import com.bravorio.markotravel.data.local.DatabaseHelper;
import com.bravorio.markotravel.data.local.DatabaseHelper_Factory;
import com.bravorio.markotravel.data.local.DbOpenHelper;
import com.bravorio.markotravel.data.local.DbOpenHelper_Factory;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.data.local.PreferenceHelper_Factory;
import com.bravorio.markotravel.ui.categories.edit.CategoryEditDialogFragment;
import com.bravorio.markotravel.ui.categories.edit.CategoryEditDialogFragment_MembersInjector;
import com.bravorio.markotravel.ui.categories.edit.CategoryEditPresenter_Factory;
import com.bravorio.markotravel.ui.categories.list.CategoriesFragment;
import com.bravorio.markotravel.ui.categories.list.CategoriesFragmentPresenter_Factory;
import com.bravorio.markotravel.ui.categories.list.CategoriesFragment_MembersInjector;
import com.bravorio.markotravel.ui.categories.list.adapter.CategoriesAdapter;
import com.bravorio.markotravel.ui.categories.list.adapter.CategoriesAdapter_Factory;
import com.bravorio.markotravel.ui.categories.list.adapter.CategoriesAdapter_MembersInjector;
import com.bravorio.markotravel.ui.detail.DetailLandActivity;
import com.bravorio.markotravel.ui.detail.DetailLandActivityPresenter_Factory;
import com.bravorio.markotravel.ui.detail.DetailLandActivity_MembersInjector;
import com.bravorio.markotravel.ui.detail.adapter.DetailLandAdapter;
import com.bravorio.markotravel.ui.detail.adapter.DetailLandAdapter_Factory;
import com.bravorio.markotravel.ui.detail.adapter.DetailLandAdapter_MembersInjector;
import com.bravorio.markotravel.ui.lands.SelectLandsActivity;
import com.bravorio.markotravel.ui.lands.SelectLandsActivityPresenter;
import com.bravorio.markotravel.ui.lands.SelectLandsActivityPresenter_Factory;
import com.bravorio.markotravel.ui.lands.SelectLandsActivity_MembersInjector;
import com.bravorio.markotravel.ui.lands.SelectLandsAdapter_Factory;
import com.bravorio.markotravel.ui.lands.SelectLandsAdapter_MembersInjector;
import com.bravorio.markotravel.ui.main.MainActivity;
import com.bravorio.markotravel.ui.main.MainActivityPresenter;
import com.bravorio.markotravel.ui.main.MainActivityPresenter_Factory;
import com.bravorio.markotravel.ui.main.MainActivity_MembersInjector;
import com.bravorio.markotravel.ui.main.info.InfoAdapter;
import com.bravorio.markotravel.ui.main.info.InfoAdapter_Factory;
import com.bravorio.markotravel.ui.main.info.InfoAdapter_MembersInjector;
import com.bravorio.markotravel.ui.main.info.InfoFragment;
import com.bravorio.markotravel.ui.main.info.InfoFragmentPresenter;
import com.bravorio.markotravel.ui.main.info.InfoFragmentPresenter_Factory;
import com.bravorio.markotravel.ui.main.info.InfoFragment_MembersInjector;
import com.bravorio.markotravel.ui.main.map.MapFragment;
import com.bravorio.markotravel.ui.main.map.MapFragmentPresenter;
import com.bravorio.markotravel.ui.main.map.MapFragmentPresenter_Factory;
import com.bravorio.markotravel.ui.main.map.MapFragment_MembersInjector;
import com.bravorio.markotravel.ui.settings.SettingsAdapter_Factory;
import com.bravorio.markotravel.ui.settings.SettingsFragment;
import com.bravorio.markotravel.ui.settings.SettingsFragmentPresenter;
import com.bravorio.markotravel.ui.settings.SettingsFragmentPresenter_Factory;
import com.bravorio.markotravel.ui.settings.SettingsFragment_MembersInjector;
import com.bravorio.markotravel.ui.settings.language.LanguageDialogFragment;
import com.bravorio.markotravel.ui.settings.language.LanguageDialogFragment_MembersInjector;
import com.bravorio.markotravel.ui.settings.language.LanguageDialogPresenter_Factory;
import com.bravorio.markotravel.ui.settings.language.LanguagesAdapter_Factory;
import com.bravorio.markotravel.ui.settings.lists.ListsAdapter_Factory;
import com.bravorio.markotravel.ui.settings.lists.ListsFragment;
import com.bravorio.markotravel.ui.settings.lists.ListsFragmentPresenter_Factory;
import com.bravorio.markotravel.ui.settings.lists.ListsFragment_MembersInjector;
import com.bravorio.markotravel.ui.settings.maps.MapsAdapter_Factory;
import com.bravorio.markotravel.ui.settings.maps.MapsFragment;
import com.bravorio.markotravel.ui.settings.maps.MapsFragmentPresenter_Factory;
import com.bravorio.markotravel.ui.settings.maps.MapsFragment_MembersInjector;
import com.bravorio.markotravel.ui.settings.rendering.RenderingAdapter_Factory;
import com.bravorio.markotravel.ui.settings.rendering.RenderingFragment;
import com.bravorio.markotravel.ui.settings.rendering.RenderingFragmentPresenter;
import com.bravorio.markotravel.ui.settings.rendering.RenderingFragmentPresenter_Factory;
import com.bravorio.markotravel.ui.settings.rendering.RenderingFragment_MembersInjector;
import com.bravorio.markotravel.ui.settings.rendering.categories.CategoriesColorAdapter_Factory;
import com.bravorio.markotravel.ui.settings.rendering.categories.CategoriesColorFragment;
import com.bravorio.markotravel.ui.settings.rendering.categories.CategoriesColorFragment_MembersInjector;
import com.bravorio.markotravel.ui.settings.rendering.categories.CategoriesColorPresenter;
import com.bravorio.markotravel.ui.settings.rendering.categories.CategoriesColorPresenter_Factory;
import com.bravorio.markotravel.util.RxEventBus;
import com.bravorio.markotravel.util.RxEventBus_Factory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Comes straight from the module factory without caching, so each get() calls the module's
   * context method again.
   */
  private Provider<Context> provideContextProvider;

  /**
   * Singleton-scoped through DoubleCheck, so the same PreferenceHelper reaches the application,
   * the data manager, the presenters and the intent service.
   */
  private Provider<PreferenceHelper> preferenceHelperProvider;

  private MembersInjector<MarkotravelApp> markotravelAppMembersInjector;

  private Provider<DbOpenHelper> dbOpenHelperProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<DataManager> dataManagerProvider;

  /**
   * Unscoped: each get() builds a new presenter, so every injected MainActivity receives its own
   * presenter while sharing the one DataManager.
   */
  private Provider<MainActivityPresenter> mainActivityPresenterProvider;

  private Provider<RxEventBus> rxEventBusProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<MapFragmentPresenter> mapFragmentPresenterProvider;

  private MembersInjector<MapFragment> mapFragmentMembersInjector;

  private Provider<InfoFragmentPresenter> infoFragmentPresenterProvider;

  private MembersInjector<InfoAdapter> infoAdapterMembersInjector;

  private Provider<InfoAdapter> infoAdapterProvider;

  private MembersInjector<InfoFragment> infoFragmentMembersInjector;

  private Provider<SelectLandsActivityPresenter> selectLandsActivityPresenterProvider;

  private MembersInjector selectLandsAdapterMembersInjector;

  private Provider selectLandsAdapterProvider;

  private MembersInjector<SelectLandsActivity> selectLandsActivityMembersInjector;

  private Provider detailLandActivityPresenterProvider;

  private MembersInjector<DetailLandAdapter> detailLandAdapterMembersInjector;

  private Provider<DetailLandAdapter> detailLandAdapterProvider;

  private MembersInjector<DetailLandActivity> detailLandActivityMembersInjector;

  private Provider<SettingsFragmentPresenter> settingsFragmentPresenterProvider;

  private Provider settingsAdapterProvider;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private Provider categoriesFragmentPresenterProvider;

  private MembersInjector<CategoriesAdapter> categoriesAdapterMembersInjector;

  private Provider<CategoriesAdapter> categoriesAdapterProvider;

  private MembersInjector<CategoriesFragment> categoriesFragmentMembersInjector;

  private Provider categoryEditPresenterProvider;

  private MembersInjector<CategoryEditDialogFragment>
      categoryEditDialogFragmentMembersInjector;

  private Provider mapsFragmentPresenterProvider;

  private Provider mapsAdapterProvider;

  private MembersInjector<MapsFragment> mapsFragmentMembersInjector;

  private Provider<RenderingFragmentPresenter> renderingFragmentPresenterProvider;

  private Provider renderingAdapterProvider;

  private MembersInjector<RenderingFragment> renderingFragmentMembersInjector;

  private Provider<CategoriesColorPresenter> categoriesColorPresenterProvider;

  private Provider categoriesColorAdapterProvider;

  private MembersInjector<CategoriesColorFragment> categoriesColorFragmentMembersInjector;

  private Provider listsFragmentPresenterProvider;

  private Provider listsAdapterProvider;

  private MembersInjector<ListsFragment> listsFragmentMembersInjector;

  private MembersInjector<FetchCountryIntentService> fetchCountryIntentServiceMembersInjector;

  private Provider languageDialogPresenterProvider;

  private Provider languagesAdapterProvider;

  private MembersInjector<LanguageDialogFragment> languageDialogFragmentMembersInjector;

  /**
   * Private so that only Builder.build can create the component, after it has already checked the
   * module; the assert runs only when assertions are enabled.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for creating the component; the returned Builder starts with no module set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields are filled in dependency order because each factory captures the provider objects
   * passed to it at create time. A provider must therefore be assigned before any line that hands
   * it on; otherwise a null would be captured and would only surface on the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Every later provider that needs a Context shares this one factory, which reads from the
    // module held by the builder.
    this.provideContextProvider =
        ApplicationModule_ProvideContextFactory.create(builder.applicationModule);

    // DoubleCheck caches the first PreferenceHelper created and hands it back on later calls, with
    // locking so that concurrent first calls still yield a single instance.
    this.preferenceHelperProvider =
        DoubleCheck.provider(PreferenceHelper_Factory.create(provideContextProvider));

    // The application receives only PreferenceHelper, so only that provider has to exist at this
    // point.
    this.markotravelAppMembersInjector =
        MarkotravelApp_MembersInjector.create(preferenceHelperProvider);

    // The noOp injector means DbOpenHelper has no injected fields to fill after its constructor
    // runs; the factory only supplies the Context.
    this.dbOpenHelperProvider =
        DoubleCheck.provider(
            DbOpenHelper_Factory.create(
                MembersInjectors.<DbOpenHelper>noOp(), provideContextProvider));

    // Built on the cached DbOpenHelper, so the single DatabaseHelper always wraps the single open
    // helper.
    this.databaseHelperProvider =
        DoubleCheck.provider(DatabaseHelper_Factory.create(dbOpenHelperProvider));

    // Worked example: the first get() on this provider constructs a DataManager from the Context,
    // a DatabaseHelper (which first creates the DbOpenHelper) and the cached PreferenceHelper. A
    // later get() from another screen returns that same DataManager without touching the other
    // providers again.
    this.dataManagerProvider =
        DoubleCheck.provider(
            DataManager_Factory.create(
                provideContextProvider, databaseHelperProvider, preferenceHelperProvider));

    // Left unscoped, so a new presenter is created each time a MainActivity is injected.
    this.mainActivityPresenterProvider =
        MainActivityPresenter_Factory.create(
            MembersInjectors.<MainActivityPresenter>noOp(),
            dataManagerProvider,
            preferenceHelperProvider);

    // The event bus has no dependencies and is cached, so every screen and the intent service
    // publish to and listen on one shared bus.
    this.rxEventBusProvider = DoubleCheck.provider(RxEventBus_Factory.create());

    // The presenter and the bus are handed over as providers; values are pulled from them only
    // when injectMembers runs, not here.
    this.mainActivityMembersInjector =
        MainActivity_MembersInjector.create(mainActivityPresenterProvider, rxEventBusProvider);

    this.mapFragmentPresenterProvider =
        MapFragmentPresenter_Factory.create(
            MembersInjectors.<MapFragmentPresenter>noOp(),
            dataManagerProvider,
            preferenceHelperProvider);

    this.mapFragmentMembersInjector =
        MapFragment_MembersInjector.create(mapFragmentPresenterProvider, rxEventBusProvider);

    this.infoFragmentPresenterProvider =
        InfoFragmentPresenter_Factory.create(
            MembersInjectors.<InfoFragmentPresenter>noOp(),
            dataManagerProvider,
            preferenceHelperProvider);

    // InfoAdapter gets its Context through field injection after construction rather than through
    // its constructor.
    this.infoAdapterMembersInjector = InfoAdapter_MembersInjector.create(provideContextProvider);

    // The factory constructs InfoAdapter with the DataManager and then runs the members injector
    // above, so the adapter's Context field is already set when the fragment receives it.
    this.infoAdapterProvider =
        InfoAdapter_Factory.create(infoAdapterMembersInjector, dataManagerProvider);

    // The fragment gets a new presenter and a new adapter on every inject call, but always the
    // shared event bus.
    this.infoFragmentMembersInjector =
        InfoFragment_MembersInjector.create(
            infoFragmentPresenterProvider, infoAdapterProvider, rxEventBusProvider);

    this.selectLandsActivityPresenterProvider =
        SelectLandsActivityPresenter_Factory.create(
            MembersInjectors.<SelectLandsActivityPresenter>noOp(), dataManagerProvider);

    // This follows the same two-step pattern as the info adapter: the constructor takes the
    // DataManager, then the Context is injected into a field.
    this.selectLandsAdapterMembersInjector =
        SelectLandsAdapter_MembersInjector.create(provideContextProvider);

    this.selectLandsAdapterProvider =
        SelectLandsAdapter_Factory.create(selectLandsAdapterMembersInjector, dataManagerProvider);

    this.selectLandsActivityMembersInjector =
        SelectLandsActivity_MembersInjector.create(
            selectLandsActivityPresenterProvider, selectLandsAdapterProvider);

    this.detailLandActivityPresenterProvider =
        DetailLandActivityPresenter_Factory.create(
            MembersInjectors.noOp(),
            dataManagerProvider,
            preferenceHelperProvider);

    this.detailLandAdapterMembersInjector =
        DetailLandAdapter_MembersInjector.create(provideContextProvider);

    // DetailLandAdapter has no constructor dependencies; its Context arrives only through the
    // members injector.
    this.detailLandAdapterProvider =
        DetailLandAdapter_Factory.create(detailLandAdapterMembersInjector);

    this.detailLandActivityMembersInjector =
        DetailLandActivity_MembersInjector.create(
            detailLandActivityPresenterProvider, detailLandAdapterProvider);

    // Besides DataManager and PreferenceHelper, this presenter also receives the Context provider
    // directly.
    this.settingsFragmentPresenterProvider =
        SettingsFragmentPresenter_Factory.create(
            MembersInjectors.<SettingsFragmentPresenter>noOp(),
            provideContextProvider,
            dataManagerProvider,
            preferenceHelperProvider);

    // A noOp injector and no other arguments mean the settings adapter is built with no
    // dependencies at all.
    this.settingsAdapterProvider =
        SettingsAdapter_Factory.create(MembersInjectors.noOp());

    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(
            settingsFragmentPresenterProvider, settingsAdapterProvider, rxEventBusProvider);

    this.categoriesFragmentPresenterProvider =
        CategoriesFragmentPresenter_Factory.create(
            MembersInjectors.noOp(), dataManagerProvider);

    this.categoriesAdapterMembersInjector =
        CategoriesAdapter_MembersInjector.create(provideContextProvider);

    this.categoriesAdapterProvider =
        CategoriesAdapter_Factory.create(categoriesAdapterMembersInjector);

    this.categoriesFragmentMembersInjector =
        CategoriesFragment_MembersInjector.create(
            categoriesFragmentPresenterProvider, categoriesAdapterProvider, rxEventBusProvider);

    this.categoryEditPresenterProvider =
        CategoryEditPresenter_Factory.create(
            MembersInjectors.noOp(), dataManagerProvider);

    // The edit dialog receives no adapter, only a presenter and the shared bus.
    this.categoryEditDialogFragmentMembersInjector =
        CategoryEditDialogFragment_MembersInjector.create(
            categoryEditPresenterProvider, rxEventBusProvider);

    this.mapsFragmentPresenterProvider =
        MapsFragmentPresenter_Factory.create(
            MembersInjectors.noOp(), dataManagerProvider);

    // Unlike the adapters that take their Context by field, the maps adapter receives it as a
    // constructor argument and has no fields to inject.
    this.mapsAdapterProvider =
        MapsAdapter_Factory.create(
            MembersInjectors.noOp(), provideContextProvider);

    this.mapsFragmentMembersInjector =
        MapsFragment_MembersInjector.create(mapsFragmentPresenterProvider, mapsAdapterProvider);

    // The rendering presenter depends only on PreferenceHelper, not on DataManager.
    this.renderingFragmentPresenterProvider =
        RenderingFragmentPresenter_Factory.create(
            MembersInjectors.<RenderingFragmentPresenter>noOp(),
            preferenceHelperProvider);

    this.renderingAdapterProvider =
        RenderingAdapter_Factory.create(MembersInjectors.noOp());

    this.renderingFragmentMembersInjector =
        RenderingFragment_MembersInjector.create(
            renderingFragmentPresenterProvider, renderingAdapterProvider, rxEventBusProvider);

    this.categoriesColorPresenterProvider =
        CategoriesColorPresenter_Factory.create(
            MembersInjectors.<CategoriesColorPresenter>noOp(), dataManagerProvider);

    this.categoriesColorAdapterProvider =
        CategoriesColorAdapter_Factory.create(MembersInjectors.noOp());

    // This injector takes no event bus, so the colour fragment gets only a presenter and an
    // adapter.
    this.categoriesColorFragmentMembersInjector =
        CategoriesColorFragment_MembersInjector.create(
            categoriesColorPresenterProvider, categoriesColorAdapterProvider);

    this.listsFragmentPresenterProvider =
        ListsFragmentPresenter_Factory.create(
            MembersInjectors.noOp(),
            provideContextProvider,
            dataManagerProvider,
            preferenceHelperProvider);

    this.listsAdapterProvider =
        ListsAdapter_Factory.create(MembersInjectors.noOp());

    this.listsFragmentMembersInjector =
        ListsFragment_MembersInjector.create(
            listsFragmentPresenterProvider, listsAdapterProvider, rxEventBusProvider);

    // The service gets no presenter. It gets the shared bus, so events it posts reach screens
    // subscribed to the same instance, plus the shared PreferenceHelper.
    this.fetchCountryIntentServiceMembersInjector =
        FetchCountryIntentService_MembersInjector.create(rxEventBusProvider, preferenceHelperProvider);

    // This is the only presenter in the graph that takes the event bus as a constructor
    // dependency.
    this.languageDialogPresenterProvider =
        LanguageDialogPresenter_Factory.create(
            MembersInjectors.noOp(),
            provideContextProvider,
            preferenceHelperProvider,
            dataManagerProvider,
            rxEventBusProvider);

    this.languagesAdapterProvider =
        LanguagesAdapter_Factory.create(MembersInjectors.noOp());

    this.languageDialogFragmentMembersInjector =
        LanguageDialogFragment_MembersInjector.create(
            languageDialogPresenterProvider, languagesAdapterProvider);
  }

  /**
   * Returns whatever the module provides on each call; nothing is cached here.
   */
  @Override
  public Context context() {
    return provideContextProvider.get();
  }

  /**
   * Delegates to the injector built in initialize; calling it again on the same object re-runs
   * injection and overwrites the fields.
   */
  @Override
  public void inject(MarkotravelApp app) {
    markotravelAppMembersInjector.injectMembers(app);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // Each call pulls a fresh MainActivityPresenter but the cached RxEventBus, so a recreated
    // activity that is injected again gets a new presenter and the same bus.
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(MapFragment mapFragment) {
    mapFragmentMembersInjector.injectMembers(mapFragment);
  }

  @Override
  public void inject(InfoFragment infoFragment) {
    // The adapter is built through its factory during this call, so its DataManager and Context
    // are both in place before the fragment's field is set.
    infoFragmentMembersInjector.injectMembers(infoFragment);
  }

  @Override
  public void inject(SelectLandsActivity selectLandsActivity) {
    selectLandsActivityMembersInjector.injectMembers(selectLandsActivity);
  }

  @Override
  public void inject(DetailLandActivity detailLandActivity) {
    detailLandActivityMembersInjector.injectMembers(detailLandActivity);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(CategoriesFragment categoriesFragment) {
    categoriesFragmentMembersInjector.injectMembers(categoriesFragment);
  }

  @Override
  public void inject(CategoryEditDialogFragment categoryEditDialogFragment) {
    categoryEditDialogFragmentMembersInjector.injectMembers(categoryEditDialogFragment);
  }

  @Override
  public void inject(MapsFragment mapsFragment) {
    mapsFragmentMembersInjector.injectMembers(mapsFragment);
  }

  @Override
  public void inject(RenderingFragment renderingFragment) {
    renderingFragmentMembersInjector.injectMembers(renderingFragment);
  }

  @Override
  public void inject(CategoriesColorFragment categoriesColorFragment) {
    categoriesColorFragmentMembersInjector.injectMembers(categoriesColorFragment);
  }

  @Override
  public void inject(ListsFragment listsFragment) {
    listsFragmentMembersInjector.injectMembers(listsFragment);
  }

  @Override
  public void inject(FetchCountryIntentService fetchCountryIntentService) {
    // The service gets the same RxEventBus and PreferenceHelper instances that the screens hold,
    // because both providers are cached.
    fetchCountryIntentServiceMembersInjector.injectMembers(fetchCountryIntentService);
  }

  @Override
  public void inject(LanguageDialogFragment languageDialogFragment) {
    languageDialogFragmentMembersInjector.injectMembers(languageDialogFragment);
  }

  /**
   * Holds the one required module until build is called; a component cannot be created without it.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Guards a builder whose module was never set: build fails here with an
      // IllegalStateException naming the module class, rather than later when a provider is first
      // used.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    /**
     * Returns the builder itself for chaining. A null module is rejected at once by checkNotNull
     * with a NullPointerException, and calling this again replaces the earlier module.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
