/*
 * Binds a HelpAndFeedbackContract's progressVisibility observable to the progress bar's
 * visibility. The other mapped views are passed to the parent and are not bound. Bit 0x1 means the
 * observable changed, 0x2 that setVariable replaced the state, and 0x4 a full rebind. The single
 * read-and-apply block runs on mask 0x7, so any of them refreshes the bar.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.melnemex.mbanking.R;

import app.viewmodel.HelpAndFeedbackContract;

public class ImprintFaqBinding extends LoadingListBinding {

    /**
     * Maps view ids to slots 2 to 7. Slot 0 is the root and slot 1 is the progress bar, which
     * mapBindings finds through its binding tag.
     */
    @Nullable
    public static final android.util.SparseIntArray visibilityIds = new android.util.SparseIntArray();

    // views
    @NonNull
    public final android.widget.RelativeLayout faqRoot;

    static {
        visibilityIds.put(R.id.faq_imprint_container, 2);
        visibilityIds.put(R.id.faqLabel, 3);
        visibilityIds.put(R.id.faq_explanation_text, 4);
        visibilityIds.put(R.id.faq_button_placeholder, 5);
        visibilityIds.put(R.id.imprintLabel, 6);
        visibilityIds.put(R.id.imprint_button_placeholder, 7);
    }


    public ImprintFaqBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the progress bar and the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, visibilityIds));
    }

    private ImprintFaqBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 is for the single observable, registered as slot 0.
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[5], (android.widget.TextView) bindings[4], (android.widget.RelativeLayout) bindings[2],
                (android.widget.TextView) bindings[3], (android.widget.LinearLayout) bindings[7], (android.widget.TextView) bindings[6], (android.widget.ProgressBar) bindings[1]);
        this.faqRoot = (android.widget.RelativeLayout) bindings[0];
        this.faqRoot.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The state is read once into a local, so a concurrent setVariable cannot swap it halfway
        // through the pass.
        HelpAndFeedbackContract loadingState = this.mLoadingState;
        java.lang.Integer loadingStateProgressVisibilityGet0 = null;
        androidx.databinding.ObservableField<java.lang.Integer> loadingStateProgressVisibility = null;
        int androidxDatabindingViewDataBindingSafeUnboxLoadingStateProgressVisibilityGet = 0;

        if ((dirtyFlags & 0x7L) != 0) {


            if (loadingState != null) {
                // read loadingState.progressVisibility
                loadingStateProgressVisibility = loadingState.getProgressVisibility();
            }
            // Subscribes slot 0 to the current observable, so its changes come back through
            // onFieldChange case 0.
            updateRegistration(0, loadingStateProgressVisibility);


            if (loadingStateProgressVisibility != null) {
                // read loadingState.progressVisibility.get()
                loadingStateProgressVisibilityGet0 = loadingStateProgressVisibility.get();
            }
            // A null state or value becomes 0, which is View.VISIBLE, so the progress bar shows
            // when no value is known.
            androidxDatabindingViewDataBindingSafeUnboxLoadingStateProgressVisibilityGet = androidx.databinding.ViewDataBinding.safeUnbox(loadingStateProgressVisibilityGet0);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The integer goes straight to setVisibility, so the observable must hold
            // View.VISIBLE, INVISIBLE or GONE.
            this.progress.setVisibility(androidxDatabindingViewDataBindingSafeUnboxLoadingStateProgressVisibilityGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside mask 0x7, so the next pass re-reads the observable.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Stores the state directly and marks bit 0x2, which also falls inside mask 0x7.
        if (14 == variableId) {
            this.mLoadingState = (HelpAndFeedbackContract) variable;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoadingStateProgressVisibility((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-value change (fieldId 0) sets 0x1 and returns true to request a rebind.
     */
    private boolean onChangeLoadingStateProgressVisibility(androidx.databinding.ObservableField<java.lang.Integer> LoadingStateProgressVisibility, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
