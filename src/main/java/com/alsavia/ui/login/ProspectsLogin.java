/*
 * Runs the app's start-up and sign-in flow inside one activity by swapping layouts: it checks
 * network access, shows a splash screen and loads the board list through a view model. It then
 * routes to an application-type choice, a province or board picker, a username/password or OAuth
 * web login, or a public access-code screen. After that it fetches reference values, checks the
 * app version, user info and terms, and finally opens the main screen, a view tour or a lead form.
 * mCurrentLoginScreenStatus records which layout is shown and drives back navigation.
 * mGetBoardsRequestKey tells the board callback which step asked for boards. The splash thread and
 * startMainActivity meet on mGoToMainMenu so that the splash stays up at least one second.
 */
package com.alsavia.ui.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.quanelor.core.DataUtil;
import com.quanelor.data.AuthorizationInfo;
import com.quanelor.data.common.HostType;
import com.quanelor.data.Language;
import com.quanelor.data.UserInfo;
import com.quanelor.data.ViewTourConfig;
import com.quanelor.data.applicationconfig.ApplicationConfig;
import com.quanelor.data.board.Board;
import com.quanelor.data.board.BoardInfo;
import com.quanelor.data.branding.BrandingBanner;
import com.quanelor.data.branding.BrandingConfig;
import com.quanelor.data.sociallogin.SocialLoginInfo;
import com.quanelor.data.version.Version;
import com.quanelor.interactor.applicationconfig.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor.applicationconfig.SetCurrentApplicationConfigInteractor;
import com.quanelor.interactor.board.ClearCurrentBoardInteractor;
import com.quanelor.interactor.board.GetCurrentBoardInteractor;
import com.quanelor.interactor.board.SetCurrentBoardInteractor;
import com.quanelor.interactor.branding.current.ClearCurrentBrandingConfigInteractor;
import com.quanelor.interactor.branding.current.UpdateCurrentBrandingConfigInteractor;
import com.quanelor.interactor_old.device.SetDeviceNameInteractor;
import com.quanelor.interactor_old.device.SetDeviceUIDInteractor;
import com.quanelor.interactor.device.SetOSLanguageInteractor;
import com.quanelor.interactor_old.device.SetOSTimeFormatInteractor;
import com.quanelor.interactor_old.device.SetOSTimeZoneInteractor;
import com.quanelor.interactor.service.hosttype.GetCurrentHostTypeInteractor;
import com.quanelor.interactor.service.hosttype.SetCurrentHostTypeInteractor;
import com.quanelor.interactor.language.GetCurrentLanguageInteractor;
import com.quanelor.interactor.language.SetCurrentLanguageInteractor;
import com.quanelor.interactor.oauth.GetCurrentAuthorizationInfoInteractor;
import com.quanelor.interactor.refvalues.appversion.GetAppVersionInteractor;
import com.quanelor.interactor.sociallogin.GetSocialLoginInfoInteractor;
import com.quanelor.interactor.sociallogin.IsSocialLoginAvailableInteractor;
import com.quanelor.interactor.urlinteractor.GetBaseHostPixUrlInteractor;
import com.quanelor.interactor.urlinteractor.impl.ResetForceUseAppConfigUrlInteractorImpl;
import com.quanelor.interactor.user.current.CleanCurrentUserInfoInteractor;
import com.quanelor.interactor.user.current.GetCurrentUserInfoInteractor;
import com.quanelor.interactor.user.current.SetUserIdInteractor;
import com.quanelor.interactor.user.current.SetUserNameInteractor;
import com.quanelor.interactor.user.current.SetUserTypeInteractor;
import com.quanelor.localdatasource.urlselectionconfig.UrlSelectionConfigLocalDataSourceImpl;
import com.quanelor.methodchannels.appconfig.SetAppColorsMethodChannel;
import com.quanelor.methodchannels.appconfig.SetCurrentApplicationConfigMethodChannel;
import com.quanelor.methodchannels.appconfig.SetCurrentLanguageMethodChannel;
import com.quanelor.remotedatasource.getrequests.ActivateBrokerLink;
import com.quanelor.remotedatasource.getrequests.GetRefValues;
import com.quanelor.remotedatasource_old.getrequests.GetRequest;
import com.quanelor.remotedatasource_old.getrequests.NetworkRequestHelper;
import com.quanelor.remotedatasource.getrequests.getuserinfo.GetUserInfo;
import com.alsavia.DefaultApp;
import com.alsavia.R;
import com.alsavia.data.Device;
import com.alsavia.data.PushConfig;
import com.alsavia.database.DatabaseHelper;
import com.alsavia.databinding.LoginAppMinVersionErrorBinding;
import com.alsavia.databinding.LoginMainBinding;
import com.alsavia.databinding.LoginNetworkProblemBinding;
import com.alsavia.databinding.LoginSelectApplicationTypeBinding;
import com.alsavia.databinding.LoginSelectBoardBinding;
import com.alsavia.databinding.LoginWelcomeScreenBinding;
import com.alsavia.databinding.LoginWithCodeBinding;
import com.alsavia.firebase.analytics.ScreenNameUtil;
import com.alsavia.firebase.crash_reporting.CrashReportingHelper;
import com.alsavia.network.DeactivateBrokerLink;
import com.alsavia.network.GetActivateBrokerLinkMsg;
import com.alsavia.network.GetBadgeCount;
import com.alsavia.network.UpdatePushConfig;
import com.alsavia.network.error.ServiceErrorObserver;
import com.alsavia.ui.MainActivity;
import com.alsavia.ui.common.BaseAppCompatActivity;
import com.alsavia.ui.common.SettingsHelper;
import com.alsavia.ui.common.color.BrandingColorProvider;
import com.alsavia.ui.common.component.AppToast;
import com.alsavia.ui.common.component.CustomNumberPicker;
import com.alsavia.ui.common.component.GetBrandingAccessCodeFragment;
import com.alsavia.ui.lead.CreateLeadActivity;
import com.alsavia.ui.mainmenu.tabcontent.settingsmenu.TermsOfUserAgreement;
import com.alsavia.ui.userinfo.UserInfoViewModel;
import com.alsavia.ui.userinfo.UserInfoViewModelFactory;
import com.alsavia.ui.utils.BadgeUtil;
import com.alsavia.ui.utils.BitmapUtil;
import com.alsavia.ui.utils.FavoritesUtil;
import com.alsavia.ui.utils.FileUtil;
import com.alsavia.ui.utils.ServiceUtil;
import com.alsavia.ui.utils.ShowHideAnimationHelper;
import com.alsavia.ui.utils.UIUtil;
import com.alsavia.ui.utils.UnitUtil;
import com.alsavia.ui.viewtour.ViewTourActivity;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import io.flutter.embedding.engine.dart.DartExecutor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import kotlin.Lazy;

import org.joda.time.DateTime;
import org.koin.android.compat.ViewModelCompat;
import org.koin.java.KoinJavaComponent;

/**
 * Every screen of this flow is a different content view set on this same activity, so view fields
 * such as the pickers and password field only hold valid views after the method that inflates
 * their layout has run.
 */
public class ProspectsLogin extends BaseAppCompatActivity implements OnMapReadyCallback {
	/**
	 * Keys for intent extras read in onCreate; each key string is the constant's own name, so
	 * senders must use getKey() when putting the extra. The first two are read only when the
	 * current application config is free, the last one only when it is not.
	 */
	public enum IntentKey {
		SKIP_PUBLIC_WELCOME_SCREEN, PUBLIC_LOGIN_SCANNED_CODE, LOGIN_ERROR_CODE_EXIST;

		private final String key;

		IntentKey() {
			this.key = name();
		}

		public String getKey() {
			return key;
		}
	}

	/**
	 * Tags which step asked for the board list, so boardListUpdated knows how to continue:
	 * NO_REQUEST routes to a screen, ACIVATE_BROKER_LINK_REQUEST resumes logo and reference-value
	 * loading, and GET_USER_INFO_REQUEST resumes with processAfterGetUserInfo.
	 */
	public enum FromRequestKey {
		NO_REQUEST, ACIVATE_BROKER_LINK_REQUEST, GET_USER_INFO_REQUEST;

		private final String key;

		FromRequestKey() {
			this.key = name();
		}

		public String getKey() {
			return key;
		}
	}


	/**
	 * Which layout is currently shown; each screen initialiser sets it right after setContentView.
	 * onBackPressed switches on it, initialiseSplashView uses LOADING_SPLASH to avoid inflating
	 * the splash twice, and getBoardByProvinceList uses SELECT_BOARD to choose which picker's text
	 * paint to measure with.
	 */
	private enum LoginScreenStatus {
		WELCOME, SELECT_APPLICATION_TYPE, SELECT_BOARD, LOGIN, PUBLIC_LOGIN, LOADING_SPLASH, RETRY
	}

	/**
	 * Request code for the terms activity; its result is handled in onActivityResult.
	 */
	private static final int ACCEPT_TERMS_REQUEST = 1;
	/**
	 * Request code for the Google Play services error dialog; when it returns, onActivityResult
	 * calls startConnection again.
	 */
	private static final int REQUEST_CODE_GOOGLE_PLAY_SERVICE = 2;
	/**
	 * Height in dp at or below which the code screen also hides its instructions while the
	 * keyboard is open.
	 */
	private static final int PUBLIC_LOGIN_SMALL_SCREEN_UNDER_DP = 350;
	/**
	 * The keyboard counts as open when the hidden part of the window is larger than this share of
	 * the root height; e.g. a 2000 px root with a visible frame ending at 1400 px leaves 600 px,
	 * which is above 300 px, so it counts as open.
	 */
	private static final float SOFT_KEYBOARD_SCREEN_RATIO = 0.15f;
	/**
	 * Minimum splash time in ms; the splash thread adds 100 ms per sleep, so after ten sleeps
	 * mMustWaitSplashScreen is cleared.
	 */
	private static final int MINIMUM_SPLASH_DISPLAY_TIME = 1000;
	/**
	 * Time in ms the network-problem image must be held on the retry screen before it can be
	 * dragged down to switch host type.
	 */
	private long PRE_PROD_ACTIVATION_TIME = 5 * 1000;

	/**
	 * Name of the cached splash image in the app's private files directory; it is reused only
	 * while its saved info matches getSplashScreenInfo().
	 */
	private static final String SPLASH_SCREEN_FILENAME = "splashscreen.jpg";
	private static final int SPLASH_FADE_IN_DURATION = 500;
	/**
	 * Width/height screen ratios in percent; getSplashScreenResolutionRatio picks the nearest one
	 * and it is put into the splash URL and the cache key.
	 */
	private static final int[] SPLASHSCREEN_SUPPORTED_RATIO = {45, 55, 65, 75};

	/**
	 * Set only by the agent or client button on the application-type screen; while it is null and
	 * more than one config is supported, mustShowApplicationTypeScreen returns true.
	 */
	private ApplicationConfig mCurrentApplicationConfig = null;
	private LoginScreenStatus mCurrentLoginScreenStatus;
	private TextInputEditText mUsernameTextInputEditText;
	private TextInputEditText mPasswordTextInputEditText;
	private ImageLoader mImageLoader;
	private InputMethodManager mInputMethodManager;
	private ImageView mSplashScreenBackgroundImageView;
	private Button mSelectProvinceButton;
	private NumberPicker mProvincesPicker;
	private CustomNumberPicker mBoardsPicker;
	private GetRefValues mGetRefValues;
	private GetUserInfo mGetUserInfo;

	/**
	 * Distinct provinces from the board list, in order of first appearance, with an optional
	 * "select" title at index 0 and the "other" label always last; picker indexes map straight
	 * into it.
	 */
	private List<String> mProvinceList = new ArrayList<>();
	/**
	 * Static, so the list is shared by all instances of this activity and outlives re-creation; it
	 * is cleared and refilled on every board response.
	 */
	private static List<Board> mMasterBoardsList = new ArrayList<>();
	/**
	 * Full board names in the same order as the picker's displayed (possibly shortened) names, so
	 * a picker index can be turned back into a board by getBoardByName.
	 */
	private ArrayList<String> mBoardList;
	/**
	 * A single thread object for the whole activity; a Java thread can be started only once, which
	 * is why startSplashThread checks for the NEW state.
	 */
	private final SplashThread mSplashThread = new SplashThread();
	/**
	 * True when the province picker is filled with boards instead of provinces (one unknown
	 * province), so its button validates a board instead of a province.
	 */
	private boolean mNoProvinceSelected = true;
	/**
	 * Meeting flag between the splash thread and startMainActivity: whichever side arrives first
	 * sets it, and the second one runs the final steps. It is volatile because both the main
	 * thread and the splash thread read and write it.
	 */
	private volatile boolean mGoToMainMenu = false;
	private boolean mRetryBeginLogin = false;
	/**
	 * Keeps the splash loop waiting until the minimum display time has passed; reset to true by
	 * startConnection and loadBoardSplashScreen so the count starts over.
	 */
	private volatile boolean mMustWaitSplashScreen = true;
	/**
	 * Milliseconds counted by the splash loop; loadBoardSplashScreen resets it to zero.
	 */
	private int mWaitedTime = 0;
	private boolean mSkipPublicWelcomeScreen = false;
	private String mPublicLoginScannedCode;
	/**
	 * Set from the intent or when a reference-values error dialog is dismissed; onBackPressed
	 * reads it while the splash is shown.
	 */
	private boolean mLoginErrorCodeExist = false;
	private String mSelectOtherLabel;
	private String mSelectOtherMessage;
	private String mSelectedProvince;
	private ProspectLoginBoardViewModel mBoardViewModel = null;
	private ProspectLoginAuthorizeViewModel mAuthorizeViewModel = null;
	private ProspectLoginRemoteConfigViewModel prospectLoginRemoteConfigViewModel = null;
	/**
	 * Arguments of the last sendGetBoardsRequest, kept until the board response reaches
	 * boardListUpdated.
	 */
	private FromRequestKey mGetBoardsRequestKey = null;
	private boolean mGetBoardFromUI = false;
	private UserInfoViewModel mUserInfoViewModel = null;

	// Lazy injects
	private Lazy<BrandingColorProvider> colorProvider = KoinJavaComponent.inject(BrandingColorProvider.class);

	/**
	 * Koin lazy injections: each interactor is resolved on the first getValue() call and then
	 * reused.
	 */
	private Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor = KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);
	private Lazy<GetCurrentLanguageInteractor> getCurrentLanguageInteractor = KoinJavaComponent.inject(GetCurrentLanguageInteractor.class);
	private Lazy<SetCurrentBoardInteractor> setCurrentBoardInteractor = KoinJavaComponent.inject(SetCurrentBoardInteractor.class);
	private Lazy<ClearCurrentBoardInteractor> clearCurrentBoardInteractor = KoinJavaComponent.inject(ClearCurrentBoardInteractor.class);
	private Lazy<GetCurrentBoardInteractor> getCurrentBoardInteractor = KoinJavaComponent.inject(GetCurrentBoardInteractor.class);
	private Lazy<GetCurrentAuthorizationInfoInteractor> getCurrentAuthorizationInfoInteractor = KoinJavaComponent.inject(GetCurrentAuthorizationInfoInteractor.class);
	private Lazy<GetCurrentHostTypeInteractor> getCurrentHostTypeInteractor = KoinJavaComponent.inject(GetCurrentHostTypeInteractor.class);

	/**
	 * Builds the view models, stops a duplicate launcher instance, reads the intent extras, then
	 * registers the observers before startConnection sends the first requests.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBoardViewModel = new ViewModelProvider(this, new ProspectLoginBoardViewModelFactory(this))
				.get(ProspectLoginBoardViewModel.class);
		mAuthorizeViewModel = new ViewModelProvider(this, new ProspectLoginAuthorizeViewModelFactory(this))
				.get(ProspectLoginAuthorizeViewModel.class);
		prospectLoginRemoteConfigViewModel = ViewModelCompat.viewModel(this, ProspectLoginRemoteConfigViewModel.class).getValue();
		mUserInfoViewModel = new ViewModelProvider(this, new UserInfoViewModelFactory()).get(UserInfoViewModel.class);

		// Check if we're running a second instance of the launcher activity
		if (!isTaskRoot()) {
			// start was already called and saveInstance is null, finish and let original intent finish.
			if (this.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
					&& this.getIntent().getAction() != null
					&& this.getIntent().getAction().equals(Intent.ACTION_MAIN)) {
				finish();
				return;
			}
		}

		setCurrentScreenName(ScreenNameUtil.TrackedScreen.STARTING_APPLICATION.getScreenName());

		// Runs once per creation, before any login step.
		SettingsHelper.clearMLSNumbers();

		mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		mImageLoader = NetworkRequestHelper.getInstance().getImageLoader();

		// Which extras are read depends on whether the current application config is free.
		Intent intent = getIntent();
		if (intent != null) {
			if (this.getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
				if (intent.hasExtra(IntentKey.SKIP_PUBLIC_WELCOME_SCREEN.getKey())) {
					mSkipPublicWelcomeScreen = intent.getBooleanExtra(IntentKey.SKIP_PUBLIC_WELCOME_SCREEN.getKey(), false);
				}
				if (intent.hasExtra(IntentKey.PUBLIC_LOGIN_SCANNED_CODE.getKey())) {
					mPublicLoginScannedCode = intent.getStringExtra(IntentKey.PUBLIC_LOGIN_SCANNED_CODE.getKey());
				}
			} else if (intent.hasExtra(IntentKey.LOGIN_ERROR_CODE_EXIST.getKey())) {
				mLoginErrorCodeExist = intent.getBooleanExtra(IntentKey.LOGIN_ERROR_CODE_EXIST.getKey(), false);
			}
		}

		// Any host other than production shows the pre-production toast at start-up.
		if (getCurrentHostTypeInteractor.getValue().execute() != HostType.PROD) {
			showProdOrPreprodToast(false);
		}

		BadgeUtil.removeAppBadgeCount(this);
		removeBrandingAccessCodeFragmentIfNotRequired();

		// The three observers receive the board list, the OAuth result and the view tour configs
		// that later steps ask for.
		observeGedBoardResponse();
		observeAuthorizeResponse();
		observeViewTourConfigResponse();

		startConnection();
	}

	/**
	 * Shows a long toast naming production mode when the argument is true and pre-production mode
	 * otherwise.
	 */
	private void showProdOrPreprodToast(boolean isProd) {
		if (isProd) {
			AppToast.makeText(this, getString(R.string.login_message_mode_prod), Toast.LENGTH_LONG).show();
		} else {
			AppToast.makeText(this, getString(R.string.login_message_mode_preprod), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Checks Play services on every resume, showing the fix-up dialog if needed, and builds a new
	 * Flutter engine each time.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		isGooglePlayServicesAvailable(true);
		initFlutterEngine();
	}

	/**
	 * Runs the default Dart entry point and stores the engine under a fixed cache id; a later put
	 * with the same id replaces the earlier engine, and onDestroy removes it.
	 */
	private void initFlutterEngine() {
		FlutterEngine flutterEngine = new FlutterEngine(this);
		flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
		FlutterEngineCache.getInstance().put("FLUTTER_INITIAL_ENGINE_ID", flutterEngine);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Restarts the whole flow when the activity comes back from the stopped state.
		this.startConnection();
	}

	/**
	 * Starts or restarts the flow only when initialiseSplashView finds a network (otherwise the
	 * retry screen is already shown). A free app that asks for an agent code and has no scanned
	 * code, no branding check running and no saved logins gets the access-code fragment. Every
	 * other case loads boards, but only if Play services are available.
	 */
	private void startConnection() {
		if (initialiseSplashView()) {
			mMustWaitSplashScreen = true;
			// An ended splash thread cannot run again, so the next startMainActivity call proceeds
			// at once.
			mGoToMainMenu = mSplashThread.getState() == Thread.State.TERMINATED;
			// All six conditions must hold; any saved branding or public login skips the fragment,
			// so boards are loaded directly instead.
			boolean isFreeApp = getCurrentApplicationConfigInteractor.getValue().execute().isFree()
					&& getCurrentApplicationConfigInteractor.getValue().execute().getAskAgentCode()
					&& TextUtils.isEmpty(mPublicLoginScannedCode)
					&& !DefaultApp.isBrandingCodeCheckInProgress()
					// Do not display the scan code screen when broker or client logins have already been entered.
					&& !SettingsHelper.hasCompleteDemiBrandingLoginInfos()
					&& !SettingsHelper.hasCompletePublicLoginInfos();
			if (isFreeApp) {
				FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
				// Both callbacks load boards with NO_REQUEST; onCodeUsed first stores the code, so
				// boardListUpdated then takes the validateAndPrepareToDoPublicLogin path with it.
				ft.replace(R.id.getBrandingAccessCodeFrameLayout, GetBrandingAccessCodeFragment.newInstance(new GetBrandingAccessCodeFragment.OnUserAgentInfoRefreshListener() {
					@Override
					public void onError() {
						sendGetBoardsRequest();
					}

					@Override
					public void onCodeUsed(String code) {
						mPublicLoginScannedCode = code;
						sendGetBoardsRequest();
					}
				}), GetBrandingAccessCodeFragment.class.getName());
				ft.commitAllowingStateLoss(); // allow loss during async callback
			} else if (isGooglePlayServicesAvailable(false)) {
				sendGetBoardsRequest();
			}
		}
	}

	/**
	 * Drops an access-code fragment left from an earlier free config once the current config is
	 * not free.
	 */
	private void removeBrandingAccessCodeFragmentIfNotRequired() {
		Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(GetBrandingAccessCodeFragment.class.getName());
		if (currentFragment != null && !getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
			getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
		}
	}

	/**
	 * Initialise the welcome message view
	 */
	private void initialiseWelcomeView() {
		// Inflates the province picker screen; the button either validates a board or a province,
		// depending on the mode chosen by verifyIfProvinceExist.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(LoginWelcomeScreenBinding.inflate(getLayoutInflater()).getRoot());
		mCurrentLoginScreenStatus = LoginScreenStatus.WELCOME;

		mSelectProvinceButton = findViewById(R.id.selectProvinceButton);
		mProvincesPicker = findViewById(R.id.provincesPicker);

		mSelectProvinceButton.setOnClickListener(v -> {
			if (mNoProvinceSelected) {
				validateBoardAndGoToLogin(mProvincesPicker);
			} else {
				validateProvinceAndGoToBoardSelection();
			}
		});

		verifyIfProvinceExist();
	}

	/**
	 * Cancels any earlier message request and fetches the code screen's texts; the screen itself
	 * is built only when the response arrives.
	 */
	private void initialisePublicLoginView() {
		cancelWebRequest(mGetActivateBrokerLinkMsg);
		mGetActivateBrokerLinkMsg = new GetActivateBrokerLinkMsg(this, new GetActivateBrokerLinkMsg.Response() {
			@Override
			public void onResponse(GetRequest request, String awesomeTxt, String codeInfoTxt, String errorTxt) {
				initialisePublicLoginViewContent(awesomeTxt, codeInfoTxt, errorTxt);
			}
		});
		NetworkRequestHelper.getInstance().addToRequestQueue(mGetActivateBrokerLinkMsg);
	}

	/**
	 * Stops the splash wait, shows the code-entry layout with resize mode so the keyboard shrinks
	 * it, and uses a back-capable toolbar only when an application-type screen exists to return
	 * to.
	 */
	private void initialisePublicLoginViewContent(String awesomeTxt, String codeTxt, String errorTxt) {
		// Stop the splash thread
		stopSplashThread();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(LoginWithCodeBinding.inflate(getLayoutInflater()).getRoot());
		setCurrentScreenName(ScreenNameUtil.TrackedScreen.LOGIN_FORM.getScreenName());
		mCurrentLoginScreenStatus = LoginScreenStatus.PUBLIC_LOGIN;

		if (containApplicationTypeScreen()) {
			initTransparentToolbarForClientLoginWithCode();
		} else {
			hideToolbarForClientLoginWithCode();
		}

		// Hide header and spacer when keyboard is raised
		ImageView logoImageView = findViewById(R.id.login_public_header_logo);
		View spacerView = findViewById(R.id.login_public_spacer_view);
		LinearLayout instructionsLayout = findViewById(R.id.login_public_instructions_layout);
		LinearLayout loginLayout = findViewById(R.id.loginLayout);
		// Runs on every layout pass, so the header is hidden and shown again each time the
		// keyboard opens or closes.
		loginLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
			Rect r = new Rect();
			loginLayout.getWindowVisibleDisplayFrame(r);
			int screenHeight = loginLayout.getRootView().getHeight();

			// r.bottom is the position above soft keypad or device button.
			// if keypad is shown, the r.bottom is smaller than that before.
			int keypadHeight = screenHeight - r.bottom;
			if (keypadHeight > screenHeight * SOFT_KEYBOARD_SCREEN_RATIO) {
				logoImageView.setVisibility(View.GONE);
				spacerView.setVisibility(View.GONE);

				// if soft keyboard shown, hide instruction text, if screen is too small
				float loginLayoutHeight = UnitUtil.pxToDp(loginLayout.getHeight(), getResources());
				// Example: a login layout 320 dp tall is at or below 350, so the instructions are
				// hidden as well.
				if (loginLayoutHeight <= PUBLIC_LOGIN_SMALL_SCREEN_UNDER_DP) {
					instructionsLayout.setVisibility(View.GONE);
				}
			} else {
				logoImageView.setVisibility(View.VISIBLE);
				spacerView.setVisibility(View.VISIBLE);
				instructionsLayout.setVisibility(View.VISIBLE);
			}
		});

		TextView awesomeTextView = findViewById(R.id.loginPublicAwesomeTextView);
		awesomeTextView.setText(awesomeTxt);
		TextView codeInfoTextView = findViewById(R.id.loginPublicCodeInfoTextView);
		codeInfoTextView.setText(codeTxt);
		Button noCodeButton = findViewById(R.id.noCodeButton);
		// Lets the user continue without a code, unless the config makes the code mandatory.
		noCodeButton.setOnClickListener(v -> this.startClientAppWithoutCode());

		awesomeTextView.setVisibility(TextUtils.isEmpty(awesomeTxt) ? View.GONE : View.VISIBLE);

		Button validateButton = findViewById(R.id.login_public_validate);
		TextInputEditText codeField = findViewById(R.id.login_public_code_field);
		// Returning false leaves the default handling of the Done action in place after the code
		// is checked.
		codeField.setOnEditorActionListener((v, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				validateAndPrepareToDoPublicLogin(codeField.getText().toString());
			}
			return false;
		});

		showSoftKeyboard(codeField);

		validateButton.setOnClickListener(v -> validateAndPrepareToDoPublicLogin(codeField.getText().toString()));
	}

	/**
	 * With a mandatory code, only the server's error message is shown. Otherwise current user,
	 * branding and public client data are wiped and the no-access-code flag is saved, so a later
	 * board response goes straight to loadGetRefValuesAndSplash.
	 */
	private void startClientAppWithoutCode() {
		if (getCurrentApplicationConfigInteractor.getValue().execute().isAgentCodeMandatory()) {
			showNoAccessCodeMessage();
		} else {
			CleanCurrentUserInfoInteractor cleanCurrentUserInfoInteractor = KoinJavaComponent.<CleanCurrentUserInfoInteractor>inject(CleanCurrentUserInfoInteractor.class).getValue();
			cleanCurrentUserInfoInteractor.execute();
			ClearCurrentBrandingConfigInteractor clearCurrentBrandingConfigInteractor = KoinJavaComponent.<ClearCurrentBrandingConfigInteractor>inject(ClearCurrentBrandingConfigInteractor.class).getValue();
			clearCurrentBrandingConfigInteractor.execute();
			SettingsHelper.clearPublicClientInfos(true, true);
			SettingsHelper.savePublicClientNoAccessCode(true);
			beginLogin(true);
		}
	}

	/**
	 * Fetches the same message set as the code screen but shows only its error text in a dialog.
	 */
	private void showNoAccessCodeMessage() {
		cancelWebRequest(mGetActivateBrokerLinkMsg);
		mGetActivateBrokerLinkMsg = new GetActivateBrokerLinkMsg(this, new GetActivateBrokerLinkMsg.Response() {
			@Override
			public void onResponse(GetRequest request, String awesomeTxt, String codeInfoTxt, String errorTxt) {
				DefaultApp.showErrorDialog(ProspectsLogin.this, errorTxt);
			}
		});
		NetworkRequestHelper.getInstance().addToRequestQueue(mGetActivateBrokerLinkMsg);
	}

	/**
	 * An empty code shows an error; otherwise the keyboard is closed and, if a network is present,
	 * the splash is shown and the code is sent as a user action.
	 */
	private void validateAndPrepareToDoPublicLogin(String code) {
		if (code.isEmpty()) {
			DefaultApp.showErrorDialog(this, getString(R.string.login_public_error_enter_code));
		} else {
			hideSoftKeyBoard();
			if (initialiseSplashView()) {
				sendActivateBrokerLinkRequest(code, true);
			}
		}
	}

	/**
	 * The keyboard is requested only if the view actually took focus.
	 */
	private void showSoftKeyboard(View view) {
		if (view.requestFocus()) {
			mInputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	private void hideSoftKeyBoard() {
		View view = getWindow().getDecorView().getRootView();
		mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/**
	 * Starts the thread only from the NEW state; starting a thread a second time would throw
	 * IllegalThreadStateException.
	 */
	private void startSplashThread() {
		if (!mSplashThread.isAlive() && mSplashThread.getState() == Thread.State.NEW) {
			mSplashThread.start();
		}
	}

	/**
	 * Interrupting ends the thread's sleep; the thread then leaves its loop and goes straight to
	 * its synchronized meeting block, so this ends the wait rather than cancelling the meeting.
	 */
	private void stopSplashThread() {
		if (mSplashThread.isAlive()) {
			mSplashThread.interrupt();
		}
	}

	/**
	 * Plain board load: boardListUpdated will route to a screen itself.
	 */
	private void sendGetBoardsRequest() {
		sendGetBoardsRequest(FromRequestKey.NO_REQUEST, false);
	}

	/**
	 * Stores the caller tag and UI flag, then asks the view model to load; the result comes back
	 * through the observer set up in observeGedBoardResponse.
	 */
	private void sendGetBoardsRequest(FromRequestKey getBoardsRequestKey, boolean getBoardFromUI) {
		mGetBoardsRequestKey = getBoardsRequestKey;
		mGetBoardFromUI = getBoardFromUI;
		mBoardViewModel.loadBoards();
	}

	/**
	 * A board load error shows the retry screen; a successful list goes to boardListUpdated.
	 */
	private void observeGedBoardResponse() {
		mBoardViewModel.getException().observe(this, new ServiceErrorObserver(this,
				getSupportFragmentManager(), () -> {
			// in case of error, do not retry to do getBoards again, only the one who called getBoards
			ProspectsLogin.this.showRetry();
		}));
		mBoardViewModel.getBoardsInfo().observe(this, boardInfo -> {
			boardListUpdated(boardInfo);

		});


	}

	/**
	 * Stores the new board list, rebuilds the province list, chooses the current board and either
	 * routes to a screen (NO_REQUEST) or resumes the step that asked for the boards.
	 */
	private void boardListUpdated(BoardInfo boardInfo) {
		// Verify if config want to overwrite the list of board or not. Remove actual non CRM board for CRM config
		// and remove CRM board for non CRM config
		Board board = getCurrentBoardInteractor.getValue().execute();
		boolean isBoardFound = false;
		// For a non-free config with a stored board, local data is wiped when that board's id is
		// no longer in the new list (compared without case). isBoardFound is used again below to
		// pick the login screen.
		if (!getCurrentApplicationConfigInteractor.getValue().execute().isFree() && board != null && !TextUtils.isEmpty(board.getId())) {

			for (Board board_ : boardInfo.getBoards()) {
				if (board_.getId().equalsIgnoreCase(board.getId())) {
					isBoardFound = true;
					break;
				}
			}

			if (!isBoardFound) {
				DefaultApp.cleanLocalData();
			}
		}

		mSelectOtherLabel = boardInfo.getOtherLabel();
		mSelectOtherMessage = boardInfo.getOtherMessage();
		ProspectsLogin.mMasterBoardsList.clear();
		ProspectsLogin.mMasterBoardsList.addAll(boardInfo.getBoards());
		mProvinceList.clear();
		// Boards with an empty province are left out of the province list.
		for (Board currentBoard : boardInfo.getBoards()) {
			if (!TextUtils.isEmpty(currentBoard.getProvince()) && !mProvinceList.contains(currentBoard.getProvince())) {
				mProvinceList.add(currentBoard.getProvince());
			}
		}

		// Example: provinces A and B give [title, A, B, other]; a single province A gives [A,
		// other] with no title.
		if (mProvinceList.size() > 1) {
			mProvinceList.add(0, getString(R.string.login_select_province_title));
		}

		mProvinceList.add(mSelectOtherLabel);
		// In free mode the first board always becomes current; the agent-code settings then decide
		// the screen.
		if (getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
			if (ProspectsLogin.mMasterBoardsList.size() > 0) {
				Board firstBoard = ProspectsLogin.mMasterBoardsList.get(0); // needed
				setCurrentBoardInteractor.getValue().execute(firstBoard); // needed
			}

			if (FromRequestKey.NO_REQUEST.equals(mGetBoardsRequestKey)) {
				// Decision order when an agent code is asked: a scanned code is sent at once, then
				// saved branding or public infos are reused anonymously, then a mandatory code or
				// skip flag goes to the code screen, then a saved "no code" choice starts loading,
				// and otherwise the type screen or the code screen is shown.
				if (getCurrentApplicationConfigInteractor.getValue().execute().getAskAgentCode()) {
					if (!TextUtils.isEmpty(ProspectsLogin.this.mPublicLoginScannedCode)) {
						validateAndPrepareToDoPublicLogin(ProspectsLogin.this.mPublicLoginScannedCode);
					} else {
						// Skip welcome screen
						if (SettingsHelper.hasCompleteDemiBrandingLoginInfos()) {
							sendActivateBrokerLinkRequest(null, false);
						} else if (SettingsHelper.hasCompletePublicLoginInfos()) {
							sendActivateBrokerLinkRequest(null, false);
						} else {
							if (getCurrentApplicationConfigInteractor.getValue().execute().isAgentCodeMandatory()
									|| ProspectsLogin.this.mSkipPublicWelcomeScreen) {
								SettingsHelper.clearPublicClientInfos(true, true);
								ProspectsLogin.this.initialisePublicLoginView();
							} else {
								if (SettingsHelper.isPublicClientNoAccessCode()) {
									loadGetRefValuesAndSplash(false);
								} else {
									SettingsHelper.clearPublicClientInfos(true, true);
									if (ProspectsLogin.this.mustShowApplicationTypeScreen()) {
										initializeSelectApplicationTypeView();
									} else {
										ProspectsLogin.this.initialisePublicLoginView();
									}
								}
							}
						}
					}
				} else {
					// Free app without an agent code: public data is cleared and loading starts
					// with no screen shown.
					SettingsHelper.clearPublicClientInfos(true, true);
					beginLogin(false);
				}
			}
		} else {
			// No saved login and no OAuth authorization: a lone board becomes current. The type
			// screen comes first if needed, then the login form when there is one board or the
			// stored board still exists, else the province picker.
			if (!SettingsHelper.hasCompleteLoginInfos() && getCurrentAuthorizationInfoInteractor.getValue().execute() == null) {
				if (ProspectsLogin.mMasterBoardsList.size() == 1) {
					Board firstBoard = ProspectsLogin.mMasterBoardsList.get(0);
					setCurrentBoardInteractor.getValue().execute(firstBoard);
				}
				if (FromRequestKey.NO_REQUEST.equals(mGetBoardsRequestKey)) {
					if (mustShowApplicationTypeScreen()) {
						initializeSelectApplicationTypeView();
					}
					// we have to ask for board or login
					else if (ProspectsLogin.mMasterBoardsList.size() == 1 || isBoardFound) {
						initialiseLoginInstructionView();
					} else {
						initialiseWelcomeView();
					}
				}
			} else {
				// Get previous selected board.
				String boardId = getCurrentBoardId();

				for (Board fromBoard : mMasterBoardsList) {
					if (boardId.equalsIgnoreCase(fromBoard.getId())) {
						setCurrentBoardInteractor.getValue().execute(fromBoard);
					}
				}

				if (FromRequestKey.NO_REQUEST.equals(mGetBoardsRequestKey)) {
					beginLogin(false);
				}
			}
		}

		// These continuations run after the routing above, for loads requested by the broker-link
		// or user-info steps.
		if (FromRequestKey.ACIVATE_BROKER_LINK_REQUEST.equals(mGetBoardsRequestKey)) {
			loadUserLogoAndRefValues(mGetBoardFromUI);
		} else if (FromRequestKey.GET_USER_INFO_REQUEST.equals(mGetBoardsRequestKey)) {
			processAfterGetUserInfo();
		}
	}

	/**
	 * Prefers the board id saved in settings and falls back to the current board; it returns null
	 * when neither exists.
	 */
	private String getCurrentBoardId() {
		String boardId = SettingsHelper.getBoardId();
		if (boardId == null && getCurrentBoardInteractor.getValue().execute() != null) {
			boardId = getCurrentBoardInteractor.getValue().execute().getId();
		}
		return boardId;
	}

	/**
	 * True when the application supports more than one config, meaning the agent/client choice
	 * screen exists.
	 */
	private Boolean containApplicationTypeScreen() {
		DefaultApp defaultApp = (DefaultApp) getApplication();
		return defaultApp.getSupportedApplicationConfigs().size() > 1;
	}

	/**
	 * The choice screen is needed only until a config has been picked in this activity.
	 */
	private Boolean mustShowApplicationTypeScreen() {
		return containApplicationTypeScreen() && mCurrentApplicationConfig == null;
	}

	/**
	 * With exactly one province entry plus "other", and that province empty or the "unknown"
	 * label, the province picker is reused to list the boards of the unknown province and the
	 * button reads "next". Otherwise it lists provinces.
	 */
	public void verifyIfProvinceExist() {
		if (mProvinceList.size() == 2 && (mProvinceList.get(0).isEmpty() || mProvinceList.get(0).equals(getString(R.string.login_select_province_unknown)))) {
			if (mProvinceList.get(0).isEmpty()) {
				mProvinceList.set(0, getString(R.string.login_select_province_unknown));
			}

			mSelectProvinceButton.setText(getString(R.string.common_next));
			mNoProvinceSelected = true;
			initialiseBoardPicker(mProvincesPicker, getString(R.string.login_select_province_unknown), null);
		} else {
			mNoProvinceSelected = false;
			initialiseProvincePicker();
		}
	}

	/**
	 * Fills the picker from mProvinceList without wrapping, tints it with the accent color, and
	 * preselects the remembered province or else the current board's province.
	 */
	private void initialiseProvincePicker() {
		String[] provinceStrings = new String[mProvinceList.size()];
		provinceStrings = mProvinceList.toArray(provinceStrings);

		mProvincesPicker.setMinValue(0);
		mProvincesPicker.setMaxValue(provinceStrings.length - 1);
		mProvincesPicker.setDisplayedValues(provinceStrings);
		mProvincesPicker.setWrapSelectorWheel(false);
		mProvincesPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

		UIUtil.setDividerColor(mProvincesPicker, colorProvider.getValue().getAccentColor());
		UIUtil.setNumberPickerTextColor(mProvincesPicker, colorProvider.getValue().getAccentColor());

		Board selectedBoard = getCurrentBoardInteractor.getValue().execute();
		if (TextUtils.isEmpty(mSelectedProvince) && selectedBoard != null ) {
			mSelectedProvince = selectedBoard.getProvince();
		}

		if (!TextUtils.isEmpty(mSelectedProvince)) {
			mProvincesPicker.setValue(mProvinceList.indexOf(mSelectedProvince));
		}
	}

	/**
	 * Builds two lists in the same order, full names for lookups and shortened names for display,
	 * so indexes match. Example: boards X and Y give [title, X, Y, other] with a maximum value of
	 * 3; a single board X gives [X, other].
	 */
	private void initialiseBoardPicker(NumberPicker boardsPicker, final String province, String selectedBoard) {
		mBoardList = new ArrayList<>(getBoardByProvinceList(province, false));
		List<String> ellipsize = new ArrayList<>(getBoardByProvinceList(province, true));

		// Add select board title
		if (mBoardList.size() > 1) {
			mBoardList.add(0, getString(R.string.login_select_board_title));
			ellipsize.add(0, getString(R.string.login_select_board_title));
		}

		// Add ... Other to Material button
		mBoardList.add(mSelectOtherLabel);
		ellipsize.add(mSelectOtherLabel);

		String[] boardsStrings = new String[ellipsize.size()];
		boardsStrings = ellipsize.toArray(boardsStrings);

		boardsPicker.setMinValue(0);
		boardsPicker.setDisplayedValues(boardsStrings);
		boardsPicker.setMaxValue(boardsStrings.length - 1);
		boardsPicker.setWrapSelectorWheel(false);
		boardsPicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

		UIUtil.setDividerColor(boardsPicker, colorProvider.getValue().getAccentColor());
		UIUtil.setNumberPickerTextColor(boardsPicker, colorProvider.getValue().getAccentColor());

		// Used when returning from the login form, so the previously chosen board is selected
		// again.
		if (!TextUtils.isEmpty(selectedBoard)) {
			boardsPicker.setValue(mBoardList.indexOf(selectedBoard));
		}
	}

	/**
	 * Example with [title, A, B, other]: index 0 asks the user to choose, index 3 shows the
	 * "other" message, and index 1 picks A. With only [A, other], index 0 is a real province
	 * because the title is added only for more than two entries.
	 */
	private void validateProvinceAndGoToBoardSelection() {
		int currentIndex = mProvincesPicker.getValue();
		if (mProvinceList.size() > 2 && currentIndex == 0) {
			DefaultApp.showErrorDialog(ProspectsLogin.this, getString(R.string.login_select_province_error));
		}
		else if (mProvinceList.size()  > 1 && currentIndex == (mProvinceList.size() - 1)) {
			DefaultApp.showErrorDialog(ProspectsLogin.this, mSelectOtherMessage);
		} else {
			// The current board is cleared before a new province is shown, so no board from the
			// old province stays selected.
			clearCurrentBoardInteractor.getValue().execute();
			mSelectedProvince = mProvinceList.get(mProvincesPicker.getValue());
			initialiseBoardView(mSelectedProvince, null);
		}
	}

	/**
	 * Same index rules as for provinces, applied to mBoardList; any invalid pick also clears the
	 * current board so no stale board is kept.
	 */
	private void validateBoardAndGoToLogin(NumberPicker boardPicker) {
		int currentIndex = boardPicker.getValue();

		if (mBoardList.size() > 2 && currentIndex == 0) {
			clearCurrentBoardInteractor.getValue().execute();

			DefaultApp.showErrorDialog(this, getString(R.string.login_select_board_error));
		} else if (mBoardList.size() > 1 && currentIndex == (mBoardList.size() - 1)) {
			clearCurrentBoardInteractor.getValue().execute();

			DefaultApp.showErrorDialog(this, mSelectOtherMessage);
		} else {
			// Looks the board up by its full name from mBoardList, not by the shortened text shown
			// in the picker.
			Board selectedBoard = getBoardByName(mBoardList.get(currentIndex));
			setCurrentBoardInteractor.getValue().execute(selectedBoard);
			initialiseLoginInstructionView();
		}
	}

	/**
	 * Cancels all tracked requests whenever the activity pauses; after a stop, onRestart starts
	 * the flow again.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		cancelAllRequests();
		super.onPause();
	}

	/**
	 * Covers the five requests this activity keeps in fields; badge, push and picture requests are
	 * not tracked.
	 */
	private void cancelAllRequests() {
		cancelWebRequest(this.mGetRefValues);
		cancelWebRequest(this.mActivateBrokerLink);
		cancelWebRequest(this.mGetUserInfo);
		cancelWebRequest(this.mGetActivateBrokerLinkMsg);
		cancelWebRequest(this.mDeactivateBrokerLink);
	}

	/**
	 * Clears mGoToMainMenu before interrupting, so the splash thread, once woken, sets the flag
	 * instead of starting the main screen.
	 */
	private void cancelAllRequestsAndFinish() {
		cancelAllRequests();

		mGoToMainMenu = false;
		stopSplashThread();
		finish();
	}

	/**
	 * Removes the engine cached by initFlutterEngine.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (FlutterEngineCache.getInstance().contains("FLUTTER_INITIAL_ENGINE_ID")) {
			FlutterEngineCache.getInstance().remove("FLUTTER_INITIAL_ENGINE_ID");
		}
	}

	/**
	 * Starts the main activity unless the minimum duration of the splashscreen isn't elapsed
	 */
	private synchronized void startMainActivity() {
		if (mGoToMainMenu) {
			syncBadgeAndPushConfig();
			setOtherRemoteKeysAndProperties();
			initFlutterApplicattion();
			prospectLoginRemoteConfigViewModel.loadViewTourConfig();
		} else {
			mGoToMainMenu = true;
		}
	}

	/**
	 * Opens the view tour only when settings force it and there is at least one config; otherwise
	 * opens the main activity in a cleared task. This activity finishes in both cases.
	 */
	private void finishProspectLogin(List<ViewTourConfig> viewTourConfigs) {
		if (SettingsHelper.getForceShowingViewTour() && !viewTourConfigs.isEmpty()) {
			Intent viewTourIntent = new Intent(this, ViewTourActivity.class);
			viewTourIntent.putExtra(ViewTourActivity.IntentKey.VIEWMODE.getKey(), ViewTourActivity.ViewMode.AFTER_VERSION_CHANGED);
			startActivity(viewTourIntent);
		} else {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}

		finish();
	}

	private GetActivateBrokerLinkMsg mGetActivateBrokerLinkMsg;
	private ActivateBrokerLink mActivateBrokerLink;

	/**
	 * An empty code sends an anonymous request, used to refresh saved branding or public logins.
	 * Only the final response (finished) saves the returned client data, updates user and
	 * branding, handles favorites export, then checks whether the user's board matches the current
	 * one.
	 */
	private void sendActivateBrokerLinkRequest(final String pLoginCode, final boolean pFromUI) {
		cancelWebRequest(mActivateBrokerLink);
		boolean isAnonymous = TextUtils.isEmpty(pLoginCode);
		mActivateBrokerLink = new ActivateBrokerLink(this, pLoginCode, isAnonymous, pFromUI,
				new ActivateBrokerLink.Response() {
					@Override
					public void onResponse(GetRequest request, UserInfo pFoundUserInfo, BrandingConfig pBrandingConfig, String pBrandingAuthToken, String pClientId, String clientGroupId, boolean finished) {
						if (finished) {
							// Read before the new infos are saved, so it holds the contact id from
							// the previous login, empty if there was none.
							String previousClientGroupId = SettingsHelper.getPublicClientContactId();
							previousClientGroupId = DataUtil.getValueOrEmpty(previousClientGroupId);
							// Save values into SharedPreferences
							if (SettingsHelper.hasCompleteDemiBrandingLoginInfos() && !TextUtils.isEmpty(pBrandingAuthToken)) {
								SettingsHelper.saveDemiBrandingToFullBrandingShowDialog(true);
							}
							SettingsHelper.savePublicClientInfos(pLoginCode, pClientId, pBrandingAuthToken, clientGroupId);
							mUserInfoViewModel.updateUserInfo(pFoundUserInfo);

							UpdateCurrentBrandingConfigInteractor updateCurrentBrandingConfigInteractor = KoinJavaComponent.<UpdateCurrentBrandingConfigInteractor>inject(UpdateCurrentBrandingConfigInteractor.class).getValue();
							updateCurrentBrandingConfigInteractor.execute(pBrandingConfig);

							if (TextUtils.isEmpty(previousClientGroupId) && !TextUtils.isEmpty(pBrandingAuthToken)) {
								// prepare sending all local favorites to remote after successful login
								SettingsHelper.saveIsLocalFavoritesSent(false);
							}

							if (!TextUtils.isEmpty(pBrandingAuthToken) && !SettingsHelper.getIsLocalFavoritesSent()) {
								FavoritesUtil.exportLocalFavoritesToServer(ProspectsLogin.this, pBrandingAuthToken);
							}

							// A missing or different board triggers a board reload tagged for this
							// step, and boardListUpdated then calls loadUserLogoAndRefValues; a
							// matching board continues right away.
							Board currentBoard = getCurrentBoardInteractor.getValue().execute();
							if (currentBoard == null || !pFoundUserInfo.getBoardId().equalsIgnoreCase(currentBoard.getId())) {
								clearCurrentBoardInteractor.getValue().execute();
								sendGetBoardsRequest(FromRequestKey.ACIVATE_BROKER_LINK_REQUEST, pFromUI);
							} else {
								loadUserLogoAndRefValues(pFromUI);
							}
						}
					}
				});
		NetworkRequestHelper.getInstance().addToRequestQueue(mActivateBrokerLink);
	}

	/**
	 * With a banner URL the logo is downloaded first and loading continues in its callback;
	 * without one, any cached logo is deleted and loading continues at once.
	 */
	private void loadUserLogoAndRefValues(boolean pFromUI) {
		BrandingBanner banner = colorProvider.getValue().getCurrentBrandingConfig().getBanner();
		if (!TextUtils.isEmpty(banner.getUrl())) {
			loadUserLogo(banner.getUrl(), "new_menu_logo_filename.png", pFromUI);
		} else {
			cleanUserLogoCache();
			loadGetRefValuesAndSplash(pFromUI);
		}
	}

	private void cleanUserLogoCache() {
		FileUtil.deleteLocalImage("new_menu_logo_filename.png");
	}

	/**
	 * Needs mPasswordTextInputEditText, so it may only be called after the username/password form
	 * has been shown.
	 */
	private void prepareToLogin(boolean pFromUI) {
		// Close soft-keyboard
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(mPasswordTextInputEditText.getWindowToken(), 0);

		beginLogin(pFromUI);
	}

	/**
	 * Terms: the flow continues only if the version accepted now matches the current board's
	 * terms; a refusal or mismatch clears the login. Play services: the flow restarts after the
	 * dialog returns.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		switch (requestCode) {
			case ACCEPT_TERMS_REQUEST:
				if (resultCode == Activity.RESULT_OK) {
					// the user has accepted the T&C
					if (SettingsHelper.isTermsVersionAccepted(getCurrentBoardInteractor.getValue().execute().getTermsAndConditionsVersion())) {
						startMainActivity();
					} else {
						processInvalidLoginInfos();
					}
				} else {
					// the user has refused the T&C
					processInvalidLoginInfos();
				}
				break;
			case REQUEST_CODE_GOOGLE_PLAY_SERVICE:
				this.startConnection();
				break;
		}
	}

	/**
	 * Uses the OAuth web login when the app and current board allow it, otherwise the
	 * username/password form.
	 */
	private void initialiseLoginInstructionView() {
		if (isOAuthLoginEnable()) {
			processOAuthLogin();
		} else {
			initialiseUserPasswordLoginInstructionView();
		}
	}

	/**
	 * Requires a non-empty app OAuth intent, a non-empty board OAuth URL and the board's
	 * encryption algorithm being exactly "oauth"; it expects a current board to exist.
	 */
	private boolean isOAuthLoginEnable() {
		boolean isOAuthLoginEnable = false;
		DefaultApp defaultApp = (DefaultApp) getApplication();
		if (!TextUtils.isEmpty(defaultApp.getOauthIntent())) {
			Board currentBoard = getCurrentBoardInteractor.getValue().execute();
			if (!TextUtils.isEmpty(currentBoard.getOauthUrl()) && ("oauth".equals(currentBoard.getEncryptionAlgo()))) {
				isOAuthLoginEnable = true;
			}
		}

		return isOAuthLoginEnable;
	}

	/**
	 * Replaces the "$intent" placeholder in the board's OAuth URL with the app's OAuth intent
	 * value.
	 */
	private void processOAuthLogin() {
		Board currentBoard = getCurrentBoardInteractor.getValue().execute();
		DefaultApp defaultApp = (DefaultApp) getApplication();

		String authUrltoShow = currentBoard.getOauthUrl().replace("$intent", defaultApp.getOauthIntent());
		initialiseOAthInstructionView(authUrltoShow);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initialiseOAthInstructionView(String url) {
		setContentView(R.layout.login_oauth);
		mCurrentLoginScreenStatus = LoginScreenStatus.LOGIN;

		// Get a reference to the WebView
		WebView oAuthWebView = findViewById(R.id.loginOAuthWebView);
		// Init toolbar
		initToolbar();
		getToolbar().setTitle(null);

		/* Activate javascript */
		oAuthWebView.getSettings().setJavaScriptEnabled(true);

		oAuthWebView.setWebViewClient(new LoginWebViewClient());


		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookies(null);
		cookieManager.flush();
		/* Load Web page */
		oAuthWebView.loadUrl(url);
	}

	/**
	 * On an authorization error the web login is reloaded as the retry action; on success
	 * authorizeResponse continues.
	 */
	private void observeAuthorizeResponse() {
		mAuthorizeViewModel.getException().observe(this, new ServiceErrorObserver(this,
				getSupportFragmentManager(), () -> {
			processOAuthLogin();
		}));
		mAuthorizeViewModel.getAuthorizationInfo().observe(this, authorizationInfo -> {
			authorizeResponse(authorizationInfo);
		});
	}

	/**
	 * Saves the board id with empty credentials and the last argument false, then starts loading
	 * as a user action.
	 */
	private void authorizeResponse(AuthorizationInfo oauthInfo) {
		Board currentBoard = getCurrentBoardInteractor.getValue().execute();
		if (currentBoard != null && !TextUtils.isEmpty(currentBoard.getId())) {
			SettingsHelper.saveLoginInfos(currentBoard.getId(), null, null, false);
		}
		beginLogin(true);
	}

	private void observeViewTourConfigResponse() {
		prospectLoginRemoteConfigViewModel.getViewTourConfigs().observe(this, viewTourConfigs -> {
			finishProspectLogin(viewTourConfigs);
		});

	}

	/**
	 * Any HTTP error falls back to the username/password form. A redirect containing "<oauth
	 * intent>?code=" is passed whole to the view model for authorization, and returning true stops
	 * the WebView from loading it.
	 */
	private class LoginWebViewClient extends WebViewClient {


		@Override
		public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			initialiseUserPasswordLoginInstructionView();
		}

		@Override
		public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			super.onReceivedError(view, request, error);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			DefaultApp defaultApp = (DefaultApp) getApplication();

			String tokenPattern = defaultApp.getOauthIntent() + "?code=";

			if (url.contains(tokenPattern)) {
				mAuthorizeViewModel.authorize(url);
				return true;
			}

			return false;
		}
	}

	/**
	 * Initialise the action bar and the login form for the current board
	 */
	private void initialiseUserPasswordLoginInstructionView() {
		// Shows the username/password form for the current board, with resize mode so the keyboard
		// shrinks the layout.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		setContentView(LoginMainBinding.inflate(getLayoutInflater()).getRoot());
		setCurrentScreenName(ScreenNameUtil.TrackedScreen.LOGIN_FORM.getScreenName());
		mCurrentLoginScreenStatus = LoginScreenStatus.LOGIN;

		// Init the toolbar
		initToolbar();
		Board currentBoard = getCurrentBoardInteractor.getValue().execute();
		setToolbarTitle(currentBoard.getBoardName());

		// UI controls
		TextInputLayout usernameTextInputLayout = findViewById(R.id.usernameTextInputLayout);
		mUsernameTextInputEditText = findViewById(R.id.usernameTextInputEditText);

		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mUsernameTextInputEditText, InputMethodManager.SHOW_IMPLICIT);

		TextInputLayout passwordTextInputLayout = findViewById(R.id.passwordTextInputLayout);
		mPasswordTextInputEditText = findViewById(R.id.passwordTextInputEditText);
		mPasswordTextInputEditText.setTypeface(Typeface.DEFAULT);
		// Uses the default typeface so the password hint does not switch to a monospace font, with
		// the usual masking.
		mPasswordTextInputEditText.setTransformationMethod(new PasswordTransformationMethod());

		// add listener
		TextView.OnEditorActionListener onEditorActionListener =
				new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
						if (actionId == EditorInfo.IME_ACTION_DONE) {
							// Done on the password field and the sign-in button both go through
							// validateAndPrepareToLogin.
							validateAndPrepareToLogin(mUsernameTextInputEditText.getText().toString());
						}
						return false;
					}
				};

		mPasswordTextInputEditText.setOnEditorActionListener(onEditorActionListener);

		// change hints for the board with id "1"
		if (currentBoard.getId().equals("1")) {
			usernameTextInputLayout.setHint(getString(R.string.login_username_hint_centris));
			passwordTextInputLayout.setHint(getString(R.string.login_password_hint_centris));
		}

		// Show instruction button if not empty
		Button instructionButton = findViewById(R.id.loginInstructionsButton);
		// The instructions button is shown only when the board has instruction text.
		instructionButton.setVisibility(TextUtils.isEmpty(currentBoard.getLoginInstruction()) ? View.GONE : View.VISIBLE);
		instructionButton.setOnClickListener(v -> startActivity(new Intent(this, LoginInstructionsActivity.class)));

		// Sign in button
		Button signInButton = findViewById(R.id.loginSignInButton);
		signInButton.setOnClickListener(v -> {
			// retrieve username and password
			String username = mUsernameTextInputEditText.getText().toString();
			validateAndPrepareToLogin(username);
		});

		Button forgotPasswordButton = findViewById(R.id.forgotPasswordButton);
		// The board's own label replaces the button text only when it is set.
		if (!TextUtils.isEmpty(currentBoard.getForgotPasswordButtonLabel())) {
			forgotPasswordButton.setText(currentBoard.getForgotPasswordButtonLabel());
		}

		// Without a board URL the forgot-password button is hidden.
		if (!TextUtils.isEmpty(currentBoard.getForgotPasswordUrl())) {
			forgotPasswordButton.setOnClickListener(v -> UIUtil.openExternalBrowser(currentBoard.getForgotPasswordUrl(), ProspectsLogin.this));
			forgotPasswordButton.setVisibility(View.VISIBLE);
		} else {
			forgotPasswordButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Used on the code screen when an application-type screen exists: a transparent toolbar with
	 * an up arrow and no title.
	 */
	private void initTransparentToolbarForClientLoginWithCode() {
		MaterialToolbar toolbar = getToolbar();
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		toolbar.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
	}

	private void hideToolbarForClientLoginWithCode() {
		getToolbar().setVisibility(View.GONE);
	}

	/**
	 * Check if the user has entered his credentials then send login request
	 *
	 * @param username the entered username
	 */
	private void validateAndPrepareToLogin(String username) {
		String password = mPasswordTextInputEditText.getText().toString();

		if (username.isEmpty() || password.isEmpty()) {
			// display error message
			DefaultApp.showErrorDialog(ProspectsLogin.this, getString(R.string.login_error_missing_credentials));
		} else {
			SettingsHelper.saveLoginInfos(getCurrentBoardInteractor.getValue().execute().getId(), username, password, true);
			prepareToLogin(true);
		}
	}

	/**
	 * Initialise the selected board view
	 *
	 * @param province      the selected province
	 * @param selectedBoard the selected board
	 */
	private void initialiseBoardView(String province, String selectedBoard) {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(LoginSelectBoardBinding.inflate(getLayoutInflater()).getRoot());
		mCurrentLoginScreenStatus = LoginScreenStatus.SELECT_BOARD;

		// Set toolbar title to province
		initToolbar();
		setToolbarTitle(province);

		mBoardsPicker = findViewById(R.id.boardsPicker);
		Button confirmButton = findViewById(R.id.confirmButton);

		initialiseBoardPicker(mBoardsPicker, province, selectedBoard);

		confirmButton.setOnClickListener(v -> {
			validateBoardAndGoToLogin(mBoardsPicker);
		});
	}

	/**
	 * Returns the first board whose name matches exactly, or null when none matches.
	 */
	private Board getBoardByName(String boardName) {
		for (Board board : mMasterBoardsList) {
			if (board.getBoardName().equals(boardName)) {
				return board;
			}
		}

		return null;
	}

	/**
	 * Finds the NumberPicker's inner EditText and returns its paint; if no such child is found, a
	 * default TextPaint is used for measuring.
	 */
	private TextPaint getPickerTextPaint(NumberPicker picker) {
		for (int i = 0; i < picker.getChildCount(); i++) {
			if (picker.getChildAt(i) instanceof EditText) {
				return ((EditText) picker.getChildAt(i)).getPaint();
			}
		}
		return new TextPaint();
	}

	/**
	 * Lists the names of boards in the given province in master-list order. When the flag is true,
	 * each name is shortened with an ellipsis to the screen width minus 20 dp, measured with the
	 * picker's paint; e.g. 1080 px at density 3 leaves 1020 px.
	 */
	private List<String> getBoardByProvinceList(String province, boolean showSelectOtherMessage) {
		// initialiseBoardView sets SELECT_BOARD before filling its picker, so the board picker's
		// paint is used there and the province picker's paint on the welcome screen.
		TextPaint boardTextPaint = LoginScreenStatus.SELECT_BOARD.equals(mCurrentLoginScreenStatus)
				? mBoardsPicker.getEditTextPaint() : getPickerTextPaint(mProvincesPicker);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int screenWidth = size.x;

		// 10dp from each side
		screenWidth -= UnitUtil.dpToPx(20, getResources());

		List<String> listOfBoard = new ArrayList<>();
		for (Board currentBoard : mMasterBoardsList) {
			if (currentBoard.getProvince().equals(province)) {
				String title = currentBoard.getBoardName();
				// Calculate if the text needs to be shortened
				if (showSelectOtherMessage) {
					title = TextUtils.ellipsize(currentBoard.getBoardName(), boardTextPaint, screenWidth, TextUtils.TruncateAt.END).toString();
				}
				listOfBoard.add(title);
			}
		}
		return listOfBoard;
	}

	/**
	 * Returns false and shows the retry screen when there is no active network. Otherwise it
	 * inflates the splash only if it is not already showing, shows any valid cached image and
	 * returns true.
	 */
	private boolean initialiseSplashView() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() == null) {
			showRetry();
		} else {
			if (!LoginScreenStatus.LOADING_SPLASH.equals(mCurrentLoginScreenStatus)) {
				getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
				setContentView(R.layout.login_splash);
				mCurrentLoginScreenStatus = LoginScreenStatus.LOADING_SPLASH;
				mSplashScreenBackgroundImageView = findViewById(R.id.splash);
				mSplashScreenBackgroundImageView.setVisibility(View.GONE);
				tryToLoadBoardCachedSplashScreen();

				ProgressBar loadingProgressBar = findViewById(R.id.loadingProgressBar);
				loadingProgressBar.setVisibility(View.VISIBLE);
			}

			return true;
		}

		return false;
	}

	/**
	 * Forced update: the screen offers only update or close, and logs the error. The status is set
	 * to LOADING_SPLASH so back behaves as it does during loading.
	 */
	private void showAppVersionMinError() {
		LoginAppMinVersionErrorBinding binding = LoginAppMinVersionErrorBinding.inflate(getLayoutInflater());
		binding.setForceUpdate(true);
		setContentView(binding.getRoot());
		mCurrentLoginScreenStatus = LoginScreenStatus.LOADING_SPLASH;
		TextView warningHeader = findViewById(R.id.warningHeaderTextView);
		warningHeader.setBackgroundColor(colorProvider.getValue().getAccentColor());

		binding.updateButton.setOnClickListener(v -> UIUtil.openAppInGooglePlay(ProspectsLogin.this));
		binding.closeButton.setOnClickListener(v -> ProspectsLogin.this.finish());

		// Log error to crash reporting
		String appVersionName = UIUtil.getCurrentAppVersionName(this);
		CrashReportingHelper.logAppVersionMinError(appVersionName, new Exception("Minimum app version error occurred"));
	}

	/**
	 * Optional update: same screen, but the ignore button continues the flow as if the version had
	 * passed.
	 */
	private void showAppVersionError(final boolean pFromUI) {
		LoginAppMinVersionErrorBinding binding = LoginAppMinVersionErrorBinding.inflate(getLayoutInflater());
		binding.setForceUpdate(false);
		setContentView(binding.getRoot());
		mCurrentLoginScreenStatus = LoginScreenStatus.LOADING_SPLASH;
		TextView warningHeader = findViewById(R.id.warningHeaderTextView);
		warningHeader.setBackgroundColor(colorProvider.getValue().getAccentColor());

		binding.updateButton.setOnClickListener(v -> UIUtil.openAppInGooglePlay(ProspectsLogin.this));
		binding.ignoreButton.setOnClickListener(v -> continueProcessAfterGetRefValue(pFromUI));

		// Log error to crash reporting
		String appVersionName = UIUtil.getCurrentAppVersionName(this);
		CrashReportingHelper.logAppVersionMinError(appVersionName, new Exception("Minimum app version error occurred"));
	}

	/**
	 * Retry screen with a hidden gesture: hold the image for PRE_PROD_ACTIVATION_TIME until it
	 * turns the accent color, then drag it down until its bottom passes the screen height to
	 * switch between production and pre-production hosts.
	 */
	private void showRetry() {
		setContentView(LoginNetworkProblemBinding.inflate(getLayoutInflater()).getRoot());
		mCurrentLoginScreenStatus = LoginScreenStatus.RETRY;

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		final int screenHeight = size.y;

		final ImageView networkProblemImageView = findViewById(R.id.networkProblemImageView);
		final LinearLayout networkProblemImageLayout = findViewById(R.id.networkProblemImageLayout);
		networkProblemImageView.setOnTouchListener(new View.OnTouchListener() {

			private int networkProblemImageLayoutOriY = 0;
			private int networkProblemImageTouchOriY = 0;
			private TimerTask preProdActivationTimerTask = null;
			private boolean mIsHalfActivatedPreProd = false;

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {

					case MotionEvent.ACTION_DOWN:
						// Stores the starting positions so moves can be measured from them and
						// reset restores the layout.
						networkProblemImageLayoutOriY = (int) networkProblemImageLayout.getY();
						networkProblemImageTouchOriY = (int) event.getRawY();
						// Schedules at most one timer per press; releasing cancels it.
						if (preProdActivationTimerTask == null) {
							preProdActivationTimerTask = new TimerTask() {
								@Override
								public void run() {
									// The TimerTask runs on the Timer's own thread, so the tint
									// and flag change are posted to the main looper.
									Handler handler = new Handler(Looper.getMainLooper());
									handler.post(() -> {
										mIsHalfActivatedPreProd = true;
										// Handler runs this code on a particular thread
										networkProblemImageView.setColorFilter(colorProvider.getValue().getAccentColor(), PorterDuff.Mode.SRC_ATOP);
									});

								}
							};
							Timer preProdActivationTimer = new Timer();
							preProdActivationTimer.schedule(preProdActivationTimerTask, PRE_PROD_ACTIVATION_TIME);
						}
						break;
					case MotionEvent.ACTION_UP:
						if (preProdActivationTimerTask != null) {
							preProdActivationTimerTask.cancel();
							preProdActivationTimerTask = null;
							mIsHalfActivatedPreProd = false;
						}
						resetActivatingProcess();
						break;
					case MotionEvent.ACTION_MOVE:
						if (mIsHalfActivatedPreProd) {
							// Example: pressed at raw Y 800 with the layout at Y 300; moving to
							// 950 puts the layout at 450. Upward moves are ignored.
							int verticalDiff = (int) event.getRawY() - networkProblemImageTouchOriY;
							if (verticalDiff > 0) { // For now, don't allow the image to move up
								networkProblemImageLayout.setY(networkProblemImageLayoutOriY + verticalDiff);
							}

							// Crossing the bottom first resets the image and the URL override,
							// then flips the host type and shows the matching toast.
							if ((networkProblemImageLayout.getY() + networkProblemImageView.getHeight()) > screenHeight) {
								resetActivatingProcess();
								resetForceUseAppConfigUrl();
								Lazy<SetCurrentHostTypeInteractor> setHostTypeInteractor = KoinJavaComponent.inject(SetCurrentHostTypeInteractor.class);
								if (getCurrentHostTypeInteractor.getValue().execute() == HostType.PROD) {
									setHostTypeInteractor.getValue().execute(HostType.PRE_PROD);
									showProdOrPreprodToast(false);
								} else {
									setHostTypeInteractor.getValue().execute(HostType.PROD);
									showProdOrPreprodToast(true);
								}
							}
						}
						break;
				}
				return true;
			}

			// Clears the forced use of the app-config URL through a fresh local data source and
			// interactor.
			private void resetForceUseAppConfigUrl() {
				Context context = getApplicationContext();
				UrlSelectionConfigLocalDataSourceImpl urlSelectionConfigLocalDataSource =
						new UrlSelectionConfigLocalDataSourceImpl(context);
				ResetForceUseAppConfigUrlInteractorImpl resetForceUseAppConfigUrlInteractorImpl =
						new ResetForceUseAppConfigUrlInteractorImpl(urlSelectionConfigLocalDataSource);
				resetForceUseAppConfigUrlInteractorImpl.execute();
			}

			// Puts the layout back at its recorded Y, tints the image black and cancels the
			// half-activated state.
			private void resetActivatingProcess() {
				networkProblemImageLayout.setY(networkProblemImageLayoutOriY);
				networkProblemImageView.setColorFilter(ContextCompat.getColor(ProspectsLogin.this, android.R.color.black), PorterDuff.Mode.SRC_ATOP);
				mIsHalfActivatedPreProd = false;
			}
		});

		TextView retryHeader = findViewById(R.id.warningHeaderTextView);
		retryHeader.setBackgroundColor(colorProvider.getValue().getAccentColor());

		Button retryButton = findViewById(R.id.retryButton);
		// Retry restarts the whole flow, including the network check.
		retryButton.setOnClickListener(v -> startConnection());

		Button closeButton = findViewById(R.id.closeButton);
		closeButton.setOnClickListener(v -> finish());
	}

	/**
	 * Send a series of requests to start the application
	 *
	 * @param pFromUI true if this is called through user action
	 */
	private void beginLogin(boolean pFromUI) {
		loadGetRefValuesAndSplash(pFromUI);
	}

	/**
	 * Picks the supported ratio closest to width/height in percent; ties go to the later, larger
	 * entry because of <=. Example: 1080x1920 gives 56, distances 11, 1, 9, 19, so 55. A ratio of
	 * exactly 60 ties 55 and 65 and returns 65.
	 */
	private int getSplashScreenResolutionRatio() {
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		float ratio = ((float) size.x / (float) size.y);
		int ratioPercent = (int) (ratio * 100);
		int closestRatioIndex = 0;
		int fromValue = Math.abs(SPLASHSCREEN_SUPPORTED_RATIO[0] - ratioPercent);
		for (int i = 1; i < SPLASHSCREEN_SUPPORTED_RATIO.length; i++) {
			int currentValue = Math.abs(SPLASHSCREEN_SUPPORTED_RATIO[i] - ratioPercent);
			if (currentValue <= fromValue) {
				closestRatioIndex = i;
				fromValue = currentValue;
			}
		}

		return SPLASHSCREEN_SUPPORTED_RATIO[closestRatioIndex];
	}

	/**
	 * Builds the cache key from board id, splash version, language key and ratio; the cached file
	 * is used only when this matches the saved key, ignoring case.
	 */
	private String getSplashScreenInfo() {
		// Format is [MLS#]_[SPLASH_SERVER_VERSION]_[LOCALE]_[RESOLUTION_RATIO]
		// Eg : 8_37.5_fr_48
		Board currentBoard = getCurrentBoardInteractor.getValue().execute();
		return currentBoard.getId() + "_" + currentBoard.getSplashScreenVersion() + "_" + getCurrentLanguageInteractor.getValue().execute().getKey() + "_" + getSplashScreenResolutionRatio();
	}

	/**
	 * Resets the wait state so the minimum splash time counts from here. Without a valid cache it
	 * builds the URL from the pictures host plus the board's splash path with "$size" and "$loc"
	 * replaced. A download error is only logged, and the splash image stays hidden.
	 */
	private void loadBoardSplashScreen() {
		mMustWaitSplashScreen = true;
		mWaitedTime = 0;
		Board currentBoard = getCurrentBoardInteractor.getValue().execute();
		if (currentBoard != null) {
			if (!tryToLoadBoardCachedSplashScreen()) {
				int screenRatio = getSplashScreenResolutionRatio();
				String language = getCurrentLanguageInteractor.getValue().execute().getKey();
				GetBaseHostPixUrlInteractor getBaseHostPixUrlInteractor = KoinJavaComponent.<GetBaseHostPixUrlInteractor>inject(GetBaseHostPixUrlInteractor.class).getValue();
				final String splashScreenUrl = (getBaseHostPixUrlInteractor.execute() + currentBoard.getSplashScreenUrl())
						.replace("$size", String.valueOf(screenRatio)).replace("$loc", language);

				mImageLoader.get(splashScreenUrl, new ImageLoader.ImageListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						float version = currentBoard.getSplashScreenVersion();
						CrashReportingHelper.logSplashscreenTimeoutError(splashScreenUrl, screenRatio, version, new Exception("Timeout error when getting splash screen"));
					}

					@Override
					public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
						// A download is resized if needed, written to the cache file with its key,
						// and faded in.
						if (response.getBitmap() != null) {
							Bitmap imageBitmap = response.getBitmap();
							Point size = getSplashscreenSizeToFitWindow(imageBitmap);
							if (size != null) {
								imageBitmap = BitmapUtil.getResizedBitmap(response.getBitmap(), size.x, size.y);
							}
							saveSplashScreenToFile(imageBitmap);
							SettingsHelper.saveSplashScreenInfo(getSplashScreenInfo());
							setSplashScreenBitmap(imageBitmap, true);
						}
					}
				});
			}
		}
	}

	/**
	 * Scales down only when both sides exceed the screen, keeping the aspect ratio. Example: a
	 * 1440x2400 image on 1080x1920 overshoots by 360 and 480, so the width ratio 0.75 applies and
	 * gives 1080x1800. When the width overshoot is larger, the height ratio is used instead.
	 */
	@Nullable
	private Point getSplashscreenSizeToFitWindow(Bitmap imageBitmap) {
		// We decrease image size only to prevent image from being out of view

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		int screenWidth = size.x;
		int screenHeight = size.y;

		if (imageBitmap.getWidth() > screenWidth && imageBitmap.getHeight() > screenHeight) {
			// resize only if width and height are bigger, we don't want to stretch the bitmap
			int diffWidth = imageBitmap.getWidth() - screenWidth;
			int diffHeight = imageBitmap.getHeight() - screenHeight;

			float ratio = ((float) screenWidth / (float) imageBitmap.getWidth());
			if (diffWidth > diffHeight) {
				ratio = (screenHeight / (float) imageBitmap.getHeight());
			}

			int newWidth = (int) (imageBitmap.getWidth() * ratio);
			int newHeight = (int) (imageBitmap.getHeight() * ratio);

			return new Point(newWidth, newHeight);
		}

		return null;
	}

	/**
	 * Load splash screen from the local file if it exists and if it's saved for the current board
	 *
	 * @return true if the cached image was found otherwise false
	 */
	private boolean tryToLoadBoardCachedSplashScreen() {
		Board currentBoard = getCurrentBoardInteractor.getValue().execute();
		if (currentBoard != null) {
			File cachedFile = new File(getFilesDir(), SPLASH_SCREEN_FILENAME);
			if (cachedFile.exists() && getSplashScreenInfo().equalsIgnoreCase(SettingsHelper.getSplashScreenInfo())) {
				Bitmap imageBitmap = loadSplashScreenFromFile();
				if (imageBitmap != null) {
					setSplashScreenBitmap(imageBitmap, false);
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * A downloaded image is hidden first so the fade-in always plays; a cached image fades in only
	 * if the view is still hidden.
	 */
	private void setSplashScreenBitmap(Bitmap imageBitmap, boolean pFromWeb) {
		if (pFromWeb) {
			mSplashScreenBackgroundImageView.setVisibility(View.GONE);
		}

		this.mSplashScreenBackgroundImageView.setImageBitmap(imageBitmap);

		if (mSplashScreenBackgroundImageView.getVisibility() == View.GONE) {
			ShowHideAnimationHelper animationHelper = new ShowHideAnimationHelper(mSplashScreenBackgroundImageView, SPLASH_FADE_IN_DURATION);
			animationHelper.show();
		}
	}

	/**
	 * Whether the logo loads or fails, loading continues with reference values. Volley's
	 * ImageLoader can first call onResponse with a null bitmap before the download ends, so only a
	 * real bitmap is saved and continues the flow.
	 */
	private void loadUserLogo(String url, final String pImageFileName, final boolean pFromUI) {
		mImageLoader.get(url, new ImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				ProspectsLogin.this.loadGetRefValuesAndSplash(pFromUI);
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				if (response.getBitmap() != null) {
					FileUtil.saveImageToFile(response.getBitmap(), pImageFileName);
					ProspectsLogin.this.loadGetRefValuesAndSplash(pFromUI);
				}
			}
		});
	}

	/**
	 * Downloads the current user's picture from the pictures host into user_picture.png; on error
	 * or with no URL the local file is deleted.
	 */
	private void loadUserPicture() {
		GetCurrentUserInfoInteractor getCurrentUserInfoInteractor = KoinJavaComponent.<GetCurrentUserInfoInteractor>inject(GetCurrentUserInfoInteractor.class).getValue();
		UserInfo userInfo = getCurrentUserInfoInteractor.execute();
		if (userInfo != null && !TextUtils.isEmpty(userInfo.getPictureUrl())) {
			Lazy<GetBaseHostPixUrlInteractor> getBaseHostPixUrlInteractorLazy = KoinJavaComponent.inject(GetBaseHostPixUrlInteractor.class);
			mImageLoader.get(getBaseHostPixUrlInteractorLazy.getValue().execute() + userInfo.getPictureUrl(), new ImageLoader.ImageListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					FileUtil.deleteLocalImage("user_picture.png");
				}

				@Override
				public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
					if (response.getBitmap() != null) {
						FileUtil.saveImageToFile(response.getBitmap(), "user_picture.png");
					}
				}
			});
		} else {// Delete user picture if picture url is empty. This could happen if user info does not contain pictureUrl
			FileUtil.deleteLocalImage("user_picture.png");
		}
	}

	/**
	 * Returns null when the file cannot be opened or decoded, because all exceptions are
	 * swallowed.
	 */
	private Bitmap loadSplashScreenFromFile() {
		Bitmap imageBitmap = null;
		try (FileInputStream fis = openFileInput(SPLASH_SCREEN_FILENAME)) {
			imageBitmap = BitmapFactory.decodeStream(fis);
		} catch (Exception ioe) {
		}

		return imageBitmap;
	}

	/**
	 * Save splash screen into a local file
	 */
	private void saveSplashScreenToFile(Bitmap imageBitmap) {
		try (FileOutputStream fos = openFileOutput(SPLASH_SCREEN_FILENAME, Context.MODE_PRIVATE)) {
			imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.flush();
		} catch (Exception ioe) {
		}
	}

	/**
	 * Shows the splash, starts the thread and loads the splash image when online, then reuses
	 * stored reference values only if they are valid and their version equals the current board's
	 * service version, ignoring case. Otherwise they are fetched.
	 */
	private void loadGetRefValuesAndSplash(boolean pFromUI) {
		if (initialiseSplashView()) {
			startSplashThread();
			loadBoardSplashScreen();
		}
		Board currentBoard = getCurrentBoardInteractor.getValue().execute();
		if (!SettingsHelper.hasValidRefValues()
				|| !SettingsHelper.getRefValuesVersion().equalsIgnoreCase(currentBoard.getServiceVersion())) {
			sendGetRefValuesRequest(pFromUI);
		} else {
			processAfterGetRefValues(pFromUI);
		}
	}

	/**
	 * On error a dialog is shown unless the request was cancelled; dismissing it sets
	 * mLoginErrorCodeExist and clears the free or agent login. On success, a device language
	 * different from the stored language triggers a language update and restart instead of
	 * continuing.
	 */
	private void sendGetRefValuesRequest(final boolean pFromUI) {
		cancelWebRequest(mGetRefValues);
		mGetRefValues = new GetRefValues(this, pFromUI, new GetRefValues.Response() {
			@Override
			public boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
				if (!request.isCanceled()) {
					DefaultApp.showErrorDialog(request.getContext(), errorCode, errorTitle, errorMessage, (dialog, which) -> {
					}, dialogInterface -> {
						mLoginErrorCodeExist = true;
						if (getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
							processInvalidPublicLoginInfos();
						} else {
							processInvalidLoginInfos();
						}
					});
				}
				return true;
			}

			@Override
			public void onResponse(GetRequest request, Map<String, Object> pResults, int currentCode) {
				Language currentLanguage = getCurrentLanguageInteractor.getValue().execute();

				if (!Locale.getDefault().getLanguage().equals(currentLanguage.getKey())) {
					updateCurrentLanguage(currentLanguage);
				} else {
					processAfterGetRefValues(pFromUI);
				}
			}
		});
		NetworkRequestHelper.getInstance().addToRequestQueue(mGetRefValues);
	}

	/**
	 * Saves the language, invalidates stored reference values so they are fetched again, then
	 * restarts the app so everything reloads in that language.
	 */
	private void updateCurrentLanguage(Language currentLanguage) {
		SetCurrentLanguageInteractor setCurrentLanguageInteractor = KoinJavaComponent.<SetCurrentLanguageInteractor>inject(SetCurrentLanguageInteractor.class).getValue();
		setCurrentLanguageInteractor.execute(currentLanguage);

		// Force refresh of references values
		SettingsHelper.saveRefValuesVersion(null, null, true);

		// Force refresh of current view
		ServiceUtil.restartApplication(false, ProspectsLogin.this);
	}

	/**
	 * Clears saved credentials and authorization; with no current board the whole flow restarts,
	 * otherwise the login screen for that board is shown.
	 */
	private void processInvalidLoginInfos() {
		SettingsHelper.clearLoginInfos(false);
		mAuthorizeViewModel.clearCurrentAuthorizationInfo();

		// Go to welcome screen
		if (getCurrentBoardInteractor.getValue().execute() == null) {
			this.startConnection();
		} else {
			initialiseLoginInstructionView();
		}
	}

	/**
	 * Clears public client data, user info and branding, then returns to the code screen if a code
	 * is asked for or mandatory; otherwise the activity finishes.
	 */
	private void processInvalidPublicLoginInfos() {
		SettingsHelper.clearPublicClientInfos(true, true);
		CleanCurrentUserInfoInteractor cleanCurrentUserInfoInteractor = KoinJavaComponent.<CleanCurrentUserInfoInteractor>inject(CleanCurrentUserInfoInteractor.class).getValue();
		cleanCurrentUserInfoInteractor.execute();
		ClearCurrentBrandingConfigInteractor clearCurrentBrandingConfigInteractor = KoinJavaComponent.<ClearCurrentBrandingConfigInteractor>inject(ClearCurrentBrandingConfigInteractor.class).getValue();
		clearCurrentBrandingConfigInteractor.execute();
		// Go to welcome screen
		boolean askAgentCode = getCurrentApplicationConfigInteractor.getValue().execute().getAskAgentCode();
		boolean isObligatory = getCurrentApplicationConfigInteractor.getValue().execute().isAgentCodeMandatory();
		if (askAgentCode || isObligatory) {
			initialisePublicLoginView();
		} else {
			this.finish();
		}
	}

	/**
	 * The minimum version blocks the flow; the recommended version only warns and lets the user
	 * continue.
	 */
	private void processAfterGetRefValues(boolean pFromUI) {
		if (!isAppVersionMinValid()) {
			showAppVersionMinError();
		} else if (!this.isAppVersionValid()) {
			showAppVersionError(pFromUI);
		} else {
			continueProcessAfterGetRefValue(pFromUI);
		}
	}

	/**
	 * Agent configs continue with user info. Free configs try the favorites export, then go to the
	 * main screen, unless settings require the lead form; in that case badges and Flutter are set
	 * up and the lead activity opens in place of this one.
	 */
	private void continueProcessAfterGetRefValue(boolean pFromUI) {
		if (!getCurrentApplicationConfigInteractor.getValue().execute().isFree()) {
			sendGetUserInfoRequest(pFromUI);
		} else {
			handleExportLocalFavoritesToRemote();
			// Start main activity

			if (!getCurrentApplicationConfigInteractor.getValue().execute().getAskAgentCode()) {
				startMainActivity();
			} else {
				// Check if we are allowed to continue or not
				boolean mustShowCreateLead = SettingsHelper.mustShowCreateLeadForm();
				if (!mustShowCreateLead) {
					startMainActivity();
				} else {
					syncBadgeCache();
					initFlutterApplicattion();
					Intent activityIntent = new Intent(this, CreateLeadActivity.class);
					activityIntent.putExtra(CreateLeadActivity.IntentKey.SHOW_MAIN_MENU_ON_NEXT.getKey(), true);
					startActivity(activityIntent);
					finish();
				}
			}
		}
	}

	/**
	 * Exports local favorites only when the "updateFavorites" social feature is available, a
	 * prospects token exists and the favorites are not yet marked sent; local favorites are
	 * deleted once the export is done.
	 */
	private void handleExportLocalFavoritesToRemote() {
		// Without social login info or auth token, the export is not done here
		GetSocialLoginInfoInteractor getSocialLoginInfoInteractor = KoinJavaComponent.<GetSocialLoginInfoInteractor>inject(GetSocialLoginInfoInteractor.class).getValue();
		final SocialLoginInfo socialLoginInfo = getSocialLoginInfoInteractor.execute();
		IsSocialLoginAvailableInteractor isSocialLoginAvailableInteractor = KoinJavaComponent.<IsSocialLoginAvailableInteractor>inject(IsSocialLoginAvailableInteractor.class).getValue();
		if (isSocialLoginAvailableInteractor.execute("updateFavorites")
				&& !TextUtils.isEmpty(socialLoginInfo.getProspectsAuthToken())
				&& !SettingsHelper.getIsLocalFavoritesSent()) {
			FavoritesUtil.exportLocalFavoritesToServer(ProspectsLogin.this, null, socialLoginInfo.getProspectsAuthToken(), () -> {
				// Delete local favorites once exported
				DatabaseHelper.getInstance().deleteAllFavorites();
			});
		}
	}

	/**
	 * Compares the installed version with the server's minimum app version.
	 */
	private boolean isAppVersionMinValid() {
		GetAppVersionInteractor getAppVersionInteractor = KoinJavaComponent.<GetAppVersionInteractor>inject(GetAppVersionInteractor.class).getValue();
		Version version = Version.parse(getAppVersionInteractor.execute().getMinAppVersion());
		return isVersionValid(version);
	}

	/**
	 * Compares the installed version with the server's current app version.
	 */
	private boolean isAppVersionValid() {
		GetAppVersionInteractor getAppVersionInteractor = KoinJavaComponent.<GetAppVersionInteractor>inject(GetAppVersionInteractor.class).getValue();
		Version version = Version.parse(getAppVersionInteractor.execute().getAppVersion());
		return isVersionValid(version);
	}

	/**
	 * Returns false only when the installed version name and the required version both parse and
	 * the installed one compares lower; an empty name or any failed parse counts as valid.
	 */
	private boolean isVersionValid(Version version) {
		String currentVersionNumber = UIUtil.getCurrentAppVersionName(this);
		if (!TextUtils.isEmpty(currentVersionNumber)) {
			Version currentVersion = Version.parse(currentVersionNumber);
			return currentVersion == null || version == null || currentVersion.compareTo(version) >= 0;
		}
		return true;
	}

	/**
	 * On error a dialog is shown and the login cleared, unless the request was cancelled. On
	 * success, a current board with no user info or the same board id continues directly;
	 * otherwise boards are reloaded with GET_USER_INFO_REQUEST, so boardListUpdated restores the
	 * saved board before processAfterGetUserInfo runs.
	 */
	private void sendGetUserInfoRequest(final boolean pFromUI) {
		cancelWebRequest(mGetUserInfo);
		mGetUserInfo = new GetUserInfo(this, pFromUI, new GetUserInfo.Response() {
			@Override
			public boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
				if (!request.isCanceled()) {
					DefaultApp.showErrorDialog(request.getContext(), errorCode, errorTitle, errorMessage);
					ProspectsLogin.this.processInvalidLoginInfos();
				}
				return true;
			}

			@Override
			public void onResponse(GetRequest request, int currentCode) {
				// If login values are different from board or user info is null, send GetBoards to verify if we must use oauth or not
				GetCurrentUserInfoInteractor getCurrentUserInfoInteractor = KoinJavaComponent.<GetCurrentUserInfoInteractor>inject(GetCurrentUserInfoInteractor.class).getValue();
				UserInfo userInfo = getCurrentUserInfoInteractor.execute();
				Board currentBoard = getCurrentBoardInteractor.getValue().execute();
				if (currentBoard != null && (userInfo == null || userInfo.getBoardId().equalsIgnoreCase(currentBoard.getId()))) {
					processAfterGetUserInfo();

				} else {
					sendGetBoardsRequest(FromRequestKey.GET_USER_INFO_REQUEST, pFromUI);
				}
			}
		});
		NetworkRequestHelper.getInstance().addToRequestQueue(mGetUserInfo);
	}

	/**
	 * Loads the user picture, then opens the terms screen when the board has a terms version not
	 * yet accepted; its result comes back through onActivityResult with ACCEPT_TERMS_REQUEST.
	 */
	private void processAfterGetUserInfo() {
		// load user picture
		loadUserPicture();
		// Start main activity or show terms & conditions
		Board currentBoard = getCurrentBoardInteractor.getValue().execute();
		if (currentBoard != null
				&& !TextUtils.isEmpty(currentBoard.getTermsAndConditionsVersion())
				&& !SettingsHelper.isTermsVersionAccepted(currentBoard.getTermsAndConditionsVersion())) {
			startActivityForResult(new Intent(this, TermsOfUserAgreement.class), ACCEPT_TERMS_REQUEST);
		} else {
			startMainActivity();
		}
	}

	// ******** Public Login methods

	private DeactivateBrokerLink mDeactivateBrokerLink;

	/**
	 * Cancels any earlier request of the same kind and sends a new one; the field is cleared when
	 * the response arrives.
	 */
	private void deactivateBrokerLink(String pAuthToken, String pClientGroupId) {
		cancelWebRequest(mDeactivateBrokerLink);
		mDeactivateBrokerLink = new DeactivateBrokerLink(this, pAuthToken, pClientGroupId, true, new DeactivateBrokerLink.Response() {
			@Override
			public void onResponse(GetRequest request, String pMsg) {
				mDeactivateBrokerLink = null;
			}
		});
		NetworkRequestHelper.getInstance().addToRequestQueue(mDeactivateBrokerLink);
	}

	/**
	 * Check if Google Play services is available
	 *
	 * @return true if Google Play services is available
	 */
	protected boolean isGooglePlayServicesAvailable(boolean showDialog) {
		GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
		int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this);
		if (resultCode != ConnectionResult.SUCCESS) {
			try {
				if (showDialog && googleApiAvailability.isUserResolvableError(resultCode)) {
					Dialog dialog = googleApiAvailability.getErrorDialog(this, resultCode, REQUEST_CODE_GOOGLE_PLAY_SERVICE, dialog1 -> finish());
					dialog.show();
				}
			} catch (Exception ignore) { // ignore crashes due to app lifecycle
			}
			return false;
		}
		return true;
	}

	/**
	 * True once boards, provinces and the "other" label have been loaded; onBackPressed finishes
	 * agent configs that have none of this yet.
	 */
	private boolean isServiceDataAvailable() {
		return mMasterBoardsList != null && mMasterBoardsList.size() > 0 && mProvinceList != null && mProvinceList.size() > 0 && !TextUtils.isEmpty(mSelectOtherLabel);
	}

	private void syncBadgeAndPushConfig() {

		syncBadgeCache();
		getFirebaseTokenThenSendToServer();
	}

	/**
	 * Sends one request for all available badge filters and ignores the counts it returns; nothing
	 * is sent when there are no filters.
	 */
	private void syncBadgeCache() {
		List<GetBadgeCount.BadgeFilter> badgeFilters = GetBadgeCount.getAvailableBadgeFilters();
		if (!badgeFilters.isEmpty()) {
			GetBadgeCount getBadgeCount = new GetBadgeCount(this, badgeFilters, new GetBadgeCount.Response() {
				@Override
				public void onResponse(GetRequest request, Map<GetBadgeCount.BadgeFilter, Integer> pCountsByFilter) {
				}

				@Override
				public boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
					// Errors are not shown
					return true;
				}
			});
			NetworkRequestHelper.getInstance().addToRequestQueue(getBadgeCount);
		}
	}

	/**
	 * Gets the current Firebase instance token and passes it on with the last token stored in
	 * settings.
	 */
	private void getFirebaseTokenThenSendToServer() {
		FirebaseInstanceId.getInstance()
				.getInstanceId()
				.addOnSuccessListener(instanceIdResult -> {
					final String token = SettingsHelper.getPushNotifToken();
					updatePushToken(instanceIdResult.getToken(), token);
				});
	}

	/**
	 * Example: stored A and current B sends previous A with device B, then B is stored once the
	 * server accepts. With equal tokens, or a null current token, no previous token is set.
	 */
	private void updatePushToken(final String pCurrentFirebaseToken, String pPreviousTokenUsed) {
		PushConfig pushConfig = new PushConfig();

		// send the previous token only if it differs from the current one
		if (pCurrentFirebaseToken != null && !pCurrentFirebaseToken.equals(pPreviousTokenUsed)) {
			pushConfig.setPreviousDeviceToken(pPreviousTokenUsed);
		}

		pushConfig.setDeviceToken(pCurrentFirebaseToken);

		// Send new token value to server
		UpdatePushConfig updatePushConfig = new UpdatePushConfig(this, pushConfig, new UpdatePushConfig.Response() {
			@Override
			public void onResponse(GetRequest request) {
				// save new token in preferences so now we have previous token & current token
				SettingsHelper.savePushNotifToken(pCurrentFirebaseToken);
			}

			@Override
			public boolean onResponseWithError(GetRequest request, int errorCode, String errorTitle, String errorMessage) {
				return false;
			}
		});
		NetworkRequestHelper.getInstance().addToRequestQueue(updatePushConfig);
	}

	/**
	 * Closes the keyboard, finishes when offline or when no screen has been shown yet, and
	 * otherwise goes back one step according to the current screen.
	 */
	@Override
	public void onBackPressed() {
		// Close soft-keyboard
		UIUtil.hideSoftKeyboard(getCurrentFocus());

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		if (connectivityManager.getActiveNetworkInfo() == null || mCurrentLoginScreenStatus == null) {
			cancelAllRequestsAndFinish();
			return;
		}
		if (!getCurrentApplicationConfigInteractor.getValue().execute().isFree() && !isServiceDataAvailable()) {
			cancelAllRequestsAndFinish();
			return;
		}
		switch (mCurrentLoginScreenStatus) {
			case WELCOME:
			// On the province or code screen, back returns to the application-type choice when it
			// exists; otherwise the activity finishes.
			case PUBLIC_LOGIN:
				if (containApplicationTypeScreen()) {
					cancelAllRequests();
					initializeSelectApplicationTypeView();
				} else {
					cancelAllRequestsAndFinish();
				}
				break;
			case SELECT_BOARD:
				initialiseWelcomeView();
				break;
			case SELECT_APPLICATION_TYPE:
				cancelAllRequestsAndFinish();
				break;
			case LOGIN:
				// With a single board, back goes to the type screen or finishes; with no board, it
				// goes to the province screen; otherwise it returns to the board picker with the
				// current board preselected.
				if (mMasterBoardsList.size() <= 1) {
					if (mMasterBoardsList.size() == 1) {
						if (containApplicationTypeScreen()) {
							initializeSelectApplicationTypeView();
						} else {
							finish();
						}

						break;
					} else {
						initialiseWelcomeView();
						break;
					}
				} else {
					Board currentBoard = getCurrentBoardInteractor.getValue().execute();
					initialiseBoardView(currentBoard.getProvince(), currentBoard.getBoardName());
				}
				break;
			case LOADING_SPLASH:
				// && binds tighter than ||: finish when the config is free, or when there is
				// neither a saved login nor an authorization, or when no login error was recorded.
				// Otherwise, with more than one board, the splash wait ends and the login or
				// province screen is shown.
				if ((getCurrentApplicationConfigInteractor.getValue().execute().isFree()
						|| !SettingsHelper.hasCompleteLoginInfos()
						&& getCurrentAuthorizationInfoInteractor.getValue().execute() == null)
						|| !mLoginErrorCodeExist) {
					cancelAllRequestsAndFinish();
				}
				else {
					if (!getCurrentApplicationConfigInteractor.getValue().execute().isBoardListNull() && ProspectsLogin.mMasterBoardsList.size() > 1) {
						stopSplashThread();
						// we have to ask for board or login
						if (getCurrentBoardInteractor.getValue().execute() != null) {
							initialiseLoginInstructionView();
						} else {
							initialiseWelcomeView();
						}
					} else {
						cancelAllRequestsAndFinish();
					}
				}
				break;
			case RETRY:
			default:
				cancelAllRequestsAndFinish();
				break;
		}
	}

	/**
	 * Shows the agent/client choice; either button stores a config and restarts the flow.
	 */
	private void initializeSelectApplicationTypeView() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(LoginSelectApplicationTypeBinding.inflate(getLayoutInflater()).getRoot());
		mCurrentLoginScreenStatus = LoginScreenStatus.SELECT_APPLICATION_TYPE;
		setupSelectAgentAppButton();
		setupSelectClientAppButton();
	}


	/**
	 * Stores the first non-free config both in the field and through the interactor, so
	 * mustShowApplicationTypeScreen turns false before startConnection runs again.
	 */
	private void setupSelectAgentAppButton() {
		Button agentButton = findViewById(R.id.selectAgentAppButton);
		agentButton.setOnClickListener(v -> {
			mCurrentApplicationConfig = getAgentApplicationConfig();
			SetCurrentApplicationConfigInteractor setCurrentApplicationConfigInteractor = KoinJavaComponent.<SetCurrentApplicationConfigInteractor>inject(SetCurrentApplicationConfigInteractor.class).getValue();
			setCurrentApplicationConfigInteractor.execute(mCurrentApplicationConfig);
			startConnection();
		});
	}

	/**
	 * Same as the agent button, using the first free config.
	 */
	private void setupSelectClientAppButton() {
		Button clientButton = findViewById(R.id.selectClientAppButton);
		clientButton.setOnClickListener(v -> {
			mCurrentApplicationConfig = getClientApplicationConfig();
			SetCurrentApplicationConfigInteractor setCurrentApplicationConfigInteractor = KoinJavaComponent.<SetCurrentApplicationConfigInteractor>inject(SetCurrentApplicationConfigInteractor.class).getValue();
			setCurrentApplicationConfigInteractor.execute(mCurrentApplicationConfig);
			startConnection();
		});
	}

	/**
	 * Returns the first non-free supported config, or null when there is none.
	 */
	@Nullable
	private ApplicationConfig getAgentApplicationConfig() {
		DefaultApp defaultApp = (DefaultApp) getApplication();
		for (ApplicationConfig applicationConfig : defaultApp.getSupportedApplicationConfigs()) {
			if (!applicationConfig.isFree()) {
				return applicationConfig;
			}
		}

		return null;
	}

	/**
	 * Returns the first free supported config, or null when there is none.
	 */
	@Nullable
	private ApplicationConfig getClientApplicationConfig() {
		DefaultApp defaultApp = (DefaultApp) getApplication();
		for (ApplicationConfig applicationConfig : defaultApp.getSupportedApplicationConfigs()) {
			if (applicationConfig.isFree()) {
				return applicationConfig;
			}
		}

		return null;
	}

	/**
	 * Pushes user type, id and name plus OS language, time zone id, the current time string and
	 * the device id and name through their interactors.
	 */
	private void setOtherRemoteKeysAndProperties() {
		SetUserTypeInteractor setUserTypeInteractor = KoinJavaComponent.<SetUserTypeInteractor>inject(SetUserTypeInteractor.class).getValue();
		setUserTypeInteractor.execute();

		SetUserIdInteractor setUserIdInteractor = KoinJavaComponent.<SetUserIdInteractor>inject(SetUserIdInteractor.class).getValue();
		setUserIdInteractor.execute();

		SetOSLanguageInteractor setOSLanguageInteractor = KoinJavaComponent.<SetOSLanguageInteractor>inject(SetOSLanguageInteractor.class).getValue();
		setOSLanguageInteractor.execute();

		SetOSTimeZoneInteractor setOSTimeZoneInteractor = KoinJavaComponent.<SetOSTimeZoneInteractor>inject(SetOSTimeZoneInteractor.class).getValue();
		setOSTimeZoneInteractor.execute(Calendar.getInstance().getTimeZone().getID());

		SetOSTimeFormatInteractor setOSTimeFormatInteractor = KoinJavaComponent.<SetOSTimeFormatInteractor>inject(SetOSTimeFormatInteractor.class).getValue();
		setOSTimeFormatInteractor.execute(DateTime.now().toString());

		SetDeviceUIDInteractor setDeviceUIDInteractor = KoinJavaComponent.<SetDeviceUIDInteractor>inject(SetDeviceUIDInteractor.class).getValue();
		setDeviceUIDInteractor.execute(Device.INSTANCE.getDeviceIdentifier());

		SetDeviceNameInteractor setDeviceNameInteractor = KoinJavaComponent.<SetDeviceNameInteractor>inject(SetDeviceNameInteractor.class).getValue();
		setDeviceNameInteractor.execute(Device.INSTANCE.getDeviceName());

		SetUserNameInteractor setUserNameInteractor = KoinJavaComponent.<SetUserNameInteractor>inject(SetUserNameInteractor.class).getValue();
		setUserNameInteractor.execute();
	}

	/**
	 * Posts the three channel calls to the main looper, because startMainActivity usually runs on
	 * the splash thread.
	 */
	private void initFlutterApplicattion() {
		Handler handler = new Handler(getMainLooper());
		handler.post(() -> {
			setCurrentAppColor();
			setCurrentApplicationConfig();
			setCurrentApplicationLanguage();
		});
	}

	/**
	 * Reads the primary and secondary color resources as strings and sends them through the colors
	 * channel.
	 */
	private void setCurrentAppColor() {
		SetAppColorsMethodChannel setAppColorsMethodChannel = KoinJavaComponent.<SetAppColorsMethodChannel>inject(SetAppColorsMethodChannel.class).getValue();
		setAppColorsMethodChannel.execute(getResources().getString(R.color.primary_color), getResources().getString(R.color.secondary_color));
	}

	/**
	 * Sends the stored current language through the language channel, using a local lazy lookup.
	 */
	private void setCurrentApplicationLanguage() {
		Lazy<GetCurrentLanguageInteractor> getCurrentLanguageInteractor =
				KoinJavaComponent.inject(GetCurrentLanguageInteractor.class);

		SetCurrentLanguageMethodChannel setCurrentLanguageMethodChannel =
				KoinJavaComponent.<SetCurrentLanguageMethodChannel>inject(SetCurrentLanguageMethodChannel.class).getValue();
		setCurrentLanguageMethodChannel.execute(getCurrentLanguageInteractor.getValue().execute());
	}

	/**
	 * Sends the stored current application config through the config channel, using a local lazy
	 * lookup.
	 */
	private void setCurrentApplicationConfig() {
		Lazy<GetCurrentApplicationConfigInteractor> getCurrentApplicationConfigInteractor =
				KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);

		SetCurrentApplicationConfigMethodChannel setCurrentApplicationConfigMethodChannel =
				KoinJavaComponent.<SetCurrentApplicationConfigMethodChannel>inject(SetCurrentApplicationConfigMethodChannel.class).getValue();
		setCurrentApplicationConfigMethodChannel.execute(getCurrentApplicationConfigInteractor.getValue().execute());
	}

	@Override
	protected boolean isAutoFillEnabled() {
		return true;
	}

	@Override
	public void onMapReady(GoogleMap pGoogleMap) {
	}

	/**
	 * Waits in 100 ms steps until the minimum time has passed and the flow has set mGoToMainMenu,
	 * then meets startMainActivity under the activity's lock. When mRetryBeginLogin is set,
	 * loading is re-posted on the main thread and the minimum wait starts again.
	 */
	private class SplashThread extends Thread {
		@Override
		public void run() {
			setCurrentScreenName(ScreenNameUtil.TrackedScreen.SPLASH_SCREEN.getScreenName());

			try {
				// The loop ends only when both conditions allow it; an interrupt jumps straight to
				// the meeting block below.
				while (mMustWaitSplashScreen || !mGoToMainMenu) {
					sleep(100);
					mWaitedTime += 100;

					if (mWaitedTime >= MINIMUM_SPLASH_DISPLAY_TIME) {
						mMustWaitSplashScreen = false;
					}

					if (mRetryBeginLogin) {
						mRetryBeginLogin = false;
						mMustWaitSplashScreen = true;
						if (!ProspectsLogin.this.isFinishing()) {
							// Not posted once the activity is finishing, so loading never restarts
							// on a closing screen.
							new Handler(ProspectsLogin.this.getMainLooper()).post(new Runnable() {
								@Override
								public void run() {
									ProspectsLogin.this.beginLogin(false);
								}
							});
						}
					}
				}
			} catch (InterruptedException ignored) {
			}

			// If mGoToMainMenu is already set, the main activity is ready to start
			synchronized (ProspectsLogin.this) {
				if (mGoToMainMenu) {
					ProspectsLogin.this.startMainActivity();
				} else {
					mGoToMainMenu = true;
				}
			}
		}
	}
}
