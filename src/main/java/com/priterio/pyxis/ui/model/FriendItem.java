/*
 * Plain holder of strings filled through setters, with no logic. Only appUserNo and userName have
 * getters, so the other five fields, including the three flag strings, are stored but never read
 * back through this class.
 */
package com.priterio.pyxis.ui.model;

/**
 * A friend who can be challenged, as FriendChallengeDialog lists them.
 */
public class FriendItem
{
	private String userNo;
	private String appUserNo;
	private String userName;
	private String userImg;
	private String isPlay;
	private String isFriend;
	private String isNew;

	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}

	public String getAppUserNo() {
		return appUserNo;
	}

	public void setAppUserNo(String appUserNo) {
		this.appUserNo = appUserNo;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

	public void setIsPlay(String isPlay) {
		this.isPlay = isPlay;
	}

	public void setIsFriend(String isFriend) {
		this.isFriend = isFriend;
	}

	public void setIsNew(String isNew) {
		this.isNew = isNew;
	}
}
