/*
 * Runs under Robolectric and checks the app's packaged resources and manifest against the
 * generated R ids. The launcher activity must start fullscreen with no title bar and carry the app
 * name. The application must declare its icon, banner and Play services version meta-data. The IAP
 * theme must give a floating dialog on an opaque color, and AdsAttrs must read values from a built
 * attribute set. Each test stands alone and shares only the application context.
 */
package com.belritra.RealFarmerSimulator.HarvesterDriversim;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;
import android.view.WindowManager;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        Resources res = context.getResources();
        for (Class<?> type : new Class<?>[] {R.attr.class, R.drawable.class, R.integer.class, R.string.class, R.style.class}) {
            for (Field field : type.getFields()) {
                // R fields are static, so a null receiver reads them; R.styleable is left off the
                // list because its fields are arrays and indexes, not ids.
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Entries with dots appear in R with underscores (style Theme.IAPTheme becomes
                // field Theme_IAPTheme), so dots are mapped before comparing.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void startsFromLaunchIntent() throws Exception {
        String name = context.getPackageName();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(name);
        // A package without a launcher activity gives a null intent and fails here.
        Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(main, launch).setup().get();
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        // Any nonzero result of the AND means the fullscreen bit is set.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(context.getString(R.string.app_name), activity.getTitle().toString());
        ApplicationInfo app = context.getPackageManager().getApplicationInfo(name, PackageManager.GET_META_DATA);
        assertEquals(R.drawable.app_icon, app.icon);
        assertEquals(R.drawable.app_banner, app.banner);
        assertEquals(context.getResources().getInteger(R.integer.google_play_services_version), app.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void iapDialogFloatsOnOpaqueBackground() {
        Dialog dialog = new Dialog(context, R.style.Theme_IAPTheme);
        Drawable background = dialog.getWindow().getDecorView().getBackground();
        // Alpha 0xFF is fully opaque.
        assertTrue(background instanceof ColorDrawable && background.getAlpha() == 0xFF);
        assertTrue(dialog.getWindow().isFloating());
    }

    @Test
    public void adsAttrsReadFromAttributeSet() {
        TypedArray attrs = context.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER")
                .addAttribute(R.attr.adUnitId, "ca-app-pub-1/2")
                .build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", attrs.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("ca-app-pub-1/2", attrs.getString(R.styleable.AdsAttrs_adUnitId));
        // adSizes was never added, so it must read as unset.
        assertFalse(attrs.hasValue(R.styleable.AdsAttrs_adSizes));
    }
}
