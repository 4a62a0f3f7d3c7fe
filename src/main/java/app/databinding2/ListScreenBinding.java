/*
 * Binds a message detail view model to a screen. The subject text goes to headerText, the date
 * text to valueText and the body text to titleText, while hasAttachment shows or hides headerText.
 * Each of the three texts is an ObservableField registered in its own local slot. A change to one
 * therefore arrives through onFieldChange, sets that slot's dirty bit and rebinds only the views
 * that depend on it. Setting the view model or calling invalidateAll sets higher bits that refresh
 * everything, and all this state lives in mDirtyFlags under this object's lock.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;

import app.viewmodel.EBoxMessageDetailContract;

public class ListScreenBinding extends ListBindingBase {
  /**
   * Only the untagged views are looked up by id, in slots 4 to 6; slots 0 to 3 hold the root and
   * the three tagged text views.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.content, 4);
    viewIdMap.put(R.id.recyclerView, 5);
    viewIdMap.put(R.id.progressbar_loading, 6);
  }
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Bits: 0x1 body, 0x2 date and 0x4 subject field changed, 0x8 view model replaced, 0x10 full
   * refresh; invalidateAll in the constructor replaces the all-ones start value.
   */
  public long mDirtyFlags = -1L;

  public ListScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  private ListScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields, one per observed text. The view arguments follow the superclass's order,
    // so slot 1 ends up as valueText, slot 2 as titleText and slot 3 as headerText.
    super(bindingComponent, root, 3, (TextView) bindings[3], (LinearLayout) bindings[4],
        (TextView) bindings[1], (ProgressBar) bindings[6], (RecyclerView) bindings[5],
        (TextView) bindings[2]);
    this.headerText.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.valueText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 16L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 14 is the view model. Storing it sets 0x8, which every mask in executeBindings includes,
    // so all four view updates run on the next pass.
    if (14 == variableId) {
      this.mViewModel = (EBoxMessageDetailContract) variable;
      synchronized(this) {
        mDirtyFlags |= 8L;
      }
      notifyPropertyChanged(14);
      super.requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These local field ids match the updateRegistration calls in executeBindings: 0 is body, 1 is
    // date and 2 is subject.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelBodyText((ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeViewModelDateText((ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeViewModelSubjectText((ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelBodyText(ObservableField<java.lang.String> ViewModelBodyText, int fieldId) {
    // ObservableField.set reports its change with field id 0; returning true makes the base class
    // request a rebind.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDateText(ObservableField<java.lang.String> ViewModelDateText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSubjectText(ObservableField<java.lang.String> ViewModelSubjectText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelHasAttachment = false;
    java.lang.String viewModelBodyTextGet = null;
    ObservableField<java.lang.String> viewModelBodyText = null;
    java.lang.String viewModelSubjectTextGet = null;
    app.viewmodel.EBoxMessageDetailContract viewModel = mViewModel;
    ObservableField<java.lang.String> viewModelDateText = null;
    java.lang.String viewModelDateTextGet = null;
    ObservableField<java.lang.String> viewModelSubjectText = null;
    int viewModelHasAttachmentViewGONEViewVISIBLE = 0;

    // 0x1f is the union of all five state bits; when none is set, nothing is read.
    if ((dirtyFlags & 0x1fL) != 0) {


        // Visibility depends only on the view model, so it is recomputed for bits 0x8 and 0x10 but
        // not for a text change.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                  // read viewModel.hasAttachment()
                  viewModelHasAttachment = viewModel.hasAttachment();
                }
                // A null view model leaves hasAttachment false, which yields 8 (View.GONE) below;
                // true yields 0 (View.VISIBLE).
                if(viewModelHasAttachment) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }

                // read viewModelHasAttachment ? View.VISIBLE : View.GONE
                viewModelHasAttachmentViewGONEViewVISIBLE = ((viewModelHasAttachment) ? (0x0) : (0x8));
        }


        // Mask 0x19 is the body bit plus 0x18. After a body edit the flags are 0x1, and 0x1 & 0x19
        // = 1, so the body is reread but the other texts are not.
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                  // read viewModel.bodyText
                  viewModelBodyText = viewModel.getBodyText();
                }
                // Registering on every pass moves the listener to the current field when the view
                // model is replaced; passing null drops slot 0's listener.
                updateRegistration(0, viewModelBodyText);


                if (viewModelBodyText != null) {
                  // read viewModel.bodyText.get()
                  viewModelBodyTextGet = viewModelBodyText.get();
                }
        }
        // 0x1a adds the date bit 0x2 to 0x18.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                  // read viewModel.dateText
                  viewModelDateText = viewModel.getDateText();
                }
                updateRegistration(1, viewModelDateText);


                if (viewModelDateText != null) {
                  // read viewModel.dateText.get()
                  viewModelDateTextGet = viewModelDateText.get();
                }
        }
        // 0x1c adds the subject bit 0x4 to 0x18.
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                  // read viewModel.subjectText
                  viewModelSubjectText = viewModel.getSubjectText();
                }
                updateRegistration(2, viewModelSubjectText);


                if (viewModelSubjectText != null) {
                  // read viewModel.subjectText.get()
                  viewModelSubjectTextGet = viewModelSubjectText.get();
                }
        }
    }
    // The setters use the same masks as the reads, so a view is written only when its value was
    // recomputed in this pass; flags of 0x2, for example, touch only valueText.
    if ((dirtyFlags & 0x1cL) != 0) {

      TextViewBindingAdapter.setText(this.headerText, viewModelSubjectTextGet);
    }
    if ((dirtyFlags & 0x18L) != 0) {

      // headerText shows the subject text, but it is hidden whenever the view model reports no
      // attachment.
      this.headerText.setVisibility(viewModelHasAttachmentViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      TextViewBindingAdapter.setText(this.valueText, viewModelDateTextGet);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      TextViewBindingAdapter.setText(this.titleText, viewModelBodyTextGet);
    }
  }
}
