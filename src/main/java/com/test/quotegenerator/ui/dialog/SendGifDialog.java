/*
 * Shows a share menu for a GIF. It reads labels and icons from two parallel resource arrays, drops
 * rows whose target app is not installed, and on a tap hands the GIF to the matching app or to a
 * generic share, then closes. Unlike SendChooserDialog it holds no content of its own, so the
 * share helpers receive only the activity and, where needed, a package name.
 */
package com.test.quotegenerator.ui.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.DialogSendChooserBinding;
import com.test.quotegenerator.databinding.ItemSideMenuPromotionBinding;
import com.test.quotegenerator.utils.Logger;
import com.test.quotegenerator.utils.Utils;
import com.test.quotegenerator.utils.UtilsShare;

public class SendGifDialog extends BaseDialog {

    /**
     * Showing after the activity's state is saved can throw. That is logged and the menu just does
     * not open.
     */
    public static void show(FragmentActivity activity) {
        try {
            SendGifDialog dialog = new SendGifDialog();
            dialog.show(activity.getSupportFragmentManager(),
                    SendGifDialog.class.getSimpleName());
        } catch (Exception e) {
            Logger.e("State lost on some devices : " + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_send_chooser, null);
        DialogSendChooserBinding binding = DataBindingUtil.bind(v);

        initSendItems(binding.container);
        return v;
    }

    /**
     * Rows are built in array order. Skipped labels leave gaps in i, but the icon lookup still
     * uses i, so with labels A, B and C, if B is skipped, C keeps icon 2.
     */
    private void initSendItems(LinearLayout container) {
        final Context context = container.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        String[] sendItems = context.getResources().getStringArray(R.array.share_gif_dialog_text);
        TypedArray sendIconItems = context.getResources().obtainTypedArray(R.array.share_gif_dialog_items);

        View v;
        ItemSideMenuPromotionBinding sideMenuPromotionBinding;
        for (int i = 0; i < sendItems.length; i++) {
            String sendItem = sendItems[i];

            // Each of these labels is shown only when its app's package is installed. Labels
            // without a check here, such as share_more, are never filtered out.
            if (sendItem.equals(getString(R.string.share_dialog_whatsapp)) && !Utils.isPackageInstalled(getActivity(), "com.whatsapp")) {
                continue;
            }
            if (sendItem.equals(getString(R.string.share_dialog_viber)) && !Utils.isPackageInstalled(getActivity(), "com.viber.voip")) {
                continue;
            }
            if (sendItem.equals(getString(R.string.share_dialog_snapchat)) && !Utils.isPackageInstalled(getActivity(), "com.snapchat.android")) {
                continue;
            }
            if (sendItem.equals(getString(R.string.share_dialog_instagram)) && !Utils.isPackageInstalled(getActivity(), "com.instagram.android")) {
                continue;
            }
            if (sendItem.equals(getString(R.string.share_dialog_twitter)) && !Utils.isPackageInstalled(getActivity(), "com.twitter.android")) {
                continue;
            }
            if (sendItem.equals(getString(R.string.share_dialog_facebook)) && !Utils.isPackageInstalled(getActivity(), "com.facebook.katana")) {
                continue;
            }
            if (sendItem.equals(getString(R.string.share_dialog_messenger)) && !Utils.isPackageInstalled(getActivity(), "com.facebook.orca")) {
                continue;
            }

            // The row's click captures sendItem, so the action is chosen later by the label's
            // text.
            v = inflater.inflate(R.layout.item_side_menu_promotion, null);
            sideMenuPromotionBinding = DataBindingUtil.bind(v);
            sideMenuPromotionBinding.promotionIcon.setImageResource(sendIconItems.getResourceId(i, -1));
            sideMenuPromotionBinding.promotionTitle.setText(sendItem);
            sideMenuPromotionBinding.container.setOnClickListener(v1 -> onShareAction(sendItem));
            container.addView(v);
        }
        // The typed array is released once the loop has read every icon.
        sendIconItems.recycle();
    }

    /**
     * Matches the label against each string resource in turn. A label with no matching branch only
     * closes the dialog.
     */
    private void onShareAction(String sendItem) {

        if (sendItem.equals(getString(R.string.share_dialog_messenger))) {
            UtilsShare.shareGifByPackageName(getActivity(), "com.facebook.orca");
        }
        if (sendItem.equals(getString(R.string.share_dialog_facebook))) {
            UtilsShare.shareGifByPackageName(getActivity(), "com.facebook.katana");
        }
        if (sendItem.equals(getString(R.string.share_dialog_whatsapp))) {
            UtilsShare.shareGifByPackageName(getActivity(), "com.whatsapp");
        }
        if (sendItem.equals(getString(R.string.share_dialog_viber))) {
            UtilsShare.shareGifByPackageName(getActivity(), "com.viber.voip");
        }
        if (sendItem.equals(getString(R.string.share_dialog_snapchat))) {
            UtilsShare.shareGifByPackageName(getActivity(), "com.snapchat.android");
        }
        if (sendItem.equals(getString(R.string.share_dialog_instagram))) {
            UtilsShare.shareGifByPackageName(getActivity(), "com.instagram.android");
        }
        if (sendItem.equals(getString(R.string.share_dialog_twitter))) {
            UtilsShare.shareGifByPackageName(getActivity(), "com.twitter.android");
        }
        // The generic share row, which does not depend on any installed target app.
        if (sendItem.equals(getString(R.string.share_more))) {
            UtilsShare.shareGifImage(getActivity());
        }
        // Every tap closes the menu, whatever action ran.
        dismiss();
    }
}
