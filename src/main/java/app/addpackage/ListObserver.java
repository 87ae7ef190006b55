/*
 * Registered by AddPackageDialog on its view model's app list. On each change it builds a new
 * AppListAdapter from the list and the dialog's context, stores it in the dialog's adapter field
 * and sets it on the applicationList view. While getContext() returns null, a change does nothing.
 */
package app.addpackage;

import android.content.Context;
import android.widget.ListView;

import app.test.adapter.AppListAdapter;
import app.test.model.AppListItem;

import androidx.lifecycle.Observer;

import f.l.b.f_2;

import java.util.List;

public final class ListObserver implements Observer<List<AppListItem>> {
   public final AddPackageDialog owner;

   @Override
   public void onChanged(List<AppListItem> appsList) {
      Context context = owner.getContext();
      if (context != null) {
         AddPackageDialog dialog = owner;
         f_2.a(appsList, "appsList");
         f_2.a(context, "it");
         dialog.adapter = new AppListAdapter(appsList, context);
         ListView listView = (ListView) owner.findCachedView(Ids.applicationList);
         f_2.a(listView, "applicationList");
         listView.setAdapter(owner.adapter);
      }

   }

   public ListObserver(AddPackageDialog owner) {
      this.owner = owner;
   }
}
