/*
 * A Dagger factory that builds CategoryEditPresenter instances. On each get() it constructs a new
 * presenter from the DataManager supplied by the provider. It then passes that presenter through
 * the members injector before returning it. The static create method is the entry point, and it
 * wraps the constructor.
 */
package com.bravorio.markotravel.ui.categories.edit;

import com.bravorio.markotravel.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link com.bravorio.markotravel.ui.categories.edit.CategoryEditPresenter}.
 */
public final class CategoryEditPresenter_Factory
	implements Factory<CategoryEditPresenter> {

  private final MembersInjector<CategoryEditPresenter>
	  categoryEditPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public CategoryEditPresenter_Factory(
	  MembersInjector<CategoryEditPresenter>
		  categoryEditPresenterMembersInjector,
	  Provider<DataManager> dataManagerProvider) {
	// These null checks only run when JVM assertions are enabled; otherwise a null is stored as
	// given.
	assert categoryEditPresenterMembersInjector != null;
	this.categoryEditPresenterMembersInjector =
		categoryEditPresenterMembersInjector;
	assert dataManagerProvider != null;
	this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CategoryEditPresenter get() {
	// Nothing is cached here, so every call yields a separate presenter with its own
	// subscriptions.
	return MembersInjectors.injectMembers(
		categoryEditPresenterMembersInjector,
		new CategoryEditPresenter(dataManagerProvider.get()));
  }

  public static Factory<CategoryEditPresenter> create(
	  MembersInjector<CategoryEditPresenter>
		  categoryEditPresenterMembersInjector,
	  Provider<DataManager> dataManagerProvider) {
	return new CategoryEditPresenter_Factory(
		categoryEditPresenterMembersInjector, dataManagerProvider);
  }
}
