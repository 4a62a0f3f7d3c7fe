/*
 * Binds an agreement document to a row layout. Setting the document variable, or calling
 * invalidateAll, marks bits in mDirtyFlags and requests a rebind. The next executeBindings pass
 * then copies the document's name into the title view. Setters and executeBindings share the dirty
 * bits under a lock on this object, so a change made during a pass is kept for the next one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.services.backend.model.responses.AgreementDocument;

public class AgreementBinding extends AgreementBindingBase {
  /**
   * Maps the image view's id to binding slot 2; slots 0 and 1 (root and title) come from tagged
   * views, whose tags the constructor clears.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.pdfImg, 2);
  }
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * Bit 0x1 means the document changed and bit 0x2 means a full refresh; invalidateAll in the
   * constructor replaces the all-ones start value with 2.
   */
  public long mDirtyFlags = -1L;

  public AgreementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: root, title, image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
  }

  private AgreementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2]);
    this.title.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Schedules the first pass, so the title is written even if no document is ever set; it then
    // gets null text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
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
    // Id 14 is the document variable; any other id is left alone and reported with false.
    if (14 == variableId) {
      setDocument((at.melnemex.mbanking.services.backend.model.responses.AgreementDocument) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDocument(@Nullable AgreementDocument Document) {
    this.mDocument = Document;
    synchronized(this) {
      // Bit 0x1 makes the next pass reread the name; notifyPropertyChanged then tells this
      // binding's listeners that property 14 changed.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass was built with a local field count of 0, so no observable is registered and
    // no field change can dirty this binding.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen in one locked step, so a flag another thread sets after this
      // point triggers a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String documentName = null;
    at.melnemex.mbanking.services.backend.model.responses.AgreementDocument document = mDocument;

    // Mask 0x3 covers both bits. After setDocument alone the flags are 0x1, and 0x1 & 0x3 = 1, so
    // the name is reread; a null document leaves documentName null.
    if ((dirtyFlags & 0x3L) != 0) {

        if (document != null) {
          // read document.getName()
          documentName = document.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.title, documentName);
    }
  }
}
