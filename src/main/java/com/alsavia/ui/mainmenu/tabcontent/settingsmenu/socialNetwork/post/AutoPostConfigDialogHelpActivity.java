/*
 * Shows a help image for the auto post text field, chosen by the country in the current
 * application config: CANADA gets one drawable and every other country gets the other. Tapping
 * anywhere on the root layout closes the screen.
 */
package com.alsavia.ui.mainmenu.tabcontent.settingsmenu.socialNetwork.post;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.quanelor.data.common.localization.Country;
import com.quanelor.interactor.application.config.GetCurrentApplicationConfigInteractor;
import com.alsavia.R;

import org.koin.java.KoinJavaComponent;

public class AutoPostConfigDialogHelpActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_social_network_autopost_config_help_activity);

        ImageView helpContentImageView = (ImageView) findViewById(R.id.helpContentImageView);
        // The interactor is resolved through Koin and used once to read the configured country.
        GetCurrentApplicationConfigInteractor applicationConfigInteractor = KoinJavaComponent.<GetCurrentApplicationConfigInteractor>inject(GetCurrentApplicationConfigInteractor.class).getValue();
        Country country = applicationConfigInteractor.execute().getCountry();

        // Image to display depends on the country
        boolean isCanadianVersion = country == Country.CANADA;
        int imageResource;
        // Any country other than CANADA falls through to the _us image.
        if (isCanadianVersion)
            imageResource = R.drawable.settings_social_network_fb_autopost_help_can;
        else
            imageResource = R.drawable.settings_social_network_fb_autopost_help_us;

        helpContentImageView.setImageResource(imageResource);

        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        // The whole root acts as a close target, so tapping the image also finishes the activity.
        rootLayout.setOnClickListener(view -> finish());
    }
}
