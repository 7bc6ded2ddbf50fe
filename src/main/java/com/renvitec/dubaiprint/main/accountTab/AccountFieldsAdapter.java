/*
 * Shows a list of AccountField rows in a RecyclerView, each as one text line taken from the
 * field's name. The adapter holds the caller's list object itself, so entries the owner adds or
 * edits appear once it notifies the adapter. getItemCount reads the list size on every call. Rows
 * of type SIGN_IN, SIGN_OUT or DELETE_ACCOUNT use the accent color; every other row uses the
 * normal text color.
 */
package com.renvitec.dubaiprint.main.accountTab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renvitec.dubaiprint.R;
import com.renvitec.dubaiprint.base.BaseRecyclerViewAdapter;

import java.util.List;

public class AccountFieldsAdapter extends BaseRecyclerViewAdapter<AccountFieldsAdapter.AccountViewHolder> {
    private List<AccountField> accountFields;
    private Context context;

    public AccountFieldsAdapter(Context context, List<AccountField> accountFields) {
        this.accountFields = accountFields;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout
                .account_list_item, parent, false);
        return new AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final AccountField accountField = accountFields.get(position);

        final AccountViewHolder accountViewHolder = (AccountViewHolder) holder;

        accountViewHolder.fieldName.setText(accountField.getName());

        // Both branches set a color because a recycled holder keeps the color of the row it showed
        // before. Setting only the accent would leave a previous row's accent on ordinary rows.
        if (accountFields.get(position).getAccountType() == AccountField.AccountType.SIGN_IN ||
                accountFields.get(position).getAccountType() == AccountField.AccountType.SIGN_OUT ||
                accountFields.get(position).getAccountType() == AccountField.AccountType.DELETE_ACCOUNT) {
            accountViewHolder.fieldName.setTextColor(ContextCompat.getColor(context, R.color.app_color_accent));
        } else {
            accountViewHolder.fieldName.setTextColor(ContextCompat.getColor(context, R.color.text_color));
        }
    }

    @Override
    public int getItemCount() {
        return accountFields.size();
    }

    /**
     * Holder whose fieldName is filled by ButterKnife.bind in its constructor, so the field is set
     * from construction on.
     */
    class AccountViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.name)
        TextView fieldName;


        AccountViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
