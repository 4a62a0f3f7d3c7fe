/*
 * Binds an EboxMessageListView state to a list layout: titleText shows the state's error text and
 * is visible only while the loading flag is true. setVariable, invalidateAll and onFieldChange set
 * bits in mDirtyFlags, and executeBindings takes and clears those bits under the lock, reads again
 * only the dirty observable fields and updates titleText.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import at.melnemex.mbanking.R;

import app.viewmodel.EboxMessageListView;

public class ListLoadingBinding extends AccountListBinding {
    /**
     * recyclerView and progressbar_loading carry no binding tag, so they are placed into slots 2
     * and 3 and then passed to the superclass constructor.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static{
        VIEW_IDS.put(R.id.recyclerView, 2);
        VIEW_IDS.put(R.id.progressbar_loading, 3);
    }
    // views
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleText;

    /**
     * mapBindings fills a 4-slot array: slot 0 holds the root RelativeLayout, slot 1 titleText,
     * and slots 2 and 3 the views listed in VIEW_IDS.
     */
    public ListLoadingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private ListLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 here is the number of observable slots: 0 for errorText and 1 for loading.
        super(bindingComponent, root, 2
            , (ProgressBar) bindings[3]
            , (RecyclerView) bindings[2]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with the full-refresh bit 0x8 and requests the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Bit 0x1 is errorText, 0x2 is loading, 0x4 is the listState variable and 0x8 is a full
        // refresh. Masks 0xd and 0xe each add 0x4 and 0x8 to one field bit.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<String> listStateErrorText = null;
        ObservableField<Boolean> listStateLoading = null;
        int titleTextAndroidVisibilityListStateLoading = 0;
        EboxMessageListView listState = mListState;
        String listStateErrorTextGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxListStateLoadingListStateLoading = false;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                if (listState != null) {
                    // read listState.errorText
                    listStateErrorText = listState.getErrorText();
                }
                // Called even when the field is null, so the old slot-0 registration is dropped
                // when the state or its field goes away.
                updateRegistration(0, listStateErrorText);

                if (listStateErrorText != null) {
                    // read listState.errorText.get()
                    listStateErrorTextGet = listStateErrorText.get();
                }
            }
            // Example: a loading field that is missing or holds null or false unboxes to false and
            // gives View.GONE, while true gives View.VISIBLE.
            if ((dirtyFlags & 0xeL) != 0) {
                if (listState != null) {
                    // read listState.loading
                    listStateLoading = listState.getLoading();
                }
                updateRegistration(1, listStateLoading);

                // read androidx.databinding.ViewDataBinding.safeUnbox(listState.loading.get())
                androidxDatabindingViewDataBindingSafeUnboxListStateLoadingListStateLoading = ViewDataBinding.safeUnbox(listStateLoading != null ? listStateLoading.get() : null);
                if(androidxDatabindingViewDataBindingSafeUnboxListStateLoadingListStateLoading) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(listState.loading.get()) ? View.VISIBLE : View.GONE
                titleTextAndroidVisibilityListStateLoading = ((androidxDatabindingViewDataBindingSafeUnboxListStateLoadingListStateLoading) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // A null state or field leaves the text null, and that null is passed to setText.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, listStateErrorTextGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.titleText.setVisibility(titleTextAndroidVisibilityListStateLoading);
        }
    }

    /**
     * Returns true only for fieldId 0 on slots 0 and 1, after setting bit 0x1 or 0x2; any other
     * case returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeListStateErrorText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeListStateLoading((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListStateErrorText(ObservableField<String> ListStateErrorText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeListStateLoading(ObservableField<Boolean> ListStateLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x8, so both fields are read and applied
                // again.
                mDirtyFlags = 0x8L;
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
        // Only variable id 14 is accepted. It stores the state, sets bit 0x4 and requests a
        // rebind, while any other id returns false.
        if (14 == variableId) {
            this.mListState = (EboxMessageListView) variable;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(14);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
