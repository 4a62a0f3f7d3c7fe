/*
 * Order-submit screen for the limit change. Before handing over to OrderSubmitFragment's onCreate,
 * it fills the inherited document saver, order use case and account resolver from the Dagger
 * component, and each missing dependency throws a NullPointerException. The order widget it
 * supplies is a LimitOrderWidget.
 */
package app.screens;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.accounts.AccountSelector;
import dagger.internal.Preconditions;
import app.di.AppComponent2;
import app.download.FileSaver;
import app.repository.BankingService;

import ecash.widgets.BaseOrderWidget;
import ecash.widgets.LimitOrderWidget;

public class LimitSubmitFragment extends OrderSubmitFragment {
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        AppComponent2 daggerAppComponent = (AppComponent2) getComponent();
        FileSaver documentSaver = daggerAppComponent.dependencies.getDownloadHelper();
        Preconditions.checkNotNull(documentSaver, "Cannot return null from a non-@Nullable component method");
        this.documentSaver = documentSaver;
        BankingService accountRepository = daggerAppComponent.dependencies.getBankingDataRepository();
        Preconditions.checkNotNull(accountRepository, "Cannot return null from a non-@Nullable component method");
        this.orderUseCase = accountRepository;
        AccountSelector accountSelector = daggerAppComponent.dependencies.getAccountSelector();
        Preconditions.checkNotNull(accountSelector, "Cannot return null from a non-@Nullable component method");
        this.accountResolver = accountSelector;
        // super.onCreate runs only after all three inherited fields are set.
        super.onCreate(bundle);
    }

    @Override
    public BaseOrderWidget createOrderWidget() {
        return new LimitOrderWidget(getContext(), false);
    }

    @Override
    public String getScreenName() {
        return "Limit Submit Screen";
    }
}
