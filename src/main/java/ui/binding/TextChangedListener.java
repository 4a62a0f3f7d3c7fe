/*
 * Text-change listener that forwards each change with its fixed position to a shared handler, so
 * one handler can tell many bound fields apart.
 */
package ui.binding;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextChangedListener implements TextViewBindingAdapter.OnTextChanged {
  public final int position;

  public final TextChangedHandler handler;

  public TextChangedListener(TextChangedHandler handler, int position) {
    this.handler = handler;
    this.position = position;
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    // The last three arguments keep the usual start, before and count meaning of onTextChanged.
    handler.onTextChange(position, charSequence, i, i1, i2);
  }

  public interface TextChangedHandler {

    void onTextChange(int i, CharSequence charSequence, int i1, int i2, int i3);
  }
}
