/*
 * Checks under Robolectric that the generated R class and the packaged resources agree. Every R id
 * is mapped back to its package, type and name, and selected strings, integers and colors are read
 * back. Every drawable, mipmap and raw file is loaded, and the splash theme, the manifest entries
 * and an unassigned id are checked. All tests share one Resources object taken from the
 * Robolectric application.
 */
package com.miderel.thuvientanvo;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final Resources res = context.getResources();

  @Test
  public void everyIdNamesAResourceOfItsOwnTypeAndName() throws Exception {
    int count = 0;
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R fields are static, so reflection reads them with a null instance.
        int id = field.getInt(null);
        assertEquals("com.miderel.thuvientanvo", res.getResourcePackageName(id));
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Resource names may hold dots that become underscores in R field names, so the style
        // Theme.App.SplashScreen is held as Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
        count++;
      }
    }
    // The total spans every nested R type, so adding or removing any resource changes it.
    assertEquals(51, count);
  }

  @Test
  public void valuesComeBack() {
    assertEquals("thuvientanvo", res.getString(R.string.app_name));
    assertTrue(List.of("contain", "cover", "native")
        .contains(res.getString(R.string.expo_splash_screen_resize_mode)));
    assertTrue(List.of("true", "false")
        .contains(res.getString(R.string.expo_splash_screen_status_bar_translucent)));
    assertTrue(List.of("light", "dark", "automatic")
        .contains(res.getString(R.string.expo_system_ui_user_interface_style)));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
  }

  @Test
  public void drawablesAndRawFilesLoad() throws Exception {
    for (Class<?> type : List.of(R.drawable.class, R.mipmap.class)) {
      for (Field field : type.getFields()) {
        // The field name is the failure message, so a null drawable points at the resource that
        // failed.
        assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
      }
    }
    for (Field field : R.raw.class.getFields()) {
      try (InputStream in = res.openRawResource(field.getInt(null))) {
        // Reading one byte proves the stream opens; an empty file returns -1 without failing.
        in.read();
      }
    }
  }

  @Test
  public void themesTakeTheAppColors() {
    TypedValue value = new TypedValue();
    Resources.Theme splash = new ContextThemeWrapper(context, R.style.Theme_App_SplashScreen).getTheme();
    // Passing true resolves references, so value.data holds the final color rather than a resource
    // id.
    assertTrue(splash.resolveAttribute(android.R.attr.colorPrimary, value, true));
    assertEquals(res.getColor(R.color.colorPrimary, null), value.data);
    assertTrue(splash.resolveAttribute(android.R.attr.windowBackground, value, true));
    assertEquals(res.getColor(R.color.splashscreen_background, null), value.data);
  }

  @Test
  public void manifestNamesTheAppsLabelIconsAndTheme() {
    ApplicationInfo info = context.getApplicationInfo();
    assertEquals("com.miderel.thuvientanvo", context.getPackageName());
    assertEquals("thuvientanvo", info.loadLabel(context.getPackageManager()).toString());
    assertEquals(R.mipmap.ic_launcher, info.icon);
    assertEquals(R.mipmap.ic_launcher_round, info.roundIconRes);
    assertEquals(R.style.AppTheme, info.theme);
  }

  @Test
  public void anIdThatRDoesNotHoldIsNotFound() {
    // This relies on the id just above colorPrimaryDark holding no color entry.
    assertThrows(Resources.NotFoundException.class, () -> res.getColor(R.color.colorPrimaryDark + 1, null));
  }
}
