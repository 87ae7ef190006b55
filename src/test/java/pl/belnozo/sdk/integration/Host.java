package pl.belnozo.sdk.integration;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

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
      info.applicationInfo.flags = flags;
      shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
      if (icon != null) {
         shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setUnbadgedApplicationIcon(packageName, icon);
      }
   }

   /** Runs the main looper, with its animations, for a second. */
   static void idle() {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
   }

   /** Runs the main looper until work posted from a background thread gives a value. */
   static <T> T waitFor(Supplier<T> value) throws InterruptedException {
      for (int i = 0; i < 1000; i++) {
         shadowOf(Looper.getMainLooper()).idle();
         T result = value.get();
         if (result != null && !Boolean.FALSE.equals(result)) {
            return result;
         }
         Thread.sleep(10);
      }
      throw new AssertionError("no value in time");
   }
}
