/*
 * Holds the footer views of a list (an add-card row, a load-more row with its button, and a
 * progress bar) together with a bindable HelpAndFeedbackContract loading state. Seven views come
 * in through the constructor, and four of them are kept in fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.HelpAndFeedbackContract;

public abstract class LoadingListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout addCardLayout;
    @NonNull
    public final LinearLayout accountListFooterTransferTemplates;
    @NonNull
    public final TextView addBankCardButton;
    @NonNull
    public final ProgressBar progress;
    // variables
    @Bindable
    public HelpAndFeedbackContract mLoadingState;

    public LoadingListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout addCardLayout
        , TextView textPrimary
        , RelativeLayout accountListFooterTransferTemplates
        , TextView button
        , LinearLayout loadMoreTransactionsRemainingFooter
        , TextView loadMoreTransactionsButton
        , ProgressBar progress
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addCardLayout = addCardLayout;
        // The field named accountListFooterTransferTemplates is filled from the
        // loadMoreTransactionsRemainingFooter argument, and addBankCardButton from
        // loadMoreTransactionsButton. The arguments textPrimary,
        // accountListFooterTransferTemplates and button are not stored.
        this.accountListFooterTransferTemplates = loadMoreTransactionsRemainingFooter;
        this.addBankCardButton = loadMoreTransactionsButton;
        this.progress = progress;
    }
}
