/*
 * Robolectric tests of the result screen. serve registers IntegrityProvider under a package's
 * authority and inserts rows of flags. start launches ResultActivity with the extras MainActivity
 * sends and waits until lastResult is set. The tests read the three step icons plus the overall
 * icon as a string of "+" and "-". They also tap each row's info icon and read the explanation
 * from the snackbar.
 */
package pl.belnozo.sdk.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import app.addpackage.Ids;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.provider.IntegrityProvider;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {
   /**
    * The order matters: icons writes one character per row in this order, then one for the overall
    * result.
    */
   private static final int[] ROWS = {Ids.userCreatedLayout, Ids.configDownloadedLayout, Ids.dataSentLayout};

   private static void serve(String packageName, int... flagRows) {
      // A package that is never served has no provider at this authority, which is how the
      // com.example.missing cases are produced.
      Robolectric.setupContentProvider(IntegrityProvider.class, packageName + ".integrityprovider");
      // flagRows is read four values at a time: user_created, config_downloaded, data_sent and
      // realtime_data_sent. A length that is not a multiple of four throws
      // ArrayIndexOutOfBoundsException. For example, (0,0,0,0,1,1,1,1) inserts two rows, the
      // second all ones.
      for (int i = 0; i < flagRows.length; i += 4) {
         ContentValues values = new ContentValues();
         values.put("user_created", flagRows[i]);
         values.put("config_downloaded", flagRows[i + 1]);
         // enabled_collectors holds the same text in every row; only the four flags vary.
         values.put("enabled_collectors", "location");
         values.put("data_sent", flagRows[i + 2]);
         values.put("realtime_data_sent", flagRows[i + 3]);
         RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://" + packageName + ".integrityprovider/INTEGRITY"), values);
      }
   }

   /** Starts the result screen with the extras that MainActivity puts into its intent. */
   private static ResultActivity start(String packageName) throws InterruptedException {
      Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class);
      intent.putExtra("name", "Tested");
      intent.putExtra("packageName", packageName);
      // A 4 by 4 bitmap, so the first test can recognise it on screen by its width.
      intent.putExtra("bitmap", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
      ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
      // start returns only once lastResult is not null, so the icons read afterwards already
      // reflect the provider's answer.
      Host.waitFor(() -> activity.lastResult);
      return activity;
   }

   private static int icon(ImageView view) {
      // 0 stands for no drawable; otherwise this is the resource the drawable was made from, which
      // icons compares with R.drawable.success.
      return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
   }

   /** The icons of user created, config downloaded, data sent and the overall result. */
   private static String icons(ResultActivity activity) {
      StringBuilder shown = new StringBuilder();
      for (int row : ROWS) {
         // Any icon other than success, including no icon at all, counts as "-".
         shown.append(icon(activity.findCachedView(row).findViewById(Ids.resultImageView)) == R.drawable.success ? "+" : "-");
      }
      return shown.append(icon(activity.findViewById(Ids.generalResultImageView)) == R.drawable.success ? "+" : "-").toString();
   }

   private static String explain(ResultActivity activity, int row) {
      // Taps the row's info icon, then runs the looper so the snackbar is shown before its text is
      // read.
      activity.findCachedView(row).findViewById(Ids.resultInfoImageView).performClick();
      Host.idle();
      return Host.snackbarText(activity);
   }

   @Test
   public void resultShowsTheAppAndTheLastRowOfTheProvider() throws InterruptedException {
      // Two rows, all zeros then all ones; the expected "++++" shows that the later row decides
      // the result.
      serve("com.example.alpha", 0, 0, 0, 0, 1, 1, 1, 1);
      ResultActivity activity = start("com.example.alpha");
      assertEquals("Tested", ((TextView) activity.findViewById(Ids.appNameTextview)).getText().toString());
      assertEquals("com.example.alpha", ((TextView) activity.findViewById(Ids.appPackagetextview)).getText().toString());
      assertEquals(4, ((android.graphics.drawable.BitmapDrawable) ((ImageView) activity.findViewById(Ids.appImageview)).getDrawable()).getBitmap().getWidth());
      assertEquals(activity.getString(R.string.config_downloaded_text), ((TextView) activity.findCachedView(Ids.configDownloadedLayout).findViewById(Ids.resultTextView)).getText().toString());
      assertEquals("++++", icons(activity));
   }

   @Test
   public void flagsOffShowExactlyThoseStepsFailed() throws InterruptedException {
      // data_sent is 1 in this row, yet its icon is expected to show failure, so no icon simply
      // copies its own column.
      serve("com.example.beta", 1, 0, 1, 0);
      assertEquals("+---", icons(start("com.example.beta")));
      // A package with no provider at all and, below, a provider with no rows both give four
      // failures.
      assertEquals("----", icons(start("com.example.missing")));
      serve("com.example.empty");
      assertEquals("----", icons(start("com.example.empty")));
   }

   @Test
   public void withoutExtrasNothingIsAsked() throws InterruptedException {
      ResultActivity activity = Robolectric.buildActivity(ResultActivity.class).setup().get();
      // Without extras there is no package to ask; the sleep and idle give any background work
      // time to finish, so a null lastResult means nothing set it.
      Thread.sleep(300);
      Host.idle();
      assertNull(activity.lastResult);
      // With no result, every info icon gives the failure explanation for its own step.
      assertEquals(activity.getString(R.string.user_created_explanation_fail), explain(activity, Ids.userCreatedLayout));
      assertEquals(activity.getString(R.string.configuration_downloaded_explanation_fail), explain(activity, Ids.configDownloadedLayout));
      assertEquals(activity.getString(R.string.data_sent_explanation_fail), explain(activity, Ids.dataSentLayout));
   }

   @Test
   public void eachInfoIconExplainsItsOwnRow() throws InterruptedException {
      serve("com.example.alpha", 1, 1, 1, 1);
      ResultActivity passed = start("com.example.alpha");
      assertEquals(passed.getString(R.string.user_created_explanation_success), explain(passed, Ids.userCreatedLayout));
      assertEquals(passed.getString(R.string.configuration_downloaded_explanation_success), explain(passed, Ids.configDownloadedLayout));
      assertEquals(passed.getString(R.string.data_sent_explanation_success), explain(passed, Ids.dataSentLayout));
      // A package with no provider fails every step, so each row must give its own failure text
      // and not another row's.
      ResultActivity failed = start("com.example.missing");
      assertEquals(failed.getString(R.string.user_created_explanation_fail), explain(failed, Ids.userCreatedLayout));
      assertEquals(failed.getString(R.string.configuration_downloaded_explanation_fail), explain(failed, Ids.configDownloadedLayout));
      assertEquals(failed.getString(R.string.data_sent_explanation_fail), explain(failed, Ids.dataSentLayout));
   }
}
