/*
 * Builds the rows for the country list selector and keeps track of which list type is chosen.
 * loadListItems reads the saved choice from preferences and asks DataManager for per-type counts
 * on the io scheduler. It turns the counts into localized ListItems on the computation scheduler
 * and delivers them to the view on the main thread. setActive saves a new choice and tells the
 * view which two rows to redraw. mActiveList is shared state between the two methods: it holds the
 * chosen type.
 */
package com.bravorio.markotravel.ui.settings.lists;

import android.content.Context;

import com.bravorio.markotravel.R;
import com.bravorio.markotravel.data.DataManager;
import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.di.ApplicationContext;
import com.bravorio.markotravel.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

class ListsFragmentPresenter extends BasePresenter<ListsFragmentMvpView> {

    private final DataManager mDataManager;
    private final PreferenceHelper mPreferenceHelper;
    private final Context mContext;

    /**
     * This is the currently chosen list type. It is set synchronously at the start of
     * loadListItems, before the asynchronous query, so setActive can rely on it even while the
     * counts are still loading.
     */
    private int mActiveList;

    @Inject
    ListsFragmentPresenter(@ApplicationContext Context context,
            DataManager dataManager, PreferenceHelper preferenceHelper) {
        mContext = context;
        mDataManager = dataManager;
        mPreferenceHelper = preferenceHelper;
    }

    void loadListItems() {
        /* определяем текущий выбор из настроек */
        mActiveList = mPreferenceHelper.getListOfCountries();

        mDataManager.getCounts()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap(counts -> {
                    List<ListItem> items = new ArrayList<>();

                    for (int i = 0; i < counts.size(); i++) {
                        int type = counts.keyAt(i);
                        int count = counts.get(type);
                        boolean checked = (type == mActiveList);

                        String title, description;

                        switch (type) {
                            case 0:
                                title = mContext.getString(R.string.un_member_states);
                                // count is converted to a String, so the description resource has
                                // to take it through a string placeholder. A %d placeholder would
                                // throw during formatting.
                                description = String.format(mContext.getString(
                                        R.string.un_member_states_desc), count + "");
                                break;

                            case 1:
                                title = mContext.getString(R.string.sovereign_states);
                                description = String.format(mContext.getString(
                                        R.string.sovereign_states_desc), count + "");
                                break;

                            case 2:
                                title = mContext.getString(R.string.populated_territories);
                                description = String.format(mContext.getString(
                                        R.string.populated_territories_desc), count + "");
                                break;

                            case 3:
                                title = mContext.getString(R.string.dependent_territories);
                                description = String.format(mContext.getString(
                                        R.string.dependent_territories_desc), count + "");
                                break;

                            case 4:
                                title = mContext.getString(R.string.distant_territories);
                                description = String.format(mContext.getString(
                                        R.string.distant_territories_desc), count + "");
                                break;

                            case 5:
                                title = mContext.getString(R.string.travelers_club);
                                description = String.format(mContext.getString(
                                        R.string.travelers_club_desc), count + "");
                                break;

                            // An unrecognised type throws inside flatMap. RxJava routes that
                            // exception to the error callback, so it is logged by Timber and no
                            // list is shown.
                            default:
                                throw new UnsupportedOperationException(
                                        "Unknown type: " + type);
                        }

                        ListItem item = new ListItem(title, description, checked);
                        items.add(item);
                    }
                    return Observable.just(items);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> {
                    getMvpView().showListItems(items);
                }, Timber::e);
    }

    /**
     * This runs on the main thread from the fragment's click subscription.
     */
    void setActive(int type) {
        /* сохраняем группу */
        mPreferenceHelper.setListOfCountries(type);
        /* устанавливаем для выбранного элемента */
        getMvpView().updateList(mActiveList, type);
        // This assignment must follow updateList, because the old mActiveList tells the view which
        // row to uncheck. For example, with mActiveList 1 and a tap on 3, updateList receives (1,
        // 3) and mActiveList then becomes 3.
        mActiveList = type;
    }
}
