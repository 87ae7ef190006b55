/*
 * Test helpers shared by AppStart, MainActivityTest and ResultActivityTest. installApp registers
 * packages with Robolectric's package manager before an activity starts. openDialog, snackbar and
 * idle drive and read the UI on the main looper. waitFor polls for results the app computes on
 * background threads, running the main looper between polls so their posted callbacks can land.
 */
package pl.belnozo.sdk.integration;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.addpackage.AddPackageDialog;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.function.Supplier;

/** What the host gives the app in the tests and the start: installed apps and a running main looper. */
final class Host {
   static void installApp(String label, String packageName, int flags, Drawable icon) {
      PackageInfo info = new PackageInfo();
      info.packageName = packageName;
      info.applicationInfo = new ApplicationInfo();
      info.applicationInfo.packageName = packageName;
      info.applicationInfo.nonLocalizedLabel = label;
      // Flags are passed through as given, so ApplicationInfo.FLAG_SYSTEM marks a system app,
      // which MainActivityTest expects the app list to leave out.
      info.applicationInfo.flags = flags;
      ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
      packageManager.installPackage(info);
      if (icon != null) {
         packageManager.setUnbadgedApplicationIcon(packageName, icon);
      }
   }

   /** Taps the view that opens the package dialog and waits until the dialog lists the apps. */
   static AddPackageDialog openDialog(MainActivity activity, View trigger) throws InterruptedException {
      trigger.performClick();
      // Runs the work posted by the click so the dialog fragment is attached before it is looked
      // up by its tag.
      idle();
      AddPackageDialog dialog = (AddPackageDialog) activity.getSupportFragmentManager().findFragmentByTag("AddPackageDialogFragment");
      // The adapter stays null until the dialog has the app list, which arrives from background
      // work, so it is polled rather than read once.
      waitFor(() -> dialog.adapter);
      return dialog;
   }

   /** The newest snackbar of the activity: Snackbar adds each one last to the content view. */
   static View snackbar(Activity activity) {
      ViewGroup content = activity.findViewById(android.R.id.content);
      // With no snackbar shown this returns whatever view was added last, so callers must trigger
      // one first.
      return content.getChildAt(content.getChildCount() - 1);
   }

   static String snackbarText(Activity activity) {
      return ((TextView) snackbar(activity).findViewById(R.id.snackbar_text)).getText().toString();
   }

   /** Runs the main looper, with its animations, for a second. */
   static void idle() {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
   }

   /** Runs the main looper until work posted from a background thread gives a value. */
   static <T> T waitFor(Supplier<T> value) throws InterruptedException {
      // At most 1000 polls with a 10 ms sleep each, about ten seconds in all, before the test
      // fails.
      for (int i = 0; i < 1000; i++) {
         shadowOf(Looper.getMainLooper()).idle();
         T result = value.get();
         // Both null and Boolean.FALSE count as not ready, so a supplier may return either a value
         // or a condition such as size() == 1.
         if (result != null && !Boolean.FALSE.equals(result)) {
            return result;
         }
         // The sleep gives background threads time to finish, because idle only runs work that is
         // already posted.
         Thread.sleep(10);
      }
      throw new AssertionError("no value in time");
   }
}
