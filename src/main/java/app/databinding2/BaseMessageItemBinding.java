package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of one e-box message row (layout listitem_ebox_message): date/important header,
 * originator, subject, the action and received-at texts, lock and attachment icons.
 */
public abstract class BaseMessageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowImg;

  /**
   * View of id attachmentImg.
   */
  @NonNull
  public final ImageView attachmentIcon;

  /**
   * View of id header, the date or important header above the row.
   */
  @NonNull
  public final TextView headerView;

  @NonNull
  public final LinearLayout iconContainer;

  /** "Received at" text of an important message (infoText). */
  @NonNull
  public final TextView importantView;

  /** Lock shown when the message can't be deleted (lockImg). */
  @NonNull
  public final ImageView deleteView;

  /**
   * View of id originator.
   */
  @NonNull
  public final TextView fromView;

  /** What the message asks for: to read, confirm until, substitute delivery (readText). */
  @NonNull
  public final TextView actionView;

  @NonNull
  public final TextView subjectView;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Views in the order of their ids (arrowImg, attachmentImg, header, icon_container, infoText,
   * lockImg, originator, readText, subject, textContainer).
   */
  public BaseMessageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowImg, ImageView attachmentIcon, TextView headerView, LinearLayout iconContainer,
      TextView importantView, ImageView deleteView, TextView fromView, TextView actionView,
      TextView subjectView, LinearLayout textContainer) {
    // Views are stored by position; the five TextViews and three ImageViews bind to the wrong
    // views if a subclass passes them out of order.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowImg = arrowImg;
    this.attachmentIcon = attachmentIcon;
    this.headerView = headerView;
    this.iconContainer = iconContainer;
    this.importantView = importantView;
    this.deleteView = deleteView;
    this.fromView = fromView;
    this.actionView = actionView;
    this.subjectView = subjectView;
    this.textContainer = textContainer;
  }
}
