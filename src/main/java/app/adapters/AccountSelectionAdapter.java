/*
 * Backs a ListView of accounts to choose from, drawing each entry into an account selection view.
 * The public accounts field is not filled by the constructor and must be assigned by the caller
 * afterwards. A null list shows as empty. Each row reuses recycled views through a holder kept in
 * the view's tag.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import at.melnemex.mbanking.R;
import at.melnemex.mbanking.models.AAccount;
import at.melnemex.mbanking.models.BasicAccount;
import at.melnemex.mbanking.uielements.AccountSelectionView;

import java.util.List;

public  class AccountSelectionAdapter extends BaseAdapter {

    public List<AAccount> accounts;
    public final Activity activity;

    public static class AccountViewHolder {
        public AccountSelectionView accountView;
    }

    public AccountSelectionAdapter(Activity activity) {
        this.activity = activity;
        // The constructor needs the launching activity's intent to carry an extras bundle, because
        // it reads a value from it.
        Intent intent = activity.getIntent();
        Bundle b = intent.getExtras();
        String filter = (String) b.get("accountNumberSelection");
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list can be attached before any accounts are
        // assigned.
        return accounts != null ? this.accounts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return this.accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AccountViewHolder holder;

        if(convertView == null){
            convertView = this.activity.getLayoutInflater().inflate(R.layout.account_selection_item, parent, false);
            holder = new AccountViewHolder();
            holder.accountView = (AccountSelectionView) convertView.findViewById(R.id.account);
            convertView.setTag(holder);
        }

        // The holder is read back from the tag for both freshly inflated and recycled views.
        holder = (AccountViewHolder) convertView.getTag();
        // Each element must be a BasicAccount, or this cast throws.
        BasicAccount account = (BasicAccount) this.accounts.get(position);
        holder.accountView.setAccount(account);

        return convertView;
    }

}
