package com.test.quotegenerator.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.test.quotegenerator.R;
import com.test.quotegenerator.databinding.ItemRecipientBinding;
import com.test.quotegenerator.io.localstorage.PrefManager;
import com.test.quotegenerator.io.model.recipients.Recipient;

import java.util.List;

/**
 * Recipients with a switch for their suggestion notifications. A recipient switched on gets its
 * own tab the next time the main screen builds its pages.
 */
public class RecipientsListAdapter extends RecyclerView.Adapter<RecipientsListAdapter.Holder> {
    private final List<Recipient> recipients;

    public RecipientsListAdapter(List<Recipient> recipients) {
        this.recipients = recipients;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_recipient, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Recipient recipient = recipients.get(position);
        holder.binding.tvTitle.setText(recipient.getLocalizedLabel());
        // Cleared first so a recycled row's listener does not fire for the new recipient.
        holder.binding.swEnabled.setOnCheckedChangeListener(null);
        holder.binding.swEnabled.setChecked(PrefManager.instance().isRecipientNotificationEnabled(recipient.getId()));
        holder.binding.swEnabled.setOnCheckedChangeListener((button, checked) ->
                PrefManager.instance().setRecipientNotificationEnabled(recipient.getId(), checked));
    }

    @Override
    public int getItemCount() {
        return recipients.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ItemRecipientBinding binding;

        Holder(ItemRecipientBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
