/*
 * Stand-in (not the bank's code): the shape of the seed data file of the stand-in banking backend
 * (stubs/backend-seed.json). Each entry is one of the app's own backend model classes, so the file
 * reads like the backend's own answers; the server keeps and changes these objects as its state.
 */
package stub.backend;

import at.melnemex.mbanking.models.KycStateType;
import at.melnemex.mbanking.services.backend.model.Account;
import at.melnemex.mbanking.services.backend.model.Adviser;
import at.melnemex.mbanking.services.backend.model.AuthorizationDeviceResponse;
import at.melnemex.mbanking.services.backend.model.ConverterExchangeCurrency;
import at.melnemex.mbanking.services.backend.model.EBox;
import at.melnemex.mbanking.services.backend.model.EBoxMessage;
import at.melnemex.mbanking.services.backend.model.EBoxMessageDetail;
import at.melnemex.mbanking.services.backend.model.ElectronicCashAccount;
import at.melnemex.mbanking.services.backend.model.OrderRecipient;
import at.melnemex.mbanking.services.backend.model.Template;
import at.melnemex.mbanking.services.backend.model.responses.GetLimitElectronicCashResponse;
import at.melnemex.mbanking.services.backend.model.responses.GetSecuritiesResponse;
import at.melnemex.mbanking.services.backend.model.responses.Statement;
import at.melnemex.mbanking.services.backend.model.responses.SyncResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Seed {

    /** The bank's own identity: accounts whose IBAN carries bankCode are kept here. */
    public BankInfo bank = new BankInfo();
    public List<User> users = new ArrayList<>();
    /** Sync content by part, each with its lastModified stamp. */
    public SyncResponse sync;
    /** Foreign currency per EUR, one entry per currency. */
    public List<ConverterExchangeCurrency> rates = new ArrayList<>();

    public static class BankInfo {
        public String name;
        public String bic;
        public String bankCode;
        public String country;
    }

    public static class User {
        public String user;
        public String password;
        public String name;
        /** Login needs a strong authentication on a device before the session is open. */
        public boolean scaLogin;
        public String authenticationMethod = "kobil";
        public Integer tanLength = 6;
        public String countryList = "AT";
        public Boolean hasPortal = Boolean.FALSE;
        public String popUpMessage;
        public Integer sessionTimeoutInMinutes = 10;
        /** Agreement codes (AgreementType) still open for this user; answered agreements leave it. */
        public List<String> agreements = new ArrayList<>();
        public boolean affirmationAgreed;
        public boolean sendToEBox;
        public String email;
        public String phone;
        public KycStateType kycState = KycStateType.VALID;
        public Adviser adviser;
        public List<Account> accounts = new ArrayList<>();
        /** Statements by account number, any order. */
        public Map<String, List<Statement>> statements = new LinkedHashMap<>();
        public List<ElectronicCashAccount> cards = new ArrayList<>();
        /** Limits by card index. */
        public Map<String, GetLimitElectronicCashResponse> limits = new LinkedHashMap<>();
        /** Depot content by depot account number. */
        public Map<String, GetSecuritiesResponse> depots = new LinkedHashMap<>();
        public List<AuthorizationDeviceResponse> devices = new ArrayList<>();
        public List<Template> templates = new ArrayList<>();
        public List<OrderRecipient> recipients = new ArrayList<>();
        public List<Ebox> eboxes = new ArrayList<>();
    }

    public static class Ebox {
        public EBox box;
        public List<Message> messages = new ArrayList<>();
    }

    public static class Message {
        public EBoxMessage message;
        /** The conversation, first entry the message itself; attachments are listed in its entries. */
        public List<EBoxMessageDetail> conversation = new ArrayList<>();
        /** Attachment content (plain text, served as a document) by attachment uuid. */
        public Map<String, String> files = new LinkedHashMap<>();
    }
}
