/*
 * Supplies the swipeable electronic cash cards. createPage draws the card view for a position, and
 * createFragment builds the matching ElectronicCashDetailFragment. Both index the same items list,
 * so position n shows the card and the details of one account. The detail fragment receives only
 * the card number and index, and looks the account up again itself.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.adapters.SwipeTabsAdapter;
import app.config.CardConfiguration;
import app.lzma.JsonUtil;
import app.util.StringHelper;

import at.bks.mbanking.app.BksApp;
import at.melnemex.mbanking.R;
import at.melnemex.mbanking.fragments.ElectronicCashOverviewFragment;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.ElectronicCashAccount;
import at.melnemex.mbanking.uielements.ViewPager2SwipeTabsView;
import at.melnemex.mbanking.uielements.debitcard.DebitCardView;

import java.util.List;

public class ElectronicCashPagerAdapter extends SwipeTabsAdapter {

    public final ElectronicCashOverviewFragment fragment;

    public ElectronicCashPagerAdapter(ElectronicCashOverviewFragment fragment, FragmentActivity activity, List<AAccount> items) {
        super(activity, items);
        this.fragment = fragment;
    }

    @Override
    public View createPage(int position, ViewPager2SwipeTabsView accountSwiperView) {
        // The inflater comes from the overview fragment's context, so that fragment must be
        // attached whenever pages are created.
        LayoutInflater inflater = (LayoutInflater) fragment.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout container = (RelativeLayout) inflater.inflate(R.layout.item_debitcard_swiper, null, false);
        DebitCardView card = container.findViewById(R.id.card);
        ElectronicCashAccount electronicCashAccount = (ElectronicCashAccount) items.get(position);
        card.setVisibility(View.VISIBLE);
        card.setIban(electronicCashAccount.getFormattedAccountNumberDisplay());
        card.setCardOwner(electronicCashAccount.getCardOwner());
        card.setCardIndex(JsonUtil.parseCardIndex(electronicCashAccount.getCardIndex()));

        card.setValidUntil(electronicCashAccount.getFormattedValidUntilDate());

        String securityModelType = electronicCashAccount.getCardType();
        // The card type selects a configuration. An unknown type falls back to the DEFAULT entry,
        // and if that is also missing a RuntimeException is thrown.
        CardConfiguration securityModel = BksApp.cardConfigurations.get(securityModelType);

        // fall back to the default card configuration
        if (securityModel == null) {
            securityModel = BksApp.cardConfigurations.get("DEFAULT");
        }
        if (securityModel == null) {
            throw new RuntimeException(StringHelper.concatStrStr("cannot find electronic cash card configuration for ",securityModelType));
        }

        card.setConfiguration(securityModel);

        return container;

    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        AAccount account = items.get(position);

        // Any account that is not electronic cash is rejected before the cast below.
        if (!account.isElectronicCashAccount()) {
            throw new RuntimeException("Account must be an electronic cash account!");
        }

        ElectronicCashAccount electronicCashAccount = (ElectronicCashAccount) account;
        String cardId = electronicCashAccount.getNumber();
        String cardIndex = electronicCashAccount.getCardIndex();

        Fragment fragment = new ElectronicCashDetailFragment();
        Bundle args = new Bundle();
        // ElectronicCashDetailFragment reads these keys back to find the account.
        args.putString("cardId", cardId);
        args.putString("cardIndex", cardIndex);
        fragment.setArguments(args);

        return fragment;
    }
}
