/*
 * Checks by reflection that every static int in the code's resource id holders equals the id the
 * app's resource table gives to a resource of that name and type. For each holder it picks the
 * classes to scan. A holder with a fixed type is scanned itself. For an R class, each nested class
 * is scanned, and its simple name is the type. Each field's name is looked up with getIdentifier,
 * and both the number and the name that number maps back to are compared. Names unknown to the
 * table are skipped, except view ids, which must all be declared.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import unnamed.AttrIds;
import unnamed.ColorResources;
import unnamed.DimensionResourceIds;
import unnamed.DrawableResources;
import unnamed.LayoutResIds;
import unnamed.ResourceIds;
import unnamed.ViewIds2;

/** The numbers the code's id holders give resources are the ones the app's resource table has. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdHoldersTest {

    /** holder class, resource type (null: an R class with one nested class per type) */
    private static final Object[][] HOLDERS = {
            {AttrIds.class, "attr"},
            {ColorResources.class, "color"},
            {DimensionResourceIds.class, "dimen"},
            {DrawableResources.class, "drawable"},
            {LayoutResIds.class, "layout"},
            {ResourceIds.class, "raw"},
            {ViewIds2.class, "id"},
            {com.dailymotion.player.android.sdk.R.class, null},
            {prinerel.sdk.aas.R.class, null},
    };

    @Test
    public void everyPinnedNumberResolvesToTheResourceOfItsField() throws IllegalAccessException {
        Context context = ApplicationProvider.getApplicationContext();
        Resources resources = context.getResources();
        String pkg = context.getPackageName();
        for (Object[] holder : HOLDERS) {
            Class<?> holderClass = (Class<?>) holder[0];
            // For an R class, each nested class, such as attr or id, is scanned as its own type.
            Class<?>[] typeClasses = holder[1] == null ? holderClass.getDeclaredClasses() : new Class<?>[]{holderClass};
            for (Class<?> typeClass : typeClasses) {
                String type = holder[1] == null ? typeClass.getSimpleName() : (String) holder[1];
                for (Field field : typeClass.getDeclaredFields()) {
                    // Only static int fields hold a single resource id; every other field is
                    // skipped.
                    if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) {
                        continue;
                    }
                    String what = holderClass.getName() + " " + type + "/" + field.getName();
                    // Every name is looked up under the app's package, including the names from
                    // library R classes.
                    int id = resources.getIdentifier(field.getName(), type, pkg);
                    // getIdentifier returns 0 when no resource has this name and type; only non-id
                    // types may be missing.
                    if (id == 0) {
                        assertNotEquals("every view id is declared: " + what, "id", type);
                        continue;
                    }
                    int value = field.getInt(null);
                    // Hex strings make a mismatch read as resource ids, for example 7f0a0012
                    // against 7f0a0013.
                    assertEquals(what, Integer.toHexString(value), Integer.toHexString(id));
                    // The reverse lookup proves the pinned number names this very resource, not
                    // just some resource.
                    assertEquals(what, pkg + ":" + type + "/" + field.getName(), resources.getResourceName(value));
                }
            }
        }
    }
}
