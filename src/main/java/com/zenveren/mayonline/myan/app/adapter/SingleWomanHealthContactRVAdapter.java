/*
 * Shows a list of contact strings, one per row, each set as Myanmar text on a single text view.
 */
package com.zenveren.mayonline.myan.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;

import java.util.List;

import mm.technomation.mmtext.MMTextView;

public class SingleWomanHealthContactRVAdapter extends RecyclerView.Adapter<SingleWomanHealthContactRVAdapter.ContactHolder> {

    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is not called against
     * a null list.
     */
    private List<String> contactList;

    public SingleWomanHealthContactRVAdapter(List<String> contactList) {
        this.contactList = contactList;
    }

    @Override
    public ContactHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_single_woman_health_contact, parent, false);
        return new ContactHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactHolder holder, int position) {
        holder.bindContact(contactList.get(position));
    }

    @Override
    public int getItemCount() {
        return contactList != null ? contactList.size() : 0;
    }

    class ContactHolder extends RecyclerView.ViewHolder {

        private MMTextView tvContact;

        ContactHolder(View v) {
            super(v);
            tvContact = v.findViewById(R.id.item_single_woman_health_contact_tvContact);
        }

        void bindContact(String contact) {
            tvContact.setMyanmarText(contact);
        }
    }
}
