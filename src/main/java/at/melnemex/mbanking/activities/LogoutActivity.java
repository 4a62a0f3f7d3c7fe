package at.melnemex.mbanking.activities;

import androidx.databinding.library.baseAdapters.BR;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;

import app.clock.ClockSource;
import app.factory.ViewModelFactory;
import app.viewmodel.RefreshViewModel;

/**
 * Ends the session: its view model runs the logout and resets the local session when it is done;
 * then, as the drawer's logout does, the home screen is shown with the screens above it cleared.
 * Started from the splash screen's logout confirmation.
 */
public class LogoutActivity extends MelneMexBaseActivity {

    public ViewModelFactory viewModelFactory;
    public RefreshViewModel viewModel;

    @Override
    public String getScreenName() {
        return "Logout Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fills viewModelFactory, which the ViewModelProvider below needs; without it the factory
        // is null.
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_logout);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RefreshViewModel.class);
        binding.setVariable(BR.viewModel, viewModel);
        // The old loader is kept in a local so the new lambda wraps its stream instead of calling
        // itself.
        ClockSource logout = viewModel.loader;
        // Set before onAction so the run it starts is wrapped; doFinally opens home whether the
        // logout completes, fails or is disposed.
        viewModel.loader = () -> logout.events().doFinally(this::showHome);
        viewModel.onAction();
    }

    public void showHome() {
        Intent intent = new Intent(this, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
