package app.addpackage;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import app.test.adapter.AppListAdapter;
import app.test.viewmodel.AppListViewModel;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;

import f.l.b.f_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class AddPackageDialog extends DialogFragment implements TextWatcher, AdapterView.OnItemClickListener {
   public static final Companion Companion = new Companion(null);
   public AppListAdapter adapter;
   public HashMap viewCache;
   public AppListViewModel viewModel;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      if (inflater == null) {
         f_2.a("inflater");
         throw null;
      }
      // viewModel is only set when getActivity() returns non-null. Otherwise onViewCreated, and a
      // click once an adapter exists, reach f_2.b and then throw null.
      FragmentActivity activity = this.getActivity();
      if (activity != null) {
         ViewModel model = ViewModelProviders.of(activity).get(AppListViewModel.class);
         f_2.a(model, "ViewModelProviders.of(it\u2026ityViewModel::class.java)");
         this.viewModel = (AppListViewModel) model;
      }

      return inflater.inflate(pl.belnozo.sdk.integration.R.layout.add_package_dialog, container);
   }

   // Looks up a view below the dialog's root view and caches it.
   public View findCachedView(int id) {
      // Returns null without caching when getView() is null. A null result from findViewById is
      // cached and returned on later calls until onDestroyView clears the cache.
      if (this.viewCache == null) {
         viewCache = new HashMap();
      }

      View view = (View) viewCache.get(id);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(id);
         viewCache.put(id, view);
      }

      return view;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      AppListAdapter adapter = this.adapter;
      if (adapter != null) {
         AppListViewModel viewModel = this.viewModel;
         if (viewModel == null) {
            f_2.b("viewModel");
            throw null;
         }
         // Until the list observer has built an adapter, a click only calls dismiss().
         viewModel.selectItem(adapter.items.get(position));
      }
      dismiss();
   }

   @Override
   public void onDestroyView() {
      // Clearing makes every later findCachedView call look its view up again under getView().
      super.onDestroyView();
      HashMap viewCache = this.viewCache;
      if (viewCache != null) {
         viewCache.clear();
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      if (view == null) {
         f_2.a("view");
         throw null;
      }
      AppListViewModel viewModel = this.viewModel;
      if (viewModel == null) {
         f_2.b("viewModel");
         throw null;
      }
      viewModel.getAppList().observe(this, new ListObserver(this));
      ListView listView = (ListView) this.findCachedView(Ids.applicationList);
      f_2.a(listView, "applicationList");
      listView.setOnItemClickListener(this);
      ((TextInputEditText) this.findCachedView(Ids.editText)).addTextChangedListener(this);
   }

   @Override
   public void onStop() {
      super.onStop();
      ((TextInputEditText) this.findCachedView(Ids.editText)).removeTextChangedListener(this);
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
      AppListAdapter adapter = this.adapter;
      if (adapter != null && s != null) {
         // Text typed before the first list arrives is dropped. Nothing applies it again when the
         // adapter is created.
         adapter.getFilter().filter(s);
      }

   }

   @Override
   public void afterTextChanged(Editable s) {
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
      }

      public final AddPackageDialog newInstance() {
         return new AddPackageDialog();
      }
   }
}
