/*
 * Connects a form to an AccountSettingsContract view model: an account selector, two switches, two
 * currency inputs inside input layouts, a container and a submit button. setVariable stores the
 * view model, onFieldChange turns a change in any of thirteen registered observable fields into a
 * dirty bit, and executeBindings pushes only the values whose bits are set. In the other
 * direction, four inverse listeners copy switch states and input text into view model fields.
 * Click and text-change callbacks reach onItemClick and onTextChange, which call view model
 * actions by source id. Every update of the dirty flags is synchronized on this.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import at.melnemex.mbanking.R;

import app.viewmodel.AccountContract;
import app.viewmodel.AccountSettingsContract;
import ui.binding.ClickListener;
import ui.binding.TextChangedListener;

public class TransferFormBinding2 extends TransferFormBinding implements ClickListener.ClickHandler, TextChangedListener.TextChangedHandler {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // These three views are located by id and fill slots 12 to 14 of the 15 slots that mapBindings
    // fills.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.description, 12);
    sViewsWithIds.put(R.id.amountLabel, 13);
    sViewsWithIds.put(R.id.progress_bar, 14);
  }

  /**
   * Cached check-change handlers, created on the first bind that has a view model and re-pointed
   * at the current view model on each view model change, so the same instances are reattached.
   */
  public FlagCheckedHandler checkListener;
  public CheckedChangeHandler switchListener;
  /**
   * Each inverse listener copies the view's current state into one view model field when the view
   * changes; with no view model or a null field the value is dropped. This one is attached to
   * enabledSwitch together with checkHandler.
   */
  public InverseBindingListener checkedInverse= new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.getSaveEnabled()
      boolean callbackArg_0 = enabledSwitch.isChecked();
      AccountSettingsContract viewModel = mViewModel;
      if (viewModel != null) {
        ObservableField<Boolean> viewModelSaveEnabled = viewModel.getSaveEnabled();
        if (viewModelSaveEnabled != null) {
          viewModelSaveEnabled.set(callbackArg_0);
        }
      }
    }
  };
  /**
   * Attached to ibanInput through setTextWatcher, so every edit is written back as a String.
   */
  public InverseBindingListener textInverse= new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.getNameText()
      String callbackArg_0 = TextViewBindingAdapter.getTextString(ibanInput);
      AccountSettingsContract viewModel = mViewModel;
      if (viewModel != null) {
        ObservableField<String> viewModelNameText = viewModel.getNameText();
        if (viewModelNameText != null) {
          viewModelNameText.set(callbackArg_0);
        }
      }
    }
  };
  /**
   * Attached to feeSwitch together with switchHandler.
   */
  public InverseBindingListener switchInverse= new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.getDeleteEnabled()
      boolean callbackArg_0 = feeSwitch.isChecked();
      AccountSettingsContract viewModel = mViewModel;
      if (viewModel != null) {
        ObservableField<Boolean> viewModelDeleteEnabled = viewModel.getDeleteEnabled();
        if (viewModelDeleteEnabled != null) {
          viewModelDeleteEnabled.set(callbackArg_0);
        }
      }
    }
  };
  /**
   * Attached to amountInput; edits land in the field that executeBindings reads back into the same
   * input, closing the two-way loop.
   */
  public InverseBindingListener amountInverse= new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.getReturnLinkText()
      String callbackArg_0 = TextViewBindingAdapter.getTextString(amountInput);
      AccountSettingsContract viewModel = mViewModel;
      if (viewModel != null) {
        ObservableField<String> viewModelReturnLinkText = viewModel.getReturnLinkText();
        if (viewModelReturnLinkText != null) {
          viewModelReturnLinkText.set(callbackArg_0);
        }
      }
    }
  };

  // bits 0-12: observable fields, bit 13: view model, bit 14: initial bind
  public long mDirtyFlags = -1;

  /**
   * The root FrameLayout from slot 0, held here because the parent constructor does not receive
   * it.
   */
  @NonNull
  public final FrameLayout mboundView0;

  /**
   * The callback numbers are the source ids used in the onTextChange and onItemClick switches: 2 and 3 are
   * text changes, 1 and 4 are clicks.
   */
  @Nullable
  public final TextViewBindingAdapter.OnTextChanged mCallback4;

  /**
   * Created with source id 1 and set on accountSelection, so a click reaches onItemClick case 1
   * and calls onResume.
   */
  @Nullable
  public final View.OnClickListener mCallback7;

  /**
   * Source id 4, set on submitButton; onItemClick maps it to onPause.
   */
  @Nullable
  public final View.OnClickListener mCallback6;

  /**
   * Source id 3, watching amountInput; each text change calls onConfirm through onTextChange.
   */
  @Nullable
  public final TextViewBindingAdapter.OnTextChanged mCallback5;

  public TransferFormBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
  }

  private TransferFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Thirteen local fields, one per observable view model field, matching dirty bits 0 to 12.
    super(bindingComponent, root, 13
      , (android.widget.TextView) bindings[13]
      , (android.widget.TextView) bindings[9]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[12]
      , (android.widget.Switch) bindings[2]
      , (com.google.android.material.textfield.TextInputLayout) bindings[3]
      , (at.melnemex.mbanking.uielements.CurrencyEditText) bindings[4]
      , (android.widget.Switch) bindings[6]
      , (at.melnemex.mbanking.uielements.CurrencyEditText) bindings[8]
      , (com.google.android.material.textfield.TextInputLayout) bindings[7]
      , (android.widget.ProgressBar) bindings[14]
      , (android.widget.FrameLayout) bindings[11]
      , (com.google.android.material.button.MaterialButton) bindings[10]
      , (at.melnemex.mbanking.uielements.AccountSelectionView) bindings[1]
      );
    // The tags used to locate these views are cleared once the views are held in fields.
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.enabledSwitch.setTag(null);
    this.ibanInputLayout.setTag(null);
    this.ibanInput.setTag(null);
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.feeSwitch.setTag(null);
    this.amountInput.setTag(null);
    this.amountInputLayout.setTag(null);
    this.container.setTag(null);
    this.submitButton.setTag(null);
    this.accountSelection.setTag(null);
    setRootTag(root);
    // Callbacks are created before invalidateAll so that the initial bind can attach them.
    mCallback4 = new TextChangedListener(this, 2);
    mCallback7 = new ClickListener(this, 1);
    mCallback6 = new ClickListener(this, 4);
    mCallback5 = new TextChangedListener(this, 3);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 14 is set, and every mask in executeBindings includes it, so the initial pass
        // reads and applies all values and attaches every listener.
        mDirtyFlags = 0x4000L;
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
      // Variable id 14 is the view model; any other id is refused with false.
      if (14 == variableId) {
        this.mViewModel = (AccountSettingsContract) variable;
        synchronized(this) {
          // Bit 13 selects every field mask except the initial-only block at 0x4000, so a new view
          // model re-reads all thirteen fields and re-points the switch handlers.
          mDirtyFlags |= 0x2000L;
        }
        // notifyPropertyChanged reports the swap to observers of this binding, and requestRebind
        // schedules the pass.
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
    switch (localFieldId) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
        // each observable field owns the dirty bit of its local field id
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 1L << localFieldId;
          }
          return true;
        }
        return false;
      // Ids beyond 12 are not observed by this binding.
      default:
        return false;
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Flags are copied and cleared under the lock, so a change arriving mid-pass sets fresh bits
    // and is kept for a later pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    AccountSettingsContract viewModel = mViewModel;
    FlagCheckedHandler checkHandler = null;
    CheckedChangeHandler switchHandler = null;
    // These defaults stay when a value is not read. safeUnbox also maps a null Boolean or Integer
    // to false or 0, so a missing visibility field yields 0, which is View.VISIBLE.
    boolean viewModelSaveEnabledGet = false;
    String viewModelNameTextGet = null;
    boolean viewModelDeleteEnabledGet = false;
    String viewModelLabelTextGet = null;
    boolean viewModelPushCheckedGet = false;
    int viewModelProgressVisibilityGet = 0;
    boolean viewModelVisibilityFlagGet = false;
    int viewModelSpinnerVisibilityGet = 0;
    String viewModelSubtitleTextGet = null;
    String viewModelTitleTextGet = null;
    int viewModelEmptyVisibilityGet = 0;
    int viewModelContainerVisibilityGet = 0;
    String viewModelReturnLinkTextGet = null;

    // 0x7fff covers all fifteen bits, so the read phase runs whenever any flag is set.
    if ((dirtyFlags & 0x7fffL) != 0) {
      // Handlers are refreshed only for a new view model or the initial bind, and only when a view
      // model is present; otherwise both stay null and the switches get no check-change handler.
      if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
        checkHandler = checkListener;
        if (checkHandler == null) {
          checkHandler = new FlagCheckedHandler();
          checkListener = checkHandler;
        }
        checkHandler.value = viewModel;
        switchHandler = switchListener;
        if (switchHandler == null) {
          switchHandler = new CheckedChangeHandler();
          switchListener = switchHandler;
        }
        switchHandler.value = viewModel;
      }
      // Each block below follows one pattern: the mask is the field's bit plus 0x6000, then the
      // block fetches the field, re-registers its slot and reads the value. Here 0x6001 fires for
      // bit 0 (save enabled), for a new view model or for the initial bind.
      if ((dirtyFlags & 0x6001L) != 0) {
        ObservableField<Boolean> viewModelSaveEnabled = null;
        if (viewModel != null) {
          viewModelSaveEnabled = viewModel.getSaveEnabled();
        }
        // updateRegistration moves observation of slot 0 to the current field object, dropping the
        // previous one when the view model changed and clearing it when the field is null.
        updateRegistration(0, viewModelSaveEnabled);
        viewModelSaveEnabledGet = ViewDataBinding.safeUnbox(viewModelSaveEnabled != null ? viewModelSaveEnabled.get() : null);
      }
      if ((dirtyFlags & 0x6002L) != 0) {
        ObservableField<String> viewModelNameText = null;
        if (viewModel != null) {
          viewModelNameText = viewModel.getNameText();
        }
        updateRegistration(1, viewModelNameText);
        if (viewModelNameText != null) {
          viewModelNameTextGet = viewModelNameText.get();
        }
      }
      if ((dirtyFlags & 0x6004L) != 0) {
        ObservableField<Boolean> viewModelDeleteEnabled = null;
        if (viewModel != null) {
          viewModelDeleteEnabled = viewModel.getDeleteEnabled();
        }
        updateRegistration(2, viewModelDeleteEnabled);
        viewModelDeleteEnabledGet = ViewDataBinding.safeUnbox(viewModelDeleteEnabled != null ? viewModelDeleteEnabled.get() : null);
      }
      if ((dirtyFlags & 0x6008L) != 0) {
        ObservableField<String> viewModelLabelText = null;
        if (viewModel != null) {
          // Slot 3 holds the getAccountTitle field, whose value fills both the title and subtitle
          // text below.
          viewModelLabelText = viewModel.getAccountTitle();
        }
        updateRegistration(3, viewModelLabelText);
        if (viewModelLabelText != null) {
          viewModelLabelTextGet = viewModelLabelText.get();
        }
      }
      if ((dirtyFlags & 0x6010L) != 0) {
        ObservableField<Boolean> viewModelPushChecked = null;
        if (viewModel != null) {
          viewModelPushChecked = viewModel.getPushChecked();
        }
        updateRegistration(4, viewModelPushChecked);
        viewModelPushCheckedGet = ViewDataBinding.safeUnbox(viewModelPushChecked != null ? viewModelPushChecked.get() : null);
      }
      if ((dirtyFlags & 0x6020L) != 0) {
        ObservableField<Integer> viewModelProgressVisibility = null;
        if (viewModel != null) {
          viewModelProgressVisibility = viewModel.getProgressVisibility();
        }
        updateRegistration(5, viewModelProgressVisibility);
        viewModelProgressVisibilityGet = ViewDataBinding.safeUnbox(viewModelProgressVisibility != null ? viewModelProgressVisibility.get() : null);
      }
      if ((dirtyFlags & 0x6040L) != 0) {
        ObservableField<Boolean> viewModelVisibilityFlag = null;
        if (viewModel != null) {
          viewModelVisibilityFlag = viewModel.getVisibilityFlag();
        }
        updateRegistration(6, viewModelVisibilityFlag);
        viewModelVisibilityFlagGet = ViewDataBinding.safeUnbox(viewModelVisibilityFlag != null ? viewModelVisibilityFlag.get() : null);
      }
      if ((dirtyFlags & 0x6080L) != 0) {
        ObservableField<Integer> viewModelSpinnerVisibility = null;
        if (viewModel != null) {
          viewModelSpinnerVisibility = viewModel.getSpinnerVisibility();
        }
        updateRegistration(7, viewModelSpinnerVisibility);
        viewModelSpinnerVisibilityGet = ViewDataBinding.safeUnbox(viewModelSpinnerVisibility != null ? viewModelSpinnerVisibility.get() : null);
      }
      if ((dirtyFlags & 0x6100L) != 0) {
        ObservableField<String> viewModelSubtitleText = null;
        if (viewModel != null) {
          viewModelSubtitleText = viewModel.getSubtitleText();
        }
        updateRegistration(8, viewModelSubtitleText);
        if (viewModelSubtitleText != null) {
          viewModelSubtitleTextGet = viewModelSubtitleText.get();
        }
      }
      if ((dirtyFlags & 0x6200L) != 0) {
        ObservableField<String> viewModelTitleText = null;
        if (viewModel != null) {
          viewModelTitleText = viewModel.getTitleText();
        }
        updateRegistration(9, viewModelTitleText);
        if (viewModelTitleText != null) {
          viewModelTitleTextGet = viewModelTitleText.get();
        }
      }
      if ((dirtyFlags & 0x6400L) != 0) {
        ObservableField<Integer> viewModelEmptyVisibility = null;
        if (viewModel != null) {
          viewModelEmptyVisibility = viewModel.getEmptyVisibility();
        }
        updateRegistration(10, viewModelEmptyVisibility);
        viewModelEmptyVisibilityGet = ViewDataBinding.safeUnbox(viewModelEmptyVisibility != null ? viewModelEmptyVisibility.get() : null);
      }
      if ((dirtyFlags & 0x6800L) != 0) {
        ObservableField<Integer> viewModelContainerVisibility = null;
        if (viewModel != null) {
          // Slot 11 holds getBalanceVisibility, which is applied to container.
          viewModelContainerVisibility = viewModel.getBalanceVisibility();
        }
        updateRegistration(11, viewModelContainerVisibility);
        viewModelContainerVisibilityGet = ViewDataBinding.safeUnbox(viewModelContainerVisibility != null ? viewModelContainerVisibility.get() : null);
      }
      // 0x7000 is bit 12 plus bits 13 and 14; this return-link text is what amountInput shows.
      if ((dirtyFlags & 0x7000L) != 0) {
        ObservableField<String> viewModelReturnLinkText = null;
        if (viewModel != null) {
          viewModelReturnLinkText = viewModel.getReturnLinkText();
        }
        updateRegistration(12, viewModelReturnLinkText);
        if (viewModelReturnLinkText != null) {
          viewModelReturnLinkTextGet = viewModelReturnLinkText.get();
        }
      }
    }
    // The apply phase reuses the read masks, so a view is only touched when its source was read in
    // this pass; defaults of unread values are never applied.
    if ((dirtyFlags & 0x6008L) != 0) {
        TextViewBindingAdapter.setText(this.titleText, viewModelLabelTextGet);
        TextViewBindingAdapter.setText(this.subtitleText, viewModelLabelTextGet);
    }
    // One spinner-visibility value drives both titleText and amountInputLayout.
    if ((dirtyFlags & 0x6080L) != 0) {
        this.titleText.setVisibility(viewModelSpinnerVisibilityGet);
        this.amountInputLayout.setVisibility(viewModelSpinnerVisibilityGet);
    }
    // Progress visibility drives subtitleText and ibanInputLayout together.
    if ((dirtyFlags & 0x6020L) != 0) {
        this.subtitleText.setVisibility(viewModelProgressVisibilityGet);
        this.ibanInputLayout.setVisibility(viewModelProgressVisibilityGet);
    }
    if ((dirtyFlags & 0x6001L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.enabledSwitch, viewModelSaveEnabledGet);
    }
    // The adapter pairs each handler with its inverse listener, so a toggle both notifies the view
    // model and writes the new state back; with a null view model only the inverse listener
    // remains.
    if ((dirtyFlags & 0x6000L) != 0) {
        CompoundButtonBindingAdapter.setListeners(this.enabledSwitch, checkHandler, checkedInverse);
        CompoundButtonBindingAdapter.setListeners(this.feeSwitch, switchHandler, switchInverse);
    }
    // Error state for ibanInputLayout: bit 6 enables it and bit 8 supplies its message.
    if ((dirtyFlags & 0x6040L) != 0) {
        this.ibanInputLayout.setErrorEnabled(viewModelVisibilityFlagGet);
    }
    if ((dirtyFlags & 0x6100L) != 0) {
        this.ibanInputLayout.setError(viewModelSubtitleTextGet);
    }
    if ((dirtyFlags & 0x6002L) != 0) {
        TextViewBindingAdapter.setText(this.ibanInput, viewModelNameTextGet);
    }
    // Text watchers and click listeners depend on no bound value, only on mViewModel read when
    // they fire, so they are attached just once on the initial bind.
    if ((dirtyFlags & 0x4000L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.ibanInput, (TextViewBindingAdapter.BeforeTextChanged)null, mCallback4, (TextViewBindingAdapter.AfterTextChanged)null, textInverse);
        TextViewBindingAdapter.setTextWatcher(this.amountInput, (TextViewBindingAdapter.BeforeTextChanged)null, mCallback5, (TextViewBindingAdapter.AfterTextChanged)null, amountInverse);
        this.submitButton.setOnClickListener(mCallback6);
        this.accountSelection.setOnClickListener(mCallback7);
    }
    if ((dirtyFlags & 0x6004L) != 0) {
        CompoundButtonBindingAdapter.setChecked(this.feeSwitch, viewModelDeleteEnabledGet);
    }
    if ((dirtyFlags & 0x7000L) != 0) {
        TextViewBindingAdapter.setText(this.amountInput, viewModelReturnLinkTextGet);
    }
    // Bit 4 toggles error display on amountInputLayout and bit 9 sets its message.
    if ((dirtyFlags & 0x6010L) != 0) {
        this.amountInputLayout.setErrorEnabled(viewModelPushCheckedGet);
    }
    if ((dirtyFlags & 0x6200L) != 0) {
        this.amountInputLayout.setError(viewModelTitleTextGet);
    }
    if ((dirtyFlags & 0x6800L) != 0) {
        this.container.setVisibility(viewModelContainerVisibilityGet);
    }
    if ((dirtyFlags & 0x6400L) != 0) {
        this.submitButton.setVisibility(viewModelEmptyVisibilityGet);
    }
  }

  @Override
  public final void onTextChange(int sourceId, CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
    // Source id 2 comes from the ibanInput watcher and calls onDelete, and id 3 comes from the
    // amountInput watcher and calls onConfirm. Each fires on every text change, and nothing
    // happens without a view model.
    switch(sourceId) {
      case 2: {
        AccountSettingsContract viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onDelete();
        }
        break;
      }
      case 3: {
        AccountSettingsContract viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onConfirm();
        }
        break;
      }
      default: {
      }
    }
  }

  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    // Id 4 is submitButton and calls onPause, and id 1 is accountSelection and calls onResume;
    // unknown ids and a null view model do nothing.
    switch(sourceId) {
      case 4: {
        AccountContract viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onPause();
        }
        break;
      }
      case 1: {
        AccountContract viewModel = mViewModel;
        if (viewModel != null) {
          viewModel.onResume();
        }
        break;
      }
      default: {
      }
    }
  }

  /**
   * Check-change handler for feeSwitch. Its value is set in executeBindings before it is attached,
   * and it passes the button and new state on to onPushCheckedChanged.
   */
  public static class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
      public AccountSettingsContract value;

      @Override
      public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
          this.value.onPushCheckedChanged(arg0, arg1);
      }
  }

  /**
   * Check-change handler for enabledSwitch that forwards to onSwitchCheckedChanged, using the view
   * model last assigned in executeBindings.
   */
  public static class FlagCheckedHandler implements CompoundButton.OnCheckedChangeListener {
      public AccountSettingsContract value;

      @Override
      public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
          this.value.onSwitchCheckedChanged(arg0, arg1);
      }
  }
}
