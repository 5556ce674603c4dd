/*
 * Builds a fixed list of two languages, marks the one whose code matches the stored preference,
 * and hands the list to the attached view. When a code is chosen, setActive saves it and passes it
 * to the view. updateTitles then asks the data layer to refresh titles for that code on an IO
 * thread and posts a LanguageChangeEvent on the event bus. loadLanguages and setActive both call
 * getMvpView(), so a view must be attached first.
 */
package com.bravorio.markotravel.ui.settings.language;

import android.content.Context;

import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.event.LanguageChangeEvent;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.di.ApplicationContext;
import com.bravorio.markotravel.ui.base.BasePresenter;
import com.bravorio.markotravel.util.RxEventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class LanguageDialogPresenter extends BasePresenter<LanguageDialogMvpView> {
    private final Context mContext;
    private final PreferenceHelper mPrefs;
    private final DataManager mDataManager;
    private final RxEventBus mEventBus;

    @Inject
    LanguageDialogPresenter(@ApplicationContext Context context,
                            PreferenceHelper prefs,
                            DataManager dataManager,
                            RxEventBus eventBus) {
        mContext = context;
        mPrefs = prefs;
        mDataManager = dataManager;
        mEventBus = eventBus;
    }

    void loadLanguages() {
        checkViewAttached();

        // The stored code decides the checked row; if it is null or matches no item code, no row
        // is selected.
        String lang = mPrefs.getLang();
        List<LanguageItem> langs = new ArrayList<>();
        langs.add(new LanguageItem("English", "en", false));
        langs.add(new LanguageItem("\u0420\u0443\u0441\u0441\u043a\u0438\u0439", "ru", false));

        // The device locale is only logged; it has no effect on which row is selected.
        String currentLanguage = Locale.getDefault().getLanguage();
        Timber.d("Locale = %s", currentLanguage);

        for (LanguageItem item : langs) {
            if (item.getCode().equals(lang)) {
                item.setSelected(true);
            }
        }
        getMvpView().showLanguages(langs);
    }

    void setActive(String code) {
        mPrefs.setLang(code);
        getMvpView().updateLanguage(code);
    }

    void updateTitles(String code){
        // Each emission posts a LanguageChangeEvent carrying the chosen code on the main thread;
        // an error is only logged, so nothing is posted when the update fails.
        mDataManager.updateTitles(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> mEventBus.post(new LanguageChangeEvent(code))
                        , throwable -> Timber.e(throwable));
    }
}
