/*
 * Click listener that forwards each click with its fixed position, so one handler can serve many
 * views and tell them apart by that number.
 */
package ui.binding;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
  public final int position;

  public final ClickHandler handler;

  public ClickListener(ClickHandler handler, int position) {
    this.handler = handler;
    this.position = position;
  }

  @Override
  public void onClick(View view) {
    handler.onItemClick(position, view);
  }

  public interface ClickHandler {

    void onItemClick(int i, View view);
  }
}
