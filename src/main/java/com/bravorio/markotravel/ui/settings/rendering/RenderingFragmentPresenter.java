/*
 * Connects the rendering settings view to PreferenceHelper. The get methods read one stored colour
 * and ask the view to open a dialog with a type code. The set methods write a value and, for
 * colours, close the dialog. loadPreferences reads all four values and passes them to the view.
 * Each method calls checkViewAttached before it touches the preferences or the view.
 */
package com.bravorio.markotravel.ui.settings.rendering;

import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.ui.base.BasePresenter;

import javax.inject.Inject;

public class RenderingFragmentPresenter extends BasePresenter<RenderingFragmentMvpView> {

  private final PreferenceHelper mPrefs;

  @Inject
  RenderingFragmentPresenter(PreferenceHelper prefs) {
    mPrefs = prefs;
  }

  void loadPreferences() {
    checkViewAttached();
    int landColor = mPrefs.getLandColor();
    int waterColor = mPrefs.getWaterColor();
    int borderColor = mPrefs.getBorderColor();
    int borderThickness = mPrefs.getBorderThickness();
    getMvpView().showPreferences(landColor, waterColor, borderColor, borderThickness);
  }

  void setLandColor(int color) {
    checkViewAttached();
    mPrefs.setLandColor(color);
    getMvpView().dismissDialog();
  }

  void getLandColor() {
    checkViewAttached();
    int color = mPrefs.getLandColor();
    // Type 0 tells showDialog to build the land dialog. Water uses 1 and border uses 3, matching
    // the view's row positions.
    getMvpView().showDialog(0, color);
  }

  void setWaterColor(int color) {
    checkViewAttached();
    mPrefs.setWaterColor(color);
    getMvpView().dismissDialog();
  }

  void getWaterColor() {
    checkViewAttached();
    int color = mPrefs.getWaterColor();
    getMvpView().showDialog(1, color);
  }

  void setBorderColor(int color) {
    checkViewAttached();
    mPrefs.setBorderColor(color);
    getMvpView().dismissDialog();
  }

  void getBorderColor() {
    checkViewAttached();
    int color = mPrefs.getBorderColor();
    getMvpView().showDialog(3, color);
  }

  /**
   * There is no dismissDialog here, because thickness changes in the list itself, not through a
   * dialog.
   */
  void setBorderThickness(int thickness) {
    checkViewAttached();
    mPrefs.setBorderThickness(thickness);
  }
}
