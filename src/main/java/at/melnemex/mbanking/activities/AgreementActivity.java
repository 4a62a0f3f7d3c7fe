package at.melnemex.mbanking.activities;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AgreementType;

import app.screens.AgreementFragment;
import app.screens.EboxAgreementFragment;
import app.screens.UpdateContactDataFragment;

/**
 * An agreement the login asks for (started for a result with the agreement type's code as
 * "EXTRA_AGREEMENTTYPE"): the contact data, the affirmation or the e-box consent, each in its own
 * fragment, which sets the result and finishes.
 */
public class AgreementActivity extends MelneMexBaseActivity {

    @Override
    public String getScreenName() {
        return "Agreement Screen";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.getDaggerComponent().inject(this);
        super.onCreate(savedInstanceState);
        // The contact-data layout hosts all three agreement fragments.
        setContentView(R.layout.activity_update_contact_data);
        setupToolbar(R.id.app_toolbar);
        // The type is read only on first creation; a recreated activity keeps its restored
        // fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.content) == null) {
            // If findByCode gives null, neither comparison below matches and the affirmation
            // branch is taken.
            AgreementType agreementType = AgreementType.findByCode(getIntent().getStringExtra("EXTRA_AGREEMENTTYPE"));
            Fragment fragment;
            // Soft and hard variants share one fragment. The type is passed on so the fragment can
            // tell them apart.
            if (agreementType == AgreementType.SOFTCONTACTDATA || agreementType == AgreementType.HARDCONTACTDATA) {
                setTitle(R.string.actionbar_title_agreement_contactdata);
                fragment = UpdateContactDataFragment.newInstance(agreementType);
            } else if (agreementType == AgreementType.SOFTEBOX || agreementType == AgreementType.HARDEBOX) {
                setTitle(R.string.actionbar_title_agreement_ebox);
                fragment = EboxAgreementFragment.newInstance(agreementType);
            } else {
                setTitle(R.string.actionbar_title_agreement_affirmation);
                fragment = AgreementFragment.newInstance(agreementType);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        }
    }
}
