/*
 * Holds references to every control on the settings screen: toolbar, language and gender labels, a
 * notifications toggle, frequency label, four recipient checkboxes, share-mode label, preview
 * checkbox, four clickable entries and a version label. The constructor finds each one by id in
 * the root view. The binding has no view model and no executeBindings, so the owning screen must
 * read and set every value and listener itself. A missing id leaves its field null.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class ActivitySettingsBinding extends ViewDataBinding {
    public final Toolbar toolbar;
    public final TextView tvLanguage;
    public final TextView tvGender;
    /**
     * Typed as CompoundButton, so the layout may put any checkable button here and callers can
     * read or set its checked state without a cast.
     */
    public final CompoundButton swNotifications;
    public final TextView tvFrequency;
    public final CheckBox cbSweetheart;
    public final CheckBox cbFriend;
    public final CheckBox cbMother;
    public final CheckBox cbFacebookFriends;
    public final TextView tvShareMode;
    public final CheckBox cbPreview;
    /**
     * These four are plain View, so code can attach click listeners or change visibility but
     * cannot set text without casting.
     */
    public final View tvKeyboard;
    public final View tvMbti;
    public final View tvQuestions;
    public final View tvWebsite;
    public final TextView tvVersion;

    protected ActivitySettingsBinding(View root) {
        super(root);
        toolbar = root.findViewById(R.id.toolbar);
        tvLanguage = root.findViewById(R.id.tv_language);
        tvGender = root.findViewById(R.id.tv_gender);
        swNotifications = root.findViewById(R.id.sw_notifications);
        tvFrequency = root.findViewById(R.id.tv_frequency);
        cbSweetheart = root.findViewById(R.id.cb_sweetheart);
        cbFriend = root.findViewById(R.id.cb_friend);
        cbMother = root.findViewById(R.id.cb_mother);
        cbFacebookFriends = root.findViewById(R.id.cb_facebook_friends);
        tvShareMode = root.findViewById(R.id.tv_share_mode);
        cbPreview = root.findViewById(R.id.cb_preview);
        tvKeyboard = root.findViewById(R.id.tv_keyboard);
        tvMbti = root.findViewById(R.id.tv_mbti);
        tvQuestions = root.findViewById(R.id.tv_questions);
        tvWebsite = root.findViewById(R.id.tv_website);
        tvVersion = root.findViewById(R.id.tv_version);
    }
}
