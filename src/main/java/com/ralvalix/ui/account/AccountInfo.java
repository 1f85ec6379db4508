package com.ralvalix.ui.account;

public class AccountInfo {
	public String name;
	public String pwd;
}
