/*
 * Maps Android layout resources to the data-binding classes that wrap them, and answers the
 * reverse and helper lookups that a binding framework asks of a module mapper. A layout id goes
 * through INTERNAL_LAYOUT_ID_LOOKUP to a small internal id. getDataBinder then reads the root
 * view's tag and picks one of three helper switches by that id. Each case checks the tag before
 * building the matching binding class. getLayoutId runs the other way, from a tag string to a
 * layout resource, through InnerLayoutIdLookup, while convertBrIdToString names bindable-property
 * ids through InnerBrLookup. All tables are filled once in static initializers and only read
 * afterwards.
 */
package com.alsavia;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alsavia.databinding.AgentInfoFragBindingImpl;
import com.alsavia.databinding.AgentInfoListingsItemBindingImpl;
import com.alsavia.databinding.BottomNavNotificationBadgeBindingImpl;
import com.alsavia.databinding.MoreMenuItemRowBindingImpl;
import com.alsavia.databinding.BottomSheetBindingImpl;
import com.alsavia.databinding.CalculatorFragBindingImpl;
import com.alsavia.databinding.CommonAppToastBindingImpl;
import com.alsavia.databinding.CommonFavoriteStatusesPopupBindingImpl;
import com.alsavia.databinding.CommonPhotoLayoutBindingImpl;
import com.alsavia.databinding.ContactCartContentFragmentBindingImpl;
import com.alsavia.databinding.ContactCartListFragBindingImpl;
import com.alsavia.databinding.ContactCartListItemBindingImpl;
import com.alsavia.databinding.ContactEditAddressItemBindingImpl;
import com.alsavia.databinding.ContactEditEmailItemBindingImpl;
import com.alsavia.databinding.ContactEditFragBindingImpl;
import com.alsavia.databinding.ContactEditImportantDateItemBindingImpl;
import com.alsavia.databinding.ContactEditPhoneItemBindingImpl;
import com.alsavia.databinding.ContactInfoFragBindingImpl;
import com.alsavia.databinding.ContactListFragBindingImpl;
import com.alsavia.databinding.CreateLeadMainBindingImpl;
import com.alsavia.databinding.CreateListingBottomsheetActivityBindingImpl;
import com.alsavia.databinding.DynamicMenuModalActivityBindingImpl;
import com.alsavia.databinding.EditPrivatesNotesFragBindingImpl;
import com.alsavia.databinding.ExternalSsoForgotPasswordFragmentBindingImpl;
import com.alsavia.databinding.ExternalSsoHomeFragmentBindingImpl;
import com.alsavia.databinding.ExternalSsoLoginFragmentBindingImpl;
import com.alsavia.databinding.FloodZoneLegendBindingImpl;
import com.alsavia.databinding.HomeMenuAgentFragBindingImpl;
import com.alsavia.databinding.HomeMenuClientFragBindingImpl;
import com.alsavia.databinding.HomeMenuRecyclerviewBindingImpl;
import com.alsavia.databinding.HotSheetActivityBindingImpl;
import com.alsavia.databinding.HotSheetInstructionsFragBindingImpl;
import com.alsavia.databinding.HotsheetFragmentBindingImpl;
import com.alsavia.databinding.HotsheetInfoItemBindingImpl;
import com.alsavia.databinding.LeadInfoFragBindingImpl;
import com.alsavia.databinding.LeadMergeReportContactsListBindingImpl;
import com.alsavia.databinding.LeadMergeReportLeadsListBindingImpl;
import com.alsavia.databinding.LinkedListingMainBindingImpl;
import com.alsavia.databinding.ListingEditBottomSheetFragBindingImpl;
import com.alsavia.databinding.ListingEditCurrencyFragBindingImpl;
import com.alsavia.databinding.ListingEditFragBindingImpl;
import com.alsavia.databinding.ListingEditOpenHouseEditFragBindingImpl;
import com.alsavia.databinding.ListingEditOpenHouseListFragBindingImpl;
import com.alsavia.databinding.ListingEditOpenHouseListItemBindingImpl;
import com.alsavia.databinding.ListingEditTextFragBindingImpl;
import com.alsavia.databinding.ListingInfoAgentListFragBindingImpl;
import com.alsavia.databinding.ListingInfoBarItemBindingImpl;
import com.alsavia.databinding.ListingInfoBottomNavigationFragBindingImpl;
import com.alsavia.databinding.ListingInfoFragBindingImpl;
import com.alsavia.databinding.ListingInfoFragBindingSw650dpImpl;
import com.alsavia.databinding.ListingInfoMatrixEditFragmentBindingImpl;
import com.alsavia.databinding.ListingInfoModuleAgentsListItemBindingImpl;
import com.alsavia.databinding.ListingInfoModuleCalculatorFragBindingImpl;
import com.alsavia.databinding.ListingInfoModuleContainerFragBindingImpl;
import com.alsavia.databinding.ListingInfoModuleHistoryFragBindingImpl;
import com.alsavia.databinding.ListingInfoModuleListBindingImpl;
import com.alsavia.databinding.ListingInfoModuleMapFragBindingImpl;
import com.alsavia.databinding.ListingInfoModuleOpenHouseListRowBindingImpl;
import com.alsavia.databinding.ListingInfoModuleSourcesFragBindingImpl;
import com.alsavia.databinding.ListingInfoOptionBarBindingImpl;
import com.alsavia.databinding.ListingInfoPhotosFragBindingImpl;
import com.alsavia.databinding.ListingInfoPriceChangeBindingImpl;
import com.alsavia.databinding.ListingInfoShareFragBindingImpl;
import com.alsavia.databinding.ListingInfoSummaryContainerFragBindingImpl;
import com.alsavia.databinding.ListingInfoSummaryFragBindingImpl;
import com.alsavia.databinding.ListingInfoThumbnailsFragBindingImpl;
import com.alsavia.databinding.ListingInfoToolbarBindingImpl;
import com.alsavia.databinding.ListingShareModesFragBindingImpl;
import com.alsavia.databinding.MainActivityBindingImpl;
import com.alsavia.databinding.MlsSearchMainBindingImpl;
import com.alsavia.databinding.MoreSupportFragBindingImpl;
import com.alsavia.databinding.NotesListFragBindingImpl;
import com.alsavia.databinding.OffMarketListingDetailsFragmentBindingImpl;
import com.alsavia.databinding.OffMarketListingInfoBottomSheetDialogFragmentBindingImpl;
import com.alsavia.databinding.OffMarketListingInfoFragmentBindingImpl;
import com.alsavia.databinding.OffMarketListingSellScoreFragmentBindingImpl;
import com.alsavia.databinding.OffMarketListingSellScoreLegendItemBindingImpl;
import com.alsavia.databinding.PersistentBottomSheetBindingImpl;
import com.alsavia.databinding.SearchEmplacementSuggestionItemBindingImpl;
import com.alsavia.databinding.SearchFieldDateFragBindingImpl;
import com.alsavia.databinding.SearchFieldLookupFragBindingImpl;
import com.alsavia.databinding.SearchFieldMunicipalityFragBindingImpl;
import com.alsavia.databinding.SearchFieldNumberFragBindingImpl;
import com.alsavia.databinding.SearchFieldTextFragBindingImpl;
import com.alsavia.databinding.SearchFlutterFragmentBindingImpl;
import com.alsavia.databinding.SearchLookupAlphaListFragBindingImpl;
import com.alsavia.databinding.SearchLookupListFragBindingImpl;
import com.alsavia.databinding.SearchMainBindingImpl;
import com.alsavia.databinding.SearchMainCriteriaFragBindingImpl;
import com.alsavia.databinding.SearchNumberDoubleFieldDialogVerticalBindingImpl;
import com.alsavia.databinding.SearchNumberFieldDialogBindingImpl;
import com.alsavia.databinding.SearchPlaceSuggestionItemBindingImpl;
import com.alsavia.databinding.SearchResultsFragBindingImpl;
import com.alsavia.databinding.SearchResultsListingsListFragBindingImpl;
import com.alsavia.databinding.SearchResultsMainBindingImpl;
import com.alsavia.databinding.SearchResultsMapFragBindingImpl;
import com.alsavia.databinding.SearchResultsMapMarkerBindingImpl;
import com.alsavia.databinding.SearchResultsMapMarkerSelectedBindingImpl;
import com.alsavia.databinding.SearchResultsMapMultipinMarkerBindingImpl;
import com.alsavia.databinding.SearchResultsMapParcelDimensionBindingImpl;
import com.alsavia.databinding.SearchResultsMapSchoolInfoBindingImpl;
import com.alsavia.databinding.SearchResultsMapSchoolInfoWindowBindingImpl;
import com.alsavia.databinding.SearchResultsSortFilterPickerDialogBindingImpl;
import com.alsavia.databinding.SearchSuggestionActionbarReadonlyFragBindingImpl;
import com.alsavia.databinding.SearchSuggestionFragmentBindingImpl;
import com.alsavia.databinding.SendListingEmailActivityBindingImpl;
import com.alsavia.databinding.SettingsColorSchemeCroppingActivityBindingImpl;
import com.alsavia.databinding.SettingsColorSchemeEditFragBindingImpl;
import com.alsavia.databinding.SettingsColorSchemeShareFragBindingImpl;
import com.alsavia.databinding.SettingsFragBindingImpl;
import com.alsavia.databinding.SettingsPreferencesFragBindingImpl;
import com.alsavia.databinding.SettingsPreferencesSortFilterItemBindingImpl;
import com.alsavia.databinding.SettingsSocialNetworkPublicationsBottomSheetFragBindingImpl;
import com.alsavia.databinding.SettingsSocialNetworkPublicationsFragBindingImpl;
import com.alsavia.databinding.SettingsSyncConfigFragBindingImpl;
import com.alsavia.databinding.ShowingRequestActivityBindingImpl;
import com.alsavia.databinding.ShowingRequestConfirmFragmentBindingImpl;
import com.alsavia.databinding.ShowingRequestFormFragmentBindingImpl;
import com.alsavia.databinding.ShowingRequestSelectDateItemBindingImpl;
import com.alsavia.databinding.ShowingRequestSelectTimeItemBindingImpl;
import com.alsavia.databinding.StatsFiltersFragBindingImpl;
import com.alsavia.databinding.StatsMainFragBindingImpl;
import com.alsavia.databinding.ToolbarFragmentActivityMainBindingImpl;
import com.alsavia.databinding.ViewTourCenteredImageBindingImpl;
import com.alsavia.databinding.ViewTourFragmentBindingImpl;
import com.alsavia.databinding.ViewTourFragmentItemBindingImpl;
import com.alsavia.databinding.ViewTourMainBindingImpl;
import com.alsavia.databinding.WebMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-instance state, because every field is static, so any number of instances share the
 * same three tables. The tag strings tested in the helper cases and the keys of
 * InnerLayoutIdLookup are two copies of the same set of strings, and nothing in the code ties them
 * together, so an edit to one must be made to the other by hand.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run from 1 to 127 with no gaps and no repeats. They must stay positive, because 0
   * is what INTERNAL_LAYOUT_ID_LOOKUP returns for an unknown layout. Their values decide which
   * helper method handles them, through the (id - 1) / 50 split in getDataBinder. They are not
   * Android resource ids; the R.layout values are mapped onto them in the static block.
   */
  private static final int LAYOUT_AGENTINFOFRAG = 1;

  private static final int LAYOUT_AGENTINFOLISTINGSITEM = 2;

  private static final int LAYOUT_BOTTOMNAVNOTIFICATIONBADGE = 3;

  private static final int LAYOUT_BOTTOMSHEET = 4;

  private static final int LAYOUT_CALCULATORFRAG = 5;

  private static final int LAYOUT_COMMONAPPTOAST = 6;

  private static final int LAYOUT_COMMONFAVORITESTATUSESPOPUP = 7;

  private static final int LAYOUT_COMMONPHOTOLAYOUT = 8;

  private static final int LAYOUT_CONTACTCARTCONTENTFRAGMENT = 9;

  private static final int LAYOUT_CONTACTCARTLISTFRAG = 10;

  private static final int LAYOUT_CONTACTCARTLISTITEM = 11;

  private static final int LAYOUT_CONTACTEDITADDRESSITEM = 12;

  private static final int LAYOUT_CONTACTEDITEMAILITEM = 13;

  private static final int LAYOUT_CONTACTEDITFRAG = 14;

  private static final int LAYOUT_CONTACTEDITIMPORTANTDATEITEM = 15;

  private static final int LAYOUT_CONTACTEDITPHONEITEM = 16;

  private static final int LAYOUT_CONTACTINFOFRAG = 17;

  private static final int LAYOUT_CONTACTLISTFRAG = 18;

  private static final int LAYOUT_CREATELEADMAIN = 19;

  private static final int LAYOUT_CREATELISTINGBOTTOMSHEETACTIVITY = 20;

  private static final int LAYOUT_DYNAMICMENUMODALACTIVITY = 21;

  private static final int LAYOUT_EDITPRIVATESNOTESFRAG = 22;

  private static final int LAYOUT_EXTERNALSSOFORGOTPASSWORDFRAGMENT = 23;

  private static final int LAYOUT_EXTERNALSSOHOMEFRAGMENT = 24;

  private static final int LAYOUT_EXTERNALSSOLOGINFRAGMENT = 25;

  /**
   * Ids 26 to 29 follow the resource names hot_sheet_activity, hot_sheet_instructions_frag,
   * hotsheet_fragment and hotsheet_info_item, where the underscore sorts before the letter s.
   * Sorting the constants by their own upper-case names gives a different order, which is why 28
   * and 29 are declared here before 27.
   */
  private static final int LAYOUT_HOTSHEETACTIVITY = 26;

  /**
   * Value 28 is declared second of the four hot-sheet constants but handled third in
   * internalGetViewDataBinding0. A case's position in a switch has no effect on which case runs;
   * only its value does.
   */
  private static final int LAYOUT_HOTSHEETFRAGMENT = 28;

  private static final int LAYOUT_HOTSHEETINFOITEM = 29;

  /**
   * Both the put for R.layout.hot_sheet_instructions_frag and the case in
   * internalGetViewDataBinding0 read this constant, so changing its value updates both at once.
   * The value must stay unique and inside 1 to 50 to keep its case in that helper.
   */
  private static final int LAYOUT_HOTSHEETINSTRUCTIONSFRAG = 27;

  private static final int LAYOUT_LEADINFOFRAG = 30;

  private static final int LAYOUT_LEADMERGEREPORTCONTACTSLIST = 31;

  private static final int LAYOUT_LEADMERGEREPORTLEADSLIST = 32;

  private static final int LAYOUT_LINKEDLISTINGMAIN = 33;

  private static final int LAYOUT_LISTINGEDITCURRENCYFRAG = 34;

  private static final int LAYOUT_LISTINGEDITFRAG = 35;

  private static final int LAYOUT_LISTINGEDITOPENHOUSEEDITFRAG = 36;

  private static final int LAYOUT_LISTINGEDITOPENHOUSELISTFRAG = 37;

  private static final int LAYOUT_LISTINGEDITOPENHOUSELISTITEM = 38;

  private static final int LAYOUT_LISTINGEDITTEXTFRAG = 39;

  private static final int LAYOUT_LISTINGINFOAGENTLISTFRAG = 40;

  private static final int LAYOUT_LISTINGINFOBARITEM = 41;

  private static final int LAYOUT_LISTINGINFOBOTTOMNAVIGATIONFRAG = 42;

  /**
   * The one internal id with two binding classes. This single id and the single
   * R.layout.listing_info_frag entry cover both the default and the sw650dp variant, and the case
   * for 43 chooses between ListingInfoFragBindingSw650dpImpl and ListingInfoFragBindingImpl by the
   * view's tag alone.
   */
  private static final int LAYOUT_LISTINGINFOFRAG = 43;

  private static final int LAYOUT_LISTINGINFOMATRIXEDITFRAGMENT = 44;

  private static final int LAYOUT_LISTINGINFOMODULEAGENTSLISTITEM = 45;

  private static final int LAYOUT_LISTINGINFOMODULECALCULATORFRAG = 46;

  private static final int LAYOUT_LISTINGINFOMODULECONTAINERFRAG = 47;

  private static final int LAYOUT_LISTINGINFOMODULEHISTORYFRAG = 48;

  private static final int LAYOUT_LISTINGINFOMODULELIST = 49;

  private static final int LAYOUT_LISTINGINFOMODULEMAPFRAG = 50;

  private static final int LAYOUT_LISTINGINFOMODULEOPENHOUSELISTROW = 51;

  private static final int LAYOUT_LISTINGINFOMODULESOURCESFRAG = 52;

  private static final int LAYOUT_LISTINGINFOOPTIONBAR = 53;

  private static final int LAYOUT_LISTINGINFOPHOTOSFRAG = 54;

  private static final int LAYOUT_LISTINGINFOPRICECHANGE = 55;

  private static final int LAYOUT_LISTINGINFOSHAREFRAG = 56;

  private static final int LAYOUT_LISTINGINFOSUMMARYCONTAINERFRAG = 57;

  private static final int LAYOUT_LISTINGINFOTHUMBNAILSFRAG = 58;

  private static final int LAYOUT_LISTINGINFOTOOLBAR = 59;

  private static final int LAYOUT_MAINACTIVITY = 60;

  private static final int LAYOUT_MLSSEARCHMAIN = 61;

  private static final int LAYOUT_MORESUPPORTFRAG = 62;

  private static final int LAYOUT_NOTESLISTFRAG = 63;

  private static final int LAYOUT_OFFMARKETLISTINGDETAILSFRAGMENT = 64;

  private static final int LAYOUT_OFFMARKETLISTINGINFOFRAGMENT = 65;

  private static final int LAYOUT_OFFMARKETLISTINGSELLSCOREFRAGMENT = 66;

  private static final int LAYOUT_OFFMARKETLISTINGSELLSCORELEGENDITEM = 67;

  private static final int LAYOUT_PERSISTENTBOTTOMSHEET = 68;

  private static final int LAYOUT_SEARCHEMPLACEMENTSUGGESTIONITEM = 69;

  private static final int LAYOUT_SEARCHFIELDDATEFRAG = 70;

  private static final int LAYOUT_SEARCHFIELDLOOKUPFRAG = 71;

  private static final int LAYOUT_SEARCHFIELDMUNICIPALITYFRAG = 72;

  private static final int LAYOUT_SEARCHFIELDNUMBERFRAG = 73;

  private static final int LAYOUT_SEARCHFIELDTEXTFRAG = 74;

  private static final int LAYOUT_SEARCHFLUTTERFRAGMENT = 75;

  private static final int LAYOUT_SEARCHLOOKUPALPHALISTFRAG = 76;

  private static final int LAYOUT_SEARCHLOOKUPLISTFRAG = 77;

  private static final int LAYOUT_SEARCHMAIN = 78;

  private static final int LAYOUT_SEARCHMAINCRITERIAFRAG = 79;

  private static final int LAYOUT_SEARCHNUMBERDOUBLEFIELDDIALOGVERTICAL = 80;

  private static final int LAYOUT_SEARCHNUMBERFIELDDIALOG = 81;

  private static final int LAYOUT_SEARCHPLACESUGGESTIONITEM = 82;

  private static final int LAYOUT_SEARCHRESULTSFRAG = 83;

  private static final int LAYOUT_SEARCHRESULTSLISTINGSLISTFRAG = 84;

  private static final int LAYOUT_SEARCHRESULTSMAIN = 85;

  private static final int LAYOUT_SEARCHRESULTSMAPFRAG = 86;

  private static final int LAYOUT_SEARCHRESULTSMAPMARKER = 87;

  private static final int LAYOUT_SEARCHRESULTSMAPMARKERSELECTED = 88;

  private static final int LAYOUT_SEARCHRESULTSMAPMULTIPINMARKER = 89;

  private static final int LAYOUT_SEARCHRESULTSMAPPARCELDIMENSION = 90;

  private static final int LAYOUT_SEARCHRESULTSMAPSCHOOLINFO = 91;

  private static final int LAYOUT_SEARCHRESULTSSORTFILTERPICKERDIALOG = 92;

  private static final int LAYOUT_SEARCHSUGGESTIONACTIONBARREADONLYFRAG = 93;

  private static final int LAYOUT_SEARCHSUGGESTIONFRAGMENT = 94;

  private static final int LAYOUT_SENDLISTINGEMAILACTIVITY = 95;

  private static final int LAYOUT_SETTINGSCOLORSCHEMECROPPINGACTIVITY = 96;

  private static final int LAYOUT_SETTINGSCOLORSCHEMEEDITFRAG = 97;

  private static final int LAYOUT_SETTINGSCOLORSCHEMESHAREFRAG = 98;

  private static final int LAYOUT_SETTINGSFRAG = 99;

  /**
   * Id 100 is the last of the middle block: (100 - 1) / 50 = 1, so its case sits at the end of
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_SETTINGSPREFERENCESFRAG = 100;

  /**
   * Id 101 starts the third block: (101 - 1) / 50 = 2. Its alphabetical neighbour
   * LAYOUT_SETTINGSPREFERENCESFRAG is 100, so the two settings-preferences layouts are built by
   * different helpers.
   */
  private static final int LAYOUT_SETTINGSPREFERENCESSORTFILTERITEM = 101;

  private static final int LAYOUT_SETTINGSSOCIALNETWORKPUBLICATIONSBOTTOMSHEETFRAG = 102;

  private static final int LAYOUT_SETTINGSSOCIALNETWORKPUBLICATIONSFRAG = 103;

  private static final int LAYOUT_SETTINGSSYNCCONFIGFRAG = 104;

  private static final int LAYOUT_SHOWINGREQUESTACTIVITY = 105;

  private static final int LAYOUT_SHOWINGREQUESTCONFIRMFRAGMENT = 106;

  private static final int LAYOUT_SHOWINGREQUESTFORMFRAGMENT = 107;

  private static final int LAYOUT_SHOWINGREQUESTSELECTDATEITEM = 108;

  private static final int LAYOUT_SHOWINGREQUESTSELECTTIMEITEM = 109;

  private static final int LAYOUT_STATSFILTERSFRAG = 110;

  private static final int LAYOUT_STATSMAINFRAG = 111;

  private static final int LAYOUT_TOOLBARFRAGMENTACTIVITYMAIN = 112;

  private static final int LAYOUT_VIEWTOURCENTEREDIMAGE = 113;

  private static final int LAYOUT_VIEWTOURFRAGMENT = 114;

  private static final int LAYOUT_VIEWTOURFRAGMENTITEM = 115;

  private static final int LAYOUT_VIEWTOURMAIN = 116;

  /**
   * Id 117 closes the alphabetical run. (117 - 1) / 50 = 2, so, like every id from 101 upward, it
   * is handled by internalGetViewDataBinding2.
   */
  private static final int LAYOUT_WEBMAIN = 117;

  /**
   * Ids 118 to 127 come after the alphabetical run of 1 to 117.
   */
  private static final int LAYOUT_FLOODZONELEGEND = 118;

  private static final int LAYOUT_HOMEMENUAGENTFRAG = 119;

  private static final int LAYOUT_HOMEMENUCLIENTFRAG = 120;

  private static final int LAYOUT_HOMEMENURECYCLERVIEW = 121;

  private static final int LAYOUT_LISTINGEDITBOTTOMSHEETFRAG = 122;

  /**
   * Id 123 sits far from LAYOUT_LISTINGINFOSUMMARYCONTAINERFRAG at 57, even though the resource
   * names are close, because it belongs to the later run. (123 - 1) / 50 = 2 sends it to
   * internalGetViewDataBinding2, while 57 goes to helper 1 through 56 / 50 = 1.
   */
  private static final int LAYOUT_LISTINGINFOSUMMARYFRAG = 123;

  private static final int LAYOUT_LISTINGSHAREMODESFRAG = 124;

  private static final int LAYOUT_OFFMARKETLISTINGINFOBOTTOMSHEETDIALOGFRAGMENT = 125;

  /**
   * Id 126 for search_results_map_school_info_window is kept apart from
   * LAYOUT_SEARCHRESULTSMAPSCHOOLINFO at 91. The two have distinct tags and binding classes, and
   * (126 - 1) / 50 = 2 against (91 - 1) / 50 = 1 puts them in different helpers.
   */
  private static final int LAYOUT_SEARCHRESULTSMAPSCHOOLINFOWINDOW = 126;

  /**
   * The highest id and the last put of the static block. The sizes 127 for
   * INTERNAL_LAYOUT_ID_LOOKUP and 128 for InnerLayoutIdLookup follow from this count. Adding a
   * layout past it means raising both to keep the SparseIntArray presized and the HashMap's sizing
   * as described.
   */
  private static final int LAYOUT_MOREMENUITEMROW = 127;

  /**
   * Sized for the 127 entries put in the static block, so filling it needs no growth. Keys are
   * R.layout resource ids and values are the internal ids above. A layout missing from this table
   * counts as unknown in both getDataBinder overloads, even if a helper switch has a case for it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(127);

  static {
    // Runs once, when DataBinderMapperImpl is first initialized, so the table is full before any
    // getDataBinder call can read it. Each key is an R.layout value of this module. Putting the
    // same key twice would keep only the later internal id, since SparseIntArray.put replaces an
    // existing mapping without error.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.agent_info_frag, LAYOUT_AGENTINFOFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.agent_info_listings_item, LAYOUT_AGENTINFOLISTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_nav_notification_badge, LAYOUT_BOTTOMNAVNOTIFICATIONBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet, LAYOUT_BOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calculator_frag, LAYOUT_CALCULATORFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_app_toast, LAYOUT_COMMONAPPTOAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_favorite_statuses_popup, LAYOUT_COMMONFAVORITESTATUSESPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_photo_layout, LAYOUT_COMMONPHOTOLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_cart_content_fragment, LAYOUT_CONTACTCARTCONTENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_cart_list_frag, LAYOUT_CONTACTCARTLISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_cart_list_item, LAYOUT_CONTACTCARTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_edit_address_item, LAYOUT_CONTACTEDITADDRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_edit_email_item, LAYOUT_CONTACTEDITEMAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_edit_frag, LAYOUT_CONTACTEDITFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_edit_important_date_item, LAYOUT_CONTACTEDITIMPORTANTDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_edit_phone_item, LAYOUT_CONTACTEDITPHONEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_info_frag, LAYOUT_CONTACTINFOFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_list_frag, LAYOUT_CONTACTLISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_lead_main, LAYOUT_CREATELEADMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_listing_bottomsheet_activity, LAYOUT_CREATELISTINGBOTTOMSHEETACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_menu_modal_activity, LAYOUT_DYNAMICMENUMODALACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_privates_notes_frag, LAYOUT_EDITPRIVATESNOTESFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.external_sso_forgot_password_fragment, LAYOUT_EXTERNALSSOFORGOTPASSWORDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.external_sso_home_fragment, LAYOUT_EXTERNALSSOHOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.external_sso_login_fragment, LAYOUT_EXTERNALSSOLOGINFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hot_sheet_activity, LAYOUT_HOTSHEETACTIVITY);
    // Puts 27 before 28, in resource-name order, while the constants were declared 26, 28, 29, 27.
    // The order of puts does not matter, because SparseIntArray keeps its keys sorted by value
    // whatever order they arrive in.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hot_sheet_instructions_frag, LAYOUT_HOTSHEETINSTRUCTIONSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotsheet_fragment, LAYOUT_HOTSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotsheet_info_item, LAYOUT_HOTSHEETINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_info_frag, LAYOUT_LEADINFOFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_merge_report_contacts_list, LAYOUT_LEADMERGEREPORTCONTACTSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lead_merge_report_leads_list, LAYOUT_LEADMERGEREPORTLEADSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.linked_listing_main, LAYOUT_LINKEDLISTINGMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_edit_currency_frag, LAYOUT_LISTINGEDITCURRENCYFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_edit_frag, LAYOUT_LISTINGEDITFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_edit_open_house_edit_frag, LAYOUT_LISTINGEDITOPENHOUSEEDITFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_edit_open_house_list_frag, LAYOUT_LISTINGEDITOPENHOUSELISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_edit_open_house_list_item, LAYOUT_LISTINGEDITOPENHOUSELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_edit_text_frag, LAYOUT_LISTINGEDITTEXTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_agent_list_frag, LAYOUT_LISTINGINFOAGENTLISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_bar_item, LAYOUT_LISTINGINFOBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_bottom_navigation_frag, LAYOUT_LISTINGINFOBOTTOMNAVIGATIONFRAG);
    // One put for listing_info_frag even though two tags exist for it. A view tagged with either
    // the default or the sw650dp tag is inflated from this same layout id, reaches internal id 43,
    // and is told apart only inside that case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_frag, LAYOUT_LISTINGINFOFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_matrix_edit_fragment, LAYOUT_LISTINGINFOMATRIXEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_agents_list_item, LAYOUT_LISTINGINFOMODULEAGENTSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_calculator_frag, LAYOUT_LISTINGINFOMODULECALCULATORFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_container_frag, LAYOUT_LISTINGINFOMODULECONTAINERFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_history_frag, LAYOUT_LISTINGINFOMODULEHISTORYFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_list, LAYOUT_LISTINGINFOMODULELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_map_frag, LAYOUT_LISTINGINFOMODULEMAPFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_open_house_list_row, LAYOUT_LISTINGINFOMODULEOPENHOUSELISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_module_sources_frag, LAYOUT_LISTINGINFOMODULESOURCESFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_option_bar, LAYOUT_LISTINGINFOOPTIONBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_photos_frag, LAYOUT_LISTINGINFOPHOTOSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_price_change, LAYOUT_LISTINGINFOPRICECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_share_frag, LAYOUT_LISTINGINFOSHAREFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_summary_container_frag, LAYOUT_LISTINGINFOSUMMARYCONTAINERFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_thumbnails_frag, LAYOUT_LISTINGINFOTHUMBNAILSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_toolbar, LAYOUT_LISTINGINFOTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mls_search_main, LAYOUT_MLSSEARCHMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_support_frag, LAYOUT_MORESUPPORTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notes_list_frag, LAYOUT_NOTESLISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.off_market_listing_details_fragment, LAYOUT_OFFMARKETLISTINGDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.off_market_listing_info_fragment, LAYOUT_OFFMARKETLISTINGINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.off_market_listing_sell_score_fragment, LAYOUT_OFFMARKETLISTINGSELLSCOREFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.off_market_listing_sell_score_legend_item, LAYOUT_OFFMARKETLISTINGSELLSCORELEGENDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.persistent_bottom_sheet, LAYOUT_PERSISTENTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_emplacement_suggestion_item, LAYOUT_SEARCHEMPLACEMENTSUGGESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_field_date_frag, LAYOUT_SEARCHFIELDDATEFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_field_lookup_frag, LAYOUT_SEARCHFIELDLOOKUPFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_field_municipality_frag, LAYOUT_SEARCHFIELDMUNICIPALITYFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_field_number_frag, LAYOUT_SEARCHFIELDNUMBERFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_field_text_frag, LAYOUT_SEARCHFIELDTEXTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_flutter_fragment, LAYOUT_SEARCHFLUTTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_lookup_alpha_list_frag, LAYOUT_SEARCHLOOKUPALPHALISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_lookup_list_frag, LAYOUT_SEARCHLOOKUPLISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_main, LAYOUT_SEARCHMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_main_criteria_frag, LAYOUT_SEARCHMAINCRITERIAFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_number_double_field_dialog_vertical, LAYOUT_SEARCHNUMBERDOUBLEFIELDDIALOGVERTICAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_number_field_dialog, LAYOUT_SEARCHNUMBERFIELDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_place_suggestion_item, LAYOUT_SEARCHPLACESUGGESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_frag, LAYOUT_SEARCHRESULTSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_listings_list_frag, LAYOUT_SEARCHRESULTSLISTINGSLISTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_main, LAYOUT_SEARCHRESULTSMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_map_frag, LAYOUT_SEARCHRESULTSMAPFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_map_marker, LAYOUT_SEARCHRESULTSMAPMARKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_map_marker_selected, LAYOUT_SEARCHRESULTSMAPMARKERSELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_map_multipin_marker, LAYOUT_SEARCHRESULTSMAPMULTIPINMARKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_map_parcel_dimension, LAYOUT_SEARCHRESULTSMAPPARCELDIMENSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_map_school_info, LAYOUT_SEARCHRESULTSMAPSCHOOLINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_sort_filter_picker_dialog, LAYOUT_SEARCHRESULTSSORTFILTERPICKERDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_suggestion_actionbar_readonly_frag, LAYOUT_SEARCHSUGGESTIONACTIONBARREADONLYFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_suggestion_fragment, LAYOUT_SEARCHSUGGESTIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.send_listing_email_activity, LAYOUT_SENDLISTINGEMAILACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_color_scheme_cropping_activity, LAYOUT_SETTINGSCOLORSCHEMECROPPINGACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_color_scheme_edit_frag, LAYOUT_SETTINGSCOLORSCHEMEEDITFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_color_scheme_share_frag, LAYOUT_SETTINGSCOLORSCHEMESHAREFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_frag, LAYOUT_SETTINGSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_preferences_frag, LAYOUT_SETTINGSPREFERENCESFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_preferences_sort_filter_item, LAYOUT_SETTINGSPREFERENCESSORTFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_social_network_publications_bottom_sheet_frag, LAYOUT_SETTINGSSOCIALNETWORKPUBLICATIONSBOTTOMSHEETFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_social_network_publications_frag, LAYOUT_SETTINGSSOCIALNETWORKPUBLICATIONSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_sync_config_frag, LAYOUT_SETTINGSSYNCCONFIGFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.showing_request_activity, LAYOUT_SHOWINGREQUESTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.showing_request_confirm_fragment, LAYOUT_SHOWINGREQUESTCONFIRMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.showing_request_form_fragment, LAYOUT_SHOWINGREQUESTFORMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.showing_request_select_date_item, LAYOUT_SHOWINGREQUESTSELECTDATEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.showing_request_select_time_item, LAYOUT_SHOWINGREQUESTSELECTTIMEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stats_filters_frag, LAYOUT_STATSFILTERSFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stats_main_frag, LAYOUT_STATSMAINFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_fragment_activity_main, LAYOUT_TOOLBARFRAGMENTACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tour_centered_image, LAYOUT_VIEWTOURCENTEREDIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tour_fragment, LAYOUT_VIEWTOURFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tour_fragment_item, LAYOUT_VIEWTOURFRAGMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_tour_main, LAYOUT_VIEWTOURMAIN);
    // Last entry of the alphabetical run: web_main maps to 117, handled in helper 2 since 116 / 50
    // = 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.web_main, LAYOUT_WEBMAIN);
    // From here to the end the names are no longer alphabetical, matching ids 118 to 127. By name,
    // flood_zone_legend would sort between the external_sso layouts and hot_sheet_activity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flood_zone_legend, LAYOUT_FLOODZONELEGEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_menu_agent_frag, LAYOUT_HOMEMENUAGENTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_menu_client_frag, LAYOUT_HOMEMENUCLIENTFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_menu_recyclerview, LAYOUT_HOMEMENURECYCLERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_edit_bottom_sheet_frag, LAYOUT_LISTINGEDITBOTTOMSHEETFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_info_summary_frag, LAYOUT_LISTINGINFOSUMMARYFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.listing_share_modes_frag, LAYOUT_LISTINGSHAREMODESFRAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.off_market_listing_info_bottom_sheet_dialog_fragment, LAYOUT_OFFMARKETLISTINGINFOBOTTOMSHEETDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_results_map_school_info_window, LAYOUT_SEARCHRESULTSMAPSCHOOLINFOWINDOW);
    // Final put, bringing the table to 127 entries, the capacity it was created with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.more_menu_item_row, LAYOUT_MOREMENUITEMROW);
  }

  /**
   * Builds bindings for internal ids 1 to 50. Its only caller, getDataBinder, has already checked
   * that the tag is not null and that the id came from INTERNAL_LAYOUT_ID_LOOKUP. Every case
   * either returns a new binding or throws, so the trailing null is reached only for an id without
   * a case in this block.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Case labels are compile-time constants, so two constants with the same value in one switch
    // fail to compile. Equal values always give the same quotient and so land in the same helper,
    // which means duplicate ids among the cases are caught by the compiler. A duplicate key in
    // INTERNAL_LAYOUT_ID_LOOKUP is not.
    switch(internalId) {
      case  LAYOUT_AGENTINFOFRAG: {
        // String.equals returns false for anything that is not an equal String. A tag from another
        // layout, a different folder prefix such as layout-sw650dp, or a non-String tag object
        // therefore all fall through to the throw below.
        if ("layout/agent_info_frag_0".equals(tag)) {
          // A new binding object is constructed on every call. Nothing in this mapper remembers
          // which views already have one.
          return new AgentInfoFragBindingImpl(component, view);
        }
        // The message is built by string concatenation, so a non-String tag is printed through its
        // toString. Reaching this line means the requested layout and the view disagree, for
        // example agent_info_frag asked for on a view inflated from another layout.
        throw new IllegalArgumentException("The tag for agent_info_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_AGENTINFOLISTINGSITEM: {
        if ("layout/agent_info_listings_item_0".equals(tag)) {
          return new AgentInfoListingsItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for agent_info_listings_item is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMNAVNOTIFICATIONBADGE: {
        if ("layout/bottom_nav_notification_badge_0".equals(tag)) {
          return new BottomNavNotificationBadgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_nav_notification_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEET: {
        if ("layout/bottom_sheet_0".equals(tag)) {
          return new BottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_CALCULATORFRAG: {
        if ("layout/calculator_frag_0".equals(tag)) {
          return new CalculatorFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for calculator_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONAPPTOAST: {
        if ("layout/common_app_toast_0".equals(tag)) {
          return new CommonAppToastBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_app_toast is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONFAVORITESTATUSESPOPUP: {
        if ("layout/common_favorite_statuses_popup_0".equals(tag)) {
          return new CommonFavoriteStatusesPopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_favorite_statuses_popup is invalid. Received: " + tag);
      }
      case  LAYOUT_COMMONPHOTOLAYOUT: {
        if ("layout/common_photo_layout_0".equals(tag)) {
          return new CommonPhotoLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_photo_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTCARTCONTENTFRAGMENT: {
        if ("layout/contact_cart_content_fragment_0".equals(tag)) {
          return new ContactCartContentFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_cart_content_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTCARTLISTFRAG: {
        if ("layout/contact_cart_list_frag_0".equals(tag)) {
          return new ContactCartListFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_cart_list_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTCARTLISTITEM: {
        if ("layout/contact_cart_list_item_0".equals(tag)) {
          return new ContactCartListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_cart_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTEDITADDRESSITEM: {
        if ("layout/contact_edit_address_item_0".equals(tag)) {
          return new ContactEditAddressItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_edit_address_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTEDITEMAILITEM: {
        if ("layout/contact_edit_email_item_0".equals(tag)) {
          return new ContactEditEmailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_edit_email_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTEDITFRAG: {
        if ("layout/contact_edit_frag_0".equals(tag)) {
          return new ContactEditFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_edit_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTEDITIMPORTANTDATEITEM: {
        if ("layout/contact_edit_important_date_item_0".equals(tag)) {
          return new ContactEditImportantDateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_edit_important_date_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTEDITPHONEITEM: {
        if ("layout/contact_edit_phone_item_0".equals(tag)) {
          return new ContactEditPhoneItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_edit_phone_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTINFOFRAG: {
        if ("layout/contact_info_frag_0".equals(tag)) {
          return new ContactInfoFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_info_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTACTLISTFRAG: {
        if ("layout/contact_list_frag_0".equals(tag)) {
          return new ContactListFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for contact_list_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATELEADMAIN: {
        if ("layout/create_lead_main_0".equals(tag)) {
          return new CreateLeadMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_lead_main is invalid. Received: " + tag);
      }
      case  LAYOUT_CREATELISTINGBOTTOMSHEETACTIVITY: {
        if ("layout/create_listing_bottomsheet_activity_0".equals(tag)) {
          return new CreateListingBottomsheetActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for create_listing_bottomsheet_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_DYNAMICMENUMODALACTIVITY: {
        if ("layout/dynamic_menu_modal_activity_0".equals(tag)) {
          return new DynamicMenuModalActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_menu_modal_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITPRIVATESNOTESFRAG: {
        if ("layout/edit_privates_notes_frag_0".equals(tag)) {
          return new EditPrivatesNotesFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_privates_notes_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_EXTERNALSSOFORGOTPASSWORDFRAGMENT: {
        if ("layout/external_sso_forgot_password_fragment_0".equals(tag)) {
          return new ExternalSsoForgotPasswordFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for external_sso_forgot_password_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXTERNALSSOHOMEFRAGMENT: {
        if ("layout/external_sso_home_fragment_0".equals(tag)) {
          return new ExternalSsoHomeFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for external_sso_home_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_EXTERNALSSOLOGINFRAGMENT: {
        if ("layout/external_sso_login_fragment_0".equals(tag)) {
          return new ExternalSsoLoginFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for external_sso_login_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTSHEETACTIVITY: {
        if ("layout/hot_sheet_activity_0".equals(tag)) {
          return new HotSheetActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_sheet_activity is invalid. Received: " + tag);
      }
      // The tag tested here must be the same string as the key put for hot_sheet_instructions_frag
      // in InnerLayoutIdLookup, so that getLayoutId and this check agree on one value for the
      // layout.
      case  LAYOUT_HOTSHEETINSTRUCTIONSFRAG: {
        if ("layout/hot_sheet_instructions_frag_0".equals(tag)) {
          return new HotSheetInstructionsFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_sheet_instructions_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTSHEETFRAGMENT: {
        if ("layout/hotsheet_fragment_0".equals(tag)) {
          return new HotsheetFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hotsheet_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTSHEETINFOITEM: {
        if ("layout/hotsheet_info_item_0".equals(tag)) {
          return new HotsheetInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hotsheet_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LEADINFOFRAG: {
        if ("layout/lead_info_frag_0".equals(tag)) {
          return new LeadInfoFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lead_info_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LEADMERGEREPORTCONTACTSLIST: {
        if ("layout/lead_merge_report_contacts_list_0".equals(tag)) {
          return new LeadMergeReportContactsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lead_merge_report_contacts_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LEADMERGEREPORTLEADSLIST: {
        if ("layout/lead_merge_report_leads_list_0".equals(tag)) {
          return new LeadMergeReportLeadsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for lead_merge_report_leads_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LINKEDLISTINGMAIN: {
        if ("layout/linked_listing_main_0".equals(tag)) {
          return new LinkedListingMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for linked_listing_main is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGEDITCURRENCYFRAG: {
        if ("layout/listing_edit_currency_frag_0".equals(tag)) {
          return new ListingEditCurrencyFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_edit_currency_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGEDITFRAG: {
        if ("layout/listing_edit_frag_0".equals(tag)) {
          return new ListingEditFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_edit_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGEDITOPENHOUSEEDITFRAG: {
        if ("layout/listing_edit_open_house_edit_frag_0".equals(tag)) {
          return new ListingEditOpenHouseEditFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_edit_open_house_edit_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGEDITOPENHOUSELISTFRAG: {
        if ("layout/listing_edit_open_house_list_frag_0".equals(tag)) {
          return new ListingEditOpenHouseListFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_edit_open_house_list_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGEDITOPENHOUSELISTITEM: {
        if ("layout/listing_edit_open_house_list_item_0".equals(tag)) {
          return new ListingEditOpenHouseListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_edit_open_house_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGEDITTEXTFRAG: {
        if ("layout/listing_edit_text_frag_0".equals(tag)) {
          return new ListingEditTextFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_edit_text_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOAGENTLISTFRAG: {
        if ("layout/listing_info_agent_list_frag_0".equals(tag)) {
          return new ListingInfoAgentListFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_agent_list_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOBARITEM: {
        if ("layout/listing_info_bar_item_0".equals(tag)) {
          return new ListingInfoBarItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_bar_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOBOTTOMNAVIGATIONFRAG: {
        if ("layout/listing_info_bottom_navigation_frag_0".equals(tag)) {
          return new ListingInfoBottomNavigationFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_bottom_navigation_frag is invalid. Received: " + tag);
      }
      // The only case that accepts two tags. Both arrive through the one internal id 43, and the
      // tag alone decides which of the two binding classes is built.
      case  LAYOUT_LISTINGINFOFRAG: {
        // The sw650dp tag is tested first. The two tags are distinct strings, so at most one test
        // can succeed, and swapping the two checks would not change any result.
        if ("layout-sw650dp/listing_info_frag_0".equals(tag)) {
          return new ListingInfoFragBindingSw650dpImpl(component, view);
        }
        // The default-folder tag, giving ListingInfoFragBindingImpl. An unrelated tag fails both
        // tests and reaches the throw.
        if ("layout/listing_info_frag_0".equals(tag)) {
          return new ListingInfoFragBindingImpl(component, view);
        }
        // The message names listing_info_frag without saying which of the two accepted tags was
        // expected. The received value shows what the view actually carried.
        throw new IllegalArgumentException("The tag for listing_info_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOMATRIXEDITFRAGMENT: {
        if ("layout/listing_info_matrix_edit_fragment_0".equals(tag)) {
          return new ListingInfoMatrixEditFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_matrix_edit_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOMODULEAGENTSLISTITEM: {
        if ("layout/listing_info_module_agents_list_item_0".equals(tag)) {
          return new ListingInfoModuleAgentsListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_module_agents_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOMODULECALCULATORFRAG: {
        if ("layout/listing_info_module_calculator_frag_0".equals(tag)) {
          return new ListingInfoModuleCalculatorFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_module_calculator_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOMODULECONTAINERFRAG: {
        if ("layout/listing_info_module_container_frag_0".equals(tag)) {
          return new ListingInfoModuleContainerFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_module_container_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOMODULEHISTORYFRAG: {
        if ("layout/listing_info_module_history_frag_0".equals(tag)) {
          return new ListingInfoModuleHistoryFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_module_history_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOMODULELIST: {
        if ("layout/listing_info_module_list_0".equals(tag)) {
          return new ListingInfoModuleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_module_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOMODULEMAPFRAG: {
        if ("layout/listing_info_module_map_frag_0".equals(tag)) {
          return new ListingInfoModuleMapFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_module_map_frag is invalid. Received: " + tag);
      }
    }
    // Reached when no case matches. getDataBinder passes this null straight back, so its caller
    // sees the same result as for a layout unknown to this mapper.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 100, with the same tag checks and failure messages as
   * internalGetViewDataBinding0. Its first case is 51 and its last is 100, exactly the values for
   * which (id - 1) / 50 = 1.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_LISTINGINFOMODULEOPENHOUSELISTROW: {
        if ("layout/listing_info_module_open_house_list_row_0".equals(tag)) {
          return new ListingInfoModuleOpenHouseListRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_module_open_house_list_row is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOMODULESOURCESFRAG: {
        if ("layout/listing_info_module_sources_frag_0".equals(tag)) {
          return new ListingInfoModuleSourcesFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_module_sources_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOOPTIONBAR: {
        if ("layout/listing_info_option_bar_0".equals(tag)) {
          return new ListingInfoOptionBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_option_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOPHOTOSFRAG: {
        if ("layout/listing_info_photos_frag_0".equals(tag)) {
          return new ListingInfoPhotosFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_photos_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOPRICECHANGE: {
        if ("layout/listing_info_price_change_0".equals(tag)) {
          return new ListingInfoPriceChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_price_change is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOSHAREFRAG: {
        if ("layout/listing_info_share_frag_0".equals(tag)) {
          return new ListingInfoShareFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_share_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOSUMMARYCONTAINERFRAG: {
        if ("layout/listing_info_summary_container_frag_0".equals(tag)) {
          return new ListingInfoSummaryContainerFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_summary_container_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOTHUMBNAILSFRAG: {
        if ("layout/listing_info_thumbnails_frag_0".equals(tag)) {
          return new ListingInfoThumbnailsFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_thumbnails_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOTOOLBAR: {
        if ("layout/listing_info_toolbar_0".equals(tag)) {
          return new ListingInfoToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
          return new MainActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MLSSEARCHMAIN: {
        if ("layout/mls_search_main_0".equals(tag)) {
          return new MlsSearchMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for mls_search_main is invalid. Received: " + tag);
      }
      case  LAYOUT_MORESUPPORTFRAG: {
        if ("layout/more_support_frag_0".equals(tag)) {
          return new MoreSupportFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for more_support_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTESLISTFRAG: {
        if ("layout/notes_list_frag_0".equals(tag)) {
          return new NotesListFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for notes_list_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFMARKETLISTINGDETAILSFRAGMENT: {
        if ("layout/off_market_listing_details_fragment_0".equals(tag)) {
          return new OffMarketListingDetailsFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for off_market_listing_details_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFMARKETLISTINGINFOFRAGMENT: {
        if ("layout/off_market_listing_info_fragment_0".equals(tag)) {
          return new OffMarketListingInfoFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for off_market_listing_info_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFMARKETLISTINGSELLSCOREFRAGMENT: {
        if ("layout/off_market_listing_sell_score_fragment_0".equals(tag)) {
          return new OffMarketListingSellScoreFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for off_market_listing_sell_score_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFMARKETLISTINGSELLSCORELEGENDITEM: {
        if ("layout/off_market_listing_sell_score_legend_item_0".equals(tag)) {
          return new OffMarketListingSellScoreLegendItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for off_market_listing_sell_score_legend_item is invalid. Received: " + tag);
      }
      case  LAYOUT_PERSISTENTBOTTOMSHEET: {
        if ("layout/persistent_bottom_sheet_0".equals(tag)) {
          return new PersistentBottomSheetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for persistent_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHEMPLACEMENTSUGGESTIONITEM: {
        if ("layout/search_emplacement_suggestion_item_0".equals(tag)) {
          return new SearchEmplacementSuggestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_emplacement_suggestion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFIELDDATEFRAG: {
        if ("layout/search_field_date_frag_0".equals(tag)) {
          return new SearchFieldDateFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_field_date_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFIELDLOOKUPFRAG: {
        if ("layout/search_field_lookup_frag_0".equals(tag)) {
          return new SearchFieldLookupFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_field_lookup_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFIELDMUNICIPALITYFRAG: {
        if ("layout/search_field_municipality_frag_0".equals(tag)) {
          return new SearchFieldMunicipalityFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_field_municipality_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFIELDNUMBERFRAG: {
        if ("layout/search_field_number_frag_0".equals(tag)) {
          return new SearchFieldNumberFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_field_number_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFIELDTEXTFRAG: {
        if ("layout/search_field_text_frag_0".equals(tag)) {
          return new SearchFieldTextFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_field_text_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHFLUTTERFRAGMENT: {
        if ("layout/search_flutter_fragment_0".equals(tag)) {
          return new SearchFlutterFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_flutter_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHLOOKUPALPHALISTFRAG: {
        if ("layout/search_lookup_alpha_list_frag_0".equals(tag)) {
          return new SearchLookupAlphaListFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_lookup_alpha_list_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHLOOKUPLISTFRAG: {
        if ("layout/search_lookup_list_frag_0".equals(tag)) {
          return new SearchLookupListFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_lookup_list_frag is invalid. Received: " + tag);
      }
      // The tag match is exact equality, not a prefix test. So layout/search_main_0 is accepted
      // only here, and a view of search_main_criteria_frag at 79 must carry its own longer tag to
      // pass its own case.
      case  LAYOUT_SEARCHMAIN: {
        if ("layout/search_main_0".equals(tag)) {
          return new SearchMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_main is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHMAINCRITERIAFRAG: {
        if ("layout/search_main_criteria_frag_0".equals(tag)) {
          return new SearchMainCriteriaFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_main_criteria_frag is invalid. Received: " + tag);
      }
      // Numbered 80 because search_number_double_field_dialog_vertical sorts before
      // search_number_field_dialog at 81: at the first differing character, d comes before f.
      // Shorter names do not come first.
      case  LAYOUT_SEARCHNUMBERDOUBLEFIELDDIALOGVERTICAL: {
        if ("layout/search_number_double_field_dialog_vertical_0".equals(tag)) {
          return new SearchNumberDoubleFieldDialogVerticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_number_double_field_dialog_vertical is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHNUMBERFIELDDIALOG: {
        if ("layout/search_number_field_dialog_0".equals(tag)) {
          return new SearchNumberFieldDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_number_field_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHPLACESUGGESTIONITEM: {
        if ("layout/search_place_suggestion_item_0".equals(tag)) {
          return new SearchPlaceSuggestionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_place_suggestion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRESULTSFRAG: {
        if ("layout/search_results_frag_0".equals(tag)) {
          return new SearchResultsFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_results_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRESULTSLISTINGSLISTFRAG: {
        if ("layout/search_results_listings_list_frag_0".equals(tag)) {
          return new SearchResultsListingsListFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_results_listings_list_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRESULTSMAIN: {
        if ("layout/search_results_main_0".equals(tag)) {
          return new SearchResultsMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_results_main is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRESULTSMAPFRAG: {
        if ("layout/search_results_map_frag_0".equals(tag)) {
          return new SearchResultsMapFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_results_map_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRESULTSMAPMARKER: {
        if ("layout/search_results_map_marker_0".equals(tag)) {
          return new SearchResultsMapMarkerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_results_map_marker is invalid. Received: " + tag);
      }
      // search_results_map_marker takes 87 and its longer sibling marker_selected takes 88, since
      // a name sorts before any longer name that it prefixes.
      case  LAYOUT_SEARCHRESULTSMAPMARKERSELECTED: {
        if ("layout/search_results_map_marker_selected_0".equals(tag)) {
          return new SearchResultsMapMarkerSelectedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_results_map_marker_selected is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRESULTSMAPMULTIPINMARKER: {
        if ("layout/search_results_map_multipin_marker_0".equals(tag)) {
          return new SearchResultsMapMultipinMarkerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_results_map_multipin_marker is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRESULTSMAPPARCELDIMENSION: {
        if ("layout/search_results_map_parcel_dimension_0".equals(tag)) {
          return new SearchResultsMapParcelDimensionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_results_map_parcel_dimension is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRESULTSMAPSCHOOLINFO: {
        if ("layout/search_results_map_school_info_0".equals(tag)) {
          return new SearchResultsMapSchoolInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_results_map_school_info is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRESULTSSORTFILTERPICKERDIALOG: {
        if ("layout/search_results_sort_filter_picker_dialog_0".equals(tag)) {
          return new SearchResultsSortFilterPickerDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_results_sort_filter_picker_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHSUGGESTIONACTIONBARREADONLYFRAG: {
        if ("layout/search_suggestion_actionbar_readonly_frag_0".equals(tag)) {
          return new SearchSuggestionActionbarReadonlyFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_suggestion_actionbar_readonly_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHSUGGESTIONFRAGMENT: {
        if ("layout/search_suggestion_fragment_0".equals(tag)) {
          return new SearchSuggestionFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_suggestion_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SENDLISTINGEMAILACTIVITY: {
        if ("layout/send_listing_email_activity_0".equals(tag)) {
          return new SendListingEmailActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for send_listing_email_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSCOLORSCHEMECROPPINGACTIVITY: {
        if ("layout/settings_color_scheme_cropping_activity_0".equals(tag)) {
          return new SettingsColorSchemeCroppingActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_color_scheme_cropping_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSCOLORSCHEMEEDITFRAG: {
        if ("layout/settings_color_scheme_edit_frag_0".equals(tag)) {
          return new SettingsColorSchemeEditFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_color_scheme_edit_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSCOLORSCHEMESHAREFRAG: {
        if ("layout/settings_color_scheme_share_frag_0".equals(tag)) {
          return new SettingsColorSchemeShareFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_color_scheme_share_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSFRAG: {
        if ("layout/settings_frag_0".equals(tag)) {
          return new SettingsFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSPREFERENCESFRAG: {
        if ("layout/settings_preferences_frag_0".equals(tag)) {
          return new SettingsPreferencesFragBindingImpl(component, view);
        }
        // Id 100, the end of this block. LAYOUT_SETTINGSPREFERENCESSORTFILTERITEM at 101 continues
        // in internalGetViewDataBinding2.
        throw new IllegalArgumentException("The tag for settings_preferences_frag is invalid. Received: " + tag);
      }
    }
    // Same role as the trailing null in internalGetViewDataBinding0: no case matched the given id.
    return null;
  }

  /**
   * Handles internal ids 101 to 127. The block has room up to 150, so new ids from 128 to 150
   * belong in this switch.
   */
  private ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Besides 101 to 117, this switch holds all ten ids of the later run, 118 to 127, because (118
    // - 1) / 50 and (127 - 1) / 50 both equal 2.
    switch(internalId) {
      case  LAYOUT_SETTINGSPREFERENCESSORTFILTERITEM: {
        if ("layout/settings_preferences_sort_filter_item_0".equals(tag)) {
          return new SettingsPreferencesSortFilterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_preferences_sort_filter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSSOCIALNETWORKPUBLICATIONSBOTTOMSHEETFRAG: {
        if ("layout/settings_social_network_publications_bottom_sheet_frag_0".equals(tag)) {
          return new SettingsSocialNetworkPublicationsBottomSheetFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_social_network_publications_bottom_sheet_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSSOCIALNETWORKPUBLICATIONSFRAG: {
        if ("layout/settings_social_network_publications_frag_0".equals(tag)) {
          return new SettingsSocialNetworkPublicationsFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_social_network_publications_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSSYNCCONFIGFRAG: {
        if ("layout/settings_sync_config_frag_0".equals(tag)) {
          return new SettingsSyncConfigFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_sync_config_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOWINGREQUESTACTIVITY: {
        if ("layout/showing_request_activity_0".equals(tag)) {
          return new ShowingRequestActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for showing_request_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOWINGREQUESTCONFIRMFRAGMENT: {
        if ("layout/showing_request_confirm_fragment_0".equals(tag)) {
          return new ShowingRequestConfirmFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for showing_request_confirm_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOWINGREQUESTFORMFRAGMENT: {
        if ("layout/showing_request_form_fragment_0".equals(tag)) {
          return new ShowingRequestFormFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for showing_request_form_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOWINGREQUESTSELECTDATEITEM: {
        if ("layout/showing_request_select_date_item_0".equals(tag)) {
          return new ShowingRequestSelectDateItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for showing_request_select_date_item is invalid. Received: " + tag);
      }
      case  LAYOUT_SHOWINGREQUESTSELECTTIMEITEM: {
        if ("layout/showing_request_select_time_item_0".equals(tag)) {
          return new ShowingRequestSelectTimeItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for showing_request_select_time_item is invalid. Received: " + tag);
      }
      case  LAYOUT_STATSFILTERSFRAG: {
        if ("layout/stats_filters_frag_0".equals(tag)) {
          return new StatsFiltersFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_filters_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_STATSMAINFRAG: {
        if ("layout/stats_main_frag_0".equals(tag)) {
          return new StatsMainFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for stats_main_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBARFRAGMENTACTIVITYMAIN: {
        if ("layout/toolbar_fragment_activity_main_0".equals(tag)) {
          return new ToolbarFragmentActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_fragment_activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOURCENTEREDIMAGE: {
        if ("layout/view_tour_centered_image_0".equals(tag)) {
          return new ViewTourCenteredImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tour_centered_image is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOURFRAGMENT: {
        if ("layout/view_tour_fragment_0".equals(tag)) {
          return new ViewTourFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tour_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOURFRAGMENTITEM: {
        if ("layout/view_tour_fragment_item_0".equals(tag)) {
          return new ViewTourFragmentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tour_fragment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOURMAIN: {
        if ("layout/view_tour_main_0".equals(tag)) {
          return new ViewTourMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_tour_main is invalid. Received: " + tag);
      }
      // LAYOUT_WEBMAIN is 117, the last of the alphabetical run; 118 to 127 follow it. An id above
      // 127 needs a case in this switch, an entry in INTERNAL_LAYOUT_ID_LOOKUP and a tag in
      // InnerLayoutIdLookup before any binding can be built for it.
      case  LAYOUT_WEBMAIN: {
        if ("layout/web_main_0".equals(tag)) {
          return new WebMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for web_main is invalid. Received: " + tag);
      }
      // Cases 118 to 127 follow WEBMAIN in value order. This is the same order as their puts at
      // the end of the static block and their keys at the end of InnerLayoutIdLookup, which makes
      // the three lists easy to compare.
      case  LAYOUT_FLOODZONELEGEND: {
        if ("layout/flood_zone_legend_0".equals(tag)) {
          return new FloodZoneLegendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for flood_zone_legend is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEMENUAGENTFRAG: {
        if ("layout/home_menu_agent_frag_0".equals(tag)) {
          return new HomeMenuAgentFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_menu_agent_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEMENUCLIENTFRAG: {
        if ("layout/home_menu_client_frag_0".equals(tag)) {
          return new HomeMenuClientFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_menu_client_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEMENURECYCLERVIEW: {
        if ("layout/home_menu_recyclerview_0".equals(tag)) {
          return new HomeMenuRecyclerviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_menu_recyclerview is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGEDITBOTTOMSHEETFRAG: {
        if ("layout/listing_edit_bottom_sheet_frag_0".equals(tag)) {
          return new ListingEditBottomSheetFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_edit_bottom_sheet_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGINFOSUMMARYFRAG: {
        if ("layout/listing_info_summary_frag_0".equals(tag)) {
          return new ListingInfoSummaryFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_info_summary_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTINGSHAREMODESFRAG: {
        if ("layout/listing_share_modes_frag_0".equals(tag)) {
          return new ListingShareModesFragBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for listing_share_modes_frag is invalid. Received: " + tag);
      }
      case  LAYOUT_OFFMARKETLISTINGINFOBOTTOMSHEETDIALOGFRAGMENT: {
        if ("layout/off_market_listing_info_bottom_sheet_dialog_fragment_0".equals(tag)) {
          return new OffMarketListingInfoBottomSheetDialogFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for off_market_listing_info_bottom_sheet_dialog_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHRESULTSMAPSCHOOLINFOWINDOW: {
        if ("layout/search_results_map_school_info_window_0".equals(tag)) {
          return new SearchResultsMapSchoolInfoWindowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for search_results_map_school_info_window is invalid. Received: " + tag);
      }
      // Case for the highest id, 127. Like every case here, it returns only when the tag equals
      // layout/more_menu_item_row_0 exactly.
      case  LAYOUT_MOREMENUITEMROW: {
        if ("layout/more_menu_item_row_0".equals(tag)) {
          return new MoreMenuItemRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for more_menu_item_row is invalid. Received: " + tag);
      }
    }
    // Reached for any id in this helper's range that has no case, including 128 to 150 until cases
    // are written for them.
    return null;
  }

  /**
   * Returns a new binding for a view inflated from layoutId, or null when layoutId is not in this
   * module's table. Worked path for R.layout.listing_info_frag: the lookup gives 43, the tag check
   * passes, (43 - 1) / 50 = 0 selects internalGetViewDataBinding0, and the tag then picks the
   * sw650dp or the default binding class. A known layout with a missing or mismatched tag throws
   * instead of returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so any layout id that is not in
    // this module's table yields 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of layouts outside this table are
      // never asked for one.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag on a known layout throws here instead of reaching the helpers. There, the
        // String.equals checks would fail and report it as an invalid tag with the text null.
        throw new RuntimeException("view must have a tag");
      }
      // The internal ids are split into blocks of fifty, one block per helper method. The formula
      // (id - 1) / 50 sends 1..50 to 0, 51..100 to 1 and 101..127 to 2. For example,
      // LAYOUT_LISTINGINFOMODULEMAPFRAG is 50, so 49 / 50 = 0.
      // LAYOUT_LISTINGINFOMODULEOPENHOUSELISTROW is 51, so 50 / 50 = 1. Each helper's switch holds
      // exactly the cases whose ids fall in its block. If a constant is renumbered across a block
      // boundary, its case must move to the matching helper. Otherwise that helper finds no case
      // and the call returns null with no error. An id of 151 or more gives a quotient of 3 or
      // higher, which has no case here and drops through to the final return null.
      switch((localizedLayoutId-1)/50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layouts missing from the table, where the lookup gave 0, and for any positive id
    // whose quotient is not 0, 1 or 2.
    return null;
  }

  /**
   * Array form of getDataBinder. It returns null for a null or empty array, for an unknown layout,
   * and for a known layout whose first view has a tag. It throws only when the first view of a
   * known layout has no tag. No path through it constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array returns null instead of throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view form; 0 means the layout has no entry in
    // INTERNAL_LAYOUT_ID_LOOKUP.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined. Tags on later elements of the array are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // A known layout with a tagged first view also ends here with null, the same value as for an
    // unknown layout, so the return value alone does not tell the two cases apart.
    return null;
  }

  /**
   * Turns a tag string such as layout/web_main_0 into R.layout.web_main, the reverse direction of
   * the tag checks in the helper switches. Both listing_info_frag tags give the same
   * R.layout.listing_info_frag.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first, so a null tag returns 0 without touching InnerLayoutIdLookup and
    // without triggering that class's initialization.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class and runs its
    // static block of 128 puts. Later calls reuse the filled map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional has type int, so tmpVal is unboxed only when it is not null. An unknown tag
    // such as layout/missing_0 returns 0, the same result as a null tag, and no
    // NullPointerException can arise.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the bindable-property name for a numeric id; for example, 15 gives viewModel and 0
   * gives _all.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup and fills its twenty entries. SparseArray.get
    // returns null for a missing key, so an id outside 0 to 19, such as 20 or -1, comes back as
    // null rather than throwing.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list of fresh mapper instances on every call, so changing the returned list
   * cannot affect later calls. The nine entries are added in a fixed order, and that order is the
   * order in which the caller receives them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 9 equals the number of add calls below, so the ArrayList does not grow
    // while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
    // The androidx base-adapters mapper comes first. The eight after it are further
    // DataBinderMapperImpl classes, each created with its no-argument constructor.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.loginradius.androidsdk.DataBinderMapperImpl());
    result.add(new com.lyft.android.scissors.DataBinderMapperImpl());
    result.add(new com.quanelor.domain.DataBinderMapperImpl());
    result.add(new com.quanelor.domain.core.DataBinderMapperImpl());
    result.add(new com.quanelor.domain.data.DataBinderMapperImpl());
    result.add(new com.quanelor.localdatasource_old.DataBinderMapperImpl());
    result.add(new com.quanelor.remotedatasource_old.DataBinderMapperImpl());
    result.add(new com.quanelor.repository_old.DataBinderMapperImpl());
    // A plain ArrayList is returned, so the caller may add to or remove from it without affecting
    // this mapper.
    return result;
  }

  /**
   * Holds the id-to-name table for convertBrIdToString. As a nested static class, it is
   * initialized on the first read of sKeys, not when DataBinderMapperImpl itself is initialized.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 20 matches the twenty contiguous keys 0 to 19 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(20);

    static {
      // Keys 0 to 15 run in alphabetical order of their names, with _all at 0, address at 1 and
      // viewModel at 15.
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "canadianPostalCode");
      sKeys.put(3, "cart");
      sKeys.put(4, "email");
      sKeys.put(5, "highestCount");
      sKeys.put(6, "hotsheetInfo");
      sKeys.put(7, "imageUrl");
      sKeys.put(8, "isAnimatedCount");
      sKeys.put(9, "isDeleteButtonVisible");
      sKeys.put(10, "isPortrait");
      sKeys.put(11, "listing");
      sKeys.put(12, "offMarketMlsListingInfoViewModel");
      sKeys.put(13, "phoneNumber");
      sKeys.put(14, "slideOffset");
      sKeys.put(15, "viewModel");
      // Keys 16 to 19 break the alphabetical order: buttonIcon at 16 would sort before cart at 3.
      // Lookups go by key only, so the order of the names has no effect on results.
      sKeys.put(16, "buttonIcon");
      sKeys.put(17, "buttonTitle");
      sKeys.put(18, "buttonValue");
      // Last key, 19, making twenty contiguous entries. A new name would take key 20 and go past
      // the initial capacity, which SparseArray handles by growing.
      sKeys.put(19, "displaySeparator");
    }
  }

  /**
   * Holds the tag-to-layout table for getLayoutId, built on the first non-null lookup. Keys are
   * the exact tag strings tested in the helper switches, and values are R.layout ids, not internal
   * ids.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 128 entries, one more than the 127 layouts, because listing_info_frag contributes two
     * tags. With HashMap's default load factor of 0.75, a requested capacity of 128 gives a
     * 128-slot table with a threshold of 96. The map therefore resizes once while the 128 puts
     * below run.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(128);

    static {
      // Each key must match, character for character, the string in the corresponding helper case.
      // If the two drifted apart, getLayoutId and getDataBinder would disagree about the same
      // view.
      sKeys.put("layout/agent_info_frag_0", R.layout.agent_info_frag);
      sKeys.put("layout/agent_info_listings_item_0", R.layout.agent_info_listings_item);
      sKeys.put("layout/bottom_nav_notification_badge_0", R.layout.bottom_nav_notification_badge);
      sKeys.put("layout/bottom_sheet_0", R.layout.bottom_sheet);
      sKeys.put("layout/calculator_frag_0", R.layout.calculator_frag);
      sKeys.put("layout/common_app_toast_0", R.layout.common_app_toast);
      sKeys.put("layout/common_favorite_statuses_popup_0", R.layout.common_favorite_statuses_popup);
      sKeys.put("layout/common_photo_layout_0", R.layout.common_photo_layout);
      sKeys.put("layout/contact_cart_content_fragment_0", R.layout.contact_cart_content_fragment);
      sKeys.put("layout/contact_cart_list_frag_0", R.layout.contact_cart_list_frag);
      sKeys.put("layout/contact_cart_list_item_0", R.layout.contact_cart_list_item);
      sKeys.put("layout/contact_edit_address_item_0", R.layout.contact_edit_address_item);
      sKeys.put("layout/contact_edit_email_item_0", R.layout.contact_edit_email_item);
      sKeys.put("layout/contact_edit_frag_0", R.layout.contact_edit_frag);
      sKeys.put("layout/contact_edit_important_date_item_0", R.layout.contact_edit_important_date_item);
      sKeys.put("layout/contact_edit_phone_item_0", R.layout.contact_edit_phone_item);
      sKeys.put("layout/contact_info_frag_0", R.layout.contact_info_frag);
      sKeys.put("layout/contact_list_frag_0", R.layout.contact_list_frag);
      sKeys.put("layout/create_lead_main_0", R.layout.create_lead_main);
      sKeys.put("layout/create_listing_bottomsheet_activity_0", R.layout.create_listing_bottomsheet_activity);
      sKeys.put("layout/dynamic_menu_modal_activity_0", R.layout.dynamic_menu_modal_activity);
      sKeys.put("layout/edit_privates_notes_frag_0", R.layout.edit_privates_notes_frag);
      sKeys.put("layout/external_sso_forgot_password_fragment_0", R.layout.external_sso_forgot_password_fragment);
      sKeys.put("layout/external_sso_home_fragment_0", R.layout.external_sso_home_fragment);
      sKeys.put("layout/external_sso_login_fragment_0", R.layout.external_sso_login_fragment);
      sKeys.put("layout/hot_sheet_activity_0", R.layout.hot_sheet_activity);
      sKeys.put("layout/hot_sheet_instructions_frag_0", R.layout.hot_sheet_instructions_frag);
      sKeys.put("layout/hotsheet_fragment_0", R.layout.hotsheet_fragment);
      sKeys.put("layout/hotsheet_info_item_0", R.layout.hotsheet_info_item);
      sKeys.put("layout/lead_info_frag_0", R.layout.lead_info_frag);
      sKeys.put("layout/lead_merge_report_contacts_list_0", R.layout.lead_merge_report_contacts_list);
      sKeys.put("layout/lead_merge_report_leads_list_0", R.layout.lead_merge_report_leads_list);
      sKeys.put("layout/linked_listing_main_0", R.layout.linked_listing_main);
      sKeys.put("layout/listing_edit_currency_frag_0", R.layout.listing_edit_currency_frag);
      sKeys.put("layout/listing_edit_frag_0", R.layout.listing_edit_frag);
      sKeys.put("layout/listing_edit_open_house_edit_frag_0", R.layout.listing_edit_open_house_edit_frag);
      sKeys.put("layout/listing_edit_open_house_list_frag_0", R.layout.listing_edit_open_house_list_frag);
      sKeys.put("layout/listing_edit_open_house_list_item_0", R.layout.listing_edit_open_house_list_item);
      sKeys.put("layout/listing_edit_text_frag_0", R.layout.listing_edit_text_frag);
      sKeys.put("layout/listing_info_agent_list_frag_0", R.layout.listing_info_agent_list_frag);
      sKeys.put("layout/listing_info_bar_item_0", R.layout.listing_info_bar_item);
      sKeys.put("layout/listing_info_bottom_navigation_frag_0", R.layout.listing_info_bottom_navigation_frag);
      // The first of two keys with the same value. getLayoutId returns R.layout.listing_info_frag
      // for either tag, and case 43 in getDataBinder then builds the sw650dp or the default
      // binding from that same tag.
      sKeys.put("layout-sw650dp/listing_info_frag_0", R.layout.listing_info_frag);
      // Default-folder tag for the same layout. The two keys are unequal strings, so neither put
      // replaces the other; HashMap.put overwrites only on an equal key.
      sKeys.put("layout/listing_info_frag_0", R.layout.listing_info_frag);
      sKeys.put("layout/listing_info_matrix_edit_fragment_0", R.layout.listing_info_matrix_edit_fragment);
      sKeys.put("layout/listing_info_module_agents_list_item_0", R.layout.listing_info_module_agents_list_item);
      sKeys.put("layout/listing_info_module_calculator_frag_0", R.layout.listing_info_module_calculator_frag);
      sKeys.put("layout/listing_info_module_container_frag_0", R.layout.listing_info_module_container_frag);
      sKeys.put("layout/listing_info_module_history_frag_0", R.layout.listing_info_module_history_frag);
      sKeys.put("layout/listing_info_module_list_0", R.layout.listing_info_module_list);
      sKeys.put("layout/listing_info_module_map_frag_0", R.layout.listing_info_module_map_frag);
      sKeys.put("layout/listing_info_module_open_house_list_row_0", R.layout.listing_info_module_open_house_list_row);
      sKeys.put("layout/listing_info_module_sources_frag_0", R.layout.listing_info_module_sources_frag);
      sKeys.put("layout/listing_info_option_bar_0", R.layout.listing_info_option_bar);
      sKeys.put("layout/listing_info_photos_frag_0", R.layout.listing_info_photos_frag);
      sKeys.put("layout/listing_info_price_change_0", R.layout.listing_info_price_change);
      sKeys.put("layout/listing_info_share_frag_0", R.layout.listing_info_share_frag);
      sKeys.put("layout/listing_info_summary_container_frag_0", R.layout.listing_info_summary_container_frag);
      sKeys.put("layout/listing_info_thumbnails_frag_0", R.layout.listing_info_thumbnails_frag);
      sKeys.put("layout/listing_info_toolbar_0", R.layout.listing_info_toolbar);
      sKeys.put("layout/main_activity_0", R.layout.main_activity);
      sKeys.put("layout/mls_search_main_0", R.layout.mls_search_main);
      sKeys.put("layout/more_support_frag_0", R.layout.more_support_frag);
      sKeys.put("layout/notes_list_frag_0", R.layout.notes_list_frag);
      sKeys.put("layout/off_market_listing_details_fragment_0", R.layout.off_market_listing_details_fragment);
      sKeys.put("layout/off_market_listing_info_fragment_0", R.layout.off_market_listing_info_fragment);
      sKeys.put("layout/off_market_listing_sell_score_fragment_0", R.layout.off_market_listing_sell_score_fragment);
      sKeys.put("layout/off_market_listing_sell_score_legend_item_0", R.layout.off_market_listing_sell_score_legend_item);
      sKeys.put("layout/persistent_bottom_sheet_0", R.layout.persistent_bottom_sheet);
      sKeys.put("layout/search_emplacement_suggestion_item_0", R.layout.search_emplacement_suggestion_item);
      sKeys.put("layout/search_field_date_frag_0", R.layout.search_field_date_frag);
      sKeys.put("layout/search_field_lookup_frag_0", R.layout.search_field_lookup_frag);
      sKeys.put("layout/search_field_municipality_frag_0", R.layout.search_field_municipality_frag);
      sKeys.put("layout/search_field_number_frag_0", R.layout.search_field_number_frag);
      sKeys.put("layout/search_field_text_frag_0", R.layout.search_field_text_frag);
      sKeys.put("layout/search_flutter_fragment_0", R.layout.search_flutter_fragment);
      sKeys.put("layout/search_lookup_alpha_list_frag_0", R.layout.search_lookup_alpha_list_frag);
      sKeys.put("layout/search_lookup_list_frag_0", R.layout.search_lookup_list_frag);
      sKeys.put("layout/search_main_0", R.layout.search_main);
      sKeys.put("layout/search_main_criteria_frag_0", R.layout.search_main_criteria_frag);
      sKeys.put("layout/search_number_double_field_dialog_vertical_0", R.layout.search_number_double_field_dialog_vertical);
      sKeys.put("layout/search_number_field_dialog_0", R.layout.search_number_field_dialog);
      sKeys.put("layout/search_place_suggestion_item_0", R.layout.search_place_suggestion_item);
      sKeys.put("layout/search_results_frag_0", R.layout.search_results_frag);
      sKeys.put("layout/search_results_listings_list_frag_0", R.layout.search_results_listings_list_frag);
      sKeys.put("layout/search_results_main_0", R.layout.search_results_main);
      sKeys.put("layout/search_results_map_frag_0", R.layout.search_results_map_frag);
      sKeys.put("layout/search_results_map_marker_0", R.layout.search_results_map_marker);
      sKeys.put("layout/search_results_map_marker_selected_0", R.layout.search_results_map_marker_selected);
      sKeys.put("layout/search_results_map_multipin_marker_0", R.layout.search_results_map_multipin_marker);
      sKeys.put("layout/search_results_map_parcel_dimension_0", R.layout.search_results_map_parcel_dimension);
      sKeys.put("layout/search_results_map_school_info_0", R.layout.search_results_map_school_info);
      sKeys.put("layout/search_results_sort_filter_picker_dialog_0", R.layout.search_results_sort_filter_picker_dialog);
      sKeys.put("layout/search_suggestion_actionbar_readonly_frag_0", R.layout.search_suggestion_actionbar_readonly_frag);
      sKeys.put("layout/search_suggestion_fragment_0", R.layout.search_suggestion_fragment);
      sKeys.put("layout/send_listing_email_activity_0", R.layout.send_listing_email_activity);
      sKeys.put("layout/settings_color_scheme_cropping_activity_0", R.layout.settings_color_scheme_cropping_activity);
      sKeys.put("layout/settings_color_scheme_edit_frag_0", R.layout.settings_color_scheme_edit_frag);
      sKeys.put("layout/settings_color_scheme_share_frag_0", R.layout.settings_color_scheme_share_frag);
      sKeys.put("layout/settings_frag_0", R.layout.settings_frag);
      sKeys.put("layout/settings_preferences_frag_0", R.layout.settings_preferences_frag);
      sKeys.put("layout/settings_preferences_sort_filter_item_0", R.layout.settings_preferences_sort_filter_item);
      sKeys.put("layout/settings_social_network_publications_bottom_sheet_frag_0", R.layout.settings_social_network_publications_bottom_sheet_frag);
      sKeys.put("layout/settings_social_network_publications_frag_0", R.layout.settings_social_network_publications_frag);
      sKeys.put("layout/settings_sync_config_frag_0", R.layout.settings_sync_config_frag);
      sKeys.put("layout/showing_request_activity_0", R.layout.showing_request_activity);
      sKeys.put("layout/showing_request_confirm_fragment_0", R.layout.showing_request_confirm_fragment);
      sKeys.put("layout/showing_request_form_fragment_0", R.layout.showing_request_form_fragment);
      sKeys.put("layout/showing_request_select_date_item_0", R.layout.showing_request_select_date_item);
      sKeys.put("layout/showing_request_select_time_item_0", R.layout.showing_request_select_time_item);
      sKeys.put("layout/stats_filters_frag_0", R.layout.stats_filters_frag);
      sKeys.put("layout/stats_main_frag_0", R.layout.stats_main_frag);
      sKeys.put("layout/toolbar_fragment_activity_main_0", R.layout.toolbar_fragment_activity_main);
      sKeys.put("layout/view_tour_centered_image_0", R.layout.view_tour_centered_image);
      sKeys.put("layout/view_tour_fragment_0", R.layout.view_tour_fragment);
      sKeys.put("layout/view_tour_fragment_item_0", R.layout.view_tour_fragment_item);
      sKeys.put("layout/view_tour_main_0", R.layout.view_tour_main);
      // Last key of the alphabetical run, for the layout with internal id 117.
      sKeys.put("layout/web_main_0", R.layout.web_main);
      // Keys from here on follow ids 118 to 127 rather than alphabetical order. HashMap does not
      // keep insertion order, so this affects only how the list reads.
      sKeys.put("layout/flood_zone_legend_0", R.layout.flood_zone_legend);
      sKeys.put("layout/home_menu_agent_frag_0", R.layout.home_menu_agent_frag);
      sKeys.put("layout/home_menu_client_frag_0", R.layout.home_menu_client_frag);
      sKeys.put("layout/home_menu_recyclerview_0", R.layout.home_menu_recyclerview);
      sKeys.put("layout/listing_edit_bottom_sheet_frag_0", R.layout.listing_edit_bottom_sheet_frag);
      sKeys.put("layout/listing_info_summary_frag_0", R.layout.listing_info_summary_frag);
      sKeys.put("layout/listing_share_modes_frag_0", R.layout.listing_share_modes_frag);
      sKeys.put("layout/off_market_listing_info_bottom_sheet_dialog_fragment_0", R.layout.off_market_listing_info_bottom_sheet_dialog_fragment);
      sKeys.put("layout/search_results_map_school_info_window_0", R.layout.search_results_map_school_info_window);
      // Final put, the 128th; more_menu_item_row is the layout with internal id 127.
      sKeys.put("layout/more_menu_item_row_0", R.layout.more_menu_item_row);
    }
  }
}
