/*
 * Inflates layouts through DataBindingUtil and checks two things: each layout yields the binding
 * class the table expects, and chosen binding fields hold the views with the expected ids. setUp
 * builds a themed inflater. inflate gives each binding an unattached root with no parent, so no
 * screen or container takes part.
 */
package app.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.databinding2.AccountBalanceItemBinding;
import app.databinding2.BaseChoiceBinding;
import app.databinding2.BaseMessageItemBinding;
import app.databinding2.LimitOrderStateBinding;
import app.databinding2.RecyclerBindingBase;
import app.databinding2.SelectionBinding;
import app.databinding2.TextPairBinding;
import at.melnemex.mbanking.R;

/**
 * Screens inflate their layouts through DataBindingUtil, which reaches the app's mapper through the
 * DataBinderMapperImpl stand-in: each layout must give the binding class the screen casts to, with
 * the layout's views in its fields. Here the layouts no screen test inflates, and the e-box row's
 * views whose place no screen test checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDataBinderMapperTest {

    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // Layouts holding Material widgets only inflate under a MaterialComponents theme. Without
        // it they throw before any binding exists.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        inflater = LayoutInflater.from(context);
    }

    private ViewDataBinding inflate(int layout) {
        // A null parent with attach false returns the binding over a standalone root view.
        return DataBindingUtil.inflate(inflater, layout, null, false);
    }

    @Test
    public void screensGetTheBindingTheyCastTo() {
        // Each row pairs a layout resource id with the binding class the screen casts it to.
        Object[][] cases = {
                {R.layout.fragment_authorization_device_selection, RecyclerBindingBase.class},
                {R.layout.listitem_orderrecipient_autocomplete, TextPairBinding.class},
                {R.layout.limit_orderstate_widget, LimitOrderStateBinding.class},
                {R.layout.fragment_affirmation_agreement, SelectionBinding.class},
                {R.layout.fragment_ebox_agreement, BaseChoiceBinding.class},
                {R.layout.listitem_push_alert_account_balance, AccountBalanceItemBinding.class},
        };
        for (Object[] c : cases) {
            ViewDataBinding binding = inflate((Integer) c[0]);
            Class<?> expected = (Class<?>) c[1];
            // The message names the expected class and the actual one, so a failure shows which
            // mapping is off. isInstance also accepts subclasses of the expected class.
            assertTrue(expected.getSimpleName() + " <- " + binding.getClass().getSimpleName(),
                    expected.isInstance(binding));
        }
        // Inflated anew to reach the fields through the concrete binding type.
        AccountBalanceItemBinding row = (AccountBalanceItemBinding) inflate(R.layout.listitem_push_alert_account_balance);
        // The field names differ from the view ids, so each check pins which view a field actually
        // holds.
        assertEquals(R.id.accountNumber, row.accountIban.getId());
        assertEquals(R.id.line, row.categoryColor.getId());
        assertEquals(R.id.lower_limit, row.lowerLimitValue.getId());
        // The e-box row: actionView must be the readText view and deleteView the lockImg view.
        BaseMessageItemBinding message = (BaseMessageItemBinding) inflate(R.layout.listitem_ebox_message);
        assertEquals(R.id.readText, message.actionView.getId());
        assertEquals(R.id.lockImg, message.deleteView.getId());
    }
}
