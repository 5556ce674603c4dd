/*
 * Decides what the main screen shows, using stored preferences, and loads the initial map data on
 * first run. syncData is the entry point: it either waits for loadInitialMapData or goes straight
 * to showUI. showUI reads the active mode and the country-list setting, then calls the view in a
 * fixed order: mode, toolbar, info fragment, map fragment. setActiveMode only saves the spinner's
 * choice.
 */
package com.bravorio.markotravel.ui.main;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.ui.base.BasePresenter;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MainActivityPresenter extends BasePresenter<MainActivityMvpView> {

    private final DataManager mDataManager;
    private final PreferenceHelper mPreferenceHelper;

    @Inject MainActivityPresenter(DataManager dataManager, PreferenceHelper preferenceHelper) {
        mDataManager = dataManager;
        mPreferenceHelper = preferenceHelper;
    }

    @Override
    public void attachView(MainActivityMvpView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    /**
     * On first run the map data loads on an IO thread and the result arrives on the main thread;
     * the progress frame stays visible until it finishes. An error is logged and hides the frame.
     * Once data is parsed, the UI is shown directly.
     */
    void syncData() {
        // Both branches call getMvpView() right away, so attachView must have run before syncData.
        if (!mPreferenceHelper.isDataParsed()) {

            Timber.d("Start loading initial map data.");

            getMvpView().showProgress();

            mDataManager.loadInitialMapData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            success -> {
                                Timber.d("Stop loading initial map data.");
                                getMvpView().hideProgress();
                                showUI();
                            },
                            throwable -> {
                                Timber.e(throwable);
                                // On error only the overlay is hidden; showUI is not called, so
                                // the toolbar and fragments are not set up.
                                getMvpView().hideProgress();
                            });
        } else {
            showUI();
        }
    }

    void setActiveMode(int activeMode) {
        mPreferenceHelper.setActiveMode(activeMode);
    }

    /**
     * setupToolbar runs before the fragments because, when the activity got no area extra, it
     * fills in mAreaTitle, which both show methods read.
     */
    private void showUI() {
        int mode = syncActiveMode();
        String mapTitle = getMainMapTitle();
        Timber.d("getMainMapTitle() = %s", mapTitle);
        String worldTitle = getWorldTitle();
        getMvpView().setupToolbar(worldTitle);
        getMvpView().showInfoFragment(mode);
        getMvpView().showMapFragment(mode, mapTitle);
    }

    private int syncActiveMode() {
        int activeMode = mPreferenceHelper.getActiveMode();
        getMvpView().showActiveMode(activeMode);
        return activeMode;
    }

    /**
     * Maps the list-of-countries setting 0 to 5 to a base map resource name; for example, 2 gives
     * "world_with_population". Any other value throws, and that aborts showUI.
     */
    private String getMainMapTitle() {
        String mainMapTitle;
        int listOfCountries = mPreferenceHelper.getListOfCountries();
        switch (listOfCountries) {
            case 0:
                mainMapTitle = "world_un";
                break;
            case 1:
                mainMapTitle = "world_us";
                break;
            case 2:
                mainMapTitle = "world_with_population";
                break;
            case 3:
                mainMapTitle = "world_without_population";
                break;
            case 4:
                mainMapTitle = "world_other";
                break;
            case 5:
                mainMapTitle = "world_travelers_club";
                break;
            default:
                throw new UnsupportedOperationException("Unknown list of countries: " + listOfCountries);
        }
        return mainMapTitle;
    }

    private String getWorldTitle() {
        // Setting 5 gives "World324" and every other value gives "World".
        return mPreferenceHelper.getListOfCountries() == 5 ? "World324" : "World";
    }
}
