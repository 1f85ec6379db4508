/*
 * The saved accounts under the account field, one name a row.
 */
package com.ralvalix.ui.account;

import android.content.Context;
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

	public AccountAdapter(LoginView loginView, Context context, ArrayList<AccountInfo> accounts) {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "yyrh_user_list_item"), parent, false);
		}
		((TextView) convertView.findViewById(ResourceUtil.getId(context, "item_name"))).setText(accounts.get(position).name);
		return convertView;
	}
}
