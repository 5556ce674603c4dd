/*
 * Builds the dependency graph once when the application starts and injects its own preference
 * helper. When the device language differs from the saved language, it applies the saved language
 * to the base context. Other components get the graph through getComponent, as the fetch service
 * does in its onCreate.
 */
package com.bravorio.markotravel;

import android.app.Application;
import android.content.Context;

import com.bravorio.markotravel.data.local.PreferenceHelper;
import com.bravorio.markotravel.di.ApplicationComponent;
import com.bravorio.markotravel.di.ApplicationModule;
import com.bravorio.markotravel.di.DaggerApplicationComponent;
import com.bravorio.markotravel.util.LocaleUtil;

import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class MarkotravelApp extends Application {

    private ApplicationComponent mApplicationComponent;

    @Inject PreferenceHelper mPrefs;

    private static MarkotravelApp get(Context context) {
        return (MarkotravelApp) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Setup injection
        initDagger();
        // Injection must follow initDagger, because getComponent returns null until the graph is
        // built, and mPrefs is read right after this.
        getComponent().inject(this);

        String currentLang = Locale.getDefault().getLanguage();
        Timber.d(currentLang);
        if(!currentLang.equals(mPrefs.getLang())) {
            LocaleUtil.updateLocale(getBaseContext(), mPrefs.getLang());
        }
    }

    public ApplicationComponent getComponent() {
        return mApplicationComponent;
    }

    //Инициализация DI
    private void initDagger() {
        // The null check keeps a second call from replacing a graph that is already built.
        if (mApplicationComponent == null) {
            mApplicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .build();
        }
    }

}
