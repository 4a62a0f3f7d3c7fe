/*
 * Binds a news image layout with no bound expressions: mapBindings finds the image and progress
 * bar by id, and they go with the root RelativeLayout to BaseProgressBinding. The dirty flags only
 * show whether a first pass is still due. The view model variable is accepted but not kept.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import at.melnemex.mbanking.R;

import app.viewmodel.ViewModelMarker;

public class NewsImageBinding extends BaseProgressBinding {

   @Nullable
   public static final SparseIntArray sViewIds;

   static {
      sViewIds = new SparseIntArray();
      // Slot 0 is the root, so the two ids take slots 1 and 2 of the 3 requested.
      sViewIds.put(R.id.image, 1);
      sViewIds.put(R.id.news_progressbar, 2);
   }

   public long mDirtyFlags = -1L;

   public NewsImageBinding(@Nullable DataBindingComponent component, @NonNull View root) {
      this(component, root, mapBindings(component, root, 3, (ViewDataBinding.IncludedLayouts)null, sViewIds));
   }

   private NewsImageBinding(DataBindingComponent component, View root, Object[] bindings) {
      super(component, root, 0, (ImageView)bindings[1], (RelativeLayout)bindings[0], (ProgressBar)bindings[2]);
      this.container.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Any non-zero value works, since hasPendingBindings only tests for non-zero.
         this.mDirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean result;
      if (14 == variableId) {
         // The cast throws ClassCastException for a value of another type; null passes.
         ViewModelMarker viewModel = (ViewModelMarker)variable;
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
