/*
 * Maps Android layout resource ids to the ViewDataBinding classes that wrap an inflated view, and
 * maps back from root view tag strings to layout ids and from small binding ids to property names.
 * A layout id first goes through INTERNAL_LAYOUT_ID_LOOKUP to become a dense local number from 1
 * to 81. That number picks a switch case, which compares the root view's tag with the expected
 * "layout/<name>_0" string before building the binding. The three lookup tables are filled once in
 * static initializers and are only read after that. Unknown layout ids and tags give null or 0
 * rather than an error.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.util.StringHelper;

import at.melnemex.mbanking.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper and implements its lookups: binding creation for one
 * view, binding creation for a view array, tag to layout id, and binding id to name. Every field
 * is static, so all instances share a single set of tables.
 */
public class AppDataBinderMapper extends DataBinderMapper {

  /**
   * Reports the mappers this one depends on. The list holds exactly one element, a
   * DataBinderMapperImpl from the library's baseAdapters package, and a new one is created on each
   * call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added below, so the list never has to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }
    /**
     * Local layout numbers run from 1 to 81 with no gaps and no repeats, one for each layout
     * registered in the static block below. Zero is never used as a number because
     * SparseIntArray.get returns 0 for a key it does not hold, and getDataBinder treats only a
     * result above 0 as a match. A new layout needs the next number, 82, plus its own put call and
     * its own switch case.
     */
    private static final int LAYOUT_ACCOUNTCARDLAYOUT = 1;
    private static final int LAYOUT_ACCOUNTFRAGMENT = 2;
    private static final int LAYOUT_ACTIVITYADDAUTHORIZATIONDEVICE = 3;
    private static final int LAYOUT_ACTIVITYAUTHORIZATIONDEVICEDETAIL = 4;
    private static final int LAYOUT_ACTIVITYAUTHORIZATIONDEVICESELECTION = 5;
    private static final int LAYOUT_ACTIVITYAUTHORIZATIONDEVICESLIST = 6;
    /**
     * The put call in the static block pairs this number with R.layout.activity_privatra_pin, and
     * the switch case checks the activity_privatra_pin tag. The same holds for the other BLUECODE
     * constants, which are paired with privatra layouts. The pairing in the static block decides
     * which layout a number stands for.
     */
    private static final int LAYOUT_ACTIVITYBLUECODEPIN = 7;
    private static final int LAYOUT_ACTIVITYIBANSCANNER = 8;
    private static final int LAYOUT_ACTIVITYLOGOUT = 9;
    private static final int LAYOUT_ACTIVITYORDERRECIPIENTDETAIL = 10;
    private static final int LAYOUT_ACTIVITYORDERRECIPIENTLIST = 11;
    private static final int LAYOUT_ACTIVITYQRSCANNER = 12;
    private static final int LAYOUT_AGREEMENTDOCUMENT = 13;
    private static final int LAYOUT_APPTOOLBAR = 14;
    /**
     * Registered for R.layout.privatra_onboarding_document; its switch case accepts only the
     * "layout/privatra_onboarding_document_0" tag.
     */
    private static final int LAYOUT_BLUECODEONBOARDINGDOCUMENT = 15;
    private static final int LAYOUT_CARDSWIPEITEM = 16;
    private static final int LAYOUT_CURRENCYCONVERTERFAVORITESLIST = 17;
    private static final int LAYOUT_CURRENCYCONVERTERFAVORITESLISTITEM = 18;
    private static final int LAYOUT_DEFAULTERRORVIEWWITHBUTTON = 19;
    private static final int LAYOUT_DEPOTFRAGMENT = 20;
    private static final int LAYOUT_EBOXMESSAGEITEMATTACHMENT = 21;
    private static final int LAYOUT_EBOXSEARCHFRAGMENT = 22;
    private static final int LAYOUT_ELECTRONICCASHOVERVIEWFRAGMENT = 23;
    private static final int LAYOUT_ESERVICEORDERLISTITEM = 24;
    private static final int LAYOUT_ESERVICEORDERSTATEDETAILSFRAGMENT = 25;
    private static final int LAYOUT_FINANCIALOVERVIEWFRAGMENT = 26;
    private static final int LAYOUT_FRAGMENTACCOUNTBALANCEPUSHNOTIFICATION = 27;
    private static final int LAYOUT_FRAGMENTACCOUNTTURNOVERPUSHALERT = 28;
    private static final int LAYOUT_FRAGMENTADDAUTHORIZATIONDEVICE = 29;
    private static final int LAYOUT_FRAGMENTADDPUSHALERT = 30;
    private static final int LAYOUT_FRAGMENTAFFIRMATIONAGREEMENT = 31;
    private static final int LAYOUT_FRAGMENTAUTHORIZATIONDEVICEDETAIL = 32;
    private static final int LAYOUT_FRAGMENTAUTHORIZATIONDEVICELIST = 33;
    private static final int LAYOUT_FRAGMENTAUTHORIZATIONDEVICESELECTION = 34;
    /**
     * Numbers 35 and 36 are paired with fragment_privatra_onboarding and fragment_privatra_pin;
     * the constant names do not affect which tag each case checks.
     */
    private static final int LAYOUT_FRAGMENTBLUECODEONBOARDING = 35;
    private static final int LAYOUT_FRAGMENTBLUECODEPIN = 36;
    private static final int LAYOUT_FRAGMENTEBOX = 37;
    private static final int LAYOUT_FRAGMENTEBOXAGREEMENT = 38;
    private static final int LAYOUT_FRAGMENTEBOXMESSAGEDETAIL = 39;
    private static final int LAYOUT_FRAGMENTEBOXMESSAGELIST = 40;
    private static final int LAYOUT_FRAGMENTEBOXPUSHALERT = 41;
    private static final int LAYOUT_FRAGMENTFAQIMPRINT = 42;
    private static final int LAYOUT_FRAGMENTFINISHBLUECODEONBOARDING = 43;
    private static final int LAYOUT_FRAGMENTIBANSCANNER = 44;
    private static final int LAYOUT_FRAGMENTLIMIT = 45;
    private static final int LAYOUT_FRAGMENTONBOARDING = 46;
    private static final int LAYOUT_FRAGMENTORDERRECIPIENTDETAIL = 47;
    private static final int LAYOUT_FRAGMENTORDERRECIPIENTLIST = 48;
    private static final int LAYOUT_FRAGMENTPUSHNOTIFICATION = 49;
    private static final int LAYOUT_FRAGMENTQRSCANNER = 50;
    private static final int LAYOUT_FRAGMENTSPLASH = 51;
    private static final int LAYOUT_FRAGMENTTRANSFERNEW = 52;
    private static final int LAYOUT_FRAGMENTUPDATECONTACTDATA = 53;
    private static final int LAYOUT_GEOCONTROLORDERSTATEWIDGET = 54;
    private static final int LAYOUT_ICONTEXTHEADERITEM = 55;
    private static final int LAYOUT_ITEMONBOARDING = 56;
    private static final int LAYOUT_LIMITINITIALFRAGMENT = 57;
    private static final int LAYOUT_LIMITORDERSTATEWIDGET = 58;
    private static final int LAYOUT_LISTITEMACCOUNT = 59;
    private static final int LAYOUT_LISTITEMAUTHORIZATIONDEVICE = 60;
    private static final int LAYOUT_LISTITEMAUTHORIZATIONDEVICESELECTION = 61;
    private static final int LAYOUT_LISTITEMEBOXMESSAGE = 62;
    private static final int LAYOUT_LISTITEMEBOXMESSAGEDETAIL = 63;
    private static final int LAYOUT_LISTITEMFINANCIALOVERVIEW = 64;
    private static final int LAYOUT_LISTITEMFINANCIALOVERVIEWHEADER = 65;
    private static final int LAYOUT_LISTITEMORDERRECIPIENT = 66;
    private static final int LAYOUT_LISTITEMORDERRECIPIENTAUTOCOMPLETE = 67;
    private static final int LAYOUT_LISTITEMPUSHALERTACCOUNTBALANCE = 68;
    private static final int LAYOUT_LISTITEMPUSHALERTACCOUNTTURNOVER = 69;
    private static final int LAYOUT_LISTITEMPUSHALERTEBOX = 70;
    private static final int LAYOUT_LISTITEMPUSHALERTHEADER = 71;
    private static final int LAYOUT_LISTITEMTRANSFERSTATE = 72;
    private static final int LAYOUT_LOGINFORM = 73;
    /**
     * login_fragment gets one local number even though two tagged variants of it exist; the switch
     * case for 74 tells them apart by tag.
     */
    private static final int LAYOUT_LOGINFRAGMENT = 74;
    private static final int LAYOUT_NEWSARTICLE = 75;
    private static final int LAYOUT_SECURELOGINFRAGMENT = 76;
    private static final int LAYOUT_SEPATEMPLATESELECTIONFRAGMENT = 77;
    private static final int LAYOUT_TEMPLATELISTITEM = 78;
    private static final int LAYOUT_TRANSFERACTIVITYNEW = 79;
    private static final int LAYOUT_TRANSFERBUTTONS = 80;
    private static final int LAYOUT_TRANSFERSSTATEFRAGMENT = 81;
    /**
     * Maps each layout resource id to its local number from 1 to 81. Resource ids are the keys
     * because getDataBinder receives a resource id. A layout that is not put here reads back as 0
     * and gets no binding. The initial capacity of 81 equals the number of put calls below.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(81);
    static {
        // Example: a view inflated from account_card_layout arrives with layoutId equal to
        // R.layout.account_card_layout. This entry turns that id into 1, which selects the
        // LAYOUT_ACCOUNTCARDLAYOUT case.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_card_layout, LAYOUT_ACCOUNTCARDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_fragment, LAYOUT_ACCOUNTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_authorization_device, LAYOUT_ACTIVITYADDAUTHORIZATIONDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authorization_device_detail, LAYOUT_ACTIVITYAUTHORIZATIONDEVICEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authorization_device_selection, LAYOUT_ACTIVITYAUTHORIZATIONDEVICESELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authorization_devices_list, LAYOUT_ACTIVITYAUTHORIZATIONDEVICESLIST);
        // The key here is activity_privatra_pin and the value is 7, so a view from that layout
        // reaches the case labelled LAYOUT_ACTIVITYBLUECODEPIN.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privatra_pin, LAYOUT_ACTIVITYBLUECODEPIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_iban_scanner, LAYOUT_ACTIVITYIBANSCANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_logout, LAYOUT_ACTIVITYLOGOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_recipient_detail, LAYOUT_ACTIVITYORDERRECIPIENTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_recipient_list, LAYOUT_ACTIVITYORDERRECIPIENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_scanner, LAYOUT_ACTIVITYQRSCANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.agreement_document, LAYOUT_AGREEMENTDOCUMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_toolbar, LAYOUT_APPTOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privatra_onboarding_document, LAYOUT_BLUECODEONBOARDINGDOCUMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_swipe_item, LAYOUT_CARDSWIPEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.currencyconverterfavorites_list, LAYOUT_CURRENCYCONVERTERFAVORITESLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.currencyconverterfavorites_listitem, LAYOUT_CURRENCYCONVERTERFAVORITESLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.default_error_view_with_button, LAYOUT_DEFAULTERRORVIEWWITHBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.depot_fragment, LAYOUT_DEPOTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ebox_message_item_attachment, LAYOUT_EBOXMESSAGEITEMATTACHMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ebox_search_fragment, LAYOUT_EBOXSEARCHFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.electroniccash_overview_fragment, LAYOUT_ELECTRONICCASHOVERVIEWFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eservice_order_listitem, LAYOUT_ESERVICEORDERLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eservice_orderstate_details_fragment, LAYOUT_ESERVICEORDERSTATEDETAILSFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.financial_overview_fragment, LAYOUT_FINANCIALOVERVIEWFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_balance_push_notification, LAYOUT_FRAGMENTACCOUNTBALANCEPUSHNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_turnover_push_alert, LAYOUT_FRAGMENTACCOUNTTURNOVERPUSHALERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_authorization_device, LAYOUT_FRAGMENTADDAUTHORIZATIONDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_push_alert, LAYOUT_FRAGMENTADDPUSHALERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_affirmation_agreement, LAYOUT_FRAGMENTAFFIRMATIONAGREEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorization_device_detail, LAYOUT_FRAGMENTAUTHORIZATIONDEVICEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorization_device_list, LAYOUT_FRAGMENTAUTHORIZATIONDEVICELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorization_device_selection, LAYOUT_FRAGMENTAUTHORIZATIONDEVICESELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privatra_onboarding, LAYOUT_FRAGMENTBLUECODEONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_privatra_pin, LAYOUT_FRAGMENTBLUECODEPIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ebox, LAYOUT_FRAGMENTEBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ebox_agreement, LAYOUT_FRAGMENTEBOXAGREEMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ebox_message_detail, LAYOUT_FRAGMENTEBOXMESSAGEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ebox_message_list, LAYOUT_FRAGMENTEBOXMESSAGELIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ebox_push_alert, LAYOUT_FRAGMENTEBOXPUSHALERT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faqimprint, LAYOUT_FRAGMENTFAQIMPRINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_finish_privatra_onboarding, LAYOUT_FRAGMENTFINISHBLUECODEONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_iban_scanner, LAYOUT_FRAGMENTIBANSCANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_limit, LAYOUT_FRAGMENTLIMIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_on_boarding, LAYOUT_FRAGMENTONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orderrecipient_detail, LAYOUT_FRAGMENTORDERRECIPIENTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orderrecipient_list, LAYOUT_FRAGMENTORDERRECIPIENTLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_push_notification, LAYOUT_FRAGMENTPUSHNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_scanner, LAYOUT_FRAGMENTQRSCANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transfer_new, LAYOUT_FRAGMENTTRANSFERNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_update_contact_data, LAYOUT_FRAGMENTUPDATECONTACTDATA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.geocontrol_orderstate_widget, LAYOUT_GEOCONTROLORDERSTATEWIDGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_text_header_item, LAYOUT_ICONTEXTHEADERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_onboarding, LAYOUT_ITEMONBOARDING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.limit_initial_fragment, LAYOUT_LIMITINITIALFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.limit_orderstate_widget, LAYOUT_LIMITORDERSTATEWIDGET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_account, LAYOUT_LISTITEMACCOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_authorization_device, LAYOUT_LISTITEMAUTHORIZATIONDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_authorization_device_selection, LAYOUT_LISTITEMAUTHORIZATIONDEVICESELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_ebox_message, LAYOUT_LISTITEMEBOXMESSAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_ebox_message_detail, LAYOUT_LISTITEMEBOXMESSAGEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_financial_overview, LAYOUT_LISTITEMFINANCIALOVERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_financial_overview_header, LAYOUT_LISTITEMFINANCIALOVERVIEWHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_orderrecipient, LAYOUT_LISTITEMORDERRECIPIENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_orderrecipient_autocomplete, LAYOUT_LISTITEMORDERRECIPIENTAUTOCOMPLETE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_push_alert_account_balance, LAYOUT_LISTITEMPUSHALERTACCOUNTBALANCE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_push_alert_account_turnover, LAYOUT_LISTITEMPUSHALERTACCOUNTTURNOVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_push_alert_ebox, LAYOUT_LISTITEMPUSHALERTEBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_push_alert_header, LAYOUT_LISTITEMPUSHALERTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listitem_transfer_state, LAYOUT_LISTITEMTRANSFERSTATE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_form, LAYOUT_LOGINFORM);
        // Only one key covers both login_fragment variants, because the landscape and default
        // files share a single resource id.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_fragment, LAYOUT_LOGINFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.newsarticle, LAYOUT_NEWSARTICLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.secure_login_fragment, LAYOUT_SECURELOGINFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sepa_template_selection_fragment, LAYOUT_SEPATEMPLATESELECTIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.template_listitem, LAYOUT_TEMPLATELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_activity_new, LAYOUT_TRANSFERACTIVITYNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfer_buttons, LAYOUT_TRANSFERBUTTONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.transfers_state_fragment, LAYOUT_TRANSFERSSTATEFRAGMENT);
    }

    /**
     * Builds the binding object for a view inflated from the layout layoutId. It first narrows the
     * resource id to a local number, then requires the view to carry a tag. The case for that
     * number then compares the tag with its expected string and builds the matching binding class
     * from the given component and view. The only path that returns null is a layout missing from
     * INTERNAL_LAYOUT_ID_LOOKUP. For a registered layout the call either returns a new binding or
     * throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get gives 0 when layoutId is not a registered key, for example any
        // resource id that no put call in the static block used.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive numbers are real entries, because 0 is the missing-key value and no
        // negative number is ever stored.
        if(localizedLayoutId > 0) {
            // The tag is read from the root view passed in. It must already be set when this
            // method runs, or no case can pick a binding.
            final Object tag = view.getTag();
            // A registered layout with an untagged view throws instead of returning null, so this
            // outcome is never confused with an unknown layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case has the same shape. It compares the tag with the literal
            // "layout/<resource name>_0", builds the binding on a match, and otherwise throws
            // IllegalArgumentException naming the layout. No case falls through, because every
            // branch ends in return or throw, and the switch has no default branch.
            switch(localizedLayoutId) {
                case  LAYOUT_ACCOUNTCARDLAYOUT: {
                    // The literal is the receiver of equals, so the comparison works for any tag
                    // object. A tag that is not a String, or a String with another layout name,
                    // prefix or suffix, compares unequal and reaches the throw.
                    if ("layout/account_card_layout_0".equals(tag)) {
                        // A new binding object is created on each call and none is kept in this
                        // class, so two calls for the same view return two distinct objects.
                        return new app.databinding2.AccountCardBinding(component, view);
                    }
                    // The fixed prefix and the received tag object are passed to
                    // StringHelper.concatStrObject, and its result becomes the exception message.
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for account_card_layout is invalid. Received: ", tag));
                }
                case  LAYOUT_ACCOUNTFRAGMENT: {
                    if ("layout/account_fragment_0".equals(tag)) {
                        // account_fragment is bound through RecyclerProgressBinding. Only this
                        // constructor call ties the layout to that class, so replacing the binding
                        // class for this layout means editing this line.
                        return new app.databinding2.RecyclerProgressBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for account_fragment is invalid. Received: ", tag));
                }
                // The authorization-device and order-recipient activity layouts each get their own
                // numbered class (ToolbarContentBinding2 to 5, ToolbarContainerBinding2 and 3).
                // Each of these classes is built for exactly one tag in this switch.
                case  LAYOUT_ACTIVITYADDAUTHORIZATIONDEVICE: {
                    if ("layout/activity_add_authorization_device_0".equals(tag)) {
                        return new app.databinding2.ToolbarContentBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for activity_add_authorization_device is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYAUTHORIZATIONDEVICEDETAIL: {
                    if ("layout/activity_authorization_device_detail_0".equals(tag)) {
                        return new app.databinding2.ToolbarContentBinding3(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for activity_authorization_device_detail is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYAUTHORIZATIONDEVICESELECTION: {
                    if ("layout/activity_authorization_device_selection_0".equals(tag)) {
                        return new app.databinding2.ToolbarContentBinding4(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for activity_authorization_device_selection is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYAUTHORIZATIONDEVICESLIST: {
                    if ("layout/activity_authorization_devices_list_0".equals(tag)) {
                        return new app.databinding2.ToolbarContainerBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for activity_authorization_devices_list is invalid. Received: ", tag));
                }
                // The tag check and the message text both use activity_privatra_pin, the layout
                // registered under number 7, whatever the case label says.
                case  LAYOUT_ACTIVITYBLUECODEPIN: {
                    if ("layout/activity_privatra_pin_0".equals(tag)) {
                        return new app.databinding2.ContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for activity_privatra_pin is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYIBANSCANNER: {
                    if ("layout/activity_iban_scanner_0".equals(tag)) {
                        return new app.databinding2.ToolbarContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for activity_iban_scanner is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYLOGOUT: {
                    if ("layout/activity_logout_0".equals(tag)) {
                        return new app.databinding2.SimpleLayoutBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for activity_logout is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYORDERRECIPIENTDETAIL: {
                    if ("layout/activity_order_recipient_detail_0".equals(tag)) {
                        return new app.databinding2.ToolbarContentBinding5(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for activity_order_recipient_detail is invalid. Received: ", tag));
                }
                case  LAYOUT_ACTIVITYORDERRECIPIENTLIST: {
                    if ("layout/activity_order_recipient_list_0".equals(tag)) {
                        return new app.databinding2.ToolbarContainerBinding3(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for activity_order_recipient_list is invalid. Received: ", tag));
                }
                // activity_qr_scanner (number 12) and fragment_qr_scanner (number 50) are separate
                // layouts with separate cases and separate binding classes.
                case  LAYOUT_ACTIVITYQRSCANNER: {
                    if ("layout/activity_qr_scanner_0".equals(tag)) {
                        return new app.databinding2.ActivityQrScannerBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for activity_qr_scanner is invalid. Received: ", tag));
                }
                case  LAYOUT_AGREEMENTDOCUMENT: {
                    if ("layout/agreement_document_0".equals(tag)) {
                        return new app.databinding2.AgreementBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for agreement_document is invalid. Received: ", tag));
                }
                case  LAYOUT_APPTOOLBAR: {
                    if ("layout/app_toolbar_0".equals(tag)) {
                        return new app.databinding2.SpinnerToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for app_toolbar is invalid. Received: ", tag));
                }
                // Number 15 accepts only the "layout/privatra_onboarding_document_0" tag and
                // builds DocumentItemBinding.
                case  LAYOUT_BLUECODEONBOARDINGDOCUMENT: {
                    if ("layout/privatra_onboarding_document_0".equals(tag)) {
                        return new app.databinding2.DocumentItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for privatra_onboarding_document is invalid. Received: ", tag));
                }
                case  LAYOUT_CARDSWIPEITEM: {
                    if ("layout/card_swipe_item_0".equals(tag)) {
                        return new app.databinding2.AccountItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for card_swipe_item is invalid. Received: ", tag));
                }
                // The list layout and its list item layout are separate entries: number 17 builds
                // RecyclerLayoutBinding for the container, and number 18 builds AmountInputBinding
                // for each item view.
                case  LAYOUT_CURRENCYCONVERTERFAVORITESLIST: {
                    if ("layout/currencyconverterfavorites_list_0".equals(tag)) {
                        return new app.databinding2.RecyclerLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for currencyconverterfavorites_list is invalid. Received: ", tag));
                }
                case  LAYOUT_CURRENCYCONVERTERFAVORITESLISTITEM: {
                    if ("layout/currencyconverterfavorites_listitem_0".equals(tag)) {
                        return new app.databinding2.AmountInputBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for currencyconverterfavorites_listitem is invalid. Received: ", tag));
                }
                case  LAYOUT_DEFAULTERRORVIEWWITHBUTTON: {
                    if ("layout/default_error_view_with_button_0".equals(tag)) {
                        return new app.databinding2.ErrorMessageBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for default_error_view_with_button is invalid. Received: ", tag));
                }
                // Example: getDataBinder(component, view, R.layout.depot_fragment) with the view
                // tagged "layout/depot_fragment_0" reaches this case as number 20 and returns a
                // new SecurityListBindingImpl. The same call with the tag
                // "layout/depot_fragment_1" throws IllegalArgumentException.
                case  LAYOUT_DEPOTFRAGMENT: {
                    if ("layout/depot_fragment_0".equals(tag)) {
                        return new app.databinding2.SecurityListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for depot_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_EBOXMESSAGEITEMATTACHMENT: {
                    if ("layout/ebox_message_item_attachment_0".equals(tag)) {
                        return new app.databinding2.AttachmentItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for ebox_message_item_attachment is invalid. Received: ", tag));
                }
                case  LAYOUT_EBOXSEARCHFRAGMENT: {
                    if ("layout/ebox_search_fragment_0".equals(tag)) {
                        return new app.databinding2.EBoxSearchBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for ebox_search_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_ELECTRONICCASHOVERVIEWFRAGMENT: {
                    if ("layout/electroniccash_overview_fragment_0".equals(tag)) {
                        return new app.databinding2.SwipeTabsBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for electroniccash_overview_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_ESERVICEORDERLISTITEM: {
                    if ("layout/eservice_order_listitem_0".equals(tag)) {
                        return new app.databinding2.RelativeLayoutBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for eservice_order_listitem is invalid. Received: ", tag));
                }
                case  LAYOUT_ESERVICEORDERSTATEDETAILSFRAGMENT: {
                    if ("layout/eservice_orderstate_details_fragment_0".equals(tag)) {
                        return new app.databinding2.EserviceOrderstateDetailsFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for eservice_orderstate_details_fragment is invalid. Received: ", tag));
                }
                // Number 26. A view from financial_overview_fragment is wrapped in
                // ProgressBinding2; a view whose tag names another layout throws here even if that
                // layout has its own case.
                case  LAYOUT_FINANCIALOVERVIEWFRAGMENT: {
                    if ("layout/financial_overview_fragment_0".equals(tag)) {
                        return new app.databinding2.ProgressBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for financial_overview_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTACCOUNTBALANCEPUSHNOTIFICATION: {
                    if ("layout/fragment_account_balance_push_notification_0".equals(tag)) {
                        return new app.databinding2.AccountDetailsBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_account_balance_push_notification is invalid. Received: ", tag));
                }
                // Here a tag from another layout always throws. Example: layoutId
                // R.layout.fragment_account_turnover_push_alert with a view tagged
                // "layout/fragment_add_push_alert_0" throws, because only the layoutId, never the
                // tag, selects the case.
                case  LAYOUT_FRAGMENTACCOUNTTURNOVERPUSHALERT: {
                    if ("layout/fragment_account_turnover_push_alert_0".equals(tag)) {
                        return new app.databinding2.TransferFormBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_account_turnover_push_alert is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTADDAUTHORIZATIONDEVICE: {
                    if ("layout/fragment_add_authorization_device_0".equals(tag)) {
                        return new app.databinding2.DeviceAuthBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_add_authorization_device is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTADDPUSHALERT: {
                    if ("layout/fragment_add_push_alert_0".equals(tag)) {
                        return new app.databinding2.AccountOverviewBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_add_push_alert is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTAFFIRMATIONAGREEMENT: {
                    if ("layout/fragment_affirmation_agreement_0".equals(tag)) {
                        return new app.databinding2.AuthorizeWithBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_affirmation_agreement is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTAUTHORIZATIONDEVICEDETAIL: {
                    if ("layout/fragment_authorization_device_detail_0".equals(tag)) {
                        return new app.databinding2.CheckoutFormBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_authorization_device_detail is invalid. Received: ", tag));
                }
                // fragment_authorization_device_list uses RecyclerProgressBindingImpl, while
                // account_fragment uses RecyclerProgressBinding. These are two different class
                // names, each tied to a different layout.
                case  LAYOUT_FRAGMENTAUTHORIZATIONDEVICELIST: {
                    if ("layout/fragment_authorization_device_list_0".equals(tag)) {
                        return new app.databinding2.RecyclerProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_authorization_device_list is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTAUTHORIZATIONDEVICESELECTION: {
                    if ("layout/fragment_authorization_device_selection_0".equals(tag)) {
                        return new app.databinding2.RecyclerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_authorization_device_selection is invalid. Received: ", tag));
                }
                // Number 35 accepts the "layout/fragment_privatra_onboarding_0" tag and builds
                // AccountSelectionBindingImpl.
                case  LAYOUT_FRAGMENTBLUECODEONBOARDING: {
                    if ("layout/fragment_privatra_onboarding_0".equals(tag)) {
                        return new app.databinding2.AccountSelectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_privatra_onboarding is invalid. Received: ", tag));
                }
                // Number 36 accepts the "layout/fragment_privatra_pin_0" tag and builds
                // PrivaTraNumberPadBinding.
                case  LAYOUT_FRAGMENTBLUECODEPIN: {
                    if ("layout/fragment_privatra_pin_0".equals(tag)) {
                        return new app.databinding2.PrivaTraNumberPadBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_privatra_pin is invalid. Received: ", tag));
                }
                // The ebox screens are split across four layouts, numbers 37 to 41, each with its
                // own binding class, so a change to one of them leaves the other cases as they
                // are.
                case  LAYOUT_FRAGMENTEBOX: {
                    if ("layout/fragment_ebox_0".equals(tag)) {
                        return new app.databinding2.FragmentEboxBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_ebox is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTEBOXAGREEMENT: {
                    if ("layout/fragment_ebox_agreement_0".equals(tag)) {
                        return new app.databinding2.AuthorizeWithBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_ebox_agreement is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTEBOXMESSAGEDETAIL: {
                    if ("layout/fragment_ebox_message_detail_0".equals(tag)) {
                        return new app.databinding2.ListScreenBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_ebox_message_detail is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTEBOXMESSAGELIST: {
                    if ("layout/fragment_ebox_message_list_0".equals(tag)) {
                        return new app.databinding2.ListLoadingBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_ebox_message_list is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTEBOXPUSHALERT: {
                    if ("layout/fragment_ebox_push_alert_0".equals(tag)) {
                        return new app.databinding2.PushAlertSettingsBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_ebox_push_alert is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTFAQIMPRINT: {
                    if ("layout/fragment_faqimprint_0".equals(tag)) {
                        return new app.databinding2.ImprintFaqBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_faqimprint is invalid. Received: ", tag));
                }
                // Number 43 accepts only the "layout/fragment_finish_privatra_onboarding_0" tag;
                // any other tag object throws with the fragment_finish_privatra_onboarding name in
                // the message.
                case  LAYOUT_FRAGMENTFINISHBLUECODEONBOARDING: {
                    if ("layout/fragment_finish_privatra_onboarding_0".equals(tag)) {
                        return new app.databinding2.ActionButtonBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_finish_privatra_onboarding is invalid. Received: ", tag));
                }
                // The activity_iban_scanner layout (number 8) and this fragment layout (number 44)
                // each need their own tag, so a fragment view cannot be bound through the
                // activity's case.
                case  LAYOUT_FRAGMENTIBANSCANNER: {
                    if ("layout/fragment_iban_scanner_0".equals(tag)) {
                        return new app.databinding2.IbanScannerBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_iban_scanner is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTLIMIT: {
                    if ("layout/fragment_limit_0".equals(tag)) {
                        return new app.databinding2.TransferLimitBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_limit is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTONBOARDING: {
                    if ("layout/fragment_on_boarding_0".equals(tag)) {
                        return new app.databinding2.OnboardingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_on_boarding is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTORDERRECIPIENTDETAIL: {
                    if ("layout/fragment_orderrecipient_detail_0".equals(tag)) {
                        return new app.databinding2.RecipientFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_orderrecipient_detail is invalid. Received: ", tag));
                }
                // Number 48 builds ErrorRecyclerBindingImpl for the order-recipient list, and
                // number 66 builds the binding for each row of it.
                case  LAYOUT_FRAGMENTORDERRECIPIENTLIST: {
                    if ("layout/fragment_orderrecipient_list_0".equals(tag)) {
                        return new app.databinding2.ErrorRecyclerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_orderrecipient_list is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTPUSHNOTIFICATION: {
                    if ("layout/fragment_push_notification_0".equals(tag)) {
                        return new app.databinding2.PushAlertBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_push_notification is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTQRSCANNER: {
                    if ("layout/fragment_qr_scanner_0".equals(tag)) {
                        return new app.databinding2.QrScannerBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_qr_scanner is invalid. Received: ", tag));
                }
                // Example: layoutId R.layout.fragment_splash maps to 51. A tag equal to
                // "layout/fragment_splash_0" returns a new FragmentSplashBinding, and a null tag
                // never reaches this case because the earlier check throws RuntimeException.
                case  LAYOUT_FRAGMENTSPLASH: {
                    if ("layout/fragment_splash_0".equals(tag)) {
                        return new app.databinding2.FragmentSplashBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_splash is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTTRANSFERNEW: {
                    if ("layout/fragment_transfer_new_0".equals(tag)) {
                        return new app.databinding2.FragmentTransferNewBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_transfer_new is invalid. Received: ", tag));
                }
                case  LAYOUT_FRAGMENTUPDATECONTACTDATA: {
                    if ("layout/fragment_update_contact_data_0".equals(tag)) {
                        return new app.databinding2.AuthorizeTransferBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for fragment_update_contact_data is invalid. Received: ", tag));
                }
                case  LAYOUT_GEOCONTROLORDERSTATEWIDGET: {
                    if ("layout/geocontrol_orderstate_widget_0".equals(tag)) {
                        return new app.databinding2.TransactionStatusBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for geocontrol_orderstate_widget is invalid. Received: ", tag));
                }
                case  LAYOUT_ICONTEXTHEADERITEM: {
                    if ("layout/icon_text_header_item_0".equals(tag)) {
                        return new app.databinding2.HeaderIconBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for icon_text_header_item is invalid. Received: ", tag));
                }
                case  LAYOUT_ITEMONBOARDING: {
                    if ("layout/item_onboarding_0".equals(tag)) {
                        return new app.databinding2.ActivationCardBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for item_onboarding is invalid. Received: ", tag));
                }
                case  LAYOUT_LIMITINITIALFRAGMENT: {
                    if ("layout/limit_initial_fragment_0".equals(tag)) {
                        return new app.databinding2.LimitsBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for limit_initial_fragment is invalid. Received: ", tag));
                }
                // The two order-state widget layouts, geocontrol (54) and limit (58), each build a
                // different binding class.
                case  LAYOUT_LIMITORDERSTATEWIDGET: {
                    if ("layout/limit_orderstate_widget_0".equals(tag)) {
                        return new app.databinding2.TransferStatusBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for limit_orderstate_widget is invalid. Received: ", tag));
                }
                // listitem_account builds StatementBindingImpl. A list adapter that inflates this
                // layout gets one new binding per call, one for each row view passed in.
                case  LAYOUT_LISTITEMACCOUNT: {
                    if ("layout/listitem_account_0".equals(tag)) {
                        return new app.databinding2.StatementBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for listitem_account is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTITEMAUTHORIZATIONDEVICE: {
                    if ("layout/listitem_authorization_device_0".equals(tag)) {
                        return new app.databinding2.SwipeItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for listitem_authorization_device is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTITEMAUTHORIZATIONDEVICESELECTION: {
                    if ("layout/listitem_authorization_device_selection_0".equals(tag)) {
                        return new app.databinding2.TitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for listitem_authorization_device_selection is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTITEMEBOXMESSAGE: {
                    if ("layout/listitem_ebox_message_0".equals(tag)) {
                        return new app.databinding2.MessageItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for listitem_ebox_message is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTITEMEBOXMESSAGEDETAIL: {
                    if ("layout/listitem_ebox_message_detail_0".equals(tag)) {
                        return new app.databinding2.AttachmentConfirmBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for listitem_ebox_message_detail is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTITEMFINANCIALOVERVIEW: {
                    if ("layout/listitem_financial_overview_0".equals(tag)) {
                        return new app.databinding2.ListitemFinancialOverviewBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for listitem_financial_overview is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTITEMFINANCIALOVERVIEWHEADER: {
                    if ("layout/listitem_financial_overview_header_0".equals(tag)) {
                        return new app.databinding2.HeaderLineBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for listitem_financial_overview_header is invalid. Received: ", tag));
                }
                // Number 66 builds SwipeableRecipientBinding; the autocomplete row in the next
                // case is a different layout with its own tag and class.
                case  LAYOUT_LISTITEMORDERRECIPIENT: {
                    if ("layout/listitem_orderrecipient_0".equals(tag)) {
                        return new app.databinding2.SwipeableRecipientBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for listitem_orderrecipient is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTITEMORDERRECIPIENTAUTOCOMPLETE: {
                    if ("layout/listitem_orderrecipient_autocomplete_0".equals(tag)) {
                        return new app.databinding2.AccountTitleBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for listitem_orderrecipient_autocomplete is invalid. Received: ", tag));
                }
                // The account balance, account turnover and ebox push-alert row layouts (68 to 70)
                // build AccountCardBinding2, AccountCardBinding3 and CardItemBinding in turn.
                // AccountCardBinding without a suffix belongs to account_card_layout, number 1.
                case  LAYOUT_LISTITEMPUSHALERTACCOUNTBALANCE: {
                    if ("layout/listitem_push_alert_account_balance_0".equals(tag)) {
                        return new app.databinding2.AccountCardBinding2(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for listitem_push_alert_account_balance is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTITEMPUSHALERTACCOUNTTURNOVER: {
                    if ("layout/listitem_push_alert_account_turnover_0".equals(tag)) {
                        return new app.databinding2.AccountCardBinding3(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for listitem_push_alert_account_turnover is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTITEMPUSHALERTEBOX: {
                    if ("layout/listitem_push_alert_ebox_0".equals(tag)) {
                        return new app.databinding2.CardItemBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for listitem_push_alert_ebox is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTITEMPUSHALERTHEADER: {
                    if ("layout/listitem_push_alert_header_0".equals(tag)) {
                        return new app.databinding2.HeaderImageBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for listitem_push_alert_header is invalid. Received: ", tag));
                }
                case  LAYOUT_LISTITEMTRANSFERSTATE: {
                    if ("layout/listitem_transfer_state_0".equals(tag)) {
                        return new app.databinding2.OrderTransferBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for listitem_transfer_state is invalid. Received: ", tag));
                }
                // login_form has its own case and tag, number 73, separate from login_fragment,
                // number 74.
                case  LAYOUT_LOGINFORM: {
                    if ("layout/login_form_0".equals(tag)) {
                        return new app.databinding2.LoginFormBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for login_form is invalid. Received: ", tag));
                }
                // This is the only case that accepts two tags. A landscape view tagged
                // "layout-land/login_fragment_0" builds LoginScreenBinding, and a default view
                // tagged "layout/login_fragment_0" builds LoginScrollBindingImpl. Both share local
                // number 74 because they share one resource id, and only the tag tells them apart.
                // The two strings differ, so swapping the order of the checks would not change any
                // result.
                case  LAYOUT_LOGINFRAGMENT: {
                    if ("layout-land/login_fragment_0".equals(tag)) {
                        return new app.databinding2.LoginScreenBinding(component, view);
                    }
                    // Reached only when the tag is not the landscape string. A tag that matches
                    // neither string falls through to the throw below.
                    if ("layout/login_fragment_0".equals(tag)) {
                        return new app.databinding2.LoginScrollBindingImpl(component, view);
                    }
                    // The message names only login_fragment, so it does not say which of the two
                    // variants was expected.
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for login_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_NEWSARTICLE: {
                    if ("layout/newsarticle_0".equals(tag)) {
                        return new app.databinding2.NewsImageBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for newsarticle is invalid. Received: ", tag));
                }
                case  LAYOUT_SECURELOGINFRAGMENT: {
                    if ("layout/secure_login_fragment_0".equals(tag)) {
                        return new app.databinding2.SecureLoginFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for secure_login_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_SEPATEMPLATESELECTIONFRAGMENT: {
                    if ("layout/sepa_template_selection_fragment_0".equals(tag)) {
                        return new app.databinding2.ListFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for sepa_template_selection_fragment is invalid. Received: ", tag));
                }
                case  LAYOUT_TEMPLATELISTITEM: {
                    if ("layout/template_listitem_0".equals(tag)) {
                        return new app.databinding2.ArrowTemplateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for template_listitem is invalid. Received: ", tag));
                }
                // transfer_activity_new builds the unsuffixed ToolbarContentBinding, not one of
                // the numbered variants used by the authorization-device and order-recipient
                // activities.
                case  LAYOUT_TRANSFERACTIVITYNEW: {
                    if ("layout/transfer_activity_new_0".equals(tag)) {
                        return new app.databinding2.ToolbarContentBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for transfer_activity_new is invalid. Received: ", tag));
                }
                case  LAYOUT_TRANSFERBUTTONS: {
                    if ("layout/transfer_buttons_0".equals(tag)) {
                        return new app.databinding2.SecurityAuthDeviceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for transfer_buttons is invalid. Received: ", tag));
                }
                // Number 81 is the highest local number, so every value from 1 to 81 that the
                // lookup can return has a case here.
                case  LAYOUT_TRANSFERSSTATEFRAGMENT: {
                    if ("layout/transfers_state_fragment_0".equals(tag)) {
                        return new app.databinding2.ProgressListBinding(component, view);
                    }
                    throw new IllegalArgumentException(StringHelper.concatStrObject("The tag for transfers_state_fragment is invalid. Received: ", tag));
                }
            }
        }
        // Reached only when the layout id is not registered, because every case above either
        // returns or throws.
        return null;
    }

    /**
     * Variant for layouts whose content is an array of root views. It looks the layout up in the
     * same table and, for a registered layout, requires the first view to be tagged. Every path
     * that does not throw returns null, so no binding is ever built from a view array here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before the lookup, so views[0] below always exists as
        // an array slot.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same missing-key rule as the single-view version: an unregistered id gives 0 and skips
        // straight to the null result.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the tags of views[1] onwards are never read.
            final Object tag = views[0].getTag();
            // An untagged first view of a registered layout raises the same RuntimeException
            // message as the single-view method.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Returned for unregistered layouts, and for registered ones whose first view has any
        // non-null tag.
        return null;
    }

    /**
     * Turns a root view tag string back into a layout resource id through InnerLayoutIdLookup, the
     * reverse of the tag check in getDataBinder. For "layout/fragment_splash_0" it returns
     * R.layout.fragment_splash, and both login_fragment tags return the same
     * R.layout.login_fragment.
     */
    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 before the lookup, the same value used for unknown tags, so callers
        // only need to test for 0.
        if (tag == null) {
            return 0;
        }
        // HashMap.get returns null for a tag that is not a key. Matching is exact and case
        // sensitive, so any difference in prefix, layout name or the _0 suffix counts as unknown.
        Integer tmpVal = app.databinding.AppDataBinderMapper.InnerLayoutIdLookup.sKeys.get(tag);
        // The null test must come before unboxing, because returning tmpVal directly for a missing
        // key would throw NullPointerException during auto-unboxing.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a binding id into the property name it stands for, using InnerBrLookup. Ids 0 to 14
     * are known; SparseArray.get returns null for any other id, and that null is returned
     * unchanged.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = app.databinding.AppDataBinderMapper.InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Holds the names of 15 bindable properties under ids 0 to 14, read by convertBrIdToString. Id
     * 0 holds "_all", and ids 1 to 14 hold the property names in alphabetical order.
     */
    public static class InnerBrLookup {
        /**
         * Capacity 15 equals the number of put calls below.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(15);
        static {
            // Id 0 holds "_all" instead of a single property name. Example: convertBrIdToString(0)
            // returns "_all", convertBrIdToString(14) returns "viewModel", and
            // convertBrIdToString(15) returns null.
            sKeys.put(0, "_all");
            sKeys.put(1, "accountName");
            sKeys.put(2, "accountNumber");
            sKeys.put(3, "accountOwner");
            sKeys.put(4, "amountBalance");
            sKeys.put(5, "amountColor");
            sKeys.put(6, "availableAmount");
            sKeys.put(7, "fragment");
            sKeys.put(8, "icon");
            sKeys.put(9, "lineColor");
            sKeys.put(10, "negativeText");
            sKeys.put(11, "positiveText");
            sKeys.put(12, "showArrow");
            sKeys.put(13, "showIcon");
            sKeys.put(14, "viewModel");
        }
    }

    /**
     * Maps each root tag string to its layout resource id, read by getLayoutId. It has 82 entries
     * for 81 layouts because login_fragment is listed under two tags. The keys are the same
     * strings the switch cases in getDataBinder compare against.
     */
    public static class InnerLayoutIdLookup {
        /**
         * Capacity 82 equals the entry count. HashMap rounds it up to a 128-bucket table, and the
         * 0.75 load threshold of 96 is above 82, so filling it needs no resize.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(82);
        static {
            // Example: getLayoutId("layout/account_card_layout_0") finds this entry and returns
            // R.layout.account_card_layout, which INTERNAL_LAYOUT_ID_LOOKUP then turns into local
            // number 1.
            sKeys.put("layout/account_card_layout_0", R.layout.account_card_layout);
            sKeys.put("layout/account_fragment_0", R.layout.account_fragment);
            sKeys.put("layout/activity_add_authorization_device_0", R.layout.activity_add_authorization_device);
            sKeys.put("layout/activity_authorization_device_detail_0", R.layout.activity_authorization_device_detail);
            sKeys.put("layout/activity_authorization_device_selection_0", R.layout.activity_authorization_device_selection);
            sKeys.put("layout/activity_authorization_devices_list_0", R.layout.activity_authorization_devices_list);
            // The privatra tags map to the privatra layout resources, matching the strings
            // getDataBinder compares for numbers 7, 15, 35, 36 and 43.
            sKeys.put("layout/activity_privatra_pin_0", R.layout.activity_privatra_pin);
            sKeys.put("layout/activity_iban_scanner_0", R.layout.activity_iban_scanner);
            sKeys.put("layout/activity_logout_0", R.layout.activity_logout);
            sKeys.put("layout/activity_order_recipient_detail_0", R.layout.activity_order_recipient_detail);
            sKeys.put("layout/activity_order_recipient_list_0", R.layout.activity_order_recipient_list);
            sKeys.put("layout/activity_qr_scanner_0", R.layout.activity_qr_scanner);
            sKeys.put("layout/agreement_document_0", R.layout.agreement_document);
            sKeys.put("layout/app_toolbar_0", R.layout.app_toolbar);
            sKeys.put("layout/privatra_onboarding_document_0", R.layout.privatra_onboarding_document);
            sKeys.put("layout/card_swipe_item_0", R.layout.card_swipe_item);
            sKeys.put("layout/currencyconverterfavorites_list_0", R.layout.currencyconverterfavorites_list);
            sKeys.put("layout/currencyconverterfavorites_listitem_0", R.layout.currencyconverterfavorites_listitem);
            sKeys.put("layout/default_error_view_with_button_0", R.layout.default_error_view_with_button);
            sKeys.put("layout/depot_fragment_0", R.layout.depot_fragment);
            sKeys.put("layout/ebox_message_item_attachment_0", R.layout.ebox_message_item_attachment);
            sKeys.put("layout/ebox_search_fragment_0", R.layout.ebox_search_fragment);
            sKeys.put("layout/electroniccash_overview_fragment_0", R.layout.electroniccash_overview_fragment);
            sKeys.put("layout/eservice_order_listitem_0", R.layout.eservice_order_listitem);
            sKeys.put("layout/eservice_orderstate_details_fragment_0", R.layout.eservice_orderstate_details_fragment);
            sKeys.put("layout/financial_overview_fragment_0", R.layout.financial_overview_fragment);
            sKeys.put("layout/fragment_account_balance_push_notification_0", R.layout.fragment_account_balance_push_notification);
            sKeys.put("layout/fragment_account_turnover_push_alert_0", R.layout.fragment_account_turnover_push_alert);
            sKeys.put("layout/fragment_add_authorization_device_0", R.layout.fragment_add_authorization_device);
            sKeys.put("layout/fragment_add_push_alert_0", R.layout.fragment_add_push_alert);
            sKeys.put("layout/fragment_affirmation_agreement_0", R.layout.fragment_affirmation_agreement);
            sKeys.put("layout/fragment_authorization_device_detail_0", R.layout.fragment_authorization_device_detail);
            sKeys.put("layout/fragment_authorization_device_list_0", R.layout.fragment_authorization_device_list);
            sKeys.put("layout/fragment_authorization_device_selection_0", R.layout.fragment_authorization_device_selection);
            sKeys.put("layout/fragment_privatra_onboarding_0", R.layout.fragment_privatra_onboarding);
            sKeys.put("layout/fragment_privatra_pin_0", R.layout.fragment_privatra_pin);
            sKeys.put("layout/fragment_ebox_0", R.layout.fragment_ebox);
            sKeys.put("layout/fragment_ebox_agreement_0", R.layout.fragment_ebox_agreement);
            sKeys.put("layout/fragment_ebox_message_detail_0", R.layout.fragment_ebox_message_detail);
            sKeys.put("layout/fragment_ebox_message_list_0", R.layout.fragment_ebox_message_list);
            sKeys.put("layout/fragment_ebox_push_alert_0", R.layout.fragment_ebox_push_alert);
            sKeys.put("layout/fragment_faqimprint_0", R.layout.fragment_faqimprint);
            sKeys.put("layout/fragment_finish_privatra_onboarding_0", R.layout.fragment_finish_privatra_onboarding);
            sKeys.put("layout/fragment_iban_scanner_0", R.layout.fragment_iban_scanner);
            sKeys.put("layout/fragment_limit_0", R.layout.fragment_limit);
            sKeys.put("layout/fragment_on_boarding_0", R.layout.fragment_on_boarding);
            sKeys.put("layout/fragment_orderrecipient_detail_0", R.layout.fragment_orderrecipient_detail);
            sKeys.put("layout/fragment_orderrecipient_list_0", R.layout.fragment_orderrecipient_list);
            sKeys.put("layout/fragment_push_notification_0", R.layout.fragment_push_notification);
            sKeys.put("layout/fragment_qr_scanner_0", R.layout.fragment_qr_scanner);
            sKeys.put("layout/fragment_splash_0", R.layout.fragment_splash);
            sKeys.put("layout/fragment_transfer_new_0", R.layout.fragment_transfer_new);
            sKeys.put("layout/fragment_update_contact_data_0", R.layout.fragment_update_contact_data);
            sKeys.put("layout/geocontrol_orderstate_widget_0", R.layout.geocontrol_orderstate_widget);
            sKeys.put("layout/icon_text_header_item_0", R.layout.icon_text_header_item);
            sKeys.put("layout/item_onboarding_0", R.layout.item_onboarding);
            sKeys.put("layout/limit_initial_fragment_0", R.layout.limit_initial_fragment);
            sKeys.put("layout/limit_orderstate_widget_0", R.layout.limit_orderstate_widget);
            sKeys.put("layout/listitem_account_0", R.layout.listitem_account);
            sKeys.put("layout/listitem_authorization_device_0", R.layout.listitem_authorization_device);
            sKeys.put("layout/listitem_authorization_device_selection_0", R.layout.listitem_authorization_device_selection);
            sKeys.put("layout/listitem_ebox_message_0", R.layout.listitem_ebox_message);
            sKeys.put("layout/listitem_ebox_message_detail_0", R.layout.listitem_ebox_message_detail);
            sKeys.put("layout/listitem_financial_overview_0", R.layout.listitem_financial_overview);
            sKeys.put("layout/listitem_financial_overview_header_0", R.layout.listitem_financial_overview_header);
            sKeys.put("layout/listitem_orderrecipient_0", R.layout.listitem_orderrecipient);
            sKeys.put("layout/listitem_orderrecipient_autocomplete_0", R.layout.listitem_orderrecipient_autocomplete);
            sKeys.put("layout/listitem_push_alert_account_balance_0", R.layout.listitem_push_alert_account_balance);
            sKeys.put("layout/listitem_push_alert_account_turnover_0", R.layout.listitem_push_alert_account_turnover);
            sKeys.put("layout/listitem_push_alert_ebox_0", R.layout.listitem_push_alert_ebox);
            sKeys.put("layout/listitem_push_alert_header_0", R.layout.listitem_push_alert_header);
            sKeys.put("layout/listitem_transfer_state_0", R.layout.listitem_transfer_state);
            sKeys.put("layout/login_form_0", R.layout.login_form);
            // Both login_fragment tags map to the same value, so getLayoutId cannot tell the
            // landscape and default variants apart; only the tag check in getDataBinder can.
            sKeys.put("layout-land/login_fragment_0", R.layout.login_fragment);
            sKeys.put("layout/login_fragment_0", R.layout.login_fragment);
            sKeys.put("layout/newsarticle_0", R.layout.newsarticle);
            sKeys.put("layout/secure_login_fragment_0", R.layout.secure_login_fragment);
            sKeys.put("layout/sepa_template_selection_fragment_0", R.layout.sepa_template_selection_fragment);
            sKeys.put("layout/template_listitem_0", R.layout.template_listitem);
            sKeys.put("layout/transfer_activity_new_0", R.layout.transfer_activity_new);
            sKeys.put("layout/transfer_buttons_0", R.layout.transfer_buttons);
            // Last of the 82 entries. A new layout needs a tag here as well as its put call in
            // INTERNAL_LAYOUT_ID_LOOKUP and its switch case, or getLayoutId returns 0 for that
            // tag.
            sKeys.put("layout/transfers_state_fragment_0", R.layout.transfers_state_fragment);
        }
    }
}
