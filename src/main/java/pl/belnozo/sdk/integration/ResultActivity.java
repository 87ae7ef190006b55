/*
 * Result screen for one app's test. onCreate labels three result rows and observes ResultViewModel
 * state through ResultObserver. When the launching Intent has extras, it shows the app's name,
 * package name and icon from them and asks the view model to query that package. Each row's info
 * icon routes to onClick, which shows a success or failure explanation in a snackbar based on
 * lastResult.
 */
package pl.belnozo.sdk.integration;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import f.l.b.f_2;

import app.addpackage.Ids;
import app.addpackage.ResultObserver;
import app.test.model.TestResult;
import app.test.viewmodel.ResultViewModel;

import java.util.HashMap;

public final class ResultActivity extends AppCompatActivity implements View.OnClickListener {
   /**
    * Assigned in onCreate before anything reads it.
    */
   public ResultViewModel viewModel;
   /**
    * Written by ResultObserver on each state change; it is null until the first result arrives,
    * and onClick then falls back to an all-false TestResult.
    */
   public TestResult lastResult;
   public HashMap viewCache;

   /**
    * Each call makes a new snackbar, anchored to the result layout and shown for LENGTH_LONG.
    */
   public final void showSnackbar(String message) {
      BaseTransientBottomBar snackbar = Snackbar.make((ConstraintLayout)this.findCachedView(Ids.resultLayout), message, Snackbar.LENGTH_LONG);
      snackbar.show();
   }

   @Override
   public void onClick(View v) {
      if (v != null) {
         // Info icons are matched by view, as the three rows share one id. Explanations read
         // lastResult, which ResultObserver sets when a result arrives; until then the fail text
         // is shown.
         View layout = this.findCachedView(Ids.userCreatedLayout);
         f_2.a(layout, "userCreatedLayout");
         ImageView infoView = (ImageView)layout.findViewById(Ids.resultInfoImageView);
         f_2.a(infoView, "userCreatedLayout.resultInfoImageView");
         String message;
         if (v == infoView) {
            TestResult result = this.lastResult;
            if (result == null) {
               result = new TestResult();
            }

            if (result.userCreated) {
               message = this.getString(R.string.user_created_explanation_success);
            } else {
               message = this.getString(R.string.user_created_explanation_fail);
            }

            f_2.a(message, "if (lastResult.userCreat…created_explanation_fail)");
            this.showSnackbar(message);
         } else {
            layout = this.findCachedView(Ids.configDownloadedLayout);
            f_2.a(layout, "configDownloadedLayout");
            infoView = (ImageView)layout.findViewById(Ids.resultInfoImageView);
            f_2.a(infoView, "configDownloadedLayout.resultInfoImageView");
            if (v == infoView) {
               TestResult result = this.lastResult;
               if (result == null) {
                  result = new TestResult();
               }

               if (result.configDownloaded) {
                  message = this.getString(R.string.configuration_downloaded_explanation_success);
               } else {
                  message = this.getString(R.string.configuration_downloaded_explanation_fail);
               }

               f_2.a(message, "if (lastResult.configDow…nloaded_explanation_fail)");
               this.showSnackbar(message);
            } else {
               layout = this.findCachedView(Ids.dataSentLayout);
               f_2.a(layout, "dataSentLayout");
               infoView = (ImageView)layout.findViewById(Ids.resultInfoImageView);
               f_2.a(infoView, "dataSentLayout.resultInfoImageView");
               // A click on any view other than the three info icons does nothing.
               if (v != infoView) {
                  return;
               }

               TestResult result = this.lastResult;
               if (result == null) {
                  result = new TestResult();
               }

               // The explanation is chosen by dataSent alone; the row's icon, set in
               // ResultObserver, also requires realTimeDataSent.
               if (result.dataSent) {
                  message = this.getString(R.string.data_sent_explanation_success);
               } else {
                  message = this.getString(R.string.data_sent_explanation_fail);
               }

               f_2.a(message, "if (lastResult.dataSent)\u2026ta_sent_explanation_fail)");
               this.showSnackbar(message);
            }
         }
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_result);
      ViewModel model = ViewModelProviders.of(this).get(ResultViewModel.class);
      f_2.a(model, "ViewModelProviders.of(th…ityViewModel::class.java)");
      this.viewModel = (ResultViewModel)model;
      // Row labels are set through each row's own layout, because the rows reuse the same child
      // ids and only the parent layout tells them apart.
      View layout = this.findCachedView(Ids.userCreatedLayout);
      f_2.a(layout, "userCreatedLayout");
      TextView textView = (TextView)layout.findViewById(Ids.resultTextView);
      f_2.a(textView, "userCreatedLayout.resultTextView");
      textView.setText(this.getString(R.string.user_created_text));
      layout = this.findCachedView(Ids.configDownloadedLayout);
      f_2.a(layout, "configDownloadedLayout");
      textView = (TextView)layout.findViewById(Ids.resultTextView);
      f_2.a(textView, "configDownloadedLayout.resultTextView");
      textView.setText(this.getString(R.string.config_downloaded_text));
      layout = this.findCachedView(Ids.dataSentLayout);
      f_2.a(layout, "dataSentLayout");
      textView = (TextView)layout.findViewById(Ids.resultTextView);
      f_2.a(textView, "dataSentLayout.resultTextView");
      textView.setText(this.getString(R.string.data_sended_text));
      ResultViewModel currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         f_2.b("viewmodel");
      }

      // With this activity as owner, results arrive only while it is started, and LiveData replays
      // the latest value to a newly added observer.
      currentViewModel.getState().observe(this, new ResultObserver(this));
      Intent intent = this.getIntent();
      f_2.a(intent, "intent");
      Bundle extras = intent.getExtras();
      // Without extras, the app fields stay as laid out and queryState is not called.
      if (extras != null) {
         textView = (TextView)this.findCachedView(Ids.appNameTextview);
         f_2.a(textView, "appNameTextview");
         // A missing key falls back to an empty string; a missing bitmap gives null to
         // setImageBitmap, which leaves the view without an image.
         textView.setText(extras.getString("name", ""));
         TextView packageTextView = (TextView)this.findCachedView(Ids.appPackagetextview);
         f_2.a(packageTextView, "appPackagetextview");
         packageTextView.setText(extras.getString("packageName", ""));
         ((ImageView)this.findCachedView(Ids.appImageview)).setImageBitmap((Bitmap)extras.getParcelable("bitmap"));
         currentViewModel = this.viewModel;
         if (currentViewModel == null) {
            f_2.b("viewmodel");
         }

         // The package name is read again for the query; with no packageName key, an empty string
         // is passed.
         String packageName = extras.getString("packageName", "");
         f_2.a(packageName, "it.getString(\"packageName\", \"\")");
         currentViewModel.queryState(packageName);
      }

      // One listener, this activity, serves all three rows; onClick tells them apart by view
      // reference.
      layout = this.findCachedView(Ids.userCreatedLayout);
      f_2.a(layout, "userCreatedLayout");
      ((ImageView)layout.findViewById(Ids.resultInfoImageView)).setOnClickListener(this);
      layout = this.findCachedView(Ids.configDownloadedLayout);
      f_2.a(layout, "configDownloadedLayout");
      ((ImageView)layout.findViewById(Ids.resultInfoImageView)).setOnClickListener(this);
      layout = this.findCachedView(Ids.dataSentLayout);
      f_2.a(layout, "dataSentLayout");
      ((ImageView)layout.findViewById(Ids.resultInfoImageView)).setOnClickListener(this);
   }

   /**
    * Loads the success or failed drawable through ContextCompat on each call.
    */
   public final Drawable getResultIcon(boolean success) {
      Drawable icon;
      if (success) {
         icon = ContextCompat.getDrawable(this, R.drawable.success);
      } else {
         icon = ContextCompat.getDrawable(this, R.drawable.failed);
      }

      return icon;
   }

   /**
    * Lazy id-to-view cache; a null lookup is stored but retried on the next call, because get then
    * returns null.
    */
   public View findCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }
}
