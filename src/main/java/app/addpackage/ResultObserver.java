/*
 * Reflects a TestResult onto the result screen: each of three row layouts gets a success or
 * failure icon from its matching flag, and the general icon shows success only when all four
 * checks passed. It then stores the result in the activity's lastResult, which the activity's
 * info-icon click handler reads to pick its explanation text.
 */
package app.addpackage;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.test.model.TestResult;

import pl.belnozo.sdk.integration.ResultActivity;

public final class ResultObserver implements Observer<TestResult> {
   public final ResultActivity activity;

   public ResultObserver(ResultActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(TestResult it) {
      View layout = this.activity.findCachedView(Ids.userCreatedLayout);
      f.l.b.f_2.a(layout, "userCreatedLayout");
      ((ImageView)layout.findViewById(Ids.resultImageView)).setImageDrawable(this.activity.getResultIcon(it.userCreated));
      layout = this.activity.findCachedView(Ids.configDownloadedLayout);
      f.l.b.f_2.a(layout, "configDownloadedLayout");
      ((ImageView)layout.findViewById(Ids.resultImageView)).setImageDrawable(this.activity.getResultIcon(it.configDownloaded));
      // The data-sent row counts as passed only when both dataSent and realTimeDataSent are true,
      // so dataSent=true with realTimeDataSent=false shows the failure icon here.
      layout = this.activity.findCachedView(Ids.dataSentLayout);
      f.l.b.f_2.a(layout, "dataSentLayout");
      ((ImageView)layout.findViewById(Ids.resultImageView)).setImageDrawable(this.activity.getResultIcon(it.dataSent && it.isRealTimeDataSent()));
      ((ImageView)this.activity.findCachedView(Ids.generalResultImageView)).setImageDrawable(this.activity.getResultIcon(it.userCreated && it.configDownloaded && it.dataSent && it.isRealTimeDataSent()));
      f.l.b.f_2.a(it, "it");
      // Kept on the activity so ResultActivity.onClick can explain each row from the same result
      // whose icons were just drawn.
      this.activity.lastResult = it;
   }
}
