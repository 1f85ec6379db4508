/*
 * The saved accounts under the account field, one name a row with its delete; the login view's hint
 * shows once none is left.
 */
package com.ralvalix.ui.account;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvalix.ui.LoginView;
import com.ralvalix.util.ResourceUtil;

import java.util.ArrayList;

public class AccountAdapter extends BaseAdapter {
	public ArrayList<AccountInfo> accounts;
	private final Context context;
	private final LoginView loginView;

	public AccountAdapter(LoginView loginView, Context context, ArrayList<AccountInfo> accounts) {
		this.loginView = loginView;
		this.context = context;
		this.accounts = accounts;
	}

	@Override
	public int getCount() {
		return accounts.size();
	}

	@Override
	public Object getItem(int position) {
		return accounts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "yyrh_user_list_item"), parent, false);
		}
		((TextView) convertView.findViewById(ResourceUtil.getId(context, "item_name"))).setText(accounts.get(position).name);
		convertView.findViewById(ResourceUtil.getId(context, "item_delete")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SQLiteDatabase database = new AccountDbHelper(context).getWritableDatabase();
				database.delete("user", "name = ?", new String[]{accounts.remove(position).name});
				database.close();
				notifyDataSetChanged();
				if (accounts.isEmpty()) {
					parent.setVisibility(View.GONE);
					loginView.listHint.setVisibility(View.VISIBLE);
				}
			}
		});
		return convertView;
	}
}
