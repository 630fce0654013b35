/*
 * Holds the signed-in user's record and converts it to and from a local database row. parserCursor
 * reads columns by position, and toContentValues writes the same fields under the names in
 * PROJECTION_ALL, so that array's order and the read positions must stay in step.
 */
package com.galrovel.customized.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.io.Serializable;

public class CurrentUser implements Serializable{

	private static final long serialVersionUID = -2251083192836L;
	/**
	 * Column order here matches the positions parserCursor reads: 0 is _id, then userid, username,
	 * realname and islogin in that order.
	 */
	public static String[] PROJECTION_ALL = { "_id", "avatar", "content", "nick", "time" };

	long _id;
	int userid;
	String username = "";
	String realname = "";
	int islogin;
	
	
	public CurrentUser() {
	}
	
	public CurrentUser(int userid ,String username , String realname, int login){
		this.userid = userid;
		this.username = username;
		this.realname = realname;
		islogin = login;
	}
	
	
	public int getIslogin() {
		return islogin;
	}
	public String getRealname() {
		return realname;
	}
	public int getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}

	public long get_id() {
		return _id;
	}

	public void parserCursor(Context context, Cursor cursor) {
		_id = cursor.getLong(0);
		userid = cursor.getInt(1);
		username = cursor.getString(2);
		realname = cursor.getString(3);
		islogin = cursor.getInt(4);
	}

	public void setIslogin(int islogin) {
		this.islogin = islogin;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void set_id(long _id) {
		this._id = _id;
	}

	/**
	 * _id is left out, so the values written carry only the four user fields.
	 */
	public ContentValues toContentValues() {
		ContentValues cv = new ContentValues();
		cv.put("avatar", userid);
		cv.put("content", username);
		cv.put("nick", realname);
		cv.put("time", islogin);

		return cv;
	}

}
