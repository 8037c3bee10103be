/*
 * Shows the sources section of a listing: the MLS number and its label, the time since the last
 * update, the agencies with office contacts, a disclaimer, the source text and the compensation.
 * fillModuleContent inflates and binds once through initModuleUI, using binding as the built flag.
 * When the listing is missing or empty, nothing is bound, and a later call tries again. Each bind
 * method reads from the SourceInfo in the module config and shows or hides its own layout, and the
 * disclaimer and source use buildLabelValueString for a bold label above the value.
 */
package com.alsavia.ui.listingInfo.components.modulelist.modules;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import com.quanelor.core_old.DataUtil;
import com.quanelor.core_old.DateTimeExtensionFunctionKt;
import com.quanelor.data.label.LabelKey;
import com.quanelor.data.listing.Compensation;
import com.quanelor.data.listing.ListingDetail;
import com.quanelor.data.listing.OfficeEmail;
import com.quanelor.data.listing.OfficePhone;
import com.quanelor.data.listing.SourceInfo;
import com.quanelor.data.listing.module.ListingModuleConfig;
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.quanelor.interactor_old.refvalues.applabel.GetAppLabelInteractor;
import com.quanelor.localdatasource_old.refvalues.applabel.LabelKeyMapper;
import com.alsavia.R;
import com.alsavia.databinding.ListingInfoModuleSourcesFragBinding;
import com.alsavia.ui.listingInfo.components.modulelist.ModuleContainerFragment;
import com.alsavia.ui.utils.DateUtil;
import com.alsavia.ui.utils.UIUtil;

import java.util.Date;
import java.util.List;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

public class ModuleSourceFragment extends ModuleContainerFragment {

	private ListingInfoModuleSourcesFragBinding binding;

	public static ModuleSourceFragment newInstance(ListingModuleConfig.SourcesConfig sourceConfig) {
		ModuleSourceFragment moduleFragment = new ModuleSourceFragment();
    Companion.newInstance(moduleFragment, sourceConfig);
		return moduleFragment;
	}

	@Override
	public void onResume() {
		super.onResume();

		// The content needs no network call, so the module reports itself loaded on every resume.
		notifyModuleLoaded();
	}

  @Override
  public void fillModuleContent() {
    // binding stays null until a listing with details has been bound, so later calls retry until
    // one succeeds.
    if (binding == null) {
      initModuleUI();
    }
  }

	/**
	 * Initialize views.
	 */
	private void initModuleUI() {

    ListingDetail listing = getListing();
		if (listing != null && !listing.isEmptyDetails()) {
      binding = ListingInfoModuleSourcesFragBinding.inflate(getLayoutInflater());
      binding.mlsNumberTextView.setText(listing.getSummary().getMlsNumber());
			// getModuleConfig casts listingModuleConfig, so this module needs a SourcesConfig.
			SourceInfo sourceInfo = getModuleConfig().getSourceInfo();
      Date lastModifiedDate = DateTimeExtensionFunctionKt.toJavaDate(sourceInfo.getLastModifiedDate());
			bindLastUpdatedDate(lastModifiedDate);
			bindAgenciesList(sourceInfo);
			bindDisclaimer(sourceInfo);
			bindSource(sourceInfo.getSourceText());
			bindMlsNumberLabel();
			bindCompensation(sourceInfo);
			setContent(binding.rootLayout);
		}
	}

	private void bindLastUpdatedDate(Date lastModifiedDate) {
		Lazy<GetCurrentApplicationConfigInteractor> getApplicationConfigInteractor = KoinJavaComponent.inject(GetCurrentApplicationConfigInteractor.class);
		// The last-updated row is hidden for a consumer application config; otherwise it shows how
		// long ago lastModifiedDate was, measured against the current time.
		boolean isVisibleLastUpdatedDate = !getApplicationConfigInteractor.getValue().execute().isConsumer();
		binding.lastUpdatedLayout.setVisibility(isVisibleLastUpdatedDate ? View.VISIBLE : View.GONE);
		if (isVisibleLastUpdatedDate) {
			binding.lastUpdatedTextView.setText(DateUtil.getDateTimeDiffInString(getResources(), lastModifiedDate, new Date()));
		}
	}

	private void bindAgenciesList(SourceInfo sourceInfo) {
		List<String> agenciesNames = sourceInfo.getAgencies();

		if (!DataUtil.isEmpty(agenciesNames)) {
			// Example: agencies ["A", "B"], phone "123" and an empty email give "A\nB\n123"; the
			// phone and email are added only when there is at least one agency.
			String agenciesString = TextUtils.join("\n", agenciesNames);
			StringBuilder agentString = new StringBuilder(agenciesString);
			OfficePhone officePhone = sourceInfo.getOfficePhone();
			if (!officePhone.isEmpty()) {
				agentString.append("\n").append(officePhone.getNumber());
			}
			OfficeEmail officeEmail = sourceInfo.getOfficeEmail();
			if (!officeEmail.isEmpty()) {
				agentString.append("\n").append(officeEmail.getAddress());
			}
			binding.agenciesListTextView.setText(agentString.toString());
			binding.agenciesListLayout.setVisibility(View.VISIBLE);
		} else {
			binding.agenciesListLayout.setVisibility(View.GONE);
		}
	}

	private void bindCompensation(SourceInfo sourceInfo) {
		Compensation compensation = sourceInfo.getCompensation();

		if (!compensation.isEmpty()) {
			binding.compensationLabelTextView.setText(compensation.getLabel());
			binding.compensationValueTextView.setText(compensation.getValue());

			// When the disclaimer is empty, its text view keeps whatever the layout gives it.
			if (!compensation.getDisclaimer().isEmpty()) {
				binding.compensationDisclaimerTextView.setText(compensation.getDisclaimer());
			}

			binding.compensationLayout.setVisibility(View.VISIBLE);
		} else {
			binding.compensationLayout.setVisibility(View.GONE);
		}
	}

	private void bindDisclaimer(SourceInfo sourceInfo) {
		String disclaimerText = getDisclaimerText(sourceInfo);
		if (!TextUtils.isEmpty(disclaimerText)) {
			bindDisclaimerText(disclaimerText);
		} else {
			binding.disclaimerLayout.setVisibility(View.GONE);
		}
	}

	private void bindDisclaimerText(String disclaimerString) {

		String disclaimerLabel = getString(R.string.listing_module_sources_disclaimer_label);
		binding.disclaimerTextView.setText(buildLabelValueString(disclaimerLabel, disclaimerString));
		binding.disclaimerLayout.setVisibility(View.VISIBLE);
	}

  private SpannableStringBuilder buildLabelValueString(String label, String disclaimerString) {
    String disclaimerNewLine = label + "\n" + disclaimerString;
    SpannableStringBuilder sbDisclaimerLine = new SpannableStringBuilder(disclaimerNewLine);
    // Only the label is bold: for a six-letter label, characters 0 to 5 get the span, and the
    // newline and value stay regular; EXCLUSIVE_EXCLUSIVE keeps text inserted at the edges out of
    // the span.
    sbDisclaimerLine.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return sbDisclaimerLine;
  }

	private String getDisclaimerText(SourceInfo sourceInfo) {

		// The direct disclaimer text wins; otherwise the label key is mapped to an app label, and
		// a key that maps to UNDEFINED gives "", which hides the disclaimer.
		if (!TextUtils.isEmpty(sourceInfo.getDisclaimerText())) {
			return sourceInfo.getDisclaimerText();
		} else if (!TextUtils.isEmpty(sourceInfo.getDisclaimerLabelKey())) {
			String labelString = "";
			Lazy<GetAppLabelInteractor> getAppLabelInteractor = KoinJavaComponent.inject(GetAppLabelInteractor.class);
      LabelKey appLabelKey = LabelKeyMapper.INSTANCE.getLabelKey(sourceInfo.getDisclaimerLabelKey());
			if (appLabelKey != LabelKey.UNDEFINED) {
				labelString = getAppLabelInteractor.getValue().execute(appLabelKey).getLabel();
			}
			return labelString;
		} else {
			return "";
		}
	}

	private void bindSource(String sourceText) {

		if (!TextUtils.isEmpty(sourceText)) {
			String sourcesLabel = getString(R.string.listing_module_sources_source_label);
			binding.sourceTextView.setText(buildLabelValueString(sourcesLabel, sourceText));
			binding.sourceLayout.setVisibility(View.VISIBLE);
		} else {
			binding.sourceLayout.setVisibility(View.GONE);
		}
	}

	private ListingModuleConfig.SourcesConfig getModuleConfig() {
		return (ListingModuleConfig.SourcesConfig) listingModuleConfig;
	}

	private void bindMlsNumberLabel() {
		String mlsLabel = UIUtil.getLabelOrLocalString(getResources(), LabelKey.MLS_NUMBER, R.string.listing_module_sources_mls_number_label);
		binding.mlsNumberLabel.setText(mlsLabel);
	}
}
