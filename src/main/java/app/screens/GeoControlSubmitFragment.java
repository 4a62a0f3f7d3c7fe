/*
 * Last screen of the geo-control flow: it supplies the order widget for that service and fills the
 * dependencies its parent submit screen uses.
 */
package app.screens;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.di.AppComponent2;

import app.accounts.AccountSelector;

import dagger.internal.Preconditions;

import app.download.FileSaver;

import app.repository.BankingService;

import ecash.widgets.BaseOrderWidget;
import ecash.widgets.GeoControlOrderWidget;

public class GeoControlSubmitFragment extends OrderSubmitFragment {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {

		// Dependencies are assigned by hand before super.onCreate, so they are set when the
		// parent's setup runs; each lookup throws a NullPointerException if the component returns
		// null.
		AppComponent2 component = (AppComponent2) getComponent();
		FileSaver documentSaver = component.dependencies.getDownloadHelper();
		Preconditions.checkNotNull(documentSaver, "Cannot return null from a non-@Nullable component method");
		this.documentSaver = documentSaver;
		BankingService orderUseCase = component.dependencies.getBankingDataRepository();
		Preconditions.checkNotNull(orderUseCase, "Cannot return null from a non-@Nullable component method");
		this.orderUseCase = orderUseCase;
		AccountSelector accountResolver = component.dependencies.getAccountSelector();
		Preconditions.checkNotNull(accountResolver, "Cannot return null from a non-@Nullable component method");
		this.accountResolver = accountResolver;
		super.onCreate(savedInstanceState);
	}

	/**
	 * Factory method for the order widget of this screen.
	 *
	 * @return the widget.
	 */
	@Override
	public BaseOrderWidget createOrderWidget() {
		return new GeoControlOrderWidget(getContext());
	}

	@Override
	public String getScreenName() {
		return "GeoControl Submit Screen";
	}
}
