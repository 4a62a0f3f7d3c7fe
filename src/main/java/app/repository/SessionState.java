/*
 * Holds the mutable state of one banking session in public fields, with no methods: identifiers,
 * login, online and lock flags, loaded lists, and string-keyed maps of cached results and RxJava
 * Disposables. Any code holding the object can read or replace each field directly.
 */
package app.repository;

import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.AuthorizationDevice;
import at.melnemex.mbanking.models.DepotInformation;
import at.melnemex.mbanking.models.EBoxMessage;
import at.melnemex.mbanking.models.EboxStatistic;
import at.melnemex.mbanking.models.ElectronicCashAccount;
import at.melnemex.mbanking.models.KycStateData;
import at.melnemex.mbanking.models.Login;
import at.melnemex.mbanking.models.OrderRecipient;
import at.melnemex.mbanking.models.PushNotificationConfiguration;
import at.melnemex.mbanking.models.StatementsData;
import at.melnemex.mbanking.models.Template;
import at.melnemex.mbanking.models.Transfer;
import at.melnemex.mbanking.models.pushnotification.PushNotificationSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import io.reactivex.disposables.Disposable;

public class SessionState {
    public final static Logger LOG = LoggerFactory.getLogger(SessionState.class);

    public String sessionId;
    public PushNotificationSettings pushSettings = null;
    public boolean dirty = false;

    /**
     * Maps string keys to RxJava subscriptions, so a running request can be found and disposed by
     * its key.
     */
    public Map<String, Disposable> pendingRequests = new HashMap<>();

    /**
     * online, autoRefresh and ready start true, while dirty and locked start false.
     */
    public boolean online = true;
    public boolean autoRefresh = true;

    public String deviceId;
    public boolean locked = false;
    /**
     * These lists start as null, which is distinct from an empty list, so readers must check for
     * null before iterating.
     */
    public List<OrderRecipient> orderRecipients = null;
    public List<AAccount> accounts = null;
    public String userName;
    public long lastSyncTime = 0;
    public EboxStatistic eboxStatistic = null;
    public PushNotificationConfiguration pushConfiguration = null;

    /**
     * Starts as an empty KycStateData instance rather than null.
     */
    public KycStateData kycState = new KycStateData();
    public List<AuthorizationDevice> authorizationDevices = null;
    public String accountNumber;
    public HashMap<String, StatementsData> statementsCache = new HashMap<>();
    public List<ElectronicCashAccount> ecashAccounts;
    public List<ElectronicCashAccount> ecashAccountsCache;
    /**
     * Long.MIN_VALUE sorts below every real time value, so a comparison against any timestamp
     * finds this older.
     */
    public long lastUpdate = Long.MIN_VALUE;

    // Cache entries
    public Map<String, Disposable> valueCache = new HashMap<>();
    public Map<String, DepotInformation> depotCache = new HashMap<>();
    public Map<String, List<Transfer>> transferCache = new HashMap<>();
    public Map<String, Disposable> valueCacheByKey = new HashMap<>();
    public Map<String, List<Template>> templateCache = new HashMap<>();
    public Map<String, List<EBoxMessage>> eboxMessageCache = new HashMap<>();
    public Map<String, Disposable> mapCache = new HashMap<>();

    public Login login;
    public boolean ready = true;
    public ArrayList<AAccount> accountList = null;

}
