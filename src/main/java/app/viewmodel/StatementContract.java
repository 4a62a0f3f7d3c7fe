/*
 * Screen contract for statements: loading, filter and progress state, statement data as
 * Resource-wrapped LiveData, an account-number check, and submission of statements with a PDF
 * flag.
 */
package app.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import at.melnemex.mbanking.models.Statement;
import at.melnemex.mbanking.models.StatementsData;

import java.util.List;

import app.resource.Resource;

public interface StatementContract {

    ObservableField<Boolean> getLoadingVisibility();
    ObservableField<Boolean> getFilterEnabled();
    ObservableField<Integer> getProgressVisibility();
    MutableLiveData<Resource<StatementsData>> getStatementsLiveData();
    boolean isValidAccount(String number);
    void submitStatements(String number, boolean pdfFormat, List<Statement> statements);

}
