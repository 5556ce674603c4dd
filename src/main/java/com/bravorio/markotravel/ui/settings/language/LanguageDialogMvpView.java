/*
 * Contract for the language dialog's view: it receives the rows to show and the chosen language
 * code.
 */
package com.bravorio.markotravel.ui.settings.language;

import com.bravorio.markotravel.ui.base.MvpView;

import java.util.List;

interface LanguageDialogMvpView extends MvpView {

    void showLanguages(List<LanguageItem> languages);

    void updateLanguage(String code);

}
