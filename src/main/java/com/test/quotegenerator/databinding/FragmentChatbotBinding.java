/*
 * Exposes the chat screen's menu list, send button, message field and the input and command
 * containers as public final fields, each resolved once from the root. No observables or listeners
 * are set here, so the code that owns the binding wires all behaviour onto these fields.
 */
package com.test.quotegenerator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;

public class FragmentChatbotBinding extends ViewDataBinding {
    public final RecyclerView recyclerMenuItems;
    public final Button btnSend;
    public final EditText edMessage;
    public final LinearLayout containerInputMessage;
    public final LinearLayout containerCommands;

    /**
     * Each lookup runs only once; findViewById returns null for an id the inflated layout lacks,
     * and the matching field then stays null.
     */
    protected FragmentChatbotBinding(View root) {
        super(root);
        recyclerMenuItems = root.findViewById(R.id.recycler_menu_items);
        btnSend = root.findViewById(R.id.btn_send);
        edMessage = root.findViewById(R.id.ed_message);
        containerInputMessage = root.findViewById(R.id.container_input_message);
        containerCommands = root.findViewById(R.id.container_commands);
    }
}
