/*
 * Gives every subclass activity the application-wide dependency component by casting its
 * application to MarkotravelApp and asking it for the component.
 */
package com.bravorio.markotravel.ui.base;

import android.support.v7.app.AppCompatActivity;

import com.bravorio.markotravel.MarkotravelApp;
import com.bravorio.markotravel.di.ApplicationComponent;

public abstract class BaseActivity extends AppCompatActivity {
    protected ApplicationComponent getAppComponent() {
        MarkotravelApp app = (MarkotravelApp) getApplication();
        return app.getComponent();
    }
}
