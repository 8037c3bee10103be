package com.alsavia.ui.web;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.alsavia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that prints a web page.
 */
public class PrintWebViewActivity extends AppCompatActivity {

    // region Enum
    public enum IntentKey {
        /**
         * The key is the constant's name(), so extras are stored under "URL_TO_PRINT" and
         * "PRINT_JOB_NAME".
         */
        URL_TO_PRINT,
        PRINT_JOB_NAME;

        private final String key;

        IntentKey() {
            key = name();
        }

        public String getKey() {
            return key;
        }
    }
    // endregion Enum

    // region Variables

    private WebView mWebView;
    private ProgressDialog mProgressDialog;
    /**
     * Non-empty once a print job has been handed to the PrintManager. onResume uses this to tell a
     * return from the print dialog apart from the first resume.
     */
    private List<PrintJob> mPrintJobsList = new ArrayList<>();
    //endregion Variables

    // region AppCompatActivity methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            printWebPage(extras.getString(IntentKey.URL_TO_PRINT.getKey()), extras.getString(IntentKey.PRINT_JOB_NAME.getKey()));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Check if a print job has been created to close activity
        int numberOfJobsCreated = mPrintJobsList.size();
        // The first onResume runs before the page has loaded, so the list is still empty and the
        // activity stays open. Once the print UI closes and this activity resumes, a job exists
        // and the activity finishes.
        if (numberOfJobsCreated > 0) {
            finish();
        }
    }
    // endregion AppCompatActivity methods

    /**
     * Print the content of a web page
     *
     * @param pUrlToPrint    Web page URL to print
     * @param pPrintJobName Print job name
     */
    public void printWebPage(String pUrlToPrint, final String pPrintJobName) {
        // Both values are required. If either is null or empty, nothing is printed and the
        // activity closes at once.
        if (!TextUtils.isEmpty(pUrlToPrint) && !TextUtils.isEmpty(pPrintJobName)) {
            // Create a progress dialog
            if (mProgressDialog == null) {
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage(getString(R.string.common_please_wait));
                mProgressDialog.setCancelable(true);
                mProgressDialog.setIndeterminate(true);
            }
            mProgressDialog.show();

            // Build the web view
            WebView webView = new WebView(this);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    mProgressDialog.dismiss();
                    createWebPrintJob(pPrintJobName, view);
                    mWebView = null;
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // False lets the WebView follow redirects itself, so the page is not handed to
                    // an external browser before printing.
                    return false;
                }
            });
            webView.loadUrl(pUrlToPrint);

            // Keeps a reference to the WebView after this method returns, because only the local
            // variable points to it. The reference is released in onPageFinished.
            mWebView = webView;
        } else {
            finish();
        }
    }

    /**
     * Build and start the Print job.
     *
     * @param pJobName Print job name
     * @param pWebView Web view to print
     */
    private void createWebPrintJob(String pJobName, WebView pWebView) {
        // The page can finish loading after the activity has started closing. Printing is skipped
        // in that case, so no job is recorded.
        if (!isFinishing() && !isDestroyed()) {
            // Get a PrintManager instance
            PrintManager printManager = (PrintManager) getSystemService(PRINT_SERVICE);

            // Get a print adapter instance
            PrintDocumentAdapter printAdapter = pWebView.createPrintDocumentAdapter(pJobName);

            // Create a print job with name and adapter instance
            PrintJob printJob = printManager.print(pJobName, printAdapter,
                    new PrintAttributes.
                            Builder().
                            build());

            // Save the job object for later status checking
            mPrintJobsList.add(printJob);
        }
    }
}
