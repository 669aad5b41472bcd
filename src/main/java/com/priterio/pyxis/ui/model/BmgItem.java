/*
 * Plain holder of strings with getters and setters and no logic. The field names matter because
 * Gson, by default, matches JSON keys to field names when the item is stored and read back.
 */
package com.priterio.pyxis.ui.model;

/**
 * A mini game (BMG) as the platform lists it. The chosen one is stored with Gson under
 * "selected_bmg" before it is played.
 */
public class BmgItem
{
	private String bmgNo;
	private String title;
	private String bmgStar;
	private String portrait;
	/**
	 * bannerImg and gameTicket have setters but no getters, so they are set and written out by
	 * Gson but never read through this class.
	 */
	private String bannerImg;
	private String img;
	private String url;
	private String comment;
	private String gameTicket;

	public String getBmgNo() {
		return bmgNo;
	}

	public void setBmgNo(String bmgNo) {
		this.bmgNo = bmgNo;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getBmgStar() {
		return bmgStar;
	}

	public void setBmgStar(String bmgStar) {
		this.bmgStar = bmgStar;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public void setBannerImg(String bannerImg) {
		this.bannerImg = bannerImg;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setGameTicket(String gameTicket) {
		this.gameTicket = gameTicket;
	}
}
