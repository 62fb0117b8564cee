/*
 * Plain mutable holder for one announcement's link, date, title and details text.
 */
package com.dalvavio.partners;

import java.util.Date;

public class AnnouncementItem {
	public String url;
	public Date date;
	public String title;
	public String details;
}
