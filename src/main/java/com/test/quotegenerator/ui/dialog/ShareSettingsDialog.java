/*
 * Shows a dialog where the user chooses how to share a quote and its image: through Messenger or
 * through other apps. Each button stores the choice as a share mode in PrefManager and sends an
 * analytics event. It then starts the share, the preview activity or the chooser dialog, and
 * dismisses itself. The image URL and quote come in through show(), are saved in
 * onSaveInstanceState and are restored in onCreate, so the click handlers can still read them
 * after the dialog is recreated.
 */
package com.test.quotegenerator.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.DialogShareSettingsBinding;
import com.test.quotegenerator.ghostanalytics.AnalyticsHelper;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.texts.Quote;
import com.test.quotegenerator.ui.activities.TranslationActivity;
import com.test.quotegenerator.utils.UtilsShare;

public class ShareSettingsDialog extends BaseDialog {
    /**
     * Both click handlers read these fields when a button is pressed, not when the view is built,
     * so they see any values restored in onCreate.
     */
    private String imageUrl;
    private Quote quote;

    /**
     * Both values are plain fields set on the new instance before it is shown. The saved instance
     * state carries them over to a dialog that the system recreates.
     */
    public static void show(FragmentActivity activity, String imageUrl, Quote quote) {
        ShareSettingsDialog dialog = new ShareSettingsDialog();
        dialog.imageUrl = imageUrl;
        dialog.quote = quote;
        dialog.show(activity.getSupportFragmentManager(), ShareSettingsDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the bundle is null and the fields already hold what show() set. The
        // keys must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            imageUrl = savedInstanceState.getString("image_url");
            quote = savedInstanceState.getParcelable("quote");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("image_url", imageUrl);
        outState.putParcelable("quote", quote);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_settings, null);
        DialogShareSettingsBinding binding = DataBindingUtil.bind(view);

        binding.btnUseMessenger.setOnClickListener(v -> {
            // The Messenger route stores share mode 1 and the other-apps route stores 2. The mode
            // is persisted before the share starts.
            PrefManager.instance().setShareMode(1);
            AnalyticsHelper.sendEvent("SetSharingMode", "Facebook");
            String packageName = "com.facebook.orca";
            UtilsShare.shareByPackageName(getActivity(), packageName, imageUrl, quote, true, false);
            dismiss();
        });
        binding.btnUseOtherApps.setOnClickListener(v -> {
            PrefManager.instance().setShareMode(2);
            AnalyticsHelper.sendEvent("SetSharingMode", "ShareMenu");
            // The preview activity opens only when the preference is on and a quote exists. A null
            // quote always goes to SendChooserDialog, even with preview enabled. The extras reuse
            // the "quote" and "image_url" keys.
            if (PrefManager.instance().isShowPreview() && quote != null) {
                Intent myIntent = new Intent(getActivity(), TranslationActivity.class);
                myIntent.putExtra("quote", quote);
                myIntent.putExtra("image_url", imageUrl);
                startActivity(myIntent);
            } else {
                SendChooserDialog.show(getActivity(),imageUrl,quote,false);
            }
            // Both branches dismiss only after launching the next screen or dialog.
            dismiss();
        });

        return view;
    }
}
