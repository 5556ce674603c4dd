/*
 * Dialog that lists languages. onViewCreated wires the adapter, attaches the presenter, sends taps
 * to presenter.setActive and asks for the languages, which return through showLanguages. When the
 * presenter confirms a code through updateLanguage, the rows are re-marked, the locale changes and
 * the dialog closes. onDestroyView undoes the subscription and the attach.
 */
package com.bravorio.markotravel.ui.settings.language;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravorio.markotravel.MarkotravelApp;
import com.bravorio.markotravel.R;
import com.bravorio.markotravel.di.ApplicationComponent;
import com.bravorio.markotravel.util.LocaleUtil;
import com.bravorio.markotravel.util.RxUtil;

import java.util.List;

import javax.inject.Inject;

import rx.Subscription;

/**
 * Lists the app's languages with a radio on the stored one; a pick stores it, applies it and
 * re-titles the data in it.
 */
public class LanguageDialogFragment extends AppCompatDialogFragment
        implements LanguageDialogMvpView {

    @Inject
    LanguageDialogPresenter mPresenter;

    @Inject
    LanguagesAdapter mAdapter;

    /**
     * Kept for updateLanguage, which matches codes by index; only showLanguages sets it, so it is
     * null until the list arrives.
     */
    private List<LanguageItem> mLanguages;
    private Subscription mClicksSubscription;

    public static LanguageDialogFragment newInstance() {
        return new LanguageDialogFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs in onCreate, before the view is made and the presenter is used.
        getAppComponent().inject(this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The heading is set as the dialog window's title, not on the inflated view.
        dialog.setTitle(R.string.language);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.recycler_view_8dp_padding, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        mPresenter.attachView(this);
        // Each emitted value goes straight to presenter.setActive.
        mClicksSubscription = mAdapter.getClicks().subscribe(code -> mPresenter.setActive(code));
        mPresenter.loadLanguages();
    }

    @Override
    public void onDestroyView() {
        RxUtil.unsubscribe(mClicksSubscription);
        mPresenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void showLanguages(List<LanguageItem> languages) {
        mLanguages = languages;
        mAdapter.setLanguages(languages);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The presenter has stored the code: the radio moves to it, the locale follows, and the data
     * is re-titled, after which the presenter posts the change for the open screens.
     */
    @Override
    public void updateLanguage(String code) {
        // Index i of mLanguages is taken to be row i of the adapter, as both come from the same
        // list in showLanguages. Only the matching row and the rows currently selected are
        // touched: switching from the second code to the fourth calls setActive(3) and
        // setNotActive(1).
        for (int i = 0; i < mLanguages.size(); i++) {
            LanguageItem item = mLanguages.get(i);
            if (item.getCode().equals(code)) {
                mAdapter.setActive(i);
            } else if (item.isSelected()) {
                mAdapter.setNotActive(i);
            }
        }
        mAdapter.notifyDataSetChanged();

        // The locale is applied to the application context, not to the dialog's own context.
        LocaleUtil.updateLocale(getActivity().getApplicationContext(), code);
        mPresenter.updateTitles(code);
        // Dismissal comes last, after the presenter has been handed the code.
        dismiss();
    }

    private ApplicationComponent getAppComponent() {
        return ((MarkotravelApp) getActivity().getApplication()).getComponent();
    }
}
