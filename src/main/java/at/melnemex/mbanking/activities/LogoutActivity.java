package at.melnemex.mbanking.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import at.melnemex.mbanking.R;

import app.factory.ViewModelFactory;
import app.viewmodel.RefreshViewModel;

/**
 * Ends the session: its view model runs the logout and resets the local session when it is done.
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
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_logout);
        viewModel = new ViewModelProvider(this, viewModelFactory).get(RefreshViewModel.class);
        // 14 is the binding's variable id of the action callback
        binding.setVariable(14, viewModel);
        viewModel.onAction();
    }
}
