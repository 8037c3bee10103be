/*
 * Requests the server's reference values and, when the response arrives, spreads them across local
 * stores. Callers extend the nested Response; its listener first clears the stored reference
 * values, then runs a fixed chain of static fill and save methods. Each of these reads one part of
 * the response map by a ResponseKey wire key and writes it to a database helper, a settings
 * helper, a Koin-injected or context-built local data source, or a method channel. Listing status
 * groups are stored before the steps that look groups up by key, and the caller's own onResponse
 * runs only after the whole chain. Errors go to the caller's onResponseWithError first, with an
 * error dialog as the fallback when it returns false and the request was not canceled.
 */
package com.quanelor.remotedatasource.getrequests;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.quanelor.data.AppLabel;
import com.quanelor.data.Area;
import com.quanelor.data.BinaryValue;
import com.quanelor.data.City;
import com.quanelor.data.Gender;
import com.quanelor.data.Language;
import com.quanelor.data.ListingType;
import com.quanelor.data.agent.AgentListingConfig;
import com.quanelor.data.branding.BrandingColors;
import com.quanelor.data_old.facebook.AutoPostType;
import com.quanelor.data.lead.LeadStatus;
import com.quanelor.data.lead.LeadStatusLabel;
import com.quanelor.data.listing.listingstatus.ListingStatusGroup;
import com.quanelor.data.phone.PhoneType;
import com.quanelor.data.phone.PhoneTypeLabel;
import com.quanelor.data.search.criterion.SaleTypeSearchCriterion;
import com.quanelor.data.search.criterion.SearchCriterion;
import com.quanelor.data.search.criterion.SearchCriterionData;
import com.quanelor.data.search.stats.StatsTabConfig;
import com.quanelor.data.search.suggestion.EmplacementGroup;
import com.quanelor.data.sociallogin.SocialLoginConfig;
import com.quanelor.data.sortfilter.ListingSortFilterDirection;
import com.quanelor.data.sortfilter.ListingSortFilterDirectionLabel;
import com.quanelor.data.sortfilter.ListingSortFilterLabel;
import com.quanelor.data.sortfilter.ListingSortFilterType;
import com.quanelor.data.user.UserFeaturePermission;
import com.quanelor.data.user.permission.UserFeaturePermissionSource;
import com.quanelor.data.user.UserFeaturePermissionType;
import com.quanelor.data.version.AppVersion;
import com.quanelor.datasource.local.agent.AgentListingConfigLocalDataSource;
import com.quanelor.datasource.local.branding.DefaultBrandingColorsLocalDataSource;
import com.quanelor.datasource.local.facebook.AutoPostTypeLocalDataSource;
import com.quanelor.datasource.local.lead.LeadStatusLabelLocalDataSource;
import com.quanelor.datasource.local.listing.status.DefaultStatusGroupLocalDataSource;
import com.quanelor.datasource.local.listing.status.ListingStatusGroupLocalDataSource;
import com.quanelor.datasource.local.refvalues.AppVersionLocalDataSource;
import com.quanelor.datasource.local.search.stats.StatsTabConfigLocalDataSource;
import com.quanelor.interactor.branding.GetDefaultBrandingColorsInteractor;
import com.quanelor.interactor.listing.listingstatus.GetListingStatusGroupsInteractor;
import com.quanelor.interactor.user.featurepermission.UpdateUserFeaturePermissionInteractor;
import com.quanelor.localdatasource.entity.mapper.UserFeaturePermissionMapper;
import com.quanelor.localdatasource.gender.GenderLocalDataSourceImpl;
import com.quanelor.localdatasource.language.ApplicationLanguageLocalDataSourceImpl;
import com.quanelor.localdatasource.language.ContactLanguageLocalDataSourceImpl;
import com.quanelor.localdatasource.lead.LeadStatusLabelLocalDataSourceImpl;
import com.quanelor.localdatasource.lead.LeadStatusLocalEntityMapper;
import com.quanelor.localdatasource.phone.PhoneTypeLabelLocalDataSourceImpl;
import com.quanelor.localdatasource.refvalues.CategoriesLocalDataSourceImpl;
import com.quanelor.localdatasource.refvalues.SaleTypeSearchCriterionLocalDataSourceImpl;
import com.quanelor.localdatasource.refvalues.applabel.AppLabelListMapper;
import com.quanelor.localdatasource.refvalues.applabel.AppLabelLocalDataSourceImpl;
import com.quanelor.localdatasource.search.suggestion.emplacement.UpdateAllEmplacementGroupsLocalDataSourceImpl;
import com.quanelor.localdatasource.sortfilter.ListingSortFilterDirectionLabelLocalDataSourceImpl;
import com.quanelor.localdatasource.sortfilter.ListingSortFilterLabelLocalDataSourceImpl;
import com.quanelor.methodchannels.refvalues.branding.SetBrandingColorsMethodChannel;
import com.quanelor.methodchannels.refvalues.listingstatus.UpdateDefaultListingStatusMethodChannel;
import com.quanelor.methodchannels.refvalues.listingstatus.UpdateListingStatusGroupMethodChannel;
import com.quanelor.refvalues.FacebookPermissionLocalDataSourceImpl;
import com.quanelor.remotedatasource_old.common.RemoteServiceUtil;
import com.quanelor.remotedatasource.common.mapper.PhoneNumberRemoteEntityMapper;
import com.quanelor.remotedatasource.getrequests.wrapper.ServiceUtilConst;
import com.quanelor.remotedatasource_old.lead.LeadStatusRemoteEntityMapper;
import com.quanelor.remotedatasource_old.listing.listingstatus.ListingStatusGroupRemoteEntityMapper;
import com.quanelor.remotedatasource.refvalues.branding.BrandingColorsRemoteEntityMapper;
import com.quanelor.remotedatasource_old.refvalues.facebook.mapper.AutoPostTypeRefValuesRemoteEntityMapper;
import com.quanelor.remotedatasource_old.search.suggestion.place.mapper.EmplacementGroupRemoteEntityMapper;
import com.quanelor.remotedatasource_old.sortfilter.ListingSortFilterTypeRemoteDataSourceMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;
import com.quanelor.remotedatasource_old.getrequests.RequestFromUiInterface;

/**
 * A GET request for reference values that also reports, through isFromUI, whether it was started
 * from the UI. The parsing helpers are all static and work only on the map handed to them and on
 * static helper wrappers, so they keep no per-request state between calls.
 */
public class GetRefValues extends GetRequest implements RequestFromUiInterface
{
	/**
	 * Per-attempt timeout handed to Volley's retry policy: 40000 ms, that is 40 seconds.
	 */
	private static final int REQUEST_TIMEOUT_MS = 40000;
	/**
	 * Request name given to the superclass; RESPONSE_KEY appends "Response" to it, giving
	 * "getRefValuesResponse", the key the listener is built with.
	 */
	private static final String REQUEST_KEY = "getRefValues";
	private static final String RESPONSE_KEY = REQUEST_KEY + "Response";

	/**
	 * Set once in the constructor and only read back by isFromUI.
	 */
	private boolean mFromUI;

	/**
	 * Callers extend this to receive results. The constructor wires a listener that stores every
	 * reference value before forwarding the response, so a subclass only decides what happens
	 * afterwards and whether it handles errors itself.
	 */
	public static abstract class Response
	{
		/**
		 * Built once per Response and handed to the GetRefValues constructor; the anonymous
		 * listener captures Response.this to call the subclass back.
		 */
		private ResponseListener responseListener;

		public Response()
		{
			responseListener = new ResponseListener(RESPONSE_KEY) {

				@Override
				public void onResponseWithError(GetRequest request, int errorId, String errorMsg, String returnedErrorKey)
				{
					// A true return from the subclass means the error is handled and nothing else
					// happens; on false the fallback dialog below is shown.
					if (!Response.this.onResponseWithError(request, errorId, errorMsg, returnedErrorKey))
					{
						// error handling
						if (!request.isCanceled())
						{
							// A canceled request shows no dialog, so dropping a request never
							// surfaces its error to the user.
							mGetRequestDependencyWrapper.showErrorDialog(request.getContext(), errorId, errorMsg, returnedErrorKey);
						}
					}
				}

				@Override
				@SuppressWarnings("unchecked")
				public void onResponse(GetRequest request, Map<String, Object> newResponse, int responseStatus)
				{
					// clean stored ref values
					mGetRequestDependencyWrapper.cleanRefValues();

					// The request's context feeds the steps that build context-based local data
					// sources; cleanRefValues above has already run, so the steps below write into
					// cleared reference values.
					Context context = request.getContext();
					fillLanguageMap(newResponse, context);
					fillContactLanguageMap(newResponse, context);
					// Cities and areas go to the database helper and need no context.
					fillCitiesAreasInfo(newResponse);
					fillCategoriesType(newResponse, context);
					fillLabelMap(newResponse, context);

					// Status groups must be stored before the three calls that follow, since the
					// stats tabs and agent listing configs look groups up by key in the store this
					// call fills, and default statuses are picked from the stored groups.
					fillStatusList(newResponse);
					fillSearchDefaultListingStatuses(newResponse);
					fillStatsTabConfigs(newResponse);
					fillAgentListingConfigs(newResponse);

					fillShortSaleForeclosureMap(newResponse, context);

					// top form
					fillMainTopSearchArray(newResponse);

					// bottom form
					fillMainBottomSearchArray(newResponse);

					// advanced search form
					fillAdvancedSearchArray(newResponse);

					// Emplacement groups are saved with the application context from the
					// dependency wrapper rather than the request's context.
					fillSearchEmplacementMap(newResponse);

					// Reads feature flags from the settings map and the search limits from the top
					// level of the response.
					fillFeaturesPermissions(newResponse);

					fillSortFiltersArray(newResponse, context);

					fillPhoneTypesMap(newResponse, context);

					fillGendersMap(newResponse, context);

					fillLeadStatusesMap(newResponse, context);

					fillDefaultColorMap(newResponse);

					saveFacebookAppId(newResponse);

					saveFacebookPermissions(newResponse, context);

					saveIsPrivateNotesOnServer(newResponse);

					saveRealistUrl(newResponse);

					saveFacebookAutoPostTypes(newResponse, context);

					saveExternalAuthInfo(newResponse);

					// Re-saves the version already held in settings, paired with the current
					// service protocol, once the values above are stored.
					mSettingsHelperWrapper.saveRefValuesVersion(mSettingsHelperWrapper.getRefValuesVersion(), mGetRequestDependencyWrapper.getServiceProtocol(), false);

					saveServiceAppVersion(newResponse);

					// The subclass is called last, after every store above is written, so it can
					// read the refreshed values at once.
					Response.this.onResponse(request, newResponse, responseStatus);
				}
			};
		}

		/**
		 * Returned to the GetRefValues constructor, which passes it on to the superclass.
		 */
		public ResponseListener getResponseListener()
		{
			return responseListener;
		}

		/**
		 * on response with expected keys
		 * 
		 * @param request
		 * @param newResponse
		 * @param responseStatus
		 */
		public abstract void onResponse(GetRequest request, Map<String, Object> newResponse, int responseStatus);

		/**
		 * when extending Response, define error management
		 * 
		 * @param request
		 * @param errorId
		 * @param errorMsg
		 * @param returnedErrorKey
		 * @return true if error has been managed
		 */
		public abstract boolean onResponseWithError(GetRequest request, int errorId, String errorMsg, String returnedErrorKey);
	}

	/**
	 * Builds the request with the response's listener and a longer retry policy; fromUI is only
	 * kept for isFromUI.
	 */
	public GetRefValues(Context context, boolean fromUI, Response response)
	{
		// The superclass receives the request key and the listener that runs the whole storing
		// chain on success.
		super(context, REQUEST_KEY, null, null, "1970-01-01T00:00-04:00", response.getResponseListener());
		// Raises the per-attempt timeout to 40 seconds while keeping Volley's default retry count
		// and backoff multiplier, which scales the timeout on each retry.
		setRetryPolicy(new DefaultRetryPolicy(REQUEST_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		this.mFromUI = fromUI;
	}

	/**
	 * Stores the current and minimum app versions read from the nested app map; when the app key
	 * is absent nothing is written.
	 */
	private static void saveServiceAppVersion(Map<String, Object> serviceAppMap)
	{
		Map appMap = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.APP.getKey(), serviceAppMap);
		if (appMap != null)
		{
			String currentAppVersion = RemoteServiceUtil.getKeyValueAsString(ResponseKey.APP_VERSION.getKey(), appMap);
            String minimumAppVersion = RemoteServiceUtil.getKeyValueAsString(ResponseKey.APP_VERSION_MINIMUM.getKey(), appMap);

			// Resolved from Koin at call time; getValue on the returned Lazy performs the lookup.
			AppVersionLocalDataSource appVersionLocalDataSource = KoinJavaComponent.<AppVersionLocalDataSource>inject(AppVersionLocalDataSource.class).getValue();
			appVersionLocalDataSource.setAppVersion(new AppVersion(currentAppVersion, minimumAppVersion));
        }
    }

	private static void saveFacebookAppId(Map<String, Object> responseMap)
	{
		// The id is saved as read, including when the key is missing, in which case the value
		// RemoteServiceUtil returns is what gets saved.
		String facebookAppId = RemoteServiceUtil.getKeyValueAsString(ResponseKey.FACEBOOK_APP_ID.getKey(), responseMap);
		mSettingsHelperWrapper.saveFacebookAppId(facebookAppId);
	}

	private static void saveFacebookPermissions(Map<String, Object> responseMap, Context context)
	{
		// Without a context no data source can be built, so permissions are left unsaved in that
		// case.
		if (context != null)
		{
			List<String> facebookPermissions = RemoteServiceUtil.getKeyValueAsStringsList(ResponseKey.FACEBOOK_PERMISSIONS.getKey(), responseMap);
			new FacebookPermissionLocalDataSourceImpl(context).save(facebookPermissions);
		}
	}

	/**
	 * private notes flag is read from the settings map
	 */
	private static void saveIsPrivateNotesOnServer(Map<String, Object> responseMap)
	{
		// Defaults to false, so a response without a settings map still writes false instead of
		// leaving the flag as it was.
		boolean isPrivateNotesOnServer = false;
		Map settings = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.SETTINGS.getKey(), responseMap);
		if (settings != null)
		{
			isPrivateNotesOnServer = RemoteServiceUtil.getKeyValueAsBoolean(ResponseKey.SETTINGS_IS_PRIVATE_NOTE_SERVER.getKey(), settings);
		}
		mSettingsHelperWrapper.saveIsPrivateNoteOnServer(isPrivateNotesOnServer);
	}

	private static void saveRealistUrl(Map<String, Object> responseMap)
	{
		String realistUrl = RemoteServiceUtil.getKeyValueAsString(ResponseKey.REALIST_URL.getKey(), responseMap);
		// Only a present URL is written; a missing key means no write at all.
		if (realistUrl != null)
		{
			mSettingsHelperWrapper.saveRealistUrl(realistUrl);
		}
	}

	private static void saveFacebookAutoPostTypes(Map<String, Object> responseMap, Context context)
	{
        // Reads the raw post type strings from the fb key.
        List<String> fbPostTypes = RemoteServiceUtil.getKeyValueAsStringsList(ResponseKey.FACEBOOK_EDITABLE_POST_TYPES.getKey(), responseMap);
		List<AutoPostType> autoPostTypeList = new ArrayList<>();

        AutoPostTypeRefValuesRemoteEntityMapper autoPostTypeRefValuesRemoteEntityMapper = new AutoPostTypeRefValuesRemoteEntityMapper();
        // Each raw type string goes through the mapper; types it maps to null are dropped, and the
        // store is updated even when the resulting list is empty.
        for (String fbPostType : fbPostTypes)
        {
			AutoPostType autoPostType = autoPostTypeRefValuesRemoteEntityMapper.toEntity(fbPostType);

			if (autoPostType != null)
			{
                autoPostTypeList.add(autoPostType);
            }
        }

		AutoPostTypeLocalDataSource autoPostTypeLocalDataSource = KoinJavaComponent.<AutoPostTypeLocalDataSource>inject(AutoPostTypeLocalDataSource.class).getValue();
		autoPostTypeLocalDataSource.update(autoPostTypeList);
    }

	private static void saveExternalAuthInfo(Map<String, Object> responseMap)
	{
		Map socialMediaAuthentication = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.EXTERNAL_AUTH.getKey(), responseMap);
		// The social login config is only updated when the extAuth map is present; inside it, sott
		// and provider fall back to an empty string while methods is read as a string list.
		if (socialMediaAuthentication != null)
		{
            String sott = RemoteServiceUtil.getKeyValueAsString(ResponseKey.EXTERNAL_AUTH_SOTT.getKey(), socialMediaAuthentication, "");
            String provider = RemoteServiceUtil.getKeyValueAsString(ResponseKey.EXTERNAL_AUTH_SERVICE.getKey(), socialMediaAuthentication, "");
            List<String> methods = RemoteServiceUtil.getKeyValueAsStringsList(ResponseKey.EXTERNAL_AUTH_METHODS.getKey(), socialMediaAuthentication);
			SocialLoginConfig socialLoginConfig = new SocialLoginConfig(sott, provider, methods);

            mSettingsHelperWrapper.updateSocialLoginConfig(socialLoginConfig);
        }
    }

	/**
	 * fill city and area info
	 * 
	 * @param responseMap
	 */
	@SuppressWarnings("unchecked")
	private static void fillCitiesAreasInfo(Map<String, Object> responseMap)
	{
		// cities: associative array with key = city code and value city name
		Map<String, Object> cities = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.CITIES.getKey(), responseMap);

		// The cities map is keyed by city code with the label as value, and each pair becomes one
		// City. Without cities nothing is created, but areas are still processed below.
		if (cities != null)
		{
			ArrayList<City> cityList = new ArrayList<>();

			for (String cityCode : cities.keySet())
			{
				Object cityLabel = cities.get(cityCode);
				String code = cityCode;
				// The label passes through getValueOrEmpty before the String cast.
				cityLabel = mGetRequestDependencyWrapper.getValueOrEmpty(cityLabel);

				City city = new City((String) cityLabel, code);
				cityList.add(city);
			}

			mDatabaseHelperWrapper.createCities(cityList);
		}

		// areas
		Map<String, Object> neighbs = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.AREAS.getKey(), responseMap);
		ArrayList<Area> neighbList = new ArrayList<>();

		if (neighbs != null)
		{
			for (String areaCode : neighbs.keySet())
			{
				Object neighLabel = neighbs.get(areaCode);
				String code = areaCode;
				neighLabel = mGetRequestDependencyWrapper.getValueOrEmpty(neighLabel);
				// first part is city code
				String cityCode = areaCode.split(ServiceUtilConst.KEY_SEPARATOR_REGEXP)[0];

				// Each area keeps its full code plus the city code taken as the part before the
				// first separator match; a code with no separator gives the whole code as city
				// code, since split then returns the string itself.
				Area neighb = new Area((String) neighLabel, code, cityCode);

				neighbList.add(neighb);
			}

			// createAreas is only reached when the areas map exists.
			mDatabaseHelperWrapper.createAreas(neighbList);
		}
	}

	/**
	 * save category labels (in the given order when present), listing types and default categories
	 * 
	 * @param responseMap
	 * @param context
	 */
	private static void fillCategoriesType(Map<String, Object> responseMap, Context context)
	{
		// Without the categories map the method returns at once, so listing types and default
		// categories are not touched either.
		Map<String, Object> value = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.CATEGORIES.getKey(), responseMap);

		if (value == null)
		{
			return;
		}

		// The order list decides iteration; the LinkedHashMap below keeps whichever order is used.
		ArrayList<Object> categoryOrdered = toArray(responseMap.get(ResponseKey.CATEGORIES_ORDER.getKey()));

		// ordered map keeps the category order
		Map<String, String> categoryMap = new LinkedHashMap<>();
		// Example: categories {A:"a", B:"b"} with an empty order list store A and B in map order;
		// with order [B] only B is stored; an order entry C absent from the map is stored with the
		// getValueOrEmpty result for a null label.
		if (categoryOrdered.size() == 0)
		{
			for (String code : value.keySet())
			{
				Object label = value.get(code);
				label = mGetRequestDependencyWrapper.getValueOrEmpty(label);
				categoryMap.put(code, (String) label);
			}
		}
		else
		{
			for (Object code : categoryOrdered)
			{
				Object label = value.get(code.toString());
				label = mGetRequestDependencyWrapper.getValueOrEmpty(label);
				categoryMap.put(code.toString(), (String) label);
			}
		}
		mDatabaseHelperWrapper.createListingCategoryLabels(categoryMap);

		Map<String, Object> propertyTypeValue = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.PROPERTY_TYPES.getKey(), responseMap);
		ArrayList<ListingType> listingTypeList = new ArrayList<>();

		if (propertyTypeValue != null)
		{
			// Each property type code starts with its category code, taken as the part before the
			// first separator match.
			for (String code : propertyTypeValue.keySet())
			{
				String label = RemoteServiceUtil.getKeyValueAsString(code, propertyTypeValue);
				// add category code
				String categoryCode = code.split(ServiceUtilConst.KEY_SEPARATOR_REGEXP)[0];

				ListingType listingType = new ListingType(label, code, categoryCode);

				listingTypeList.add(listingType);
			}
		}

		// without property types, create one listing type per category
		if (listingTypeList.size() == 0)
		{
			// Fallback when no property types came back: one listing type per stored category,
			// using the category label, the category code followed by "||" as type code, and the
			// category code; category "X" gives type code "X||".
			for (Map.Entry<String, String> categoryEntry : categoryMap.entrySet())
			{
				listingTypeList.add(new ListingType(categoryEntry.getValue(), categoryEntry.getKey() + "||", categoryEntry.getKey()));
			}
		}

		mDatabaseHelperWrapper.createListingTypes(listingTypeList);

		// fill defaults
		ArrayList<Object> listingTypeDefaults = toArray(responseMap.get(ResponseKey.CATEGORIES_DEFAULTS.getKey()));
		// Default category entries are converted with toString and saved in the order received; an
		// empty list still reaches saveDefaults.
		ArrayList<String> defaultCategoriesCodes = new ArrayList<>();
		for (Object listingTypeDefault : listingTypeDefaults)
		{
			defaultCategoriesCodes.add(listingTypeDefault.toString());
		}
		new CategoriesLocalDataSourceImpl(context).saveDefaults(defaultCategoriesCodes);
	}

	/**
	 * Keeps the native store and the channel side in step: with colors from the server both
	 * receive them; without them the channel receives the app defaults and the native store is
	 * cleaned.
	 */
	private static void fillDefaultColorMap(final Map<String, Object> responseMap)
	{
		// The Lazy is only resolved, through getValue, in whichever branch uses it.
		Lazy<DefaultBrandingColorsLocalDataSource> defaultBrandingColorsLocalDataSource = KoinJavaComponent.<DefaultBrandingColorsLocalDataSource>inject(DefaultBrandingColorsLocalDataSource.class);
		Map<String, Object> defaultColor = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.DEFAULT_COLORS.getKey(), responseMap);

		if (defaultColor != null)
		{
			BrandingColorsRemoteEntityMapper brandingColorsRemoteEntityMapper = new BrandingColorsRemoteEntityMapper();
			BrandingColors defaultBrandingColors = brandingColorsRemoteEntityMapper.toEntity(defaultColor);

			defaultBrandingColorsLocalDataSource.getValue().update(defaultBrandingColors);

            SetBrandingColorsMethodChannel setBrandingColorsMethodChannel = KoinJavaComponent.<SetBrandingColorsMethodChannel>inject(SetBrandingColorsMethodChannel.class).getValue();
            // The raw server map goes over the channel, while the store receives the mapped
            // entity.
            setBrandingColorsMethodChannel.execute(defaultColor);
        }
        else
        {
            GetDefaultBrandingColorsInteractor getDefaultBrandingColorsInteractor = KoinJavaComponent.<GetDefaultBrandingColorsInteractor>inject(GetDefaultBrandingColorsInteractor.class).getValue();
			// Defaults come from the interactor and are mapped back to a string map, so the
			// channel receives the same shape as in the server branch.
			BrandingColors defaultBrandingColors = getDefaultBrandingColorsInteractor.execute();
			Map<String, String> defaultBrandingColorsMap = new BrandingColorsRemoteEntityMapper().fromEntity(defaultBrandingColors);

            SetBrandingColorsMethodChannel setBrandingColorsMethodChannel = KoinJavaComponent.<SetBrandingColorsMethodChannel>inject(SetBrandingColorsMethodChannel.class).getValue();
			setBrandingColorsMethodChannel.execute(defaultBrandingColorsMap);

			// Cleaning runs after the defaults were read and sent, so the interactor call above
			// happens before the store is emptied.
			defaultBrandingColorsLocalDataSource.getValue().clean();
		}
	}

	/**
	 * fill specific labels
	 * 
	 * @param responseMap
	 * @param context
	 */
	@SuppressWarnings("unchecked")
	private static void fillLabelMap(Map<String, Object> responseMap, Context context)
	{
		// Flattening starts with an empty key so top-level names get no leading dot; a missing
		// labels map falls through every branch below, yielding an empty list for updateAll.
		Map<String, Object> labels = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.LABELS.getKey(), responseMap);
		HashMap<String, String> labelKeyMap = new HashMap<>();
		extractLabelAndKey("", labels, labelKeyMap);

		List<AppLabel> appLabels = AppLabelListMapper.fromMap(labelKeyMap);
		new AppLabelLocalDataSourceImpl(context).updateAll(appLabels);
	}

	/**
	 * recursively flatten nested labels into result, with keys joined by '.'
	 * 
	 * @param key
	 * @param value
	 * @param result
	 */
	@SuppressWarnings("unchecked")
	private static void extractLabelAndKey(String key, Object value, HashMap<String, String> result)
	{
		// Maps add one key level per nesting, lists reuse their parent key, and other non-null
		// values become leaves. Example: {"a":{"b":"x"}} gives "a.b" → "x".
		if (value instanceof Map)
		{
			Map<String, Object> map = (Map<String, Object>) value;
			for (String elementKey : map.keySet())
			{
				// add a '.' only if key is non empty
				String newKey;
				// At the top level the element key alone is used; below it, the parent key and
				// element key are joined with a dot.
				if (TextUtils.isEmpty(key))
				{
					newKey = elementKey;
				}
				else
				{
					newKey = key + '.' + elementKey;
				}

				extractLabelAndKey(newKey, map.get(elementKey), result);
			}
		}
		else if (value instanceof List)
		{
			// List elements reuse the parent key, so for {"k":["x","y"]} both writes go to "k" and
			// the HashMap ends up holding "y".
			List<Object> list = (List<Object>) value;
			for (int i = 0; i < list.size(); i++)
			{
				extractLabelAndKey(key, list.get(i), result);
			}
		}
		else if (value != null)
		{
			// Leaves of any type are stored through toString; null leaves are skipped.
			String sValue = value.toString();
			result.put(key, sValue);
		}
	}

	/**
	 * fill application languages
	 * 
	 * @param responseMap
	 * @param context
	 */
	@SuppressWarnings("unchecked")
	private static void fillLanguageMap(Map<String, Object> responseMap, Context context)
	{
		Map<String, Object> languages = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.SUPPORTED_LOCALE.getKey(), responseMap);
		// Missing languages are reported to crash reporting without throwing and no application
		// languages are saved; the rest of the response chain still runs.
		if (languages == null)
		{
			// report error
			Exception obsoleteVersionException = new Exception("Error while loading supported languages from ref values.");
			mCrashReportingHelperWrapper.logSupportedLanguageError(obsoleteVersionException.getMessage(), obsoleteVersionException);
		}
		else
		{
			List<Language> languagesList = parseLanguageList(languages);
            saveApplicationLanguages(languagesList, context);
		}
	}

	/**
	 * fill contact languages
	 * 
	 * @param responseMap
	 * @param context
	 */
	@SuppressWarnings("unchecked")
	private static void fillContactLanguageMap(Map<String, Object> responseMap, Context context)
	{
		Map<String, Object> contactLanguages = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.SUPPORTED_CONTACT_LOCALE.getKey(), responseMap);
		// Unlike application languages, a missing contact language map is skipped without any
		// report.
		if (contactLanguages != null)
		{
			List<Language> languagesList = parseLanguageList(contactLanguages);
            saveContactLanguages(languagesList, context);
		}
		// else not a problem
	}

	/**
	 * @param contactLanguages
	 * @return
	 */
	private static List<Language> parseLanguageList(Map<String, Object> contactLanguages)
	{
		// Each key is the language code and its value the label after getValueOrEmpty; application
		// and contact languages share this parser.
		List<Language> languagesList = new ArrayList<>();

		for (String key : contactLanguages.keySet())
		{
			// value may be empty
			Object label = contactLanguages.get(key);
			label = mGetRequestDependencyWrapper.getValueOrEmpty(label);

			String code = key;

			Language language = new Language(code, (String) label);
			languagesList.add(language);
		}
		return languagesList;
	}

	/**
	 * @param languages
	 * @param context
	 */
	private static void saveApplicationLanguages(List<Language> languages, Context context)
	{
        // A data source is built per call from the given context.
        new ApplicationLanguageLocalDataSourceImpl(context).update(languages);
	}

	/**
	 * @param languages
	 * @param context
	 */
	private static void saveContactLanguages(List<Language> languages, Context context)
	{
        new ContactLanguageLocalDataSourceImpl(context).update(languages);
	}

	/**
	 * top form
	 * 
	 * @param responseMap
	 */
	@SuppressWarnings("unchecked")
	private static void fillMainTopSearchArray(Map<String, Object> responseMap)
	{
		// The three form methods read the same criteria list and differ only in the form type
		// passed on, which selects which entries are kept.
		ArrayList<Object> searchCriteriaListing = toArray(responseMap.get(ResponseKey.CRITERIA.getKey()));
		fillCriterionValueArray(searchCriteriaListing, SearchCriterion.LookupSearchType.SEARCH_MAIN_TOP_FIELD);
	}

	/**
	 * bottom form
	 * 
	 * @param responseMap
	 */
	@SuppressWarnings("unchecked")
	private static void fillMainBottomSearchArray(Map<String, Object> responseMap)
	{
		ArrayList<Object> searchCriteriaListing = toArray(responseMap.get(ResponseKey.CRITERIA.getKey()));
		fillCriterionValueArray(searchCriteriaListing, SearchCriterion.LookupSearchType.SEARCH_MAIN_BOTTOM_FIELD);
	}

	/**
	 * advanced form
	 * 
	 * @param responseMap
	 */
	@SuppressWarnings("unchecked")
	private static void fillAdvancedSearchArray(Map<String, Object> responseMap)
	{
		ArrayList<Object> searchCriteriaListing = toArray(responseMap.get(ResponseKey.CRITERIA.getKey()));
		fillCriterionValueArray(searchCriteriaListing, SearchCriterion.LookupSearchType.SEARCH_ADVANCED_FIELD);
	}

	/**
	 * @param searchCriteriaListingList
	 * @param type
	 * 			lookup search type whose group is kept
	 */
	@SuppressWarnings("unchecked")
	private static void fillCriterionValueArray(List<Object> searchCriteriaListingList, SearchCriterion.LookupSearchType type)
	{
		// Builds one SearchCriterion per usable entry and keeps it only when its group matches the
		// form type; the kept list is written with one createSearchCriteria call, even when empty.
		ArrayList<SearchCriterion> searchCriterionList = new ArrayList<>();

		for (HashMap<String, Object> searchCriteria : (List<HashMap<String, Object>>) (List<?>) searchCriteriaListingList)
		{
			// Type and group are read first, so entries with an unknown group, where fromKey
			// returns null, and lookups with dependencies are skipped before any data is read.
			int criterionType = RemoteServiceUtil.getKeyValueAsInt("t", searchCriteria);
			SearchCriterion.Group group = SearchCriterion.Group.fromKey(RemoteServiceUtil.getKeyValueAsString("g", searchCriteria, ""));

			if (group == null)
			{
				// ignore unknown g value
				continue;
			}

			// Checked after the group test, so lookups with dependencies are skipped whatever their group.
			if (criterionType == SearchCriterion.TYPE_LOOKUP_WITH_DEPENDENCIES)
			{
				// lookups with dependencies are ignored
				continue;
			}

			SearchCriterion searchCriterion = null;
			// Number criteria read either a value list or min/max bounds, chosen inside
			// getNumberSearchCriterionData.
			if (criterionType == SearchCriterion.TYPE_NUMBER)
			{
				SearchCriterionData searchCriterionData = getNumberSearchCriterionData(searchCriteria, SearchCriterionData.DataType.BASE);
				searchCriterion = new SearchCriterion(criterionType, searchCriterionData, group);
			}
			else if (criterionType == SearchCriterion.TYPE_LOOKUP)
			{
				// Lookup data carries name, code and default but no sort order, unlike
				// getBaseSearchCriterionData.
				String groupKey = RemoteServiceUtil.getKeyValueAsString("n", searchCriteria, "");
				String searchCriteriaCode = RemoteServiceUtil.getKeyValueAsString("c", searchCriteria, "");
				String defaultValue = RemoteServiceUtil.getKeyValueAsString("d", searchCriteria);

				SearchCriterionData searchCriterionData = new SearchCriterionData(searchCriteriaCode, groupKey, defaultValue, SearchCriterionData.DataType.BASE);

				// Items come from the "v" entry, either a map or a list of maps, with a "_" key
				// turned into the empty value.
				List<SearchCriterion.Item> itemList = getSearchCriterionListItems(searchCriteria.get("v"));
				searchCriterionData.getItems().addAll(itemList);

				// View always displays the "All" value
				SearchCriterion.Item allItem = searchCriterionData.getItemByValue("");
				// Example: items {"_":"Any","1":"One"} already hold an empty-value item, so
				// nothing is added; items {"1":"One"} get the common All label with value ""
				// inserted at index 0.
				if (allItem == null)
				{
					searchCriterionData.getItems().add(0, new SearchCriterion.Item(mGetRequestDependencyWrapper.getCommonAllString(), ""));
				}

				searchCriterion = new SearchCriterion(criterionType, searchCriterionData, group);
				// Only list criteria (TYPE_LOOKUP) get lookup params. They carry the form type passed
				// in, so the same server entry yields a differently tagged criterion per form.
				searchCriterion.setLookupParams(new SearchCriterion.LookupParams(type, true, false));
			}
			else if (criterionType == SearchCriterion.TYPE_DATE)
			{
				// date
				SearchCriterionData searchCriterionData = getDateSearchCriterionData(searchCriteria, SearchCriterionData.DataType.BASE);
				searchCriterion = new SearchCriterion(criterionType, searchCriterionData, group);
			}
			else if (criterionType == SearchCriterion.TYPE_DATE_RANGE)
			{
				// Range criteria start from base data; the "r" list must hold at least two maps,
				// the first becoming MIN data and the second MAX data.
				searchCriterion = new SearchCriterion(criterionType, getBaseSearchCriterionData(searchCriteria), group);
				ArrayList<Object> valuesArray = RemoteServiceUtil.toArray(searchCriteria.get("r"));

				// Fewer than two range entries skips the criterion entirely through continue.
				if (valuesArray.size() > 1)
				{
					HashMap<String, Object> minimumValueMap = (HashMap<String, Object>) valuesArray.get(0);
					HashMap<String, Object> maximumValueMap = (HashMap<String, Object>) valuesArray.get(1);

					// When either bound map is null the criterion is still kept, carrying only its
					// base data.
					if (minimumValueMap != null && maximumValueMap != null)
					{
						searchCriterion.setSearchCriterionData(getDateSearchCriterionData(minimumValueMap, SearchCriterionData.DataType.MIN), SearchCriterionData.DataType.MIN);
						searchCriterion.setSearchCriterionData(getDateSearchCriterionData(maximumValueMap, SearchCriterionData.DataType.MAX), SearchCriterionData.DataType.MAX);
					}
				}
				else
				{
					continue;
				}
			}
			else if (criterionType == SearchCriterion.TYPE_NUMBER_RANGE)
			{
				// Same layout as the date range, but bounds are built by the number helper, so
				// each bound may carry its own value list or its own min/max.
				searchCriterion = new SearchCriterion(criterionType, getBaseSearchCriterionData(searchCriteria), group);
				ArrayList<Object> valuesArray = RemoteServiceUtil.toArray(searchCriteria.get("r"));

				if (valuesArray.size() > 1)
				{
					HashMap<String, Object> minimumValueMap = (HashMap<String, Object>) valuesArray.get(0);
					HashMap<String, Object> maximumValueMap = (HashMap<String, Object>) valuesArray.get(1);

					if (minimumValueMap != null && maximumValueMap != null)
					{
						searchCriterion.setSearchCriterionData(getNumberSearchCriterionData(minimumValueMap, SearchCriterionData.DataType.MIN), SearchCriterionData.DataType.MIN);
						searchCriterion.setSearchCriterionData(getNumberSearchCriterionData(maximumValueMap, SearchCriterionData.DataType.MAX), SearchCriterionData.DataType.MAX);
					}
				}
				else
				{
					continue;
				}
			}
			else
			{
				// Any other type keeps only base data.
				searchCriterion = new SearchCriterion(criterionType, getBaseSearchCriterionData(searchCriteria), group);
			}

			// only keep criteria of the requested group
			if (group.name().equals(type.name()))
			{
				// The match compares enum names, so a group and a LookupSearchType match only when
				// their constants share the same name; all other criteria are built and then
				// discarded on this pass.
				searchCriterionList.add(searchCriterion);
			}
		}

		// Each form pass writes its own list, three calls per response.
		mDatabaseHelperWrapper.createSearchCriteria(searchCriterionList);
	}

	/**
	 * @param searchCriteria
	 * @return
	 */
	private static SearchCriterionData getBaseSearchCriterionData(HashMap<String, Object> searchCriteria)
	{
		// Reads name, code, default and sort order; a missing name or code becomes an empty
		// string, while the default is read without a fallback.
		String groupKey = RemoteServiceUtil.getKeyValueAsString("n", searchCriteria, "");
		String searchCriteriaCode = RemoteServiceUtil.getKeyValueAsString("c", searchCriteria, "");
		String defaultValue = RemoteServiceUtil.getKeyValueAsString("d", searchCriteria);
		int sortOrder = RemoteServiceUtil.getKeyValueAsInt("s", searchCriteria);
		SearchCriterionData searchCriterionData = new SearchCriterionData(searchCriteriaCode, groupKey, sortOrder, defaultValue, SearchCriterionData.DataType.BASE);
		return searchCriterionData;
	}

	/**
	 * @param searchCriteria
	 * @param dataType
	 * @return
	 */
	private static SearchCriterionData getDateSearchCriterionData(HashMap<String, Object> searchCriteria, SearchCriterionData.DataType dataType)
	{
		// Date data carries min and max taken as strings plus the given data type, which is BASE
		// for a single date and MIN or MAX for the ends of a range.
		String groupKey = RemoteServiceUtil.getKeyValueAsString("n", searchCriteria, "");
		String searchCriteriaCode = RemoteServiceUtil.getKeyValueAsString("c", searchCriteria, "");
		String maximumValue = RemoteServiceUtil.getKeyValueAsString("mx", searchCriteria);
		String minimumValue = RemoteServiceUtil.getKeyValueAsString("mn", searchCriteria);
		String defaultValue = RemoteServiceUtil.getKeyValueAsString("d", searchCriteria);
		SearchCriterionData searchCriterionData = new SearchCriterionData(searchCriteriaCode, groupKey, minimumValue, maximumValue, defaultValue, dataType);
		return searchCriterionData;
	}

	/**
	 * @param searchCriteria
	 * @param dataType
	 * @return
	 */
	private static SearchCriterionData getNumberSearchCriterionData(HashMap<String, Object> searchCriteria, SearchCriterionData.DataType dataType)
	{
		String groupKey = RemoteServiceUtil.getKeyValueAsString("n", searchCriteria, "");
		String searchCriteriaCode = RemoteServiceUtil.getKeyValueAsString("c", searchCriteria, "");
		String defaultValue = RemoteServiceUtil.getKeyValueAsString("d", searchCriteria);
		Object listItems = searchCriteria.get("v");
		SearchCriterionData searchCriterionData;

		// check if it's a list
		if (listItems != null)
		{
			// A present "v" entry makes this a list criterion with items and no bounds; otherwise
			// bounds and sort order are read instead.
			searchCriterionData = new SearchCriterionData(searchCriteriaCode, groupKey, defaultValue, dataType);
			List<SearchCriterion.Item> itemList = getSearchCriterionListItems(listItems);
			searchCriterionData.getItems().addAll(itemList);
		}
		else
		{
			// else it's a min/max
			String maximumValue = RemoteServiceUtil.getKeyValueAsString("mx", searchCriteria);
			String minimumValue = RemoteServiceUtil.getKeyValueAsString("mn", searchCriteria);
			int sortOrder = RemoteServiceUtil.getKeyValueAsInt("s", searchCriteria);
			searchCriterionData = new SearchCriterionData(searchCriteriaCode, groupKey, minimumValue, maximumValue, sortOrder, defaultValue, dataType);
		}
		return searchCriterionData;
	}

	/**
	 * @param responseMap
	 */
	private static void fillSearchEmplacementMap(Map<String, Object> responseMap)
	{
		// Each raw entry goes through the emplacement mapper in response order.
		ArrayList<Object> emplacementCriteria = toArray(responseMap.get(ResponseKey.EMPLACEMENT_CRITERIA.getKey()));

		List<EmplacementGroup> emplacementGroups = new ArrayList<>();
		for (Object emplacementGroup : emplacementCriteria)
		{
			emplacementGroups.add(EmplacementGroupRemoteEntityMapper.toEntity(emplacementGroup));
		}

		new UpdateAllEmplacementGroupsLocalDataSourceImpl(mGetRequestDependencyWrapper.getAppContext()).save(emplacementGroups);
	}

	/**
	 * fill short sale and foreclosure map with labels
	 * 
	 * @param responseMap
	 * @param context
	 */
	@SuppressWarnings("unchecked")
	private static void fillShortSaleForeclosureMap(Map<String, Object> responseMap, Context context)
	{
		// Entries whose "n" is "fc" become Foreclosure and "sh" become ShortSale, each with its
		// "v" code and "l" label; any other key, including the empty default, is dropped.
		ArrayList<Object> shortSaleForeclosureCodes = toArray(responseMap.get(ResponseKey.FORECLOSURE_SHORT_SALE_CODES_WITH_LABEL.getKey()));

		List<SaleTypeSearchCriterion> values = new ArrayList<>();
		for (HashMap<String, Object> shortSaleForeclosureCode : (ArrayList<HashMap<String, Object>>) (ArrayList<?>) shortSaleForeclosureCodes)
		{
			String key = RemoteServiceUtil.getKeyValueAsString("n", shortSaleForeclosureCode, "");
			String label = RemoteServiceUtil.getKeyValueAsString("l", shortSaleForeclosureCode, "");
			String code = RemoteServiceUtil.getKeyValueAsString("v", shortSaleForeclosureCode, "");
			switch (key)
			{
			case "fc":
				values.add(new SaleTypeSearchCriterion.Foreclosure(code, label));
				break;
			case "sh":
				values.add(new SaleTypeSearchCriterion.ShortSale(code, label));
				break;
			}
		}

		// The store is updated even when no entry matched, receiving an empty list.
		new SaleTypeSearchCriterionLocalDataSourceImpl(context).update(values);
	}

	/**
	 * @param responseMap
	 */
	private static void fillStatusList(Map<String, Object> responseMap)
	{
		// status
		List<Object> statusListings = toArray(responseMap.get(ResponseKey.STATUS_CODES.getKey()));
		// Groups are mapped from the statuses list in response order.
		List<ListingStatusGroup> listingStatusGroups = new ArrayList<>();
		for (Object statusList : statusListings)
		{
			// Only HashMap entries are mapped; other element types are skipped here, yet the
			// unfiltered list is what the channel receives below.
			if (statusList instanceof HashMap)
			{
				HashMap<String, Object> map = (HashMap<String, Object>) statusList;

				listingStatusGroups.add(new ListingStatusGroupRemoteEntityMapper().toEntity(map));
			}
		}

		ListingStatusGroupLocalDataSource listingStatusGroupLocalDataSource = KoinJavaComponent.<ListingStatusGroupLocalDataSource>inject(ListingStatusGroupLocalDataSource.class).getValue();
		// Stored before the channel call; getListingStatusGroupFromKeys reads this same store
		// later in the response chain.
		listingStatusGroupLocalDataSource.update(listingStatusGroups);

		UpdateListingStatusGroupMethodChannel updateListingStatusGroupMethodChannel = KoinJavaComponent.<UpdateListingStatusGroupMethodChannel>inject(UpdateListingStatusGroupMethodChannel.class).getValue();
		updateListingStatusGroupMethodChannel.execute(statusListings);
	}

	/**
	 * @param responseMap
	 */
	private static void fillSearchDefaultListingStatuses(Map<String, Object> responseMap)
	{
		// Defaults are kept by matching the stored groups' keys, so the result follows the stored
		// group order and ignores default keys with no stored group; the channel still receives
		// the raw default key list.
		List<String> defaults = RemoteServiceUtil.getKeyValueAsStringsList(ResponseKey.SEARCH_DEFAULT_LISTING_STATUS_GROUPS.getKey(), responseMap);

		// get existing status groups to check if default exist in db
		GetListingStatusGroupsInteractor getListingStatusGroupsInteractor = KoinJavaComponent.<GetListingStatusGroupsInteractor>inject(GetListingStatusGroupsInteractor.class).getValue();
		// Called after fillStatusList in the response chain.
		List<ListingStatusGroup> listingStatusGroups = getListingStatusGroupsInteractor.execute();

		List<ListingStatusGroup> defaultListingStatusGroups = new ArrayList<>();
		// fill default statusGroups
		for (ListingStatusGroup listingStatusGroup : listingStatusGroups)
		{
			if (defaults.contains(listingStatusGroup.getKey()))
			{
				defaultListingStatusGroups.add(listingStatusGroup);
			}
		}

		DefaultStatusGroupLocalDataSource defaultListingStatusLocalDataSource = KoinJavaComponent.<DefaultStatusGroupLocalDataSource>inject(DefaultStatusGroupLocalDataSource.class).getValue();
		defaultListingStatusLocalDataSource.update(defaultListingStatusGroups);

		UpdateDefaultListingStatusMethodChannel updateDefaultListingStatusGroupMethodChannel = KoinJavaComponent.<UpdateDefaultListingStatusMethodChannel>inject(UpdateDefaultListingStatusMethodChannel.class).getValue();
		updateDefaultListingStatusGroupMethodChannel.execute(defaults);
	}

	/**
	 * @param responseMap
	 */
	private static void fillStatsTabConfigs(Map<String, Object> responseMap)
	{
		// tabs
		List<Object> statsTabConfigListings = RemoteServiceUtil.getKeyValueAsList(ResponseKey.STATS_TABS_CONFIGS.getKey(), responseMap);
		// Each map entry becomes a tab with its "label", empty when absent, and the stored status
		// groups named by its "statuses" keys; non-map entries are skipped and a missing list
		// stores an empty one.
		List<StatsTabConfig> statsTabConfigs = new ArrayList<>();
		if (statsTabConfigListings != null)
		{
			for (Object statsTabConfigListing : statsTabConfigListings)
			{
				if (statsTabConfigListing instanceof Map)
				{
					Map statusMap = (Map) statsTabConfigListing;

					String label = RemoteServiceUtil.getKeyValueAsString("label", statusMap, "");
					List<ListingStatusGroup> statusGroups = getListingStatusGroupFromKeys(RemoteServiceUtil.getKeyValueAsStringsList("statuses", statusMap));

					StatsTabConfig statsTabConfig = new StatsTabConfig(label, statusGroups);
					statsTabConfigs.add(statsTabConfig);
				}
			}
		}

		StatsTabConfigLocalDataSource statsTabConfigLocalDataSource = KoinJavaComponent.<StatsTabConfigLocalDataSource>inject(StatsTabConfigLocalDataSource.class).getValue();
		statsTabConfigLocalDataSource.update(statsTabConfigs);
	}

	/**
	 * @param responseMap
	 */
	private static void fillAgentListingConfigs(Map<String, Object> responseMap)
	{
		// statuses
		List<Object> statsTabConfigListings = RemoteServiceUtil.getKeyValueAsList(ResponseKey.MEMBERS_LISTING_STATUS_GROUPS.getKey(), responseMap);
		// Same shape as fillStatsTabConfigs, but reads the members status groups key and builds
		// agent listing configs.
		List<AgentListingConfig> agentListingConfigs = new ArrayList<>();
		if (statsTabConfigListings != null)
		{
			for (Object statsTabConfigListing : statsTabConfigListings)
			{
				if (statsTabConfigListing instanceof Map)
				{
					Map statusMap = (Map) statsTabConfigListing;

					String label = RemoteServiceUtil.getKeyValueAsString("label", statusMap, "");
					List<ListingStatusGroup> statusGroups = getListingStatusGroupFromKeys(RemoteServiceUtil.getKeyValueAsStringsList("statuses", statusMap));

					AgentListingConfig agentListingConfig = new AgentListingConfig(label, statusGroups);
					agentListingConfigs.add(agentListingConfig);
				}
			}
		}

		AgentListingConfigLocalDataSource agentListingConfigLocalDataSource = KoinJavaComponent.<AgentListingConfigLocalDataSource>inject(AgentListingConfigLocalDataSource.class).getValue();
		agentListingConfigLocalDataSource.update(agentListingConfigs);
	}

	/**
	 * @param groupKeys
	 * @return
	 */
	private static List<ListingStatusGroup> getListingStatusGroupFromKeys(List<String> groupKeys)
	{
		// Looks groups up in the same store fillStatusList wrote, which is why that step must run
		// first.
		ListingStatusGroupLocalDataSource listingStatusGroupLocalDataSource = KoinJavaComponent.<ListingStatusGroupLocalDataSource>inject(ListingStatusGroupLocalDataSource.class).getValue();
		return listingStatusGroupLocalDataSource.getFromGroupKeys(groupKeys);
	}

	/**
	 * @param criterionValue
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private static List<SearchCriterion.Item> getSearchCriterionListItems(Object criterionValue)
	{
		// Accepts an ArrayList of maps, where every entry of every map becomes an item, or a
		// single HashMap; null or any other type gives an empty list.
		List<SearchCriterion.Item> listItems = new ArrayList<>();

		if (criterionValue != null)
		{
			if (criterionValue instanceof ArrayList)
			{
				for (HashMap<String, String> listItem : (ArrayList<HashMap>) criterionValue)
				{
					for (Map.Entry<String, String> item : listItem.entrySet())
					{
						// Values become labels through String.valueOf and keys become item values;
						// [{"1":"One"},{"2":"Two"}] gives One with "1", then Two with "2".
						listItems.add(new SearchCriterion.Item(String.valueOf(item.getValue()), getKeyToUse(item)));
					}
				}
			}
			else if (criterionValue instanceof HashMap)
			{
				for (Map.Entry<String, String> item : ((HashMap<String, String>) criterionValue).entrySet())
				{
					listItems.add(new SearchCriterion.Item(String.valueOf(item.getValue()), getKeyToUse(item)));
				}
			}
		}

		return listItems;
	}

	/**
	 * each item with key '_' will be replaced by empty string
	 * 
	 * @param item
	 * @return
	 */
	private static String getKeyToUse(Map.Entry<String, String> item)
	{
		// Only the exact key "_" is rewritten to the empty value, which the lookup branch treats
		// as the All item.
		String keyToUse = String.valueOf(item.getKey());
		if ("_".equals(keyToUse))
		{
			keyToUse = "";
		}
		return keyToUse;
	}

	/**
	 * @param responseMap
	 */
	private static void fillFeaturesPermissions(Map<String, Object> responseMap)
	{
		// Each granted flag adds one permission, so the list holds between zero and seven entries.
		Map settings = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.SETTINGS.getKey(), responseMap);

		List<UserFeaturePermission> userFeaturePermissions = new ArrayList<>();

		if (settings != null)
		{
			// search open house
			if (isSettingFeatureAvailable(settings, ResponseKey.SETTINGS_IS_OPEN_HOUSE_IMPORTED.getKey()))
			{
				userFeaturePermissions.add(getUserFeaturePermissionFromType(UserFeaturePermissionType.SEARCH_OPEN_HOUSES));
			}

			// agent listings
			if (isSettingFeatureAvailable(settings, ResponseKey.SETTINGS_IS_DISPLAY_AGENT_LISTINGS.getKey()))
			{
				userFeaturePermissions.add(getUserFeaturePermissionFromType(UserFeaturePermissionType.DISPLAY_AGENT_LISTINGS));
			}

			// agent buyer side
			if (isSettingFeatureAvailable(settings, ResponseKey.SETTINGS_IS_DISPLAY_AGENT_BUYER_SIDE.getKey()))
			{
				userFeaturePermissions.add(getUserFeaturePermissionFromType(UserFeaturePermissionType.DISPLAY_AGENT_BUYER_SIDE));
			}

			// is linked to public app
			if (isSettingFeatureAvailable(settings, ResponseKey.SETTINGS_IS_LINKED_TO_PUBLIC_APP.getKey()))
			{
				userFeaturePermissions.add(getUserFeaturePermissionFromType(UserFeaturePermissionType.IS_LINKED_TO_PUBLIC_APP));
			}

			// statistics
			if (isSettingFeatureAvailable(settings, ResponseKey.SETTINGS_IS_STATS_BY_MEMBER_AVAILABLE.getKey()))
			{
				userFeaturePermissions.add(getUserFeaturePermissionFromType(UserFeaturePermissionType.IS_STATS_BY_MEMBER_AVAILABLE));
			}

			// search for rent
			if (isSettingFeatureAvailable(settings, ResponseKey.SETTINGS_SEARCH_FOR_RENT.getKey()))
			{
				userFeaturePermissions.add(getUserFeaturePermissionFromType(UserFeaturePermissionType.SEARCH_FOR_RENT));
			}

			// push notifications
			if (isSettingFeatureAvailable(settings, ResponseKey.SETTINGS_IS_PUSH_NOTIFICATION_AVAILABLE.getKey()))
			{
				userFeaturePermissions.add(getUserFeaturePermissionFromType(UserFeaturePermissionType.IS_PUSH_NOTIFICATION_AVAILABLE));
			}
		}

        // The list, empty when settings are absent, is passed to the update interactor tagged with
        // the REF_VALUES source.
        updateUserFeaturePermissionInLocalDataStore(userFeaturePermissions);

		// search limits
		mSettingsHelperWrapper.saveLimitMaxSearchMunicipalities(RemoteServiceUtil.getKeyValueAsInt(ResponseKey.LIMIT_MAX_SEARCH_MUNICIPALITIES.getKey(), responseMap));
		// Both limits come from the top level of the response, not from settings, and are saved
		// whether or not settings exist.
		mSettingsHelperWrapper.saveLimitMaxSearchDistance(RemoteServiceUtil.getKeyValueAsInt(ResponseKey.LIMIT_MAX_SEARCH_DISTANCE.getKey(), responseMap));
	}

	/**
	 * true when the first value of the setting is the TRUE key
	 */
	private static boolean isSettingFeatureAvailable(Map settings, String key)
	{
		// Example: a setting whose first element's toString equals BinaryValue.TRUE's key is
		// available; any other first value, or a missing or empty setting, gives false.
		ArrayList<Object> settingsArray = toArray(settings.get(key));
		if (settingsArray.size() > 0)
		{
			BinaryValue binaryValue = BinaryValue.TRUE;
			return binaryValue.getKey().equals(settingsArray.get(0).toString());
		}
		else
		{
			return false;
		}
	}

	/**
	 * @param userFeaturePermissionType
	 * @return
	 */
	private static UserFeaturePermission getUserFeaturePermissionFromType(UserFeaturePermissionType userFeaturePermissionType)
	{
		// The permission is built from the key string the mapper gives for the type.
		UserFeaturePermissionMapper userFeaturePermissionMapper = new UserFeaturePermissionMapper();
		String userFeaturePermissionKey = userFeaturePermissionMapper.toKey(userFeaturePermissionType);

		return new UserFeaturePermission(userFeaturePermissionKey);
	}

	/**
	 * @param userFeaturePermissions
	 */
	private static void updateUserFeaturePermissionInLocalDataStore(List<UserFeaturePermission> userFeaturePermissions)
	{
		UpdateUserFeaturePermissionInteractor updateUserFeaturePermissionInteractor = KoinJavaComponent.<UpdateUserFeaturePermissionInteractor>inject(UpdateUserFeaturePermissionInteractor.class).getValue();
		updateUserFeaturePermissionInteractor.execute(UserFeaturePermissionSource.REF_VALUES, userFeaturePermissions);
	}

	/**
	 * add filter label
	 * 
	 * @param responseMap
	 * @param context
	 */
	@SuppressWarnings("unchecked")
	private static void fillSortFiltersArray(Map<String, Object> responseMap, Context context)
	{
		// Only the "listing" section of the sort filters is read; without the sortf map nothing is
		// updated.
		Map<String, Object> sortFilters = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.SORT_FILTER.getKey(), responseMap);
		if (sortFilters == null)
		{
			return;
		}
		else
		{
			fillListingFilters(sortFilters, context);
		}
	}

	/**
	 * @param sortFilters
	 * @param context
	 */
	@SuppressWarnings("unchecked")
	private static void fillListingFilters(Map<String, Object> sortFilters, Context context)
	{
		ArrayList<HashMap<String, Object>> listingFilters = (ArrayList<HashMap<String, Object>>) (ArrayList<?>) toArray(sortFilters.get("listing"));
		List<ListingSortFilterLabel> listingSortFilterLabels = new ArrayList<>();

		// For each filter, the type comes from "n", the label from "v" and the direction labels
		// from "asc" and "desc", each defaulting to empty; direction labels are written per filter
		// while type labels are collected and written once after the loop.
		for (HashMap<String, Object> listingFilter : listingFilters)
		{
			String key = RemoteServiceUtil.getKeyValueAsString("n", listingFilter, "");
			String label = RemoteServiceUtil.getKeyValueAsString("v", listingFilter, "");
			String asc = RemoteServiceUtil.getKeyValueAsString("asc", listingFilter, "");
			String desc = RemoteServiceUtil.getKeyValueAsString("desc", listingFilter, "");

			ListingSortFilterType listingSortFilterType = new ListingSortFilterTypeRemoteDataSourceMapper().fromKey(key);

			listingSortFilterLabels.add(new ListingSortFilterLabel(listingSortFilterType, label));

			ListingSortFilterDirectionLabel ascendingLabel = new ListingSortFilterDirectionLabel(new ListingSortFilterDirection.Ascending(), asc);
			ListingSortFilterDirectionLabel descendingLabel = new ListingSortFilterDirectionLabel(new ListingSortFilterDirection.Descending(), desc);

			new ListingSortFilterDirectionLabelLocalDataSourceImpl(context).update(listingSortFilterType, ascendingLabel, descendingLabel);
		}

		new ListingSortFilterLabelLocalDataSourceImpl(context).update(listingSortFilterLabels);
	}

	/**
	 * @param data
	 * @param context
	 */
	@SuppressWarnings("unchecked")
	private static void fillPhoneTypesMap(Map<String, Object> data, Context context)
	{
		// Without phoneTypes nothing is updated.
		Map<String, Object> phonesTypes = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.PHONES_TYPES.getKey(), data);
		if (phonesTypes == null)
		{
			return;
		}
		else
		{
			ArrayList<Object> phoneTypesOrdered = toArray(data.get(ResponseKey.PHONES_TYPES_ORDER.getKey()));

			List<PhoneTypeLabel> phoneTypeLabels = new ArrayList<>();

			// The order list works as for categories: when empty, the map's key order is used;
			// otherwise only the listed keys are built, in that order.
			if (phoneTypesOrdered.size() == 0)
			{
				for (String phoneTypeKey : phonesTypes.keySet())
				{
					PhoneTypeLabel phoneTypeLabel = buildPhoneTypeLabel(phonesTypes, phoneTypeKey);

					phoneTypeLabels.add(phoneTypeLabel);
				}
			}
			else
			{
				for (Object phoneTypeKey : phoneTypesOrdered)
				{
					PhoneTypeLabel phoneTypeLabel = buildPhoneTypeLabel(phonesTypes, phoneTypeKey.toString());

					phoneTypeLabels.add(phoneTypeLabel);
				}
			}

			new PhoneTypeLabelLocalDataSourceImpl(context).updateAll(phoneTypeLabels);
		}
	}

	/**
	 * @param phonesTypes
	 * @param phoneTypeKey
	 * @return
	 */
	private static PhoneTypeLabel buildPhoneTypeLabel(Map<String, Object> phonesTypes, String phoneTypeKey)
	{
		// short label
		String phoneTypeShortLabel = getPhoneTypeShortLabelFromMap(phoneTypeKey, RemoteServiceUtil.getKeyValueAsMap(phoneTypeKey, phonesTypes));
		// long label
		String phoneTypeFullLabel = getPhoneTypeLongLabelFromMap(phoneTypeKey, RemoteServiceUtil.getKeyValueAsMap(phoneTypeKey, phonesTypes));

		// Each phone type key maps to a nested map holding its short and long labels, and the key
		// itself is turned into a PhoneType by the phone number mapper.
		PhoneNumberRemoteEntityMapper phoneNumberRemoteEntityMapper = new PhoneNumberRemoteEntityMapper();
		PhoneType phoneType = phoneNumberRemoteEntityMapper.getPhoneTypeEntity(phoneTypeKey);

		return new PhoneTypeLabel(phoneType, phoneTypeShortLabel, phoneTypeFullLabel);
	}

	/**
	 * @param phoneTypeKey
	 * @param listingPhoneMap
	 * @return
	 */
	private static String getPhoneTypeShortLabelFromMap(String phoneTypeKey, Map<String, Object> listingPhoneMap)
	{
		return RemoteServiceUtil.getKeyValueAsString(ResponseKey.PHONES_TYPES_LABEL_SHORT.getKey(), listingPhoneMap);
	}

	/**
	 * @param phoneTypeKey
	 * @param listingPhoneMap
	 * @return
	 */
	private static String getPhoneTypeLongLabelFromMap(String phoneTypeKey, Map<String, Object> listingPhoneMap)
	{
		return RemoteServiceUtil.getKeyValueAsString(ResponseKey.PHONES_TYPES_LABEL_LONG.getKey(), listingPhoneMap);
	}

	/**
	 * @param data
	 * @param context
	 */
	private static void fillGendersMap(Map<String, Object> data, Context context)
	{
		// Each key is the gender code and its value the label after getValueOrEmpty; nothing is
		// saved when the map is absent.
		Map<String, Object> genders = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.GENDERS.getKey(), data);
		if (genders != null)
		{
			List<Gender> gendersList = new ArrayList<>();

			for (String key : genders.keySet())
			{
				Object labelObject = genders.get(key);

				labelObject = mGetRequestDependencyWrapper.getValueOrEmpty(labelObject);

				String keyString = key;
				gendersList.add(new Gender(keyString, (String) labelObject));
			}

			saveGenders(gendersList, context);
		}
	}

	/**
	 * @param gendersList
	 * @param context
	 */
	private static void saveGenders(List<Gender> gendersList, Context context)
	{
        new GenderLocalDataSourceImpl(context).update(gendersList);
	}

	/**
	 * @param data
	 * @param context
	 */
	private static void fillLeadStatusesMap(Map<String, Object> data, Context context)
	{
		// The data source is created up front and updated even when the response lacks lead
		// statuses, in which case it receives an empty list.
		LeadStatusLabelLocalDataSource leadStatusLabelLocalDataSource = new LeadStatusLabelLocalDataSourceImpl(context, new LeadStatusLocalEntityMapper());
		Map<String, Object> leadStatuses = RemoteServiceUtil.getKeyValueAsMap(ResponseKey.LEAD_STATUSES.getKey(), data);
		List<LeadStatusLabel> leadStatusLabels = new ArrayList<>();

		if (leadStatuses != null)
		{
            LeadStatusRemoteEntityMapper leadStatusRemoteEntityMapper = new LeadStatusRemoteEntityMapper();
			for (String leadStatusKey : leadStatuses.keySet())
			{
                // Each key is mapped to a LeadStatus and paired with its label after
                // getValueOrEmpty.
                LeadStatus leadStatus = leadStatusRemoteEntityMapper.toEntity(leadStatusKey);

                Object labelObject = leadStatuses.get(leadStatusKey);
                labelObject = mGetRequestDependencyWrapper.getValueOrEmpty(labelObject);
                String leadStatusLabel = (String) labelObject;

                leadStatusLabels.add(new LeadStatusLabel(leadStatus, leadStatusLabel));
            }
		}

		leadStatusLabelLocalDataSource.update(leadStatusLabels);
	}

	/**
	 * @see com.quanelor.remotedatasource_old.getrequests.RequestFromUiInterface#isFromUI()
	 */
	@Override
	public boolean isFromUI()
	{
		// Returns the flag given to the constructor.
		return mFromUI;
	}

	/**
	 * Wire keys of the response map; the SETTINGS_, EXTERNAL_AUTH_, APP_VERSION and
	 * PHONES_TYPES_LABEL_ entries are read inside their parent maps rather than at the top level.
	 */
	public enum ResponseKey
	{
		SUPPORTED_LOCALE("languages"), //
		SUPPORTED_CONTACT_LOCALE("ctLoc"), //
		CITIES("ct"), //
		AREAS("qua"), //
		CATEGORIES("propertyCategories"), //
		CATEGORIES_ORDER("propertyCategoriesOrder"), //
		CATEGORIES_DEFAULTS("propertyCategoriesDefaults"), //
		PROPERTY_TYPES("propertyTypes"), //
		LABELS("lab"), //
		GENERIC_STATUS_CODES("statusLabels"), //
		SEARCH_DEFAULT_LISTING_STATUS_GROUPS("defaultSearchGenericStatuses"), //
		MEMBERS_LISTING_STATUS_GROUPS("membersGenericStatuses"), //
		STATS_TABS_CONFIGS("statsGenericStatuses"), //
		STATUS_CODES("statuses"), //
		FORECLOSURE_SHORT_SALE_CODES("fc_sh"), //
		FORECLOSURE_SHORT_SALE_CODES_WITH_LABEL("fc_sh_l"), //
		LIMIT_MAX_SEARCH_MUNICIPALITIES("limitMun"), //
		LIMIT_MAX_SEARCH_DISTANCE("limitVp"), //
		CRITERIA("criteria"), //
		CRITERIA_VALUES("crit_v"), //
		EMPLACEMENT_CRITERIA("emplCriteria"), //
		APP("app"), //
        APP_VERSION("appVer"), //
        APP_VERSION_MINIMUM("appVerMin"), //
		SORT_FILTER("sortf"), //
		DEFAULT_COLORS("colors"), //
		FACEBOOK_APP_ID("fbAppId"), //
		FACEBOOK_PERMISSIONS("fbPermissions"), //
		SETTINGS("settings"), //
		SETTINGS_IS_OPEN_HOUSE_IMPORTED("oh"), //
		SETTINGS_IS_DISPLAY_AGENT_LISTINGS("dal"), //
		SETTINGS_IS_DISPLAY_AGENT_BUYER_SIDE("dsal"), //
		SETTINGS_IS_LINKED_TO_PUBLIC_APP("pal"), //
		SETTINGS_IS_PUSH_NOTIFICATION_AVAILABLE("push"), //
		SETTINGS_IS_STATS_BY_MEMBER_AVAILABLE("stat"), //
		SETTINGS_SEARCH_FOR_RENT("rent"), //
		SETTINGS_IS_PRIVATE_NOTE_SERVER("pns"), //
		EXTERNAL_AUTH("extAuth"), //
		EXTERNAL_AUTH_SOTT("sott"), //
        EXTERNAL_AUTH_SERVICE("provider"), //
        EXTERNAL_AUTH_METHODS("method"), //
		PUBLIC_APP_STATUSES("ctLinksStatus"), //
		PHONES_TYPES("phoneTypes"), //
		PHONES_TYPES_LABEL_SHORT("abr"), //
		PHONES_TYPES_LABEL_LONG("long"), //
		PHONES_TYPES_ORDER("phoneTypesOrder"), //
		GENDERS("genders"), //
		LEAD_STATUSES("leadStatuses"), //
		REALIST_AUTH("realist"), //
		REALIST_URL("realistUrl"), //
		FACEBOOK_EDITABLE_POST_TYPES("fb");

		private final String key;

		ResponseKey(String key)
		{
			this.key = key;
		}

		public String getKey()
		{
			return key;
		}
	}
}
