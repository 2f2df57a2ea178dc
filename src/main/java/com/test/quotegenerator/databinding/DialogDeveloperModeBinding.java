/*
 * Holds every control of a developer settings dialog: five buttons, three text inputs, two info
 * labels, two checkboxes and three radio buttons. The constructor finds each one by id in the root
 * view. There is no view model or executeBindings, so the dialog code must copy values into these
 * views, read them back and attach all listeners. A missing id leaves the matching field null.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.test.quotegenerator.R;

public class DialogDeveloperModeBinding extends ViewDataBinding {
    public final Button btnNotification;
    public final Button btnSave;
    public final Button btnReset;
    public final Button btnOk;
    public final Button btnSendLogs;
    /**
     * Each EditText is read as raw text, so the dialog code must parse the delay itself and handle
     * empty or non-numeric input.
     */
    public final EditText etNotificationDelay;
    public final EditText etBotname;
    public final EditText etFragmentName;
    public final TextView tvDeveloperInfo;
    public final TextView tvDeviceId;
    public final CheckBox cbForceShowAdverts;
    public final CheckBox cbLoadFragment;
    /**
     * Three separate RadioButtons, so they are mutually exclusive only if the layout places them
     * in one RadioGroup, since this class does not link them.
     */
    public final RadioButton rbVariation1;
    public final RadioButton rbVariation2;
    public final RadioButton rbVariation3;

    protected DialogDeveloperModeBinding(View root) {
        super(root);
        btnNotification = root.findViewById(R.id.btn_notification);
        btnSave = root.findViewById(R.id.btn_save);
        btnReset = root.findViewById(R.id.btn_reset);
        btnOk = root.findViewById(R.id.btn_ok);
        btnSendLogs = root.findViewById(R.id.btn_send_logs);
        etNotificationDelay = root.findViewById(R.id.et_notification_delay);
        etBotname = root.findViewById(R.id.et_botname);
        etFragmentName = root.findViewById(R.id.et_fragment_name);
        tvDeveloperInfo = root.findViewById(R.id.tv_developer_info);
        tvDeviceId = root.findViewById(R.id.tv_device_id);
        cbForceShowAdverts = root.findViewById(R.id.cb_force_show_adverts);
        cbLoadFragment = root.findViewById(R.id.cb_load_fragment);
        rbVariation1 = root.findViewById(R.id.rb_variation1);
        rbVariation2 = root.findViewById(R.id.rb_variation2);
        rbVariation3 = root.findViewById(R.id.rb_variation3);
    }
}
