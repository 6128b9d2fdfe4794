/*
 * Turns inflated views into their data-binding objects. The static `layoutIds` table maps each
 * layout resource to a case number from 1 to 9. `b` reads that number, then picks the portrait or
 * landscape binding class by the view's tag string; for some layouts it builds the binding inline
 * and sets its dirty flags. `a` lists the one extra mapper this one depends on.
 */
package com.quatanix;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import app.sshtproject.lite.R;

import java.util.ArrayList;
import java.util.List;

import databinding.ActivityMainBinding;
import databinding.ActivityMainLandBinding;
import databinding.DialogBinding;
import databinding.DialogConfigBinding;
import databinding.DialogConfigLandBinding;
import databinding.DialogLandBinding;
import databinding.DialogMenuBinding;
import databinding.ItemCategoryBinding;
import databinding.ItemCategoryLandBinding;
import databinding.ItemConfigBinding;
import databinding.ItemLoggerBinding;
import databinding.LayoutLoggerBinding;
import databinding.LayoutLoggerLandBinding;
import databinding.LayoutWebviewBinding;

import r0.b_2;
import r0.h_2;

public class DataBinderMapperImpl extends b_2 {
   /**
    * Keys are `R.layout` ids and values are the case numbers used in `b`. An id that is not
    * present reads as 0.
    */
   public static final SparseIntArray layoutIds;

   @Override
   public final List a() {
      // Returns a list holding only the base-adapters mapper.
      ArrayList list = new ArrayList(1);
      list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
      return list;
   }

   @Override
   public final h_2 b(View view, int layoutId) {
      // `SparseIntArray.get` returns 0 for a missing key, so an unknown layout skips the switch
      // and ends at `return null`.
      int viewType = layoutIds.get(layoutId);
      if (viewType > 0) {
         Object tag = view.getTag();
         // The root tag names the layout variant, for example "layout/dialog_0" for portrait or
         // "layout-land/dialog_0" for landscape. A view without a tag cannot be matched and
         // throws.
         if (tag == null) {
            throw new RuntimeException("view must have a tag");
         } else {
            switch (viewType) {
               case 1:
                  if ("layout/activity_main_0".equals(tag)) {
                     return new ActivityMainBinding(view);
                  }

                  if ("layout-land/activity_main_0".equals(tag)) {
                     return new ActivityMainLandBinding(view);
                  }

                  throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
               case 2:
                  if ("layout-land/dialog_0".equals(tag)) {
                     // Entries are cast by fixed index into a 12-slot array. Each index must hold
                     // a view of the cast type, or a `ClassCastException` follows.
                     Object[] views = h_2.T(view, 12, DialogLandBinding.viewsWithIds);
                     AppCompatButton primaryButton = (AppCompatButton) views[6];
                     AppCompatButton secondaryButton = (AppCompatButton) views[7];
                     CardView cardView = (CardView) views[1];
                     LinearLayout actionsLayout = (LinearLayout) views[9];
                     ImageView statusImage = (ImageView) views[10];
                     ProgressBar progressBar = (ProgressBar) views[4];
                     TextView messageText = (TextView) views[5];
                     LinearLayout footerLayout = (LinearLayout) views[11];
                     LinearLayout contentLayout = (LinearLayout) views[8];
                     ImageView iconView = (ImageView) views[3];
                     TextView titleText = (TextView) views[2];
                     LinearLayout rootLayout = (LinearLayout) views[0];
                     DialogLandBinding binding = new DialogLandBinding(view, primaryButton, secondaryButton, cardView,
                           statusImage, progressBar, messageText, footerLayout, iconView, titleText, rootLayout);
                     // All flag bits are set while the child tags are cleared. The synchronized
                     // write then leaves only the value 4 before `W` runs.
                     binding.dirtyFlags = -1L;
                     binding.primaryButton.setTag(null);
                     binding.secondaryButton.setTag(null);
                     binding.cardView.setTag(null);
                     binding.progressBar.setTag(null);
                     binding.messageText.setTag(null);
                     binding.iconView.setTag(null);
                     binding.titleText.setTag(null);
                     binding.rootLayout.setTag(null);
                     // The binding is stored under the `dataBinding` key, apart from the plain tag
                     // that was matched above.
                     view.setTag(R.id.dataBinding, binding);
                     // Writing under the binding's lock lets other code that locks the same object
                     // see the new flags.
                     synchronized (binding) {
                        binding.dirtyFlags = 4L;
                     }
                     binding.W();
                     return binding;
                  }

                  // The portrait branch repeats the landscape steps with `DialogBinding` and its
                  // own `viewsWithIds`.
                  if ("layout/dialog_0".equals(tag)) {
                     Object[] views = h_2.T(view, 12, DialogBinding.viewsWithIds);
                     AppCompatButton primaryButton = (AppCompatButton) views[6];
                     AppCompatButton secondaryButton = (AppCompatButton) views[7];
                     CardView cardView = (CardView) views[1];
                     LinearLayout actionsLayout = (LinearLayout) views[9];
                     ImageView statusImage = (ImageView) views[10];
                     ProgressBar progressBar = (ProgressBar) views[4];
                     TextView messageText = (TextView) views[5];
                     LinearLayout footerLayout = (LinearLayout) views[11];
                     LinearLayout contentLayout = (LinearLayout) views[8];
                     ImageView iconView = (ImageView) views[3];
                     TextView titleText = (TextView) views[2];
                     LinearLayout rootLayout = (LinearLayout) views[0];
                     DialogBinding binding = new DialogBinding(view, primaryButton, secondaryButton, cardView,
                           statusImage, progressBar, messageText, footerLayout, iconView, titleText, rootLayout);
                     binding.dirtyFlags = -1L;
                     binding.primaryButton.setTag(null);
                     binding.secondaryButton.setTag(null);
                     binding.cardView.setTag(null);
                     binding.progressBar.setTag(null);
                     binding.messageText.setTag(null);
                     binding.iconView.setTag(null);
                     binding.titleText.setTag(null);
                     binding.rootLayout.setTag(null);
                     view.setTag(R.id.dataBinding, binding);
                     synchronized (binding) {
                        binding.dirtyFlags = 4L;
                     }
                     binding.W();
                     return binding;
                  }

                  throw new IllegalArgumentException("The tag for dialog is invalid. Received: " + tag);
               case 3:
                  if ("layout/dialog_config_0".equals(tag)) {
                     return new DialogConfigBinding(view);
                  }

                  if ("layout-land/dialog_config_0".equals(tag)) {
                     return new DialogConfigLandBinding(view);
                  }

                  throw new IllegalArgumentException("The tag for dialog_config is invalid. Received: " + tag);
               case 4:
                  if ("layout-land/dialog_menu_0".equals(tag)) {
                     // The second argument is 1 for the landscape tag and 0 for the portrait tag.
                     // `ItemConfigBinding` uses the same pair in case 6.
                     return new DialogMenuBinding(view, 1);
                  }

                  if ("layout/dialog_menu_0".equals(tag)) {
                     return new DialogMenuBinding(view, 0);
                  }

                  throw new IllegalArgumentException("The tag for dialog_menu is invalid. Received: " + tag);
               case 5:
                  if ("layout/item_category_0".equals(tag)) {
                     return new ItemCategoryBinding(view);
                  }

                  if ("layout-land/item_category_0".equals(tag)) {
                     return new ItemCategoryLandBinding(view);
                  }

                  throw new IllegalArgumentException("The tag for item_category is invalid. Received: " + tag);
               case 6:
                  if ("layout-land/item_config_0".equals(tag)) {
                     return new ItemConfigBinding(view, 1);
                  }

                  if ("layout/item_config_0".equals(tag)) {
                     return new ItemConfigBinding(view, 0);
                  }

                  throw new IllegalArgumentException("The tag for item_config is invalid. Received: " + tag);
               case 7:
                  if ("layout/item_logger_0".equals(tag)) {
                     // A 2-slot array: slot 0 is the root `LinearLayout` and slot 1 the text view.
                     // The flags end at 8, and the landscape tag uses the one-argument constructor
                     // instead.
                     Object[] views = h_2.T(view, 2, null);
                     TextView logText = (TextView) views[1];
                     ItemLoggerBinding binding = new ItemLoggerBinding(view, logText);
                     binding.dirtyFlags = -1L;
                     ((LinearLayout) views[0]).setTag(null);
                     binding.logText.setTag(null);
                     binding.a0(view);
                     synchronized (binding) {
                        binding.dirtyFlags = 8L;
                     }
                     binding.W();
                     return binding;
                  }

                  if ("layout-land/item_logger_0".equals(tag)) {
                     return new ItemLoggerBinding(view);
                  }

                  throw new IllegalArgumentException("The tag for item_logger is invalid. Received: " + tag);
               case 8:
                  if ("layout/layout_logger_0".equals(tag)) {
                     return new LayoutLoggerBinding(view);
                  }

                  if ("layout-land/layout_logger_0".equals(tag)) {
                     return new LayoutLoggerLandBinding(view);
                  }

                  throw new IllegalArgumentException("The tag for layout_logger is invalid. Received: " + tag);
               case 9:
                  if ("layout/layout_webview_0".equals(tag)) {
                     // Only a portrait tag is accepted here; a "layout-land" tag throws. The
                     // single slot holds the `WebView`, and the flags end at 262144.
                     WebView webView = (WebView) h_2.T(view, 1, null)[0];
                     LayoutWebviewBinding binding = new LayoutWebviewBinding(view, webView);
                     binding.mDirtyFlags = -1L;
                     binding.webView.setTag(null);
                     view.setTag(R.id.dataBinding, binding);
                     synchronized (binding) {
                        binding.mDirtyFlags = 262144L;
                     }
                     binding.W();
                     return binding;
                  }

                  throw new IllegalArgumentException("The tag for layout_webview is invalid. Received: " + tag);
               // A case number not handled above falls through to `return null`, the same result
               // as an unknown layout.
               default:
                  break;
            }
         }
      }

      return null;
   }

   static {
      // The initial capacity of 9 matches the nine layouts put below.
      SparseIntArray ids = new SparseIntArray(9);
      layoutIds = ids;
      ids.put(R.layout.activity_main, 1);
      ids.put(R.layout.dialog, 2);
      ids.put(R.layout.dialog_config, 3);
      ids.put(R.layout.dialog_menu, 4);
      ids.put(R.layout.item_category, 5);
      ids.put(R.layout.item_config, 6);
      ids.put(R.layout.item_logger, 7);
      ids.put(R.layout.layout_logger, 8);
      ids.put(R.layout.layout_webview, 9);
   }
}
