/*
 * Backs a list view with AppListItem rows and narrows them by a search text. The constructor
 * stores one list as both allItems and items. getView reads items. The filter always searches
 * allItems in performFiltering, which Android's Filter runs off the main thread, then swaps in the
 * matches in publishResults and tells the list to redraw. Because each search starts again from
 * allItems, a shorter text widens the result again.
 */
package app.test.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import app.addpackage.Ids;
import app.test.model.AppListItem;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

import pl.belnozo.sdk.integration.R;

/**
 * Shows the installed apps, one row each with icon, name and package name. items holds the rows
 * shown now; the filter narrows them to the apps whose name or package name contains the text.
 */
public final class AppListAdapter extends BaseAdapter implements Filterable {
   public final List<AppListItem> allItems;
   public final Context context;
   public List<AppListItem> items;

   public AppListAdapter(List<AppListItem> items, Context context) {
      // allItems and items start as the same list object; the filter later points items at a new
      // list and never changes allItems.
      this.allItems = items;
      this.items = items;
      this.context = context;
   }

   @Override
   public int getCount() {
      return items.size();
   }

   @Override
   public Object getItem(int position) {
      return items.get(position);
   }

   @Override
   public long getItemId(int position) {
      // The id is the position in the current, possibly filtered, list, so the same app gets
      // another id after filtering.
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      View view = convertView;
      // A recycled row keeps its views and only their contents are refilled below; a new row is
      // inflated without attaching it, because the list view attaches it itself.
      if (view == null) {
         view = LayoutInflater.from(context).inflate(R.layout.app_list_item, parent, false);
      }
      AppListItem item = items.get(position);
      ((ImageView) view.findViewById(Ids.appImageview)).setImageDrawable(item.icon);
      ((TextView) view.findViewById(Ids.appNameTextview)).setText(item.name);
      ((TextView) view.findViewById(Ids.appPackagetextview)).setText(item.packageName);
      return view;
   }

   @Override
   public Filter getFilter() {
      return new Filter() {
         @Override
         protected FilterResults performFiltering(CharSequence text) {
            // Every text contains the empty text, so an empty field gives back the whole list.
            List<AppListItem> found = new ArrayList<>();
            for (AppListItem item : allItems) {
               // The third argument is ignoreCase set to false, so matching is case-sensitive: the
               // text "beta" matches com.example.beta by package but not the name "Beta".
               if (StringsKt.contains(item.name, text, false) || StringsKt.contains(item.packageName, text, false)) {
                  found.add(item);
               }
            }
            FilterResults results = new FilterResults();
            results.values = found;
            results.count = found.size();
            return results;
         }

         @Override
         @SuppressWarnings("unchecked")
         protected void publishResults(CharSequence text, FilterResults results) {
            // This runs on the main thread, so from here getCount and getView see only the matches
            // until the next filter result arrives.
            items = (List<AppListItem>) results.values;
            notifyDataSetChanged();
         }
      };
   }
}
