/*
 * Declares the app-wide dependency graph as a singleton-scoped component built from
 * ApplicationModule, so singleton-scoped bindings live as long as the component instance. The
 * application, each screen and the intent service call the matching inject overload to have their
 * injected fields filled. context() hands the application-qualified Context to code that holds the
 * component.
 */
package com.bravorio.markotravel.di;

import android.content.Context;

import com.bravorio.markotravel.FetchCountryIntentService;
import com.bravorio.markotravel.MarkotravelApp;
import com.bravorio.markotravel.ui.categories.edit.CategoryEditDialogFragment;
import com.bravorio.markotravel.ui.categories.list.CategoriesFragment;
import com.bravorio.markotravel.ui.detail.DetailLandActivity;
import com.bravorio.markotravel.ui.lands.SelectLandsActivity;
import com.bravorio.markotravel.ui.main.MainActivity;
import com.bravorio.markotravel.ui.main.info.InfoFragment;
import com.bravorio.markotravel.ui.main.map.MapFragment;
import com.bravorio.markotravel.ui.settings.SettingsFragment;
import com.bravorio.markotravel.ui.settings.language.LanguageDialogFragment;
import com.bravorio.markotravel.ui.settings.lists.ListsFragment;
import com.bravorio.markotravel.ui.settings.maps.MapsFragment;
import com.bravorio.markotravel.ui.settings.rendering.RenderingFragment;
import com.bravorio.markotravel.ui.settings.rendering.categories.CategoriesColorFragment;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    @ApplicationContext
    Context context();
    /**
     * There is one overload per concrete type because members are injected by the parameter's
     * declared type, so passing a subclass through a supertype overload would leave the subclass's
     * own fields empty.
     */
    void inject(MarkotravelApp app);
    void inject(MainActivity mainActivity);
    void inject(MapFragment mapFragment);
    void inject(InfoFragment infoFragment);
    void inject(SelectLandsActivity selectLandsActivity);
    void inject(DetailLandActivity detailLandActivity);
    void inject(SettingsFragment settingsFragment);
    void inject(CategoriesFragment categoriesFragment);
    void inject(CategoryEditDialogFragment categoryEditDialogFragment);
    void inject(MapsFragment mapsFragment);
    void inject(RenderingFragment renderingFragment);
    void inject(CategoriesColorFragment categoriesColorFragment);
    void inject(ListsFragment listsFragment);
    void inject(FetchCountryIntentService fetchCountryIntentService);
    void inject(LanguageDialogFragment languageDialogFragment);
}
